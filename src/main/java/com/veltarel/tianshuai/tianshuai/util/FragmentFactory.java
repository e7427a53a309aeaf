/*
 * Supplies the main screen's five tabs as parallel arrays of titles, normal icons and selected
 * icons, all indexed by position 0 to 4, plus the matching fragments in the same order. getTabView
 * builds one tab's view from the title and normal icon at a position, so every array must stay
 * aligned with the order from getFragments.
 */
package com.veltarel.tianshuai.tianshuai.util;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.dongtai.DynamicFragment;
import com.veltarel.tianshuai.tianshuai.home.ui.HomeFragment;
import com.veltarel.tianshuai.tianshuai.interest.InterestFragment;
import com.veltarel.tianshuai.tianshuai.message.ui.MessageFragment;
import com.veltarel.tianshuai.tianshuai.mine.ui.MineFragment;

public class FragmentFactory {

    public static final String[] mTabTitles
            = {"首页", "兴趣", "动态", "消息", "我的"};
    public static final int[] mTabIcon = {R.mipmap.home_gray, R.mipmap.intrest_gray, R.mipmap.dynamic_gray, R.mipmap.message_gray, R.mipmap.mine_gray};
    public static final int[] mTabIconSlct = {R.mipmap.home_blue, R.mipmap.intrest_blue, R.mipmap.dynamic_blue, R.mipmap.message_blue, R.mipmap.mine_blue};

    /**
     * 获取fragment
     *
     * @return
     */
    public static Fragment[] getFragments() {
        // Creates new instances on every call, in the same order as mTabTitles; reordering one
        // array means reordering them all.
        Fragment[] fragments = new Fragment[]{new HomeFragment(), new InterestFragment(), new DynamicFragment(), new MessageFragment(), new MineFragment()};
        return fragments;
    }

    /**
     * tab
     *
     * @param position
     * @return
     */
    public static View getTabView(Context context, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_tab_content, null);
        ImageView tabIcon = (ImageView) view.findViewById(R.id.tab_content_image);
        // A position outside 0 to 4 throws ArrayIndexOutOfBoundsException here.
        tabIcon.setImageResource(mTabIcon[position]);
        TextView tabText = (TextView) view.findViewById(R.id.tab_content_text);
        tabText.setText(mTabTitles[position]);
        return view;
    }
}
