/*
 * Opens the search screen from the home tab and drives it through its text field against the
 * Backend store. Typing fills the result list and hides the history area. Opening a result starts
 * its detail screen and adds the result to the history that RecordsDao keeps. A new open() then
 * reads that history back, and the tests check both the adapter and the DAO after each delete. The
 * last test shows that an activity and a fresh news sharing id 2 are two history rows, deleted
 * separately.
 */
package com.veltarel.tianshuai.tianshuai.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.veltarel.tianshuai.tianshuai.AppRun;
import com.veltarel.tianshuai.tianshuai.AppTest;
import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.MainActivity;
import com.veltarel.tianshuai.tianshuai.freshnews.DiscoveryDetailActivity;
import com.veltarel.tianshuai.tianshuai.entity.IndexSearchListBean;
import com.veltarel.tianshuai.tianshuai.home.RecordsDao;
import com.veltarel.tianshuai.tianshuai.huodong.HuoDongDetailActivity;

import java.util.List;

import org.junit.Test;

/** Typing searches the titles; an opened result goes into the history, which deletes by row and all at once. */
public class SearchActivityTest extends AppTest {

    /**
     * Taps the search box on a new MainActivity and returns the screen it started. Each call gives
     * a new screen that loads the stored history.
     */
    private static SearchActivity open() {
        MainActivity main = startMain();
        main.findViewById(R.id.rv_search).performClick();
        return (SearchActivity) AppRun.next(main);
    }

    /**
     * Waits for at least count results, settles, then requires exactly count. A list that is still
     * changing after the wait therefore fails instead of passing early.
     */
    private static List<String> results(SearchActivity search, RecyclerView list, int count) {
        assertTrue(AppRun.waitFor(() -> list.getAdapter().getItemCount() >= count));
        AppRun.settle(200);
        assertEquals(count, list.getAdapter().getItemCount());
        return AppRun.texts(search);
    }

    @Test
    public void searchesOpensAndKeepsHistory() {
        SearchActivity search = open();
        EditText input = search.findViewById(R.id.et_search_content);
        RecyclerView result = search.findViewById(R.id.rv_search_result_list);
        // Typing one character at a time lets a search run for the first character alone. The
        // exact count in results() ensures the final list is for both characters.
        input.append("校");
        input.append("园");
        List<String> texts = results(search, result, 3);
        assertTrue(texts.toString(), texts.contains("校园十佳歌手大赛"));
        assertTrue(texts.toString(), texts.contains("冬日校园摄影作品征集开始啦"));
        // While results are shown, the history area is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.nstScrollView).getVisibility());

        // Position 2 is a fresh news and position 0 is an activity. Each opens its own detail
        // screen with its own id extra.
        result.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent fresh = shadowOf(search).getNextStartedActivity();
        assertEquals(DiscoveryDetailActivity.class.getName(), fresh.getComponent().getClassName());
        assertEquals("2", fresh.getStringExtra("fresh_id"));
        result.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent active = shadowOf(search).getNextStartedActivity();
        assertEquals(HuoDongDetailActivity.class.getName(), active.getComponent().getClassName());
        assertEquals("4", active.getStringExtra("active_id"));

        // Clearing the text brings the history area back.
        input.setText("");
        assertEquals(View.VISIBLE, search.findViewById(R.id.nstScrollView).getVisibility());
        search = open();
        RecyclerView history = search.findViewById(R.id.rv_search_history_list);
        AppRun.settle(100);
        // Both opened results are in the history, in the order they were opened.
        assertEquals(2, history.getAdapter().getItemCount());
        assertTrue(AppRun.texts(search).contains("冬日校园摄影作品征集开始啦"));

        // Deleting the first row removes the fresh news that was opened first. The activity stays
        // in the DAO.
        history.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        AppRun.settle(100);
        assertEquals(1, history.getAdapter().getItemCount());
        assertEquals("校园十佳歌手大赛", new RecordsDao(app()).getRecordsList().get(0).getTitle());
        // Delete-all empties both the adapter and the DAO, and hides its own button.
        search.findViewById(R.id.tv_delete_all).performClick();
        assertEquals(0, history.getAdapter().getItemCount());
        assertTrue(new RecordsDao(app()).getRecordsList().isEmpty());
        assertEquals(View.GONE, search.findViewById(R.id.tv_delete_all).getVisibility());
    }

    @Test
    public void noMatchKeepsTheHistory() {
        SearchActivity search = open();
        ((EditText) search.findViewById(R.id.et_search_content)).setText("不存在的标题");
        // A fixed wait is used, since there is no count to wait for.
        AppRun.settle(500);
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.rv_search_result_list)).getAdapter().getItemCount());
        // With no results, the history area stays visible.
        assertEquals(View.VISIBLE, search.findViewById(R.id.nstScrollView).getVisibility());
    }

    @Test
    public void anActivityAndAFreshNewsOfTheSameIdAreKeptApart() {
        SearchActivity search = open();
        EditText input = search.findViewById(R.id.et_search_content);
        RecyclerView result = search.findViewById(R.id.rv_search_result_list);
        input.setText("讲座");
        results(search, result, 1);
        // This opens the activity with id 2, and the next search opens a fresh news that also has
        // id 2.
        result.findViewHolderForAdapterPosition(0).itemView.performClick();
        input.setText("冬日");
        results(search, result, 1);
        result.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The two results are stored as separate history records.
        assertEquals("both are kept", 2, new RecordsDao(app()).getRecordsList().size());

        search = open();
        RecyclerView history = search.findViewById(R.id.rv_search_history_list);
        // Waits until the second history row is bound before tapping its delete.
        assertTrue(AppRun.waitFor(() -> history.findViewHolderForAdapterPosition(1) != null));
        // Row 1 is the fresh news, opened second. Deleting it must leave the activity with the
        // same id, so deletion keys on the id together with the type.
        history.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_delete).performClick();
        List<IndexSearchListBean> left = new RecordsDao(app()).getRecordsList();
        assertEquals("only the deleted one goes", 1, left.size());
        assertEquals("人工智能前沿讲座", left.get(0).getTitle());
        assertEquals("2", left.get(0).getId());
    }
}
