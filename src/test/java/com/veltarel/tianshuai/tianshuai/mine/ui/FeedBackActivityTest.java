/*
 * Sends feedback from the mine tab and checks the row the server stores. The cases are a bug
 * report with a picture, a text without one, the empty, short and overlong cases, and a server
 * that is down. A picture comes through the picker screen, whose pending result is answered with a
 * PNG written to the cache. Every successful submit waits on isFinishing because sending is
 * asynchronous.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import static com.veltarel.tianshuai.tianshuai.mine.ui.SignUpTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import backend.Backend;
import backend.Store;

import com.veltarel.tianshuai.tianshuai.AppRun;
import com.veltarel.tianshuai.tianshuai.AppTest;
import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Feedback of a type, 10 to 180 characters and an optional picture reaches the server. */
public class FeedBackActivityTest extends AppTest {

    /**
     * Fifteen characters, inside the 10 to 180 range the screen enforces, so this text passes both
     * length checks.
     */
    private static final String TEXT = "报名页面的提交按钮有时没有反应";

    @Test
    public void sendsTheFeedbackWithAPicture() throws IOException {
        launchedBefore();
        loggedIn("2");
        MainActivity main = startMain();
        ((TabLayout) main.findViewById(R.id.tl_main_tabs)).getTabAt(4).select();
        main.findViewById(R.id.btn_my_feedback).performClick();
        Activity feedback = AppRun.next(main);
        feedback.findViewById(R.id.rb_feedback_bug).performClick();
        type(feedback, R.id.edit_feedback_content, TEXT);

        // Tapping the picture slot opens a picker activity, which starts a further activity for a
        // result. That inner request is answered below.
        feedback.findViewById(R.id.iv_feedback_pic).performClick();
        Activity picker = AppRun.next(feedback);
        File png = new File(app().getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A plain 40×30 bitmap is enough, because only the arrival of the upload is checked
            // and never its pixels.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answering the picker's pending request with RESULT_OK and the file URI of the PNG acts
        // as a gallery choice.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        // The delete button becomes visible once the form has taken the picture.
        assertTrue(AppRun.waitFor(() -> feedback.findViewById(R.id.btn_delete).getVisibility() == View.VISIBLE));

        feedback.findViewById(R.id.ll_submit_feedback).performClick();
        assertTrue(AppRun.waitFor(feedback::isFinishing));
        assertEquals("提交成功，感谢您的反馈！", ShadowToast.getTextOfLatestToast());
        Store.Row sent = Backend.store().last("suggest");
        assertEquals("2", sent.s("uid"));
        assertEquals("陈一鸣", sent.s("name"));
        // The rb_feedback_bug choice is sent as the type text 程序错误.
        assertEquals("程序错误", sent.s("s_type"));
        assertEquals(TEXT, sent.s("content"));
        // The pic column holds the name of the upload, and the store must have an upload under
        // that name in the suggest area.
        assertNotNull(Backend.store().upload("suggest", sent.s("pic")));
    }

    @Test
    public void sendsTheFeedbackWithoutAPictureButNotAnEmptyOrShortOne() {
        Activity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        feedback.findViewById(R.id.ll_submit_feedback).performClick();
        // With nothing typed, the empty check fires before the length check.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // 没有反应 has 4 characters, which is below the 10-character minimum.
        type(feedback, R.id.edit_feedback_content, "没有反应");
        // AppRun.settle(1000) runs a second of pending work before the next tap.
        AppRun.settle(1000);
        feedback.findViewById(R.id.ll_submit_feedback).performClick();
        assertEquals("请至少输入10个字", ShadowToast.getTextOfLatestToast());
        // Neither refused submit reached the server.
        assertEquals(0, Backend.store().count("suggest"));
        // 190 characters are typed, yet the counter reads 180/180, so the field keeps at most 180.
        type(feedback, R.id.edit_feedback_content, new String(new char[190]).replace('\0', '好'));
        assertEquals("180/180", ((TextView) feedback.findViewById(R.id.edit_text_length)).getText().toString());

        type(feedback, R.id.edit_feedback_content, TEXT);
        AppRun.settle(1000);
        feedback.findViewById(R.id.ll_submit_feedback).performClick();
        assertTrue(AppRun.waitFor(feedback::isFinishing));
        Store.Row sent = Backend.store().last("suggest");
        assertEquals(TEXT, sent.s("content"));
        // Without a picture, the pic column stays empty.
        assertEquals("", sent.s("pic"));
    }

    @Test
    public void aFailedSubmitSaysSoAndKeepsTheForm() {
        // Backend.down(true) makes requests fail, and the screen reports a failed request as 网络异常.
        Backend.down(true);
        Activity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        type(feedback, R.id.edit_feedback_content, TEXT);
        feedback.findViewById(R.id.ll_submit_feedback).performClick();
        assertTrue(AppRun.waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast())));
        // On failure the progress dialog is dismissed and the typed text is kept, so the user can
        // send again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(feedback.isFinishing());
        assertEquals(TEXT, ((TextView) feedback.findViewById(R.id.edit_feedback_content)).getText().toString());
    }
}
