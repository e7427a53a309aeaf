/*
 * Builds one fixed emoticon group from the text faces in EMOJI_TEXTS. This happens once, when the
 * class is first loaded, and every getData call gets that same group.
 */
package com.veltarel.tianshuai.tianshuai.easeui.domain;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天输入框的附加表情组：一组文字表情
 */
public class EmojiconExampleGroupData {

    private static final String[] EMOJI_TEXTS = {
            "(^_^)", "(^o^)/", "(T_T)", "(>_<)", "(*^_^*)", "(-_-)zzz", "(o_O)", "(^_-)"
    };

    /**
     * This field must stay below EMOJI_TEXTS. Static fields initialize in text order, so otherwise
     * createData would loop over a null array and throw.
     */
    private static final EaseEmojiconGroupEntity DATA = createData();

    private static EaseEmojiconGroupEntity createData() {
        List<EaseEmojicon> emojicons = new ArrayList<>();
        for (String text : EMOJI_TEXTS) {
            emojicons.add(new EaseEmojicon(text));
        }
        return new EaseEmojiconGroupEntity(emojicons);
    }

    /**
     * Returns the shared instance, not a copy, so a change made through it is seen by every
     * caller.
     */
    public static EaseEmojiconGroupEntity getData() {
        return DATA;
    }
}
