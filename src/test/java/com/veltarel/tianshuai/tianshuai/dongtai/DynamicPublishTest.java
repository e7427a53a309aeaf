/*
 * Follows publishing from the feed's toolbar button: an empty attempt is refused, then a picture
 * is picked and text is typed. Publishing then stores a dynamics row and one dynamic_pic row, and
 * a pause and resume of MainActivity shows it first in the feed. The second test makes the backend
 * fail and checks that the loading dialog closes and an error toast shows.
 */
package com.veltarel.tianshuai.tianshuai.dongtai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.veltarel.tianshuai.tianshuai.AppRun;
import com.veltarel.tianshuai.tianshuai.AppTest;
import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.MainActivity;
import com.veltarel.tianshuai.tianshuai.dongtai.view.DynamicPublishActivity;

import backend.Backend;
import backend.Store;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Publishing a dynamic with text and a picture from the feed's publish button. */
public class DynamicPublishTest extends AppTest {

    @Test
    public void publishesTextAndAPicture() throws IOException {
        launchedBefore();
        // User 3 publishes, so the new row is found by uid 3.
        loggedIn("3");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        RecyclerView feed = DynamicDetailTest.feed(main);
        main.findViewById(R.id.toolbar_ib_publish).performClick();
        Activity publish = AppRun.next(main);
        assertTrue(publish instanceof DynamicPublishActivity);

        // With no text and no picture, publishing only shows a toast.
        publish.findViewById(R.id.toolbar_btn_publish).performClick();
        assertEquals("请添加想发布的内容哦！", ShadowToast.getTextOfLatestToast());

        // A 40 by 30 PNG written to the cache directory stands for the file the gallery returns.
        File picture = new File(app().getCacheDir(), "lake.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView images = publish.findViewById(R.id.rv_images_list);
        // Image list item 0 is the one whose click opens the picker.
        assertTrue(AppRun.waitFor(() -> images.findViewHolderForAdapterPosition(0) != null));
        images.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_image).performClick();
        Activity gallery = AppRun.next(publish);
        // The picker screen starts an activity for a result, and the test answers that request
        // with the file's URI.
        Intent pick = shadowOf(gallery).getNextStartedActivityForResult().intent;
        shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The picked picture adds an item to the image list.
        assertTrue(AppRun.waitFor(() -> images.getAdapter().getItemCount() == 2));

        ((EditText) publish.findViewById(R.id.edit_dynamic_publish)).setText("湖边的晚霞");
        publish.findViewById(R.id.toolbar_btn_publish).performClick();
        assertTrue(AppRun.waitFor(publish::isFinishing));
        // Content is stored URL-encoded, so the typed text is matched in that form.
        Store.Row posted = Backend.store().where("dynamics", "uid", "3", "content", "%E6%B9%96%E8%BE%B9%E7%9A%84%E6%99%9A%E9%9C%9E").get(0);
        // The picture is stored once, linked to the new dynamic by its id.
        assertEquals(1, Backend.store().count("dynamic_pic", "did", posted.s("id")));

        // Pause then resume reloads the feed: 4 seeded rows plus the new one, which comes first.
        controller.pause().resume();
        assertTrue(AppRun.waitFor(() -> feed.getAdapter().getItemCount() == 5
                && AppRun.texts(DynamicDetailTest.feedRow(feed, 0)).contains("湖边的晚霞")));
    }

    @Test
    public void aFailedPublishClosesTheDialogAndSaysSo() {
        loggedIn("3");
        Activity publish = Robolectric.buildActivity(DynamicPublishActivity.class).setup().get();
        ((EditText) publish.findViewById(R.id.edit_dynamic_publish)).setText("湖边的晚霞");
        // Set after the text is typed, so only the publish request fails.
        Backend.down(true);
        publish.findViewById(R.id.toolbar_btn_publish).performClick();
        assertTrue(AppRun.waitFor(() -> "发布失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast())));
        // The latest dialog is the loading dialog shown while publishing.
        assertFalse("the loading dialog closes", ShadowDialog.getLatestDialog().isShowing());
    }
}
