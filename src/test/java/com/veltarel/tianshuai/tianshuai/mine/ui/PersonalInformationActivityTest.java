/*
 * Edits one's own profile starting from the mine tab: the own home page's info button opens the
 * editor. A new avatar passes through the picker and the crop screen and is uploaded, then the
 * name and signature are saved. The test checks the toasts, the user row and upload in the store,
 * the reopened editor, and the mine tab's nickname after the main activity is paused and resumed.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.veltarel.tianshuai.tianshuai.AppRun;
import com.veltarel.tianshuai.tianshuai.AppTest;
import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.MainActivity;
import com.yalantis.ucrop.UCrop;

import backend.Backend;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** One's own home page opens the profile editor; the new avatar and fields reach the server and the screens. */
public class PersonalInformationActivityTest extends AppTest {

    @Test
    public void editsTheProfileFromTheOwnHomePage() throws IOException {
        launchedBefore();
        loggedIn("1");
        // The controller is kept so the main activity can be paused and resumed at the end.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((TabLayout) main.findViewById(R.id.tl_main_tabs)).getTabAt(4).select();
        TextView nickname = main.findViewById(R.id.txt_mine_nickname);
        // Waiting for the nickname makes sure the mine tab has loaded before its header is tapped.
        assertTrue(AppRun.waitFor(() -> "林晓雨".equals(nickname.getText().toString())));
        main.findViewById(R.id.rl_user_head).performClick();
        Activity home = AppRun.next(main);
        home.findViewById(R.id.toolbar_btn_information).performClick();
        Activity editor = AppRun.next(home);
        assertEquals("青岚大学", ((TextView) editor.findViewById(R.id.txt_user_university)).getText().toString());

        editor.findViewById(R.id.rl_user_avatar).performClick();
        Activity picker = AppRun.next(editor);
        File png = new File(app().getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker's first started activity is answered with a 40 by 40 PNG written to the cache
        // directory as the chosen picture.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        // The picker crops the picture: the crop screen writes its output where it was told to.
        Intent[] started = new Intent[1];
        assertTrue(AppRun.waitFor(() -> {
            ShadowActivity.IntentForResult next = shadowOf(picker).getNextStartedActivityForResult();
            // Takes the latest started intent when there is one, keeps the old one when nothing
            // new started, and holds on to the first intent that carries UCrop.EXTRA_OUTPUT_URI
            // once it is seen.
            started[0] = next == null || started[0] != null && started[0].hasExtra(UCrop.EXTRA_OUTPUT_URI) ? started[0] : next.intent;
            return started[0] != null && started[0].hasExtra(UCrop.EXTRA_OUTPUT_URI);
        }));
        Intent crop = started[0];
        Uri cropped = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The test plays the crop screen: it writes a JPEG to the output path the picker asked for
        // and returns that URI as the result.
        try (FileOutputStream out = new FileOutputStream(cropped.getPath())) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(picker).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        assertTrue(AppRun.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast())));
        String photo = Backend.store().user("1").s("photo");
        // The user's photo field must name an upload that the store holds for the user table.
        assertNotNull(Backend.store().upload("user", photo));

        ((EditText) editor.findViewById(R.id.et_user_name)).setText("林小雨");
        ((EditText) editor.findViewById(R.id.txt_user_sign)).setText("周末去看海");
        editor.findViewById(R.id.toolbar_save).performClick();
        // The editor has to finish after saving before the toast and the store are checked.
        assertTrue(AppRun.waitFor(editor::isFinishing));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("林小雨", Backend.store().user("1").s("name"));
        assertEquals("周末去看海", Backend.store().user("1").s("sign"));
        // The test never edits the sex field, and it must still read 2 after saving.
        assertEquals("2", Backend.store().user("1").s("sex"));
        // Reopened from the home page, the editor shows what was saved.
        home.findViewById(R.id.toolbar_btn_information).performClick();
        Activity reopened = AppRun.next(home);
        assertEquals("林小雨", ((TextView) reopened.findViewById(R.id.et_user_name)).getText().toString());
        assertEquals("周末去看海", ((TextView) reopened.findViewById(R.id.txt_user_sign)).getText().toString());

        // The mine tab reloads the profile when it shows again.
        controller.pause().resume();
        // After the pause and resume, the mine tab has to show the saved nickname.
        assertTrue(AppRun.waitFor(() -> "林小雨".equals(nickname.getText().toString())));
    }
}
