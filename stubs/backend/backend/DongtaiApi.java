// Stand-in for the app's server, for tests and the start run: the dynamics (动态) endpoints
// (DynamicsApp, RelayApp, Shield, CollectApp/add_dynamics) and the dynamics notices (Notice), each
// computing its answer from the store in the shape its bean reads.
// Table "notice" {id, uid (who is told), form_uid (who did it), table_type, to_id, comment,
// create_time}: a comment notice has the comment's text, a like notice an empty comment. table_type
// as the notice screens route it: comments 0 on a post, 1 on a relay, 2 a reply on a post, 3 a
// reply on a relay; likes 0 of a post, 1 of a post's comment, 2 of a relay, 3 of a relay's comment.
// to_id is the id of the post or relay, which the detail screens open.
package backend;

import static backend.Api.obj;

import backend.Store.Row;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class DongtaiApi {

    private DongtaiApi() {
    }

    static void register(Map<String, Backend.Handler> routes) {
        routes.put("Notice/showNoticeAll", DongtaiApi::showNoticeAll);
        routes.put("Notice/showCommentNoticeRecord", DongtaiApi::showCommentNoticeRecord);
        routes.put("Notice/saveCommentMarks", (r, s) -> saveMarks(r, s, "comment"));
        routes.put("Notice/saveThingMarks", (r, s) -> saveMarks(r, s, "thing"));
    }

    /** Tells `to` that `from` commented (text) or liked (text "") a dynamic, and counts it unread. */
    static void notice(Store s, String to, String from, String tableType, String toId, String text) {
        if (to.isEmpty() || to.equals(from)) {
            return;
        }
        s.insert("notice", new Row("uid", to, "form_uid", from, "table_type", tableType, "to_id", toId,
                "comment", text, "create_time", String.valueOf(Store.now())));
        Row m = marks(s, to);
        String column = text.isEmpty() ? "thing" : "comment";
        m.put(column, String.valueOf(m.n(column) + 1));
    }

    private static Row marks(Store s, String uid) {
        List<Row> marks = s.where("marks", "uid", uid);
        return marks.isEmpty() ? s.insert("marks", new Row("uid", uid, "comment", "0", "thing", "0", "friends", "0"))
                : marks.get(0);
    }

    /**
     * One notice as DynamicAllMessageBean's NumberBean reads it: who did it, what they wrote, and the
     * dynamic's text and first picture (a relay shows its original's); content "" when it is gone.
     */
    static Map<String, Object> noticeRow(Store s, Row n) {
        Row from = s.user(n.s("form_uid"));
        Row d = s.find("dynamics", n.s("to_id"));
        Row original = d == null || d.s("relay_of").isEmpty() ? d : s.find("dynamics", d.s("relay_of"));
        List<Row> pics = original == null ? new ArrayList<>() : s.where("dynamic_pic", "did", original.s("id"));
        return obj("uid", from.s("id"), "name", from.s("name"), "photo", from.s("photo"), "unit", from.s("unit"),
                "createTime", n.s("create_time"), "commentContent", n.s("comment"),
                "content", original == null ? "" : original.s("content"),
                "picname", pics.isEmpty() ? "" : pics.get(0).s("picname"),
                "tableType", n.s("table_type"), "toId", n.s("to_id"));
    }

    private static Object noticePage(Backend.Request r, Store s, boolean commentsOnly) {
        List<Row> all = new ArrayList<>();
        for (Row n : Store.newestFirst(s.where("notice", "uid", r.param("uid", "")), "create_time")) {
            if (!commentsOnly || !n.s("comment").isEmpty()) {
                all.add(n);
            }
        }
        int first = Math.min(Math.max(0, r.intParam("firstRow", 0)), all.size());
        List<Object> rows = new ArrayList<>();
        for (Row n : all.subList(first, Math.min(all.size(), first + Math.max(0, r.intParam("listRows", 10))))) {
            rows.add(noticeRow(s, n));
        }
        return obj("code", 200, "data", obj("number", rows));
    }

    // DynamicAllMessageBean (GET uid, firstRow, listRows): the user's comment and like notices, newest first.
    private static Object showNoticeAll(Backend.Request r, Store s) {
        return noticePage(r, s, false);
    }

    // DynamicCommentNoticeBean (GET uid, firstRow, listRows): the user's comment and reply notices.
    private static Object showCommentNoticeRecord(Backend.Request r, Store s) {
        return noticePage(r, s, true);
    }

    // ConsumeMarksBean: the user's unread comment (or like) notices are read.
    private static Object saveMarks(Backend.Request r, Store s, String column) {
        String uid = r.param("uid", "");
        if (s.find("user", uid) == null) {
            return obj("code", 400);
        }
        marks(s, uid).put(column, "0");
        return obj("code", 200);
    }
}
