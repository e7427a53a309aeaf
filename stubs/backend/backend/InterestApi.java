// Stand-in for the app's server, for tests and the start run: the interest-video endpoints
// (categories, up/down, report, video detail with its comments and replies, praise, delete,
// publishing) and the video page a detail shows, each computed from the store in the shape its
// bean reads. Comment and reply contents are kept as the app sends them (URL-encoded).
package backend;

import static backend.Api.obj;

import backend.Store.Row;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class InterestApi {

    private static final Comparator<Row> OLDEST_FIRST =
            Comparator.comparingLong((Row row) -> row.n("create_time")).thenComparingLong(row -> row.n("id"));

    private InterestApi() {
    }

    static void register(Map<String, Backend.Handler> routes) {
        routes.put("VideoType/index", InterestApi::types);
        routes.put("Video/checkVideoThing", InterestApi::checkVideoThing);
        routes.put("VideoReport/addVideoReport", InterestApi::report);
        routes.put("Video/videoDetail", InterestApi::detail);
        routes.put("Video/video_web", InterestApi::page);
        routes.put("VideoComment/addVideoComment", InterestApi::addComment);
        routes.put("VideoReply/addCommentReply", InterestApi::addReply);
        routes.put("VideoThing/checkCommentThing", (r, s) -> toggle(r, s, "video_comment_thing", "cid", r.param("cid", "")));
        routes.put("VideoThing/checkReplyThing", (r, s) -> toggle(r, s, "video_reply_thing", "rid", r.param("rid", "")));
        routes.put("VideoComment/delVideoComment", InterestApi::delete);
        routes.put("Video/add_video", InterestApi::addVideo);
    }

    // InterestCategoriesBean: every category; status "2" ones take no uploads.
    private static Object types(Backend.Request r, Store s) {
        List<Object> types = new ArrayList<>();
        for (Row t : s.table("video_type")) {
            types.add(obj("id", t.s("id"), "name", t.s("name"), "status", t.s("status")));
        }
        return obj("code", 200, "data", obj("number", types));
    }

    /** 406 when the uid is no known user, as the app's screens read it (login lapsed). */
    private static boolean unknown(Store s, Backend.Request r, String uidParam) {
        return s.find("user", r.param(uidParam, "")) == null;
    }

    // CodeBean (vid, uid, controller 1 up / 2 down): a user keeps one mark per video; sending the
    // mark held takes it back, another one replaces it.
    private static Object checkVideoThing(Backend.Request r, Store s) {
        if (unknown(s, r, "uid") || s.find("video", r.param("vid", "")) == null) {
            return obj("code", 406);
        }
        String vid = r.param("vid");
        String uid = r.param("uid");
        String mark = r.param("controller", "");
        if (s.delete("video_praise", "vid", vid, "uid", uid, "praise", mark) == 0) {
            s.delete("video_praise", "vid", vid, "uid", uid);
            s.insert("video_praise", new Row("vid", vid, "uid", uid, "praise", mark));
        }
        return obj("code", 200);
    }

    // CodeBean (vid, uid, content): keeps the report for the reviewers.
    private static Object report(Backend.Request r, Store s) {
        if (unknown(s, r, "uid")) {
            return obj("code", 406);
        }
        if (r.param("content", "").isEmpty() || s.find("video", r.param("vid", "")) == null) {
            return obj("code", 403);
        }
        s.insert("video_report", new Row("vid", r.param("vid"), "uid", r.param("uid"), "content", r.param("content"),
                "create_time", String.valueOf(Store.now())));
        return obj("code", 200);
    }

    // InterestVideoDetailBean (vid, uid, code 0 newest / 1 oldest / 2 most praised, pageSize, page,
    // lastId, lastRid): the video, other videos of its category, and one page of its comments,
    // each followed by its replies (oldest first). A page holds 2 * pageSize rows and starts after
    // the reply lastRid or the comment lastId that the previous page ended with.
    private static Object detail(Backend.Request r, Store s) {
        Row v = s.find("video", r.param("vid", ""));
        if (v == null) {
            throw new Backend.NotFound("no video " + r.param("vid"));
        }
        String uid = r.param("uid", "");
        Row u = s.user(v.s("uid"));
        List<Object> info = new ArrayList<>();
        info.add(obj("id", v.s("id"), "uid", v.s("uid"), "title", v.s("title"), "content", v.s("content"),
                "cover", v.s("cover"), "url", "http://" + r.host + "/index.php/Home/Video/video_web/id/" + v.s("id"),
                "name", u.s("name"), "photo", u.s("photo"), "unit", u.s("unit"),
                "thingNum", String.valueOf(s.count("video_praise", "vid", v.s("id"), "praise", "1")),
                "toConcern", s.count("follow", "form_uid", uid, "to_uid", v.s("uid"))));
        List<Object> show = new ArrayList<>();
        for (Row o : Store.newestFirst(s.where("video", "status", "1", "type_name", v.s("type_name")), "create_time")) {
            if (!o.s("id").equals(v.s("id"))) {
                Row ou = s.user(o.s("uid"));
                show.add(obj("id", o.s("id"), "uid", o.s("uid"), "title", o.s("title"), "cover", o.s("cover"),
                        "name", ou.s("name"), "photo", ou.s("photo"), "view", o.s("view")));
            }
        }
        List<Row> comments = Store.newestFirst(s.where("video_comment", "vid", v.s("id")), "create_time");
        if (r.intParam("code", 0) == 1) {
            comments.sort(OLDEST_FIRST);
        } else if (r.intParam("code", 0) == 2) {
            comments.sort(Comparator.comparingInt((Row c) -> s.count("video_comment_thing", "cid", c.s("id"))).reversed());
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        int start = -1;
        for (Row c : comments) {
            Row cu = s.user(c.s("uid"));
            if (c.s("id").equals(r.param("lastId"))) {
                start = rows.size() + 1;
            }
            rows.add(obj("id", c.s("id"), "vid", c.s("vid"), "uid", c.s("uid"), "toUid", c.s("to_uid"),
                    "name", cu.s("name"), "photo", cu.s("photo"), "unit", cu.s("unit"), "content", c.s("content"),
                    "createTime", c.s("create_time"), "tableType", "0",
                    "thing", String.valueOf(s.count("video_comment_thing", "cid", c.s("id"))),
                    "videoCommentThing", s.count("video_comment_thing", "cid", c.s("id"), "uid", uid)));
            List<Row> replies = s.where("video_reply", "cid", c.s("id"));
            replies.sort(OLDEST_FIRST);
            for (Row reply : replies) {
                Row fu = s.user(reply.s("form_uid"));
                if (c.s("id").equals(r.param("lastId")) && reply.s("id").equals(r.param("lastRid"))) {
                    start = rows.size() + 1;
                }
                rows.add(obj("id", reply.s("id"), "cid", c.s("id"), "vid", reply.s("vid"), "formUid", reply.s("form_uid"),
                        "toUid", reply.s("to_uid"), "name", fu.s("name"), "userName", s.user(reply.s("to_uid")).s("name"),
                        "photo", fu.s("photo"), "unit", fu.s("unit"), "content", reply.s("content"),
                        "createTime", reply.s("create_time"), "tableType", "2",
                        "thing", String.valueOf(s.count("video_reply_thing", "rid", reply.s("id"))),
                        "videoReplyThing", s.count("video_reply_thing", "rid", reply.s("id"), "uid", uid)));
            }
        }
        int size = 2 * Math.max(1, r.intParam("pageSize", 4));
        if (start < 0) {
            start = Math.max(0, (r.intParam("page", 1) - 1) * size);
        }
        List<Map<String, Object>> page = rows.subList(Math.min(start, rows.size()), Math.min(start + size, rows.size()));
        return obj("code", 200, "data", obj("videoInfo", info, "videoShow", show, "videoComment", page,
                "checkThing", s.count("video_praise", "vid", v.s("id"), "uid", uid, "praise", "1")));
    }

    // The video page (HTML) a detail's WebView shows: the player over the stored link (a bare
    // name is an upload), the title and the description.
    private static Object page(Backend.Request r, Store s) {
        Row v = s.find("video", r.param("id", ""));
        if (v == null) {
            throw new Backend.NotFound("no video " + r.param("id"));
        }
        String src = v.s("url").contains("://") ? v.s("url") : "http://" + r.host + "/Public/Home/Uploads/video/" + v.s("url");
        return "<html><body><video controls width=\"100%\" src=\"" + src + "\" poster=\"http://" + r.host
                + "/Public/Home/Uploads/video/" + v.s("cover") + "\"></video><h3>" + v.s("title") + "</h3><p>"
                + v.s("content") + "</p></body></html>";
    }

    // CodeBean (vid, uid, to_uid, content): a comment on the video.
    private static Object addComment(Backend.Request r, Store s) {
        if (unknown(s, r, "uid")) {
            return obj("code", 406);
        }
        if (r.param("content", "").isEmpty() || s.find("video", r.param("vid", "")) == null) {
            return obj("code", 403);
        }
        s.insert("video_comment", new Row("vid", r.param("vid"), "uid", r.param("uid"), "to_uid", r.param("to_uid", ""),
                "content", r.param("content"), "create_time", String.valueOf(Store.now())));
        return obj("code", 200);
    }

    // CodeBean (vid, cid, rid, uid, to_uid, content, comment, type): a reply under comment cid, to
    // the comment (type 1, rid -1) or to one of its replies (type 2).
    private static Object addReply(Backend.Request r, Store s) {
        if (unknown(s, r, "uid")) {
            return obj("code", 406);
        }
        if (r.param("content", "").isEmpty() || s.find("video_comment", r.param("cid", "")) == null) {
            return obj("code", 403);
        }
        s.insert("video_reply", new Row("vid", r.param("vid", ""), "cid", r.param("cid"), "rid", r.param("rid", ""),
                "form_uid", r.param("uid"), "to_uid", r.param("to_uid", ""), "content", r.param("content"),
                "create_time", String.valueOf(Store.now())));
        return obj("code", 200);
    }

    // CodeBean: the user's praise of a comment (cid) or reply (rid), given or taken back.
    private static Object toggle(Backend.Request r, Store s, String table, String column, String id) {
        if (unknown(s, r, "uid")) {
            return obj("code", 406);
        }
        if (s.delete(table, column, id, "uid", r.param("uid")) == 0) {
            s.insert(table, new Row(column, id, "uid", r.param("uid")));
        }
        return obj("code", 200);
    }

    // CodeBean (id, uid, type 1 comment / 2 reply): the author deletes a comment (with its
    // replies) or a reply; 400 when it is not theirs.
    private static Object delete(Backend.Request r, Store s) {
        if (unknown(s, r, "uid")) {
            return obj("code", 406);
        }
        String id = r.param("id", "");
        if ("1".equals(r.param("type")) && s.delete("video_comment", "id", id, "uid", r.param("uid")) > 0) {
            s.delete("video_reply", "cid", id);
            return obj("code", 200);
        }
        if ("2".equals(r.param("type")) && s.delete("video_reply", "id", id, "form_uid", r.param("uid")) > 0) {
            return obj("code", 200);
        }
        return obj("code", 400);
    }

    // CodeBean (multipart uid, tid, title, content, url, cover file): the video waits for review
    // (status 0) with its cover under Uploads/video/.
    private static Object addVideo(Backend.Request r, Store s) {
        if (unknown(s, r, "uid")) {
            return obj("code", 406);
        }
        Row type = s.find("video_type", r.param("tid", ""));
        List<Backend.Part> cover = r.files("cover");
        if (type == null || cover.isEmpty() || r.param("title", "").isEmpty() || r.param("url", "").isEmpty()) {
            return obj("code", 403);
        }
        s.insert("video", new Row("uid", r.param("uid"), "type_name", type.s("name"), "title", r.param("title"),
                "content", r.param("content", ""), "cover", s.saveUpload("video", cover.get(0).fileName, cover.get(0).data),
                "url", r.param("url"), "view", "0", "create_time", String.valueOf(Store.now()), "status", "0"));
        return obj("code", 200);
    }
}
