// Stand-in for Android-PickerView (com.bigkoo.pickerview): the shared dialog of the two pickers,
// a title bar (cancel, title, confirm) above a row of android.widget.NumberPicker columns.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

abstract class BasePickerView {

    /** Settings shared by both builders. */
    static class Params {
        final Context context;
        String submitText;
        String cancelText;
        String titleText;
        int titleColor = Color.BLACK;
        int submitColor = Color.BLUE;
        int cancelColor = Color.BLUE;
        int subCalSize = 17;
        int contentTextSize = 18;
        boolean isDialog;

        Params(Context context) {
            this.context = context;
            submitText = context.getString(android.R.string.ok);
            cancelText = context.getString(android.R.string.cancel);
        }
    }

    final Params mParams;
    private final Dialog mDialog;
    /** The row that holds the NumberPicker columns. */
    final LinearLayout mColumns;

    BasePickerView(Params params) {
        mParams = params;
        Context context = params.context;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        final TextView cancel = barText(params.cancelText, params.cancelColor, params.subCalSize);
        TextView title = barText(params.titleText, params.titleColor, params.subCalSize + 2);
        title.setGravity(Gravity.CENTER);
        final TextView submit = barText(params.submitText, params.submitColor, params.subCalSize);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        mColumns = new LinearLayout(context);
        mColumns.setGravity(Gravity.CENTER);
        root.addView(mColumns);

        // Both modes open a Dialog here; the library shows the non-dialog picker as a view added
        // over the activity's decor view, not in a Dialog.
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        if (!params.isDialog && window != null) {
            // Not a dialog: a full-width panel at the bottom of the screen.
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                onSubmit(v);
            }
        });
    }

    private TextView barText(String text, int color, int sizeSp) {
        TextView view = new TextView(mParams.context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        int padding = dp(12);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    /** Adds one column, with its label after it when the label is not null. */
    NumberPicker addColumn(String label) {
        NumberPicker picker = new NumberPicker(mParams.context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Below API 29 NumberPicker has no setTextSize, so the wheel keeps the platform text size
        // and only the labels follow contentTextSize; the library's wheels use that size on every
        // version.
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    mParams.contentTextSize, mParams.context.getResources().getDisplayMetrics()));
        }
        mColumns.addView(picker);
        if (label != null) {
            TextView labelView = new TextView(mParams.context);
            labelView.setText(label);
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mParams.contentTextSize);
            labelView.setPadding(0, 0, dp(8), 0);
            mColumns.addView(labelView);
        }
        return picker;
    }

    private int dp(int value) {
        return (int) (value * mParams.context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void show() {
        mDialog.show();
    }

    /** Confirm was tapped; v is the confirm button. */
    abstract void onSubmit(View v);
}
