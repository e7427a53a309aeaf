// Stand-in for EaseUI's title bar: a title between a left (back) and a right (details) button.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.easeui.R;

public class EaseTitleBar extends RelativeLayout {
    private final View leftLayout;
    private final View rightLayout;
    private final TextView titleView;

    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This stub reads no XML attributes for the title, images or background, unlike EaseUI's
        // bar.
        inflate(context, R.layout.ease_widget_title_bar, this);
        leftLayout = findViewById(R.id.ease_title_left_layout);
        rightLayout = findViewById(R.id.ease_title_right_layout);
        titleView = (TextView) findViewById(R.id.ease_title);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setLeftLayoutClickListener(View.OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    public void setRightLayoutClickListener(View.OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }
}
