/*
 * Drives a publish flow end to end. open marks the app as launched, logs user 2 in with
 * identification_status "4", goes from the home screen to the discovery list and from its publish
 * button to the publish screen. It pauses the list, so that resuming it later makes it reload.
 * Blocks of content are added through answer: it builds the screen the publish screen started for
 * a result, lets a lambda fill it in, and hands the result back. The main test adds four blocks,
 * previews them as a web page, publishes, checks the stored row and the cover upload, then finds
 * the item on the list and on the home tab. The second test checks the toasts for missing input.
 */
package com.veltarel.tianshuai.tianshuai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.EditText;

import backend.Backend;
import backend.Store;

import com.veltarel.tianshuai.tianshuai.AppRun;
import com.veltarel.tianshuai.tianshuai.AppTest;
import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.freshnews.DiscoveryPreviewActivity;
import com.veltarel.tianshuai.tianshuai.freshnews.view.DiscoveryActivity;
import com.veltarel.tianshuai.tianshuai.util.SPUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** An organisation writes a fresh news item of text, picture, video and reprint blocks, previews and publishes it. */
public class NewDiscoveryPublishActivityTest extends AppTest {

    /**
     * Both are kept so that the tests can resume the list, or start a new main screen, after
     * publishing.
     */
    private MainActivity main;
    private ActivityController<DiscoveryActivity> discovery;

    private NewDiscoveryPublishActivity open() {
        launchedBefore();
        loggedIn("2");
        SPUtils.put(app(), "identification_status", "4");
        main = startMain();
        main.findViewById(R.id.home_discovery).performClick();
        // The list is built from the intent the home button started, so its extras reach it. The
        // controller is kept, rather than just the activity, so the test can pause and resume it.
        discovery = Robolectric.buildActivity(DiscoveryActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // Waits for a seeded title, so the list has loaded before the publish button is used.
        assertTrue(AppRun.waitFor(() -> AppRun.texts(discovery.get()).contains("期末复习资料共享指南")));
        discovery.get().findViewById(R.id.toolbar_iv_publish).performClick();
        // Paused as it would be while the publish screen covers it. discovery.resume at the end of
        // each test then triggers the reload.
        discovery.pause();
        return (NewDiscoveryPublishActivity) AppRun.next(discovery.get());
    }

    /** Opens the screen the publish screen started for a result, lets the user fill it, and hands its answer back. */
    private static void answer(Activity from, int button, Consumer<Activity> fill) {
        from.findViewById(button).performClick();
        Intent started = shadowOf(from).getNextStartedActivity();
        // The class to build comes from the started intent's component name. The intent is passed
        // along, so the screen gets its extras.
        Activity screen = Robolectric.buildActivity(activityClass(started), started).setup().get();
        fill.accept(screen);
        // Only a finishing screen hands back a result. A screen left open delivers nothing and the
        // block count stays the same; aTitleAndContentAreNeeded relies on this when it rejects an
        // empty link.
        if (screen.isFinishing()) {
            shadowOf(from).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A class that cannot be found becomes a test failure rather than a checked exception.
            throw new AssertionError(e);
        }
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
        // The text and link screens confirm through their toolbar publish button, which answer
        // expects to finish them with the typed text as their result.
        screen.findViewById(R.id.toolbar_btn_publish).performClick();
    }

    private static Uri picture() throws Exception {
        File file = new File(app().getCacheDir(), "campus.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 40x30 PNG in the cache dir serves as the picked image. Its file URI is what
            // the chooser hands back.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void writesPreviewsAndPublishes() throws Exception {
        NewDiscoveryPublishActivity publish = open();
        ((EditText) publish.findViewById(R.id.et_title)).setText("图书馆新开自习区");
        answer(publish, R.id.btn_add_txt, edit -> type(edit, R.id.et_content, "三楼东侧新开了自习区"));
        answer(publish, R.id.btn_add_img, pick -> {
            // The picture screen asks the system for content. The test answers that request itself
            // with the file URI, as a gallery app would.
            Intent chooser = shadowOf(pick).getNextStartedActivity();
            assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
            try {
                shadowOf(pick).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picture()));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        RecyclerView blocks = publish.findViewById(R.id.rv_content_list);
        // Waits because the picture block may arrive only after asynchronous work, not straight
        // after the result is delivered.
        assertTrue(AppRun.waitFor(() -> blocks.getAdapter().getItemCount() == 2));
        View block = blocks.findViewHolderForAdapterPosition(1).itemView;
        // Tapping the image, then its preview button, is expected to open SinglePicPreviewActivity
        // with the picked picture.
        block.findViewById(R.id.item_iv_img).performClick();
        block.findViewById(R.id.btn_preview_img).performClick();
        SinglePicPreviewActivity picture = (SinglePicPreviewActivity) AppRun.next(publish);
        assertTrue("the picture shows", AppRun.waitFor(() -> ((ImageView) picture.findViewById(R.id.ziv_image_container)).getDrawable() != null));
        answer(publish, R.id.btn_add_video, link -> type(link, R.id.et_link, "https://player.example/v/42"));
        answer(publish, R.id.add_reprint_link, link -> type(link, R.id.et_link, "转自青岚大学图书馆"));
        // The text, picture, video and reprint blocks make four.
        assertEquals(4, blocks.getAdapter().getItemCount());
        AppRun.settle(100);
        assertNotNull("blocks wrap their content, so the one before the last shows too", blocks.findViewHolderForAdapterPosition(2));

        publish.findViewById(R.id.btn_preview).performClick();
        // The preview is started after asynchronous work, so the test waits until an activity has
        // been started.
        assertTrue(AppRun.waitFor(() -> shadowOf(publish).peekNextStartedActivity() != null));
        DiscoveryPreviewActivity preview = (DiscoveryPreviewActivity) AppRun.next(publish);
        assertTrue(AppRun.texts(preview).contains("图书馆新开自习区"));
        // The preview renders the blocks into HTML that it passes to loadDataWithBaseURL. The
        // picture shows up as a path under /Uploads/freshcover/, so it was uploaded before the
        // preview.
        String page = shadowOf((WebView) preview.findViewById(R.id.wv_content)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("三楼东侧新开了自习区") && page.contains("/Uploads/freshcover/")
                && page.contains("https://player.example/v/42") && page.contains("转自青岚大学图书馆"));

        publish.findViewById(R.id.toolbar_btn_publish).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_confirm).performClick();
        assertTrue(AppRun.waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(publish.isFinishing());
        // Looks the item up by its title. The row must carry the author's uid, an article
        // containing the text block, and a cover that names an upload in the freshcover folder.
        Store.Row fresh = Backend.store().where("fresh", "title", "图书馆新开自习区").get(0);
        assertEquals("2", fresh.s("u_id"));
        assertTrue(fresh.s("article").contains("三楼东侧新开了自习区"));
        assertTrue("the uploaded picture is the cover", Backend.store().upload("freshcover", fresh.s("cover")) != null);

        discovery.resume();
        assertTrue(AppRun.waitFor(() -> AppRun.texts(discovery.get()).contains("图书馆新开自习区")));
        List<String> texts = AppRun.texts(discovery.get());
        // The new title must come right after the first occurrence of the publisher name in the
        // text list, which puts it in the top row.
        assertEquals("the list shows it first", "图书馆新开自习区", texts.get(texts.indexOf("陈一鸣") + 1));
        MainActivity home = startMain();
        // The home tab shows the title with a suffix, so the whole combined text is matched.
        assertTrue("the home tab shows it", AppRun.waitFor(() -> AppRun.texts(home).contains("图书馆新开自习区 发现")));
    }

    @Test
    public void aTitleAndContentAreNeeded() {
        NewDiscoveryPublishActivity publish = open();
        // Previewing with an empty title is refused with a toast.
        publish.findViewById(R.id.btn_preview).performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.et_title)).setText("空的新鲜事");
        publish.findViewById(R.id.toolbar_btn_publish).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_confirm).performClick();
        // With a title but no blocks, confirming the publish dialog is refused with a different
        // toast.
        assertEquals("还没有输入内容噢~", ShadowToast.getTextOfLatestToast());
        // An empty link is refused with a toast and the link screen stays open. Nothing comes
        // back, so the list keeps zero blocks.
        answer(publish, R.id.btn_add_video, link -> type(link, R.id.et_link, ""));
        assertEquals("请输入链接", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) publish.findViewById(R.id.rv_content_list)).getAdapter().getItemCount());
        // back on the list, which reloads once (and clears its publish flag)
        discovery.resume();
    }
}
