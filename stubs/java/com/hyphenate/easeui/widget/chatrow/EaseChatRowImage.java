// Stand-in for EaseUI's image chat row, reduced to the preview flag the chat screen checks on
// back: the stand-in message list only has text rows, so no image preview is ever shown and
// hidePreviewIdCardFragment only clears the flag.
package com.hyphenate.easeui.widget.chatrow;

public class EaseChatRowImage {
    public static boolean isImgFragmentShow;

    public static void hidePreviewIdCardFragment() {
        isImgFragmentShow = false;
    }
}
