// Stand-in for EaseUI's emojicon menu: one scrolling row that keeps the emojicons of every group
// added; a tap hands the emojicon to the listener (the input menu inserts its text).
package com.hyphenate.easeui.widget.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;

public class EaseEmojiconMenu extends HorizontalScrollView {

    /**
     * Only onExpressionClicked is here; EaseUI's listener also has onDeleteImageClicked, and this
     * row has no delete icon.
     */
    public interface EaseEmojiconMenuListener {
        void onExpressionClicked(EaseEmojicon emojicon);
    }

    private final LinearLayout container;
    private EaseEmojiconMenuListener listener;

    public EaseEmojiconMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        addView(container);
    }

    public void setEmojiconMenuListener(EaseEmojiconMenuListener listener) {
        this.listener = listener;
    }

    public void addEmojiconGroup(EaseEmojiconGroupEntity group) {
        for (final EaseEmojicon emojicon : group.getEmojiconList()) {
            TextView item = (TextView) inflate(getContext(), R.layout.ease_emojicon_item, null);
            item.setText(emojicon.getEmojiText());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onExpressionClicked(emojicon);
                    }
                }
            });
            container.addView(item);
        }
    }
}
