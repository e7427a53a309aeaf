/*
 * Tests the version check on the about screen and the update download it starts. The first test
 * walks from the mine tab through settings to about and checks that the starting version data
 * offers nothing newer. It then inserts a newer version row and follows the offer dialog to
 * UpdateAppService, whose download must end in an install intent for an APK written to external
 * storage. The second test removes the version data once the dialog is up, so the download fails
 * and its progress must close.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import backend.Backend;
import backend.Store;

import com.veltarel.tianshuai.tianshuai.AppRun;
import com.veltarel.tianshuai.tianshuai.AppTest;
import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.MainActivity;
import com.veltarel.tianshuai.tianshuai.service.UpdateAppService;
import com.veltarel.tianshuai.tianshuai.widget.CheckVersionDialog;

import java.io.File;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings → about checks the version; a newer one is downloaded in the background and offered for install. */
public class AboutAppActivityTest extends AppTest {

    @Test
    public void offersANewerVersionAndDownloadsIt() throws Exception {
        MainActivity main = startMain();
        ((TabLayout) main.findViewById(R.id.tl_main_tabs)).getTabAt(4).select();
        main.findViewById(R.id.btn_settings).performClick();
        Activity settings = AppRun.next(main);
        settings.findViewById(R.id.tv_settings_about).performClick();
        Activity about = AppRun.next(settings);
        assertEquals("当前版本V1.0", ((TextView) about.findViewById(R.id.tv_current_version)).getText().toString());

        about.findViewById(R.id.tv_check_version).performClick();
        // With the starting version data the check shows the no-new-version toast.
        assertTrue(AppRun.waitFor(() -> "没有检测到新版本".equals(ShadowToast.getTextOfLatestToast())));

        // versioncode 2 makes this row newer; the dialog shows versionname with a V prefix and the
        // description as its content.
        Backend.store().insert("version", new Store.Row("versioncode", "2", "versionname", "1.1",
                "description", "修复报名问题", "apk", "tianshuai_1.1.apk"));
        about.findViewById(R.id.tv_check_version).performClick();
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("V1.1", ((TextView) dialog.findViewById(R.id.tv_check_version_name)).getText().toString());
        assertEquals("修复报名问题", ((TextView) dialog.findViewById(R.id.tv_check_version_content)).getText().toString());
        dialog.findViewById(R.id.btn_update_background).performClick();
        assertEquals("已转到后台下载最新版APK", ShadowToast.getTextOfLatestToast());

        // Other services may also have been started from the activity, so intents are consumed
        // until UpdateAppService's appears; if none does, the loop fails on a null intent.
        Intent start = shadowOf(about).getNextStartedService();
        while (!UpdateAppService.class.getName().equals(start.getComponent().getClassName())) {
            start = shadowOf(about).getNextStartedService();
        }
        // Robolectric doesn't run started services by itself, so the service is built from the
        // captured intent and given startCommand with flags 0 and startId 1.
        ServiceController<UpdateAppService> service = Robolectric.buildService(UpdateAppService.class, start).create().startCommand(0, 1);
        assertEquals("正在下载安装包...", shadowOf(shadowOf(service.get()).getLastForegroundNotification()).getContentTitle());
        // The install intent is started from the application context, so it is read from the
        // application's shadow rather than the activity's.
        assertTrue(AppRun.waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null));
        Intent install = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(Environment.getExternalStorageDirectory(), "TianShuai/天率校园/tianshuai_1.1.apk");
        // Opening the saved file as a zip and reading version.txt from it shows that a whole
        // archive was written at the expected path.
        try (ZipFile zip = new ZipFile(apk)) {
            assertTrue(new String(zip.getInputStream(zip.getEntry("version.txt")).readAllBytes(), "UTF-8").contains("versionName=1.1"));
        }
    }

    @Test
    public void aFailedDownloadClosesItsProgress() {
        // Raising the first version row's code to 2 makes the check offer an update without adding
        // a row.
        Backend.store().table("version").get(0).put("versioncode", "2");
        Activity about = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
        about.findViewById(R.id.tv_check_version).performClick();
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CheckVersionDialog));
        // Once the version rows are deleted after the dialog appears, the download that follows is
        // expected to fail.
        Backend.store().delete("version");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_update_now).performClick();
        assertTrue(AppRun.waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast())));
        // The failure must also dismiss the progress dialog, which is by then the latest dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
