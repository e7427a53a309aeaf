package com.veltarel.tianshuai.tianshuai.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.veltarel.tianshuai.tianshuai.AppRun;
import com.veltarel.tianshuai.tianshuai.AppTest;
import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.MainActivity;
import com.veltarel.tianshuai.tianshuai.util.SPUtils;

import org.junit.Test;

/** J28: the mine tab shows the logged-in user's profile and keeps it for the other screens. */
public class MineFragmentTest extends AppTest {

    @Test
    public void showsTheLoggedInUser() {
        loggedIn("2");
        MainActivity main = startMain();
        ((TabLayout) main.findViewById(R.id.tl_main_tabs)).getTabAt(4).select();
        TextView name = main.findViewById(R.id.txt_mine_nickname);
        assertTrue(AppRun.waitFor(() -> "陈一鸣".equals(name.getText().toString())));
        assertEquals("青岚大学学生会", SPUtils.getString(app(), "unit", ""));
        assertEquals("4", SPUtils.getString(app(), "identification_status", ""));
    }

    @Test
    public void showsALoggedOutUser() {
        MainActivity main = startMain();
        ((TabLayout) main.findViewById(R.id.tl_main_tabs)).getTabAt(4).select();
        AppRun.settle(300);
        assertEquals("未登录", ((TextView) main.findViewById(R.id.txt_mine_nickname)).getText().toString());
    }
}
