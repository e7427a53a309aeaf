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
        routes.put("DynamicsApp/add_dynamics", DongtaiApi::addDynamics);
        routes.put("DynamicsApp/add_pic", DongtaiApi::addPic);
        routes.put("DynamicsApp/dynamics_use", DongtaiApi::dynamicsUse);
        routes.put("DynamicsApp/dynamicsRelayUse", DongtaiApi::dynamicsRelayUse);
        routes.put("DynamicsApp/thing", (r, s) -> like(s, r.param("userid", ""), r.param("aid", ""), "0"));
        routes.put("RelayApp/addRelayThing", (r, s) -> like(s, r.param("uid", ""), r.param("rid", ""), "2"));
        routes.put("DynamicsApp/addCommentThing", (r, s) -> likeComment(r, s, r.param("did", ""), "1"));
        routes.put("RelayApp/addReplyCommentThing", (r, s) -> likeComment(r, s, r.param("rid", ""), "3"));
        routes.put("DynamicsApp/add_comment", (r, s) -> comment(r, s, r.param("aid", ""), "0"));
        routes.put("RelayApp/addRelayComment", (r, s) -> comment(r, s, r.param("rid", ""), "1"));
        routes.put("DynamicsApp/addReply", (r, s) -> reply(r, s, r.param("did", ""), "2"));
        routes.put("RelayApp/addReply", (r, s) -> reply(r, s, r.param("rid", ""), "3"));
        routes.put("DynamicsApp/CommentDel", (r, s) -> deleteComment(r, s, r.param("did", "")));
        routes.put("RelayApp/CommentDel", (r, s) -> deleteComment(r, s, r.param("rid", "")));
        routes.put("DynamicsApp/ReplyDel", DongtaiApi::deleteReply);
        routes.put("RelayApp/ReplyDel", DongtaiApi::deleteReply);
        routes.put("DynamicsApp/dynamicsDel", (r, s) -> deleteDynamic(s, r.param("uid", ""), r.param("did", "")));
        routes.put("RelayApp/relayDel", (r, s) -> deleteDynamic(s, r.param("uid", ""), r.param("rid", "")));
        routes.put("RelayApp/addRelay", DongtaiApi::addRelay);
        routes.put("Shield/addShield", DongtaiApi::addShield);
        routes.put("Notice/showNoticeAll", DongtaiApi::showNoticeAll);
        routes.put("Notice/showCommentNoticeRecord", DongtaiApi::showCommentNoticeRecord);
        routes.put("Notice/saveCommentMarks", (r, s) -> saveMarks(r, s, "comment"));
        routes.put("Notice/saveThingMarks", (r, s) -> saveMarks(r, s, "thing"));
    }

    /** The post or relay with this id; 404 when there is none. */
    private static Row dynamic(Store s, String id) {
        Row d = s.find("dynamics", id);
        if (d == null) {
            throw new Backend.NotFound("no dynamic " + id);
        }
        return d;
    }

    // DynamicPublishBean (uid, content, registration_id, type): a new post without pictures yet.
    private static Object addDynamics(Backend.Request r, Store s) {
        Row d = s.insert("dynamics", new Row("uid", r.param("uid", ""), "content", r.param("content", ""),
                "time", String.valueOf(Store.now()), "relay_of", ""));
        return obj("code", 200, "data", obj("id", d.s("id")));
    }

    // Multipart d_id, uid, pic[]: the post's pictures, kept under Uploads/dynamics/ with their size.
    private static Object addPic(Backend.Request r, Store s) {
        Row d = dynamic(s, r.param("d_id", ""));
        for (Backend.Part part : r.files("pic")) {
            String name = s.saveUpload("dynamics", part.fileName, part.data);
            int width = 0;
            int height = 0;
            try {
                java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(part.data));
                width = image == null ? 0 : image.getWidth();
                height = image == null ? 0 : image.getHeight();
            } catch (java.io.IOException ignored) {
                // not a picture ImageIO reads: no size
            }
            s.insert("dynamic_pic", new Row("did", d.s("id"), "picname", name, "width", String.valueOf(width),
                    "height", String.valueOf(height)));
        }
        return obj("code", 200);
    }

    private static List<Object> pictures(Store s, Row original) {
        List<Object> pics = new ArrayList<>();
        for (Row p : s.where("dynamic_pic", "did", original.s("id"))) {
            pics.add(obj("picname", p.s("picname"), "height", p.s("height"), "width", p.s("width")));
        }
        return pics;
    }

    private static List<Object> likers(Store s, Row d) {
        List<Object> likers = new ArrayList<>();
        for (Row t : s.where("dynamic_thing", "did", d.s("id"))) {
            Row u = s.user(t.s("uid"));
            likers.add(obj("id", u.s("id"), "name", u.s("name"), "photo", u.s("photo")));
        }
        return likers;
    }

    /** The comments of a post or relay, oldest first, each with its likes and replies. */
    private static List<Object> comments(Store s, Row d, String viewer, boolean relay) {
        List<Row> rows = Store.newestFirst(s.where("dynamic_comment", "did", d.s("id")), "create_time");
        java.util.Collections.reverse(rows);
        List<Object> comments = new ArrayList<>();
        for (Row c : rows) {
            Row u = s.user(c.s("uid"));
            List<Object> replies = new ArrayList<>();
            for (Row reply : s.where("dynamic_reply", "cid", c.s("id"))) {
                replies.add(obj("id", reply.s("id"), "formUid", reply.s("form_uid"), "toUid", reply.s("to_uid"),
                        "fName", s.user(reply.s("form_uid")).s("name"), "tName", s.user(reply.s("to_uid")).s("name"),
                        "content", reply.s("content"), "createTime", reply.s("create_time")));
            }
            Map<String, Object> comment = obj("id", c.s("id"), relay ? "rid" : "aid", d.s("id"), "uid", c.s("uid"),
                    "name", u.s("name"), "photo", u.s("photo"), "unit", u.s("unit"), "content", c.s("content"),
                    relay ? "createTime" : "create_time", c.s("create_time"),
                    "thing", String.valueOf(s.count("dynamic_comment_thing", "cid", c.s("id"))),
                    "is_thing", s.count("dynamic_comment_thing", "cid", c.s("id"), "uid", viewer) > 0 ? 1 : 0,
                    "reply", replies);
            comments.add(comment);
        }
        return comments;
    }

    // DynamicDetailBean (uid, id): the post, its likers and its comments.
    private static Object dynamicsUse(Backend.Request r, Store s) {
        String viewer = r.param("uid", "");
        Row d = dynamic(s, r.param("id", ""));
        Row u = s.user(d.s("uid"));
        return obj("code", 200, "data", obj("uid", d.s("uid"), "name", u.s("name"), "photo", u.s("photo"),
                "unit", u.s("unit"), "content", d.s("content"), "time", d.s("time"),
                "thing", String.valueOf(s.count("dynamic_thing", "did", d.s("id"))),
                "relay", String.valueOf(s.count("dynamics", "relay_of", d.s("id"))),
                "dynamic_comment", String.valueOf(s.count("dynamic_comment", "did", d.s("id"))),
                "isThing", s.count("dynamic_thing", "did", d.s("id"), "uid", viewer) > 0 ? 1 : 0,
                "picname", pictures(s, d), "userThing", likers(s, d), "comment", comments(s, d, viewer, false)));
    }

    // DynamicRelayDetailBean (id = the relay's, uid): the relay with its original's author, text and pictures.
    private static Object dynamicsRelayUse(Backend.Request r, Store s) {
        String viewer = r.param("uid", "");
        Row d = dynamic(s, r.param("id", ""));
        Row original = dynamic(s, d.s("relay_of"));
        Row relayer = s.user(d.s("uid"));
        List<Object> data = new ArrayList<>();
        data.add(obj("id", original.s("id"), "uid", original.s("uid"), "formUid", d.s("uid"),
                "name", s.user(original.s("uid")).s("name"), "rname", relayer.s("name"), "rphoto", relayer.s("photo"),
                "u_unit", relayer.s("unit"), "content", original.s("content"), "rcontent", d.s("content"),
                "thing", String.valueOf(s.count("dynamic_thing", "did", d.s("id"))),
                "relay", String.valueOf(s.count("dynamics", "relay_of", original.s("id"))),
                "comment_relay", String.valueOf(s.count("dynamic_comment", "did", d.s("id"))),
                "is_thing", s.count("dynamic_thing", "did", d.s("id"), "uid", viewer) > 0 ? 1 : 0,
                "picname", pictures(s, original), "userThing", likers(s, d), "comment", comments(s, d, viewer, true)));
        return obj("code", 200, "data", data);
    }

    // DynamicPraiseBean: uid likes the post or relay (200), or takes the like back (201); count = its likes.
    private static Object like(Store s, String uid, String id, String tableType) {
        Row d = dynamic(s, id);
        int code = 201;
        if (s.delete("dynamic_thing", "did", id, "uid", uid) == 0) {
            s.insert("dynamic_thing", new Row("did", id, "uid", uid));
            notice(s, d.s("uid"), uid, tableType, id, "");
            code = 200;
        }
        return obj("code", code, "data", obj("number", id, "count", s.count("dynamic_thing", "did", id)));
    }

    // DynamicPraiseBean (uid, cid, to_uid, did/rid): the same for a comment.
    private static Object likeComment(Backend.Request r, Store s, String id, String tableType) {
        String uid = r.param("uid", "");
        String cid = r.param("cid", "");
        int code = 201;
        if (s.delete("dynamic_comment_thing", "cid", cid, "uid", uid) == 0) {
            s.insert("dynamic_comment_thing", new Row("cid", cid, "uid", uid));
            notice(s, r.param("to_uid", ""), uid, tableType, id, "");
            code = 200;
        }
        return obj("code", code, "data", obj("number", cid, "count", s.count("dynamic_comment_thing", "cid", cid)));
    }

    // DynamicCommentBean / DynamicAddRelayCommentBean (uid, to_uid, content, aid/rid): id = the
    // dynamic's, number = the new comment's, count = the dynamic's comments.
    private static Object comment(Backend.Request r, Store s, String id, String tableType) {
        Row d = dynamic(s, id);
        String uid = r.param("uid", "");
        String content = r.param("content", "");
        Row c = s.insert("dynamic_comment", new Row("did", id, "uid", uid, "to_uid", r.param("to_uid", ""),
                "content", content, "create_time", r.param("create_time", String.valueOf(Store.now()))));
        notice(s, d.s("uid"), uid, tableType, id, content);
        return obj("code", 200, "data", obj("id", id, "number", c.s("id"), "content", content,
                "count", s.count("dynamic_comment", "did", id)));
    }

    // DynamicAddReplyBean (did/rid, cid, form_uid, to_uid, content): number = the new reply's id.
    private static Object reply(Backend.Request r, Store s, String id, String tableType) {
        dynamic(s, id);
        String from = r.param("form_uid", "");
        String content = r.param("content", "");
        Row reply = s.insert("dynamic_reply", new Row("did", id, "cid", r.param("cid", ""), "form_uid", from,
                "to_uid", r.param("to_uid", ""), "content", content, "create_time", String.valueOf(Store.now())));
        notice(s, r.param("to_uid", ""), from, tableType, id, content);
        return obj("code", 200, "data", obj("number", reply.s("id"), "count", s.count("dynamic_comment", "did", id)));
    }

    // DynamicDeleteBean (uid, id, did/rid): uid's comment goes with its replies (200), else 400.
    private static Object deleteComment(Backend.Request r, Store s, String did) {
        String id = r.param("id", "");
        if (s.delete("dynamic_comment", "id", id, "uid", r.param("uid", "")) == 0) {
            return obj("code", 400);
        }
        s.delete("dynamic_reply", "cid", id);
        return obj("code", 200, "data", obj("count", s.count("dynamic_comment", "did", did)));
    }

    // DynamicDeleteBean (uid, id): uid's reply goes (200), else 400.
    private static Object deleteReply(Backend.Request r, Store s) {
        return obj("code", s.delete("dynamic_reply", "id", r.param("id", ""), "form_uid", r.param("uid", "")) > 0 ? 200 : 400);
    }

    // CommonBean (uid, did/rid): uid's post or relay goes with its pictures, comments and likes.
    private static Object deleteDynamic(Store s, String uid, String id) {
        if (s.delete("dynamics", "id", id, "uid", uid) == 0) {
            return obj("code", 400);
        }
        s.delete("dynamic_pic", "did", id);
        s.delete("dynamic_thing", "did", id);
        s.delete("dynamic_comment", "did", id);
        s.delete("dynamic_reply", "did", id);
        return obj("code", 200, "data", obj("number", id));
    }

    // DynamicForwardBean (form_uid, to_uid, r_id, content): form_uid relays the post r_id.
    private static Object addRelay(Backend.Request r, Store s) {
        Row original = dynamic(s, r.param("r_id", ""));
        s.insert("dynamics", new Row("uid", r.param("form_uid", ""), "content", r.param("content", ""),
                "time", String.valueOf(Store.now()), "relay_of", original.s("id")));
        return obj("code", 200);
    }

    // DynamicShieldBean (uid, did): the feed no longer shows that row to uid.
    private static Object addShield(Backend.Request r, Store s) {
        s.insert("shield", new Row("uid", r.param("uid", ""), "did", r.param("did", "")));
        return obj("code", 200);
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
