// Stand-in for FlycoTabLayout's SegmentTabLayout: a bordered row of equal segments; the selected
// segment's fragment is shown in the given container.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;

import java.util.ArrayList;

public class SegmentTabLayout extends TabStrip {

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable border = new GradientDrawable();
        border.setCornerRadius(dp(4));
        border.setStroke(dp(1), UNSELECTED_COLOR);
        setBackground(border);
    }

    public void setTabData(String[] titles, FragmentActivity fa, int containerViewId, ArrayList<Fragment> fragments) {
        // An empty array leaves no segments here, where the library throws IllegalStateException.
        setTabs(titles, null, null, true);
        setFragments(fa, containerViewId, fragments);
    }
}
