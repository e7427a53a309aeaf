/*
 * Opens the home tab against the Backend store, taps each entry, and checks which screen the next
 * started intent names and which extras it carries. tap() pairs each click with reading the next
 * started activity from MainActivity, so each assertion sees only the intent its own tap produced.
 * Recommendation rows follow the home tab's block layout of one fresh news, three activities and a
 * video. That layout fixes positions 0, 1 and 4. The second test makes the guarded taps with no
 * user and expects each of them to lead to LoginActivity.
 */
package com.veltarel.tianshuai.tianshuai.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.veltarel.tianshuai.tianshuai.AppRun;
import com.veltarel.tianshuai.tianshuai.AppTest;
import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.MainActivity;
import com.veltarel.tianshuai.tianshuai.activity.WebViewActivity;
import com.veltarel.tianshuai.tianshuai.freshnews.DiscoveryDetailActivity;
import com.veltarel.tianshuai.tianshuai.freshnews.view.DiscoveryActivity;
import com.veltarel.tianshuai.tianshuai.huodong.HuoDongDetailActivity;
import com.veltarel.tianshuai.tianshuai.huodong.view.HuoDongActivity;
import com.veltarel.tianshuai.tianshuai.interest.InterestVideoDetailActivity;
import com.veltarel.tianshuai.tianshuai.mine.ui.IdentificationStatusActivity;
import com.veltarel.tianshuai.tianshuai.mine.ui.LoginActivity;
import com.veltarel.tianshuai.tianshuai.mine.ui.NewPersonalIndexActivity;
import com.veltarel.tianshuai.tianshuai.util.SPUtils;

import org.junit.Test;

/** Each tap on the home tab opens its screen with the extras the code passes. */
public class HomeTapsTest extends AppTest {

    /**
     * Set by showHome(). tap() reads started intents from it.
     */
    private MainActivity main;

    /**
     * Waits for recommendations, whose adapter can be null until then. It then settles so rows are
     * bound before positions are read.
     */
    private RecyclerView showHome() {
        main = startMain();
        RecyclerView recommend = main.findViewById(R.id.rv_recommend_content);
        assertTrue(AppRun.waitFor(() -> recommend.getAdapter() != null && recommend.getAdapter().getItemCount() > 0));
        AppRun.settle(100);
        return recommend;
    }

    /**
     * When the click started nothing, this returns null, and a following assertOpens then throws.
     */
    private Intent tap(View view) {
        view.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private Intent tap(int id) {
        return tap(main.findViewById(id));
    }

    /**
     * An id of 0 means the whole row item. Any other id picks that child view inside the row.
     */
    private static View row(RecyclerView list, int position, int id) {
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? item : item.findViewById(id);
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void eachTapOpensItsScreen() throws Exception {
        // User 3 with status 0 is not identified, which the attestation entry checks below.
        loggedIn("3");
        SPUtils.put(app(), "identification_status", "0");
        RecyclerView recommend = showHome();

        assertOpens(DiscoveryActivity.class, tap(R.id.home_discovery));
        assertOpens(HuoDongActivity.class, tap(R.id.home_active));
        assertOpens(HuoDongActivity.class, tap(R.id.tv_more_active));
        assertOpens(SearchActivity.class, tap(R.id.rv_search));
        Intent topic = tap(R.id.home_topic);
        assertOpens(WebViewActivity.class, topic);
        // The page is fetched with java.net.URL straight from the server. This proves the url
        // extra names a page the server really serves.
        assertTrue("the server serves the page", new String(new java.net.URL(topic.getStringExtra("url")).openStream().readAllBytes(), "UTF-8").contains("一起周末去爬山"));
        assertEquals("a user without identification sees the entry", View.VISIBLE, main.findViewById(R.id.iv_attestation).getVisibility());
        Intent attestation = tap(R.id.iv_attestation);
        assertOpens(IdentificationStatusActivity.class, attestation);
        // The status travels as a string extra and is read back with getStringExtra.
        assertEquals("0", attestation.getStringExtra("status"));

        RecyclerView hot = main.findViewById(R.id.rv_hot_active);
        // Clicking a hot row itself opens the activity, while its avatar opens the author's page.
        Intent hotActive = tap(row(hot, 0, 0));
        assertOpens(HuoDongDetailActivity.class, hotActive);
        assertEquals("the most viewed activity", "2", hotActive.getStringExtra("active_id"));
        Intent hotAuthor = tap(row(hot, 0, R.id.civ_avatar));
        assertOpens(NewPersonalIndexActivity.class, hotAuthor);
        assertEquals("2", hotAuthor.getStringExtra("uid"));

        // Position 0 is the first block's fresh news, position 1 is its first activity and
        // position 4 is its video.
        Intent fresh = tap(row(recommend, 0, 0));
        assertOpens(DiscoveryDetailActivity.class, fresh);
        assertEquals("the newest fresh news", "3", fresh.getStringExtra("fresh_id"));
        Intent active = tap(row(recommend, 1, 0));
        assertOpens(HuoDongDetailActivity.class, active);
        assertEquals("the newest activity", "4", active.getStringExtra("active_id"));
        Intent video = tap(row(recommend, 4, 0));
        assertOpens(InterestVideoDetailActivity.class, video);
        assertEquals("the newest video", "9", video.getStringExtra("vid"));
        assertEquals("运动", video.getStringExtra("typeName"));
        Intent videoAuthor = tap(row(recommend, 4, R.id.civ_avatar));
        assertOpens(NewPersonalIndexActivity.class, videoAuthor);
        assertEquals("the video's author", "3", videoAuthor.getStringExtra("uid"));
        // The publisher name on a fresh news row also opens the author's page, with the author's
        // uid.
        assertEquals("the fresh news' author", "2", tap(row(recommend, 0, R.id.tv_publisher)).getStringExtra("uid"));

        // The banner's first item opens a web view on the page URL passed as the url extra.
        Intent page = tap(((BGABanner) main.findViewById(R.id.home_banner)).getItemView(0));
        assertOpens(WebViewActivity.class, page);
        assertEquals("http://app-server.example/index.php/Home/Active/page2/id/1", page.getStringExtra("url"));
    }

    @Test
    public void bannerTopicAndAttestationNeedLogin() {
        // There is no loggedIn call here, so every guarded tap must go to LoginActivity instead.
        showHome();
        assertOpens(LoginActivity.class, tap(((BGABanner) main.findViewById(R.id.home_banner)).getItemView(0)));
        assertOpens(LoginActivity.class, tap(R.id.home_topic));
        assertOpens(LoginActivity.class, tap(R.id.iv_attestation));
    }
}
