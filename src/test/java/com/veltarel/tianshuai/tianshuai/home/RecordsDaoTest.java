/*
 * Exercises RecordsDao's SQLite search history against the Robolectric application context. Three
 * records go in, two of them sharing a title. The test then checks that duplicates are skipped by
 * title, that the list keeps insertion order, that the fields come back as stored, and that the
 * similar-title lookup works. Finally it removes one record by id and type, then all of them.
 */
package com.veltarel.tianshuai.tianshuai.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.veltarel.tianshuai.tianshuai.entity.IndexSearchListBean;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The search history, kept in SQLite by RecordsDao. */
@RunWith(RobolectricTestRunner.class)
public class RecordsDaoTest {

    /**
     * The cover is built from the id, so id "3" gives "cover3.jpg"; every record gets the same
     * tname.
     */
    private static IndexSearchListBean record(String id, String title, String type) {
        IndexSearchListBean bean = new IndexSearchListBean();
        bean.setId(id);
        bean.setTitle(title);
        bean.setType(type);
        bean.setCover("cover" + id + ".jpg");
        bean.setTname("篮球");
        return bean;
    }

    @Test
    public void addsListsAndDeletesRecords() {
        RecordsDao dao = new RecordsDao(RuntimeEnvironment.getApplication());
        dao.addRecords(record("3", "校园歌手大赛", "1"));
        dao.addRecords(record("5", "新生篮球赛", "3"));
        dao.addRecords(record("6", "校园歌手大赛", "2"));

        List<IndexSearchListBean> records = dao.getRecordsList();
        // The third record has a title already stored, so it is dropped even though its id and
        // type differ.
        assertEquals("a title already stored is not added twice", 2, records.size());
        assertEquals("校园歌手大赛", records.get(0).getTitle());
        assertEquals("3", records.get(0).getId());
        assertEquals("cover3.jpg", records.get(0).getCover());
        assertEquals("篮球", records.get(1).getTname());
        assertTrue(dao.isHasRecord("新生篮球赛"));
        // Both records carry 篮球 as tname, but only the title that contains the query is returned,
        // so the lookup matches on titles.
        assertEquals(java.util.Arrays.asList("新生篮球赛"), dao.querySimlarRecord("篮球"));

        // Removes the record with id 3 and type 1, which is the first one stored.
        dao.deleteRecord("3", "1");
        records = dao.getRecordsList();
        assertEquals(1, records.size());
        assertEquals("新生篮球赛", records.get(0).getTitle());

        dao.deleteAllRecords();
        assertTrue(dao.getRecordsList().isEmpty());
    }
}
