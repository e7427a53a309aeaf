/*
 * Books tickets for an activity through its sign-up form and checks both the stored order and the
 * counts the detail screen shows afterwards. openDetail logs in as user 1 and reaches the detail
 * through the main screen's recommendation list; openSignUp checks the starting counts, 2 booked
 * and 100 left, before opening the form; fill submits all four fields at once.
 */
package com.veltarel.tianshuai.tianshuai.huodong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import backend.Backend;
import backend.Store;

import com.veltarel.tianshuai.tianshuai.AppRun;
import com.veltarel.tianshuai.tianshuai.AppTest;
import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Signing up for a recommended activity books its tickets; the detail then counts them. */
public class HuoDongSignUpActivityTest extends AppTest {

    /** The newest activity's detail, from the home tab's recommendations. */
    private static HuoDongDetailActivity openDetail() {
        // Logs in on every call, so a second openDetail in the same test starts a fresh main
        // screen as the same user.
        loggedIn("1");
        MainActivity main = startMain();
        RecyclerView recommend = main.findViewById(R.id.rv_recommend_content);
        assertTrue(AppRun.waitFor(() -> recommend.getAdapter() != null && recommend.getAdapter().getItemCount() > 0));
        AppRun.settle(100);
        // Position 1 holds the activity these tests book; its title is awaited below.
        recommend.findViewHolderForAdapterPosition(1).itemView.performClick();
        HuoDongDetailActivity detail = (HuoDongDetailActivity) AppRun.next(main);
        assertTrue(AppRun.waitFor(() -> AppRun.texts(detail).contains("校园十佳歌手大赛")));
        return detail;
    }

    private static HuoDongSignUpActivity openSignUp() {
        HuoDongDetailActivity detail = openDetail();
        assertTrue(AppRun.texts(detail).contains("已报名2/剩余票数100"));
        detail.findViewById(R.id.huodong_detail_sign).performClick();
        return (HuoDongSignUpActivity) AppRun.next(detail);
    }

    private static void fill(HuoDongSignUpActivity signUp, String name, String tel, String school, String count) {
        ((EditText) signUp.findViewById(R.id.huodong_sign_name)).setText(name);
        ((EditText) signUp.findViewById(R.id.huodong_sign_tel)).setText(tel);
        ((EditText) signUp.findViewById(R.id.huodong_sign_school)).setText(school);
        ((EditText) signUp.findViewById(R.id.huodong_sign_count)).setText(count);
        signUp.findViewById(R.id.huodong_sign_put).performClick();
    }

    @Test
    public void booksTicketsThatTheDetailThenCounts() {
        HuoDongSignUpActivity signUp = openSignUp();
        fill(signUp, "林晓雨", "13800000001", "青岚大学", "2");
        assertTrue(AppRun.waitFor(signUp::isFinishing));
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        Store.Row order = Backend.store().last("orders");
        // The school field is stored in the order's unit column.
        assertEquals("林晓雨 13800000001 青岚大学 2", order.s("name") + " " + order.s("tel") + " " + order.s("unit") + " " + order.s("count"));

        HuoDongDetailActivity detail = openDetail();
        // Booking 2 moves the counts from 2 booked and 100 left to 4 booked and 98 left.
        assertTrue(AppRun.waitFor(() -> AppRun.texts(detail).contains("已报名4/剩余票数98")));
    }

    @Test
    public void refusesEmptyFieldsTooManyTicketsAndReportsAFailure() {
        HuoDongSignUpActivity signUp = openSignUp();
        fill(signUp, "林晓雨", "", "青岚大学", "1");
        // A blank field is refused before any request, and the form stays open for the next fill.
        assertEquals("输入内容不能为空！", ShadowToast.getTextOfLatestToast());
        // 101 is more than the 100 tickets left; the form closes with a toast and books nothing,
        // so only the three orders the store started with remain.
        fill(signUp, "林晓雨", "13800000001", "青岚大学", "101");
        assertTrue(AppRun.waitFor(signUp::isFinishing));
        assertEquals("剩余票数不足", ShadowToast.getTextOfLatestToast());
        assertEquals("no order is booked", 3, Backend.store().count("orders"));

        HuoDongSignUpActivity again = openSignUp();
        // Deleting the activity after the form has opened makes the booking request fail; unlike
        // the too-many-tickets case, the form then stays open.
        Backend.store().delete("active", "id", "4");
        fill(again, "林晓雨", "13800000001", "青岚大学", "1");
        assertTrue(AppRun.waitFor(() -> "报名失败".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(again.isFinishing());
    }
}
