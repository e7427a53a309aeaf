// Stand-in for FlycoTabLayout's CommonTabLayout: equal-width tabs with the entities' titles and
// icons; the selected tab's fragment is shown in the given container.
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public class CommonTabLayout extends TabStrip {

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities, FragmentActivity fa, int containerViewId,
                           ArrayList<Fragment> fragments) {
        // An empty list just leaves a row with no tabs here, while the library throws
        // IllegalStateException when the entities are null or empty.
        String[] titles = new String[tabEntities.size()];
        int[] selectedIcons = new int[titles.length];
        int[] unselectedIcons = new int[titles.length];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = tabEntities.get(i).getTabTitle();
            selectedIcons[i] = tabEntities.get(i).getTabSelectedIcon();
            unselectedIcons[i] = tabEntities.get(i).getTabUnselectedIcon();
        }
        setTabs(titles, selectedIcons, unselectedIcons, true);
        setFragments(fa, containerViewId, fragments);
    }

    public void setCurrentTab(int currentTab) {
        select(currentTab);
    }

    public int getCurrentTab() {
        return getCurrent();
    }
}
