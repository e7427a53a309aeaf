// Stand-in for EaseUI's chat input menu: a text field, a send button and the emojicon row. The
// send button hands the typed text to the listener (the chat fragment sends it) and clears it.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenu;

public class EaseChatInputMenu extends LinearLayout {

    /**
     * Only onSendMessage is here; EaseUI's listener also reports big-expression clicks and the
     * press-to-speak button.
     */
    public interface ChatInputMenuListener {
        void onSendMessage(String content);
    }

    private final EditText editText;
    private final EaseEmojiconMenu emojiconMenu;
    private ChatInputMenuListener listener;

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.ease_widget_chat_input_menu, this);
        editText = (EditText) findViewById(R.id.ease_input_text);
        emojiconMenu = (EaseEmojiconMenu) findViewById(R.id.ease_emojicon_menu);
        emojiconMenu.setEmojiconMenuListener(new EaseEmojiconMenu.EaseEmojiconMenuListener() {
            @Override
            public void onExpressionClicked(EaseEmojicon emojicon) {
                // 替换选中的文字，无选中时插入到光标处
                int start = Math.max(Math.min(editText.getSelectionStart(), editText.getSelectionEnd()), 0);
                int end = Math.max(Math.max(editText.getSelectionStart(), editText.getSelectionEnd()), 0);
                // Plain emoji text is inserted in this stub, while EaseUI inserts the smiley span
                // and treats its delete icon as a backspace.
                editText.getText().replace(start, end, emojicon.getEmojiText());
            }
        });
        findViewById(R.id.ease_input_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString();
                // 空白内容不发送
                if (TextUtils.isEmpty(content.trim()) || listener == null) {
                    return;
                }
                editText.setText("");
                listener.onSendMessage(content);
            }
        });
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    public View getEmojiconMenu() {
        return emojiconMenu;
    }
}
