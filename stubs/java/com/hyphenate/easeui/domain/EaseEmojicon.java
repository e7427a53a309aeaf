package com.hyphenate.easeui.domain;

/**
 * Stand-in for EaseUI's emojicon: a text emoticon that the input menu inserts into the text.
 */
public class EaseEmojicon {
    private final String emojiText;

    public EaseEmojicon(String emojiText) {
        this.emojiText = emojiText;
    }

    public String getEmojiText() {
        return emojiText;
    }
}
