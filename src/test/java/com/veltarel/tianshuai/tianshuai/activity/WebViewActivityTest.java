/*
 * Checks that the single home banner item opens WebViewActivity on the activity page for id 1,
 * that Backend actually serves that page with the expected text, and that the toolbar back button
 * closes the screen.
 */
package com.veltarel.tianshuai.tianshuai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.veltarel.tianshuai.tianshuai.AppRun;
import com.veltarel.tianshuai.tianshuai.AppTest;
import com.veltarel.tianshuai.tianshuai.R;

import org.junit.Test;

/** A banner opens its page in WebViewActivity; its back button closes it. */
public class WebViewActivityTest extends AppTest {

    @Test
    public void showsTheBannerPage() throws Exception {
        loggedIn("1");
        MainActivity main = startMain();
        BGABanner banner = main.findViewById(R.id.home_banner);
        assertTrue(AppRun.waitFor(() -> banner.getItemCount() == 1));
        banner.getItemView(0).performClick();
        WebViewActivity page = (WebViewActivity) AppRun.next(main);
        WebView web = page.findViewById(R.id.wv_common_web_view);
        assertEquals("http://app-server.example/index.php/Home/Active/page2/id/1", shadowOf(web).getLastLoadedUrl());
        // Robolectric's WebView loads nothing, so the test fetches the recorded URL itself through
        // a URL stream. The text check proves that the server serves the page.
        assertTrue("the server serves the page", new String(new java.net.URL(shadowOf(web).getLastLoadedUrl()).openStream().readAllBytes(), "UTF-8").contains("欢迎新同学"));

        page.findViewById(R.id.toolbar_iv_back).performClick();
        assertTrue(page.isFinishing());
    }
}
