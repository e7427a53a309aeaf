/*
 * Walks an organisation account through publishing an activity: from the hub's publish icon into
 * the shared detail editor, then the activity form with its pickers, cover gallery and crop, a
 * preview, and the final submit. The helpers search the latest dialog's view tree for a
 * NumberPicker and a confirm label, and answer the gallery's startActivityForResult calls by hand,
 * since nothing runs behind those intents in a Robolectric test. The final assertions read the
 * stored active row and its uploaded cover to check what the form sent.
 */
package com.veltarel.tianshuai.tianshuai.huodong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import backend.Backend;
import backend.Store;

import com.veltarel.tianshuai.tianshuai.AppRun;
import com.veltarel.tianshuai.tianshuai.AppTest;
import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.MainActivity;
import com.veltarel.tianshuai.tianshuai.activity.NewDiscoveryPublishActivity;
import com.veltarel.tianshuai.tianshuai.util.SPUtils;
import com.tianshuai.gallerypic.config.GalleryPickActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** An organisation publishes an activity from the hub: its detail, then type, cover, times and tickets. */
public class HuoDongPublishActivityTest extends AppTest {

    /** Picks the value in the shown picker dialog and confirms. */
    private static void pick(int value, String confirm) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Takes the first NumberPicker found; with a negative value it is left alone, so a dialog
        // that holds several pickers is confirmed with its defaults.
        NumberPicker picker = find(root, NumberPicker.class, null);
        if (value >= 0) {
            picker.setValue(value);
        }
        // The confirm label differs by dialog: the app's own pickers use their label, and the time
        // pickers use the platform's OK.
        find(root, TextView.class, confirm).performClick();
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        // When a label is given, the match is cast to TextView, so the type must then be a
        // TextView kind; with a null label, any view of the type matches.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        // Depth first; returns the first match, or null when the subtree has none.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The next screen started for a result whose intent names this action or class. */
    private static Intent startedForResult(Activity from, String actionOrClass) {
        // Intents started for a result queue up in order; any whose action and component class
        // both differ is popped and dropped, so the wanted one comes to the front.
        assertTrue(AppRun.waitFor(() -> {
            Intent next = shadowOf(from).peekNextStartedActivityForResult() == null ? null
                    : shadowOf(from).peekNextStartedActivityForResult().intent;
            if (next != null && !actionOrClass.equals(next.getAction())
                    && (next.getComponent() == null || !actionOrClass.equals(next.getComponent().getClassName()))) {
                shadowOf(from).getNextStartedActivityForResult();
                return false;
            }
            // An empty queue keeps the wait going until the screen starts something.
            return next != null;
        }));
        // Pops the matching intent so the caller can answer it with receiveResult.
        return shadowOf(from).getNextStartedActivityForResult().intent;
    }

    /** Chooses a picture file in the picker and its 16:9 crop. */
    private static void chooseCover(Activity from) throws IOException {
        // The cover button opens the gallery picker screen, which then asks for a file and
        // afterwards for a crop.
        Activity gallery = AppRun.next(from);
        File picture = new File(app().getCacheDir(), "poster.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // 160 by 90 pixels matches the 16:9 crop ratio.
            Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answering the GET_CONTENT request with the file URI is what leads the gallery to start
        // the crop screen, awaited next.
        shadowOf(gallery).receiveResult(startedForResult(gallery, Intent.ACTION_GET_CONTENT), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        Intent crop = startedForResult(gallery, UCropActivity.class.getName());
        Uri output = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The crop screen never runs, so the picture is copied to the output path named in the
        // crop intent, and the gallery then receives a URI to a real file; Files.copy fails if
        // that file already exists.
        Files.copy(picture.toPath(), new File(output.getPath()).toPath());
        shadowOf(gallery).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
    }

    @Test
    public void publishesAnActivityWaitingForReview() throws IOException {
        // Identification status 4 is what lets the hub's publish icon open the editor for user 2,
        // as the hub test also shows.
        loggedIn("2");
        SPUtils.put(app(), "identification_status", "4");
        SPUtils.put(app(), "name", "陈一鸣");
        MainActivity main = startMain();
        main.findViewById(R.id.home_active).performClick();
        Activity hub = AppRun.next(main);
        ViewPager pager = hub.findViewById(R.id.activity_fragment_container);
        assertTrue(AppRun.waitFor(() -> pager.getAdapter() != null));
        hub.findViewById(R.id.toolbar_iv_publish).performClick();
        NewDiscoveryPublishActivity detail = (NewDiscoveryPublishActivity) AppRun.next(hub);
        type(detail, R.id.et_title, "摄影讲座");
        // The text button starts a text editor for a result; answering with RESULT_CODE_WITH_TXT
        // and a content extra adds that paragraph to the detail.
        detail.findViewById(R.id.btn_add_txt).performClick();
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent,
                NewDiscoveryPublishActivity.RESULT_CODE_WITH_TXT, new Intent().putExtra("content", "用手机拍出好照片"));
        detail.findViewById(R.id.toolbar_btn_publish).performClick();
        // Confirming the dialog passes the title and content on to the activity form, which shows
        // the title.
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_confirm).performClick();
        HuoDongPublishActivity publish = (HuoDongPublishActivity) AppRun.next(detail);
        assertTrue(AppRun.texts(publish).toString(), AppRun.texts(publish).contains("摄影讲座"));

        // Submitting before a type is chosen is refused with a toast, so nothing has been sent
        // yet.
        publish.findViewById(R.id.tv_publish).performClick();
        assertEquals("请选择活动类型", ShadowToast.getTextOfLatestToast());
        publish.findViewById(R.id.rv_huodong_type).performClick();
        // Index 0 of the type picker ends up as tid 1, as the final row check shows.
        pick(0, "确定");
        publish.findViewById(R.id.tv_upload_cover).performClick();
        chooseCover(publish);
        assertTrue(AppRun.waitFor(() -> publish.findViewById(R.id.iv_cover).getVisibility() == View.VISIBLE));
        publish.findViewById(R.id.rv_begin_time).performClick();
        // Both times are confirmed with their defaults; the stored row is not checked for them.
        pick(-1, "OK");
        publish.findViewById(R.id.rv_end_time).performClick();
        pick(-1, "OK");
        type(publish, R.id.et_huodong_site, "艺术楼");
        type(publish, R.id.et_huodong_sponsor, "摄影协会");
        type(publish, R.id.et_sponsor_tel, "13800000002");
        type(publish, R.id.et_ticket_num, "40");
        publish.findViewById(R.id.tv_huodong_way).performClick();
        // Index 1 of the way picker sets is_three to 1, which makes the booking URL required, as
        // the next submit shows.
        pick(1, "确定");
        publish.findViewById(R.id.tv_publish).performClick();
        assertEquals("请填写第三方购票地址", ShadowToast.getTextOfLatestToast());
        type(publish, R.id.et_booking_url, "http://tickets.example/photo");

        // The toolbar action opens a preview without submitting anything.
        publish.findViewById(R.id.toolbar_tv_publish).performClick();
        Activity preview = AppRun.next(publish);
        assertTrue(AppRun.texts(preview).containsAll(java.util.Arrays.asList("摄影讲座", "摄影协会", "艺术楼", "13800000002")));
        // Drains every start the form has made so far, the gallery and the preview included, so
        // the next read sees only the start caused by the cover click.
        while (shadowOf(publish).getNextStartedActivity() != null) {
            // the picker's own screens went before
        }
        // Clicking the cover once it is shown reopens the gallery picker.
        publish.findViewById(R.id.iv_cover).performClick();
        assertEquals("the chosen cover can be chosen again", GalleryPickActivity.class.getName(),
                shadowOf(publish).getNextStartedActivity().getComponent().getClassName());

        publish.findViewById(R.id.tv_publish).performClick();
        assertTrue(AppRun.waitFor(publish::isFinishing));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue("the detail editor closes too", detail.isFinishing());
        // strech holds the title; the row is looked up by it because the store assigns the id.
        Store.Row active = Backend.store().where("active", "strech", "摄影讲座").get(0);
        // In order: status 0, uid 2, tid 1, location, much 0, ticket count 40, is_three 1 and the
        // booking URL.
        assertEquals("0 2 1 艺术楼 0 40 1 http://tickets.example/photo", String.join(" ", active.s("status"), active.s("uid"),
                active.s("tid"), active.s("location"), active.s("much"), active.s("count"), active.s("is_three"), active.s("three_url")));
        // The detail's text paragraph is stored as HTML wrapped in p tags.
        assertTrue(active.s("content").contains("<p>用手机拍出好照片</p>"));
        // cover holds a name that the store must find among the uploads for active.
        assertTrue("the cover was uploaded", Backend.store().upload("active", active.s("cover")) != null);
    }
}
