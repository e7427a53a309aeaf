// Stand-in for the app's server, for tests and the start run: the home search and the fresh news
// (发现) endpoints, each computing its answer from the store in the shape its bean reads. Tables:
// fresh {id, u_id, title, article, cover, view, create_time}, fresh_praise {fid, uid},
// fresh_comment {id, fid, uid, review, create_time}, fresh_reply {id, fid, cid, form_uid, to_uid,
// content, comment, create_time}, fresh_comment_praise {cid, uid}, fresh_reply_praise {rid, uid}.
// Comment and reply texts are kept as the app sends them (URL-encoded); the app decodes them.
package backend;

import static backend.Api.obj;

import backend.Store.Row;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class FreshApi {

    private FreshApi() {
    }

    static void register(Map<String, Backend.Handler> routes) {
        routes.put("IndexApp/searchTitle", FreshApi::searchTitle);
        routes.put("FreshApp/freshapp_list", FreshApi::list);
        routes.put("FreshApp/praise", FreshApi::praise);
        routes.put("FreshApp/is_praise", FreshApi::isPraise);
        routes.put("FreshApp/freshapp_details", FreshApi::details);
        routes.put("FreshApp/show_review", FreshApi::showReview);
        routes.put("FreshApp/review", FreshApi::review);
        routes.put("FreshApp/addReply", FreshApi::addReply);
        routes.put("FreshApp/commentPraise", FreshApi::commentPraise);
        routes.put("FreshApp/addFreshPraise", FreshApi::replyPraise);
        routes.put("FreshApp/freshCommentDel", FreshApi::commentDel);
        routes.put("FreshApp/ReplyDel", FreshApi::replyDel);
        routes.put("FreshApp/Issued", FreshApi::issued);
    }

    // SearchResultBean (title, pageSize, page): the activities, fresh news and approved videos whose
    // title holds the text, newest first, one page of each; type says which screen opens it.
    private static Object searchTitle(Backend.Request r, Store s) {
        String title = r.param("title", "");
        int size = Math.max(1, r.intParam("pageSize", 10));
        int from = Math.max(0, r.intParam("page", 1) - 1) * size;
        List<Object> active = new ArrayList<>();
        for (Row a : page(matching(s.table("active"), "strech", title), from, size)) {
            active.add(obj("id", a.s("id"), "cover", a.s("cover"), "strech", a.s("strech"), "type", "active"));
        }
        List<Object> fresh = new ArrayList<>();
        for (Row f : page(matching(s.table("fresh"), "title", title), from, size)) {
            fresh.add(obj("id", f.s("id"), "cover", f.s("cover"), "title", f.s("title"), "type", "fresh"));
        }
        List<Object> video = new ArrayList<>();
        for (Row v : page(matching(s.where("video", "status", "1"), "title", title), from, size)) {
            video.add(obj("id", v.s("id"), "cover", v.s("cover"), "title", v.s("title"), "type", "video",
                    "tname", v.s("type_name")));
        }
        return obj("code", 200, "data", obj("active", active, "fresh", fresh, "video", video));
    }

    private static List<Row> matching(List<Row> rows, String column, String text) {
        List<Row> found = new ArrayList<>();
        for (Row row : Store.newestFirst(rows, "create_time")) {
            if (!text.isEmpty() && row.s(column).contains(text)) {
                found.add(row);
            }
        }
        return found;
    }

    private static List<Row> page(List<Row> rows, int from, int size) {
        return rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()));
    }

    // FreshNewsListBean (query userid; page from 1, num, picnum): one page of fresh news, newest
    // first, with the like count and whether userid likes each. No banner pictures are kept.
    private static Object list(Backend.Request r, Store s) {
        int num = Math.max(1, r.intParam("num", 10));
        String viewer = r.param("userid", "");
        List<Object> fresh = new ArrayList<>();
        for (Row f : page(Store.newestFirst(s.table("fresh"), "create_time"), Math.max(0, r.intParam("page", 1) - 1) * num, num)) {
            Row u = s.user(f.s("u_id"));
            fresh.add(obj("id", f.s("id"), "title", f.s("title"), "name", u.s("name"), "cover", f.s("cover"),
                    "photo", u.s("photo"), "praise", String.valueOf(s.count("fresh_praise", "fid", f.s("id"))),
                    "view", f.s("view"), "is_thing", s.count("fresh_praise", "fid", f.s("id"), "uid", viewer) > 0 ? 1 : 0,
                    "userid", f.s("u_id")));
        }
        return obj("code", 200, "data", obj("fresh", fresh, "pic", new ArrayList<>()));
    }

    // DiscoveryPraiseBean (u_id, f_id): toggles the user's like; 200 liked, 201 no longer.
    private static Object praise(Backend.Request r, Store s) {
        return obj("code", toggle(s, "fresh_praise", "fid", r.param("f_id", ""), r.param("u_id", "")));
    }

    private static int toggle(Store s, String table, String column, String id, String uid) {
        if (s.find("user", uid) == null) {
            return 400;
        }
        if (s.delete(table, column, id, "uid", uid) > 0) {
            return 201;
        }
        s.insert(table, new Row(column, id, "uid", uid));
        return 200;
    }

    // DiscoveryIsPraiseBean (u_id, f_id): 1 when the user likes the fresh news, else 0.
    private static Object isPraise(Backend.Request r, Store s) {
        return obj("code", s.count("fresh_praise", "fid", r.param("f_id", ""), "uid", r.param("u_id", "")) > 0 ? 1 : 0);
    }

    // DiscoveryDetailsBean (f_id): the article (its HTML escaped, as the server stores input), its
    // author and counts.
    private static Object details(Backend.Request r, Store s) {
        Row f = s.find("fresh", r.param("f_id", ""));
        if (f == null) {
            throw new Backend.NotFound("no fresh news " + r.param("f_id"));
        }
        Row u = s.user(f.s("u_id"));
        String article = f.s("article").replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
        return obj("code", 200, "data", obj("photo", u.s("photo"), "name", u.s("name"), "unit", u.s("unit"),
                "title", f.s("title"), "create_time", f.s("create_time"), "view", f.s("view"),
                "praise", String.valueOf(s.count("fresh_praise", "fid", f.s("id"))), "uId", f.s("u_id"),
                "article", article, "cover", f.s("cover")));
    }

    // DiscoveryCommentListBean (f_id, page from 0, num): comments ("0") and replies ("1") of the
    // fresh news, newest first, with their like counts.
    private static Object showReview(Backend.Request r, Store s) {
        String fid = r.param("f_id", "");
        if (s.find("fresh", fid) == null) {
            throw new Backend.NotFound("no fresh news " + fid);
        }
        List<Row> rows = new ArrayList<>(s.where("fresh_comment", "fid", fid));
        rows.addAll(s.where("fresh_reply", "fid", fid));
        int num = Math.max(1, r.intParam("num", 5));
        List<Object> data = new ArrayList<>();
        for (Row row : page(Store.newestFirst(rows, "create_time"), Math.max(0, r.intParam("page", 0)) * num, num)) {
            if (row.containsKey("review")) {
                Row u = s.user(row.s("uid"));
                data.add(obj("table_type", "0", "id", row.s("id"), "uId", row.s("uid"), "name", u.s("name"),
                        "review", row.s("review"), "fid", fid, "createTime", row.s("create_time"), "unit", u.s("unit"),
                        "thing", String.valueOf(s.count("fresh_comment_praise", "cid", row.s("id"))),
                        "is_praise", 0, "photo", u.s("photo")));
            } else {
                Row from = s.user(row.s("form_uid"));
                data.add(obj("table_type", "1", "id", row.s("id"), "cid", row.s("cid"), "fid", fid,
                        "form_uid", row.s("form_uid"), "f_name", from.s("name"), "to_uid", row.s("to_uid"),
                        "t_name", s.user(row.s("to_uid")).s("name"), "content", row.s("content"),
                        "comment", row.s("comment"), "createTime", row.s("create_time"), "unit", from.s("unit"),
                        "thing", String.valueOf(s.count("fresh_reply_praise", "rid", row.s("id"))),
                        "is_praise", 0, "photo", from.s("photo")));
            }
        }
        return obj("code", 200, "data", data);
    }

    // DiscoveryCommentBean (u_id, f_id, review): stores the comment.
    private static Object review(Backend.Request r, Store s) {
        if (s.find("user", r.param("u_id", "")) == null || s.find("fresh", r.param("f_id", "")) == null) {
            return obj("code", 400);
        }
        s.insert("fresh_comment", new Row("fid", r.param("f_id"), "uid", r.param("u_id"), "review",
                r.param("review", ""), "create_time", String.valueOf(Store.now())));
        return obj("code", 200);
    }

    // ActiveReplyBean (fid, cid, form_uid, to_uid, content, comment: the text replied to, type,
    // rid): stores the reply under the comment; data.number is its id.
    private static Object addReply(Backend.Request r, Store s) {
        if (s.find("user", r.param("form_uid", "")) == null || s.find("fresh_comment", r.param("cid", "")) == null) {
            return obj("code", 400);
        }
        Row reply = s.insert("fresh_reply", new Row("fid", r.param("fid"), "cid", r.param("cid"),
                "form_uid", r.param("form_uid"), "to_uid", r.param("to_uid", ""), "content", r.param("content", ""),
                "comment", r.param("comment", ""), "create_time", String.valueOf(Store.now())));
        return obj("code", 200, "data", obj("number", reply.s("id")));
    }

    // DiscoveryPraiseBean (f_id, u_id, c_id): toggles the user's like of a comment.
    private static Object commentPraise(Backend.Request r, Store s) {
        return obj("code", toggle(s, "fresh_comment_praise", "cid", r.param("c_id", ""), r.param("u_id", "")));
    }

    // DiscoveryPraiseBean (fid, cid, rid, uid, to_uid): toggles the user's like of a reply.
    private static Object replyPraise(Backend.Request r, Store s) {
        return obj("code", toggle(s, "fresh_reply_praise", "rid", r.param("rid", ""), r.param("uid", "")));
    }

    // CodeBean (id): removes the comment with its replies.
    private static Object commentDel(Backend.Request r, Store s) {
        String id = r.param("id", "");
        if (s.delete("fresh_comment", "id", id) == 0) {
            return obj("code", 400);
        }
        s.delete("fresh_reply", "cid", id);
        return obj("code", 200);
    }

    // DynamicDeleteBean (fid, id, uid): removes the user's own reply; count is how many went.
    private static Object replyDel(Backend.Request r, Store s) {
        int count = s.delete("fresh_reply", "id", r.param("id", ""), "form_uid", r.param("uid", ""));
        return obj("code", count > 0 ? 200 : 400, "data", obj("count", count));
    }

    // CodeBean (article, u_id, title, cover): publishes a fresh news item.
    private static Object issued(Backend.Request r, Store s) {
        if (s.find("user", r.param("u_id", "")) == null || r.param("title", "").isEmpty()) {
            return obj("code", 400);
        }
        s.insert("fresh", new Row("u_id", r.param("u_id"), "title", r.param("title"), "article",
                r.param("article", ""), "cover", r.param("cover", ""), "view", "0",
                "create_time", String.valueOf(Store.now())));
        return obj("code", 200);
    }
}
