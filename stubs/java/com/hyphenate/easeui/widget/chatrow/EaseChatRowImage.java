// Stand-in for EaseUI's image chat row, reduced to its full-screen preview: showPreviewFragment
// lays an EaseImagePreviewFragment over the activity and hidePreviewIdCardFragment removes it.
// The stand-in message list only has text rows, so nothing shows a preview yet.
package com.hyphenate.easeui.widget.chatrow;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.hyphenate.easeui.ui.EaseImagePreviewFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class EaseChatRowImage {
    public static boolean isImgFragmentShow;
    private static WeakReference<Fragment> previewFragment;

    public static void showPreviewFragment(FragmentActivity activity, ArrayList<String> urls, int position) {
        Fragment fragment = EaseImagePreviewFragment.newInstance(urls, position);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        previewFragment = new WeakReference<>(fragment);
        isImgFragmentShow = true;
    }

    public static void hidePreviewIdCardFragment() {
        Fragment fragment = previewFragment == null ? null : previewFragment.get();
        if (fragment != null && fragment.isAdded()) {
            fragment.getFragmentManager().beginTransaction().remove(fragment).commit();
        }
        previewFragment = null;
        isImgFragmentShow = false;
    }
}
