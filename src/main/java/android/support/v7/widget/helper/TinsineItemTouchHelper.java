package android.support.v7.widget.helper;

/**
 * ItemTouchHelper that keeps the callback it was built with, so a subclass can read it back
 * through getCallback().
 */
public class TinsineItemTouchHelper extends ItemTouchHelper {
    private final Callback mCallback;

    public TinsineItemTouchHelper(Callback callback) {
        super(callback);
        mCallback = callback;
    }

    public Callback getCallback() {
        return mCallback;
    }
}
