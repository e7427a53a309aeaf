/*
 * Covers the identification entry of the mine tab. An unidentified user is passed from the status
 * screen to a chooser. The personal form checks its name first and then the three card pictures,
 * and its submission reaches the attestation store. An identified user is shown the details and
 * the certificate preview. openIdentification waits for the profile to load before tapping the
 * entry. pick answers each picture slot's picker with a file of its own.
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
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.veltarel.tianshuai.tianshuai.AppRun;
import com.veltarel.tianshuai.tianshuai.AppTest;
import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.MainActivity;
import com.veltarel.tianshuai.tianshuai.util.SPUtils;

import backend.Backend;
import backend.Store;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Identification from the mine tab: the chooser, the personal form with its three card pictures, the submitted state, an identified user's details. */
public class IdentificationTest extends AppTest {

    /**
     * Selects the mine tab and waits until the nickname shows the expected name, meaning the
     * profile has loaded. Only then does it tap the identification entry, and it returns the
     * screen that starts.
     */
    private static Activity openIdentification(ActivityController<MainActivity> controller, String name) {
        MainActivity main = controller.get();
        ((TabLayout) main.findViewById(R.id.tl_main_tabs)).getTabAt(4).select();
        TextView nickname = main.findViewById(R.id.txt_mine_nickname);
        assertTrue(AppRun.waitFor(() -> name.equals(nickname.getText().toString())));
        main.findViewById(R.id.btn_my_identification).performClick();
        return AppRun.next(main);
    }

    /**
     * Picks one picture for the slot given by the view id. Each file is named after that id and
     * filled with its own colour, so the three pictures differ.
     */
    private static void pick(Activity form, int card, int color) throws IOException {
        form.findViewById(card).performClick();
        Activity picker = AppRun.next(form);
        File png = new File(app().getCacheDir(), "card" + card + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        // The picker finishes itself once it has passed the picture back.
        assertTrue(AppRun.waitFor(picker::isFinishing));
        // A short settle lets the form show the picture it received.
        AppRun.settle(300);
    }

    @Test
    public void submitsThePersonalFormWithItsThreeCards() throws IOException {
        launchedBefore();
        loggedIn("3");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Activity status = openIdentification(controller, "王小川");
        // Not identified yet: the status screen hands over to the chooser.
        Activity chooser = AppRun.next(status);
        // The status screen closes itself when it hands over, so going back does not return to it.
        assertTrue(status.isFinishing());
        chooser.findViewById(R.id.tv_company_identification).performClick();
        // The company form is opened only to see its first check. The chooser stays open for the
        // personal form.
        Activity company = AppRun.next(chooser);
        company.findViewById(R.id.toolbar_btn_publish).performClick();
        assertEquals("请输入企业名称", ShadowToast.getTextOfLatestToast());
        chooser.findViewById(R.id.tv_personal_identification).performClick();
        Activity form = AppRun.next(chooser);

        form.findViewById(R.id.toolbar_btn_publish).performClick();
        assertEquals("请输入您的真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_user_name)).setText("王小川");
        ((EditText) form.findViewById(R.id.et_user_tel)).setText("13800000003");
        // Only the front card is picked here. The submit below is therefore refused for missing
        // pictures even though the name and phone are filled in.
        pick(form, R.id.rl_id_card_front, 0xFFFF0000);
        AppRun.settle(1000);
        form.findViewById(R.id.toolbar_btn_publish).performClick();
        assertEquals("请选择证件图片", ShadowToast.getTextOfLatestToast());
        pick(form, R.id.rl_id_card_back, 0xFF00FF00);
        pick(form, R.id.rl_student_card, 0xFF0000FF);

        AppRun.settle(1000);
        form.findViewById(R.id.toolbar_btn_publish).performClick();
        assertTrue(AppRun.waitFor(form::isFinishing));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // A successful submit saves status 1 locally for the mine tab.
        assertEquals("1", SPUtils.getString(app(), "identification_status", ""));
        Store.Row sent = Backend.store().last("attestation");
        assertEquals("3", sent.s("uid"));
        assertEquals("王小川", sent.s("name"));
        assertEquals("13800000003", sent.s("tel"));
        // Three different pictures arrived: front, back and student card.
        for (String column : new String[]{"card_just", "card_back", "certificate"}) {
            // Each column must name an upload that exists in the Personal area.
            assertNotNull(column, Backend.store().upload("Personal", sent.s(column)));
        }
        // The set has size 3 only if no two columns name the same upload, so each slot kept its
        // own picture.
        assertEquals(3, new java.util.HashSet<>(java.util.Arrays.asList(sent.s("card_just"), sent.s("card_back"), sent.s("certificate"))).size());

        // The main activity goes through pause and resume before the entry is reopened, after
        // which the status screen shows the submitted text.
        controller.pause().resume();
        AppRun.settle(1500);
        Activity submitted = openIdentification(controller, "王小川");
        assertTrue(AppRun.texts(submitted).contains("您的认证已经提交"));
    }

    @Test
    public void anIdentifiedUserSeesTheDetails() {
        loggedIn("1");
        Activity status = openIdentification(Robolectric.buildActivity(MainActivity.class).setup(), "林晓雨");
        // User 1 is already identified, so the status screen forwards to
        // IdentificationInfoActivity.
        Activity info = AppRun.next(status);
        assertTrue(info instanceof IdentificationInfoActivity);
        assertTrue(AppRun.waitFor(() -> "林晓雨".equals(((TextView) info.findViewById(R.id.et_user_name)).getText().toString())));
        assertEquals("13800000001", ((TextView) info.findViewById(R.id.et_user_tel)).getText().toString());
        info.findViewById(R.id.btn_view_certificate).performClick();
        // 1/1 means that the preview holds exactly one picture.
        assertTrue(AppRun.waitFor(() -> AppRun.texts(info).contains("1/1")));
        // The personal certificate is the student card, not the card's front.
        Fragment preview = ((IdentificationInfoActivity) info).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The urls argument of the preview fragment lists the pictures, and its first entry must
        // be the student-card file.
        assertTrue(preview.getArguments().getStringArrayList("urls").get(0).endsWith("/attest_lin_student.jpg"));
    }
}
