/*
 * Covers publishing a video from the interest tab, from the publish button on the main screen
 * through the cover pick and crop to the stored video row and the success page. The main screen
 * starts the publish screen for a result, and the tests build that screen from the recorded
 * intent. pickCover answers the picker's and the cropper's for-result requests with real PNG
 * files, so that an upload can happen. Once publishing has finished, the publish screen's result
 * is handed back to the main screen, which then opens the success page.
 */
package com.veltarel.tianshuai.tianshuai.interest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.veltarel.tianshuai.tianshuai.AppRun;
import com.veltarel.tianshuai.tianshuai.AppTest;
import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.InterestVideoPublishSuccessActivity;
import com.veltarel.tianshuai.tianshuai.activity.MainActivity;
import com.veltarel.tianshuai.tianshuai.mine.ui.LoginActivity;
import com.yalantis.ucrop.UCrop;

import backend.Backend;
import backend.Store;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Publishing a video from the interest tab: category, cover, link, title, description; then the success page. */
public class InterestPublishActivityTest extends AppTest {

    /**
     * Opens the second main tab and only waits for the pager adapter; the publish button is on
     * this tab and needs no loaded list.
     */
    private static MainActivity interestTab() {
        launchedBefore();
        MainActivity main = startMain();
        ((TabLayout) main.findViewById(R.id.tl_main_tabs)).getTabAt(1).select();
        ViewPager pager = main.findViewById(R.id.vp_content);
        assertTrue(AppRun.waitFor(() -> pager.getAdapter() != null));
        return main;
    }

    private static byte[] png() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Writes a 64×36 RGB image, black because its pixels are never set, as PNG bytes in
        // memory.
        ImageIO.write(new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /** The next screen the activity started for a result, skipping the plain starts before it. */
    private static Intent nextForResult(Activity activity) {
        // Robolectric also records plain starts here with a negative request code; a null result
        // means the queue is empty.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        while (started != null && started.requestCode < 0) {
            started = shadowOf(activity).getNextStartedActivityForResult();
        }
        return started == null ? null : started.intent;
    }

    /** Picks a picture in the GalleryPick stand-in and crops it, as the user would. */
    private static void pickCover(Activity publish) throws IOException {
        publish.findViewById(R.id.btn_select_cover).performClick();
        Activity picker = AppRun.next(publish);
        // The picked photo must exist on disk, because the picker passes its file URI on to the
        // cropper.
        File photo = new File(app().getCacheDir(), "photo.png");
        Files.write(photo.toPath(), png());
        // Answers the picker's first for-result request with the photo URI, which leads the picker
        // to start the crop screen.
        shadowOf(picker).receiveResult(nextForResult(picker), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent[] crop = new Intent[1];
        // The one-element array lets the lambda keep the intent it finds while the crop request is
        // polled for.
        assertTrue(AppRun.waitFor(() -> (crop[0] = nextForResult(picker)) != null));
        Uri output = crop[0].getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The cropper writes to the output URI it was given, so the test writes the PNG there
        // before reporting success with that same URI.
        Files.write(new File(output.getPath()).toPath(), png());
        shadowOf(picker).receiveResult(crop[0], Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
    }

    @Test
    public void publishesAVideoForReviewAndShowsTheSuccessPage() throws IOException {
        loggedIn("1");
        MainActivity main = interestTab();
        main.findViewById(R.id.ib_publish_video).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // The publish screen is built from the intent that the main screen started for a result,
        // so that its result can be fed back later.
        Activity publish = Robolectric.buildActivity(InterestPublishActivity.class, started.intent).setup().get();
        TextView category = publish.findViewById(R.id.tv_category);
        // The first category, 搞笑, is preselected once the categories have loaded.
        assertTrue(AppRun.waitFor(() -> "搞笑".equals(category.getText().toString())));

        publish.findViewById(R.id.rl_categories_container).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView categories = dialog.findViewById(R.id.rv_categories);
        AppRun.settle(50);
        // The second item of the category dialog is 音乐.
        categories.getChildAt(1).performClick();
        assertEquals("音乐", category.getText().toString());

        pickCover(publish);
        TextView cover = publish.findViewById(R.id.btn_select_cover);
        // The cover button's label changes to 更换封面 once a cover is set.
        assertTrue(AppRun.waitFor(() -> "更换封面".equals(cover.getText().toString())));
        ((EditText) publish.findViewById(R.id.et_video_url)).setText("http://videos.example/v/42");
        ((EditText) publish.findViewById(R.id.et_video_title)).setText("图书馆的午后");
        ((EditText) publish.findViewById(R.id.et_video_describe)).setText("安静的阅览室");
        publish.findViewById(R.id.toolbar_btn_publish).performClick();
        // A successful publish finishes the screen.
        assertTrue(AppRun.waitFor(publish::isFinishing));

        Store.Row video = Backend.store().where("video", "title", "图书馆的午后").get(0);
        // A new video is stored with status "0", not the "1" that listed videos have, which
        // matches the success page's message about review.
        assertEquals("0", video.s("status"));
        assertEquals("音乐", video.s("type_name"));
        assertEquals("1", video.s("uid"));
        assertEquals("http://videos.example/v/42", video.s("url"));
        // The cover value must name an upload that actually exists in the video store.
        assertNotNull(Backend.store().upload("video", video.s("cover")));

        // Hands the publish screen's result code and intent back to the main screen, which reacts
        // by starting the success page.
        shadowOf(main).receiveResult(started.intent, shadowOf(publish).getResultCode(), shadowOf(publish).getResultIntent());
        Activity success = AppRun.next(main);
        assertTrue(success instanceof InterestVideoPublishSuccessActivity);
        assertTrue(AppRun.texts(success).contains("视频审核通过后会展示在兴趣页"));
    }

    @Test
    public void aLoggedOutUserLogsInAndAnIncompleteVideoIsNotSent() {
        MainActivity main = interestTab();
        main.findViewById(R.id.ib_publish_video).performClick();
        // Logged out, the publish button goes to login instead of starting the publish screen for
        // a result.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        loggedIn("1");
        main.findViewById(R.id.ib_publish_video).performClick();
        Activity publish = Robolectric.buildActivity(InterestPublishActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        assertTrue(AppRun.waitFor(() -> "搞笑".equals(((TextView) publish.findViewById(R.id.tv_category)).getText().toString())));
        ((EditText) publish.findViewById(R.id.et_video_title)).setText("没有封面");
        publish.findViewById(R.id.toolbar_btn_publish).performClick();
        assertEquals("请选择视频封面", ShadowToast.getTextOfLatestToast());
        // Without a cover, publishing stops at the toast and writes no video row, even though a
        // title was entered.
        assertEquals(0, Backend.store().count("video", "title", "没有封面"));
    }

    @Test
    public void backHidesTheHelpEachTimeItIsShown() {
        loggedIn("1");
        MainActivity main = interestTab();
        main.findViewById(R.id.ib_publish_video).performClick();
        InterestPublishActivity publish = Robolectric.buildActivity(InterestPublishActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        // Two rounds check that the help can be shown and hidden again, not just the first time.
        for (int i = 0; i < 2; i++) {
            publish.findViewById(R.id.btn_help).performClick();
            AppRun.settle(50);
            android.support.v4.app.Fragment help = publish.getSupportFragmentManager()
                    .findFragmentByTag(VideoPublishHelperFragment.class.getName());
            assertFalse(help.isHidden());
            // Back hides the help fragment while keeping the publish screen open.
            publish.onBackPressed();
            AppRun.settle(50);
            assertTrue(help.isHidden());
            assertFalse(publish.isFinishing());
        }
    }
}
