// Stand-in for the app's server, for tests and the start run: the activity (活动) endpoints of
// network/RetrofitService and retrofit/ApiService, each computing its answer from the store in the
// shape its bean reads. Tables: active (count = tickets left), active_type, active_comment,
// active_reply, active_thing, active_comment_thing, active_reply_thing, orders, collect, recommend.
package backend;

import static backend.Api.obj;

import backend.Store.Row;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class HuoDongApi {

    private HuoDongApi() {
    }

    static void register(Map<String, Backend.Handler> routes) {
        routes.put("ActiveApp/type", HuoDongApi::types);
        routes.put("ActiveApp/wholeActive", (r, s) -> page(r, s, reviewed(s, null)));
        routes.put("Active/app_type", (r, s) -> page(r, s, reviewed(s, r.param("id", ""))));
        routes.put("Active/part", HuoDongApi::part);
        routes.put("Active/part_app", HuoDongApi::partApp);
        routes.put("Active/page2", HuoDongApi::partApp);
        routes.put("Active/app_orders", HuoDongApi::order);
        routes.put("CollectApp/add_active", (r, s) -> obj("code", toggle(s, "collect", "uid", r.param("uid", ""), "aid", r.param("aid", "")) ? 200 : 201));
        routes.put("Thing/thing", (r, s) -> praise(s, "active_thing", "aid", r.param("aid", ""), r.param("userid", "")));
        routes.put("ActiveApp/addCommentThing", (r, s) -> praise(s, "active_comment_thing", "cid", r.param("cid", ""), r.param("uid", "")));
        routes.put("ActiveApp/addCommentReplyThing", (r, s) -> praise(s, "active_reply_thing", "rid", r.param("rid", ""), r.param("uid", "")));
        routes.put("Comment/add_comment", HuoDongApi::comment);
        routes.put("Comment/addReply", HuoDongApi::reply);
        routes.put("ActiveApp/activeCommentDel", HuoDongApi::deleteComment);
        routes.put("Comment/ReplyDel", (r, s) -> obj("code", s.delete("active_reply", "id", r.param("id", ""), "form_uid", r.param("uid", "")) > 0 ? 200 : 400));
        routes.put("ActiveApp/add_active", HuoDongApi::uploadCover);
        routes.put("ActiveApp/add", HuoDongApi::add);
        routes.put("Index/tianshuai", HuoDongApi::recommend);
    }

    // HuoDongTypeBean: every activity type (the id in the path is not a filter).
    private static Object types(Backend.Request r, Store s) {
        List<Object> types = new ArrayList<>();
        for (Row t : s.table("active_type")) {
            types.add(obj("id", t.s("id"), "name", t.s("name")));
        }
        return obj("data", obj("number", types));
    }

    /** Reviewed activities (status "0" = waiting for review), of one type when tid is given, newest first. */
    static List<Row> reviewed(Store s, String tid) {
        List<Row> rows = new ArrayList<>();
        for (Row a : s.table("active")) {
            if (!a.s("status").equals("0") && (tid == null || a.s("tid").equals(tid))) {
                rows.add(a);
            }
        }
        return Store.newestFirst(rows, "create_time");
    }

    // HuoDongItemBean: page firstRow (1, 2, ...) of listRows activities, with the sign-ups' avatars.
    private static Object page(Backend.Request r, Store s, List<Row> actives) {
        int size = Math.max(1, r.intParam("listRows", 9));
        int first = Math.min(actives.size(), Math.max(0, r.intParam("firstRow", 1) - 1) * size);
        List<Object> rows = new ArrayList<>();
        for (Row a : actives.subList(first, Math.min(actives.size(), first + size))) {
            Row u = s.user(a.s("uid"));
            List<Object> orderpic = new ArrayList<>();
            for (Row o : s.where("orders", "aid", a.s("id"))) {
                orderpic.add(obj("photo", s.user(o.s("uid")).s("photo")));
            }
            rows.add(obj("id", a.s("id"), "uid", a.s("uid"), "name", u.s("name"), "photo", u.s("photo"),
                    "strech", a.s("strech"), "actionTime", a.s("action_time"), "exitTime", a.s("exit_time"),
                    "location", a.s("location"), "cover", a.s("cover"), "count", a.s("count"),
                    "sponsor", a.s("sponsor"), "lessons", a.s("lessons"), "much", a.s("much"),
                    "is_three", a.s("is_three"), "three_url", a.s("three_url"), "orderpic", orderpic));
        }
        return obj("data", obj("active", rows));
    }

    // HuoDongDetailBean (userid, id): the activity, its comments and replies newest first, whether
    // the viewer collected and praised it, and how many tickets were ordered.
    private static Object part(Backend.Request r, Store s) {
        Row a = s.find("active", r.param("id", ""));
        if (a == null) {
            throw new Backend.NotFound("no activity " + r.param("id"));
        }
        String viewer = r.param("userid", "");
        Row u = s.user(a.s("uid"));
        List<Object> active = new ArrayList<>();
        active.add(obj("id", a.s("id"), "uid", a.s("uid"), "uname", u.s("name"), "photo", u.s("photo"),
                "strech", a.s("strech"), "lessons", a.s("lessons"), "cover", a.s("cover"),
                "actionTime", a.s("action_time"), "exitTime", a.s("exit_time"), "location", a.s("location"),
                "count", a.s("count"), "much", a.s("much"), "tel", a.s("tel"), "view", a.s("view"),
                "share", a.s("share"), "is_three", a.s("is_three"), "three_url", a.s("three_url")));
        List<Row> all = new ArrayList<>(s.where("active_comment", "aid", a.s("id")));
        all.addAll(s.where("active_reply", "aid", a.s("id")));
        List<Object> comments = new ArrayList<>();
        for (Row c : Store.newestFirst(all, "add_time")) {
            boolean reply = c.containsKey("cid");
            String table = reply ? "active_reply_thing" : "active_comment_thing";
            String key = reply ? "rid" : "cid";
            Map<String, Object> row = obj("id", c.s("id"), "content", c.s("content"), "addTime", c.s("add_time"),
                    "thing", String.valueOf(s.count(table, key, c.s("id"))),
                    "is_thing", s.count(table, key, c.s("id"), "uid", viewer) > 0 ? 1 : 0,
                    "table_type", reply ? "1" : "0");
            Row author = s.user(reply ? c.s("form_uid") : c.s("uid"));
            row.put("unit", author.s("unit"));
            if (reply) {
                row.putAll(obj("cid", c.s("cid"), "form_uid", c.s("form_uid"), "to_uid", c.s("to_uid"),
                        "f_name", author.s("name"), "f_photo", author.s("photo"),
                        "t_name", s.user(c.s("to_uid")).s("name"), "comment", c.s("comment")));
            } else {
                row.putAll(obj("uid", c.s("uid"), "name", author.s("name"), "photo", author.s("photo")));
            }
            comments.add(row);
        }
        long sum = 0;
        for (Row o : s.where("orders", "aid", a.s("id"))) {
            sum += o.n("count");
        }
        List<Object> ordersCount = new ArrayList<>();
        ordersCount.add(obj("sumCount", String.valueOf(sum)));
        return obj("data", obj("active", active, "comment", comments,
                "isCollect", s.count("collect", "uid", viewer, "aid", a.s("id")) > 0 ? 1 : 0,
                "isThing", s.count("active_thing", "aid", a.s("id"), "uid", viewer) > 0 ? 1 : 0,
                "ordersCount", ordersCount));
    }

    // The detail page (Active/part_app/id/<id>, and the home banner's Active/page2/id/<id>): the
    // activity's rich content as plain HTML.
    private static Object partApp(Backend.Request r, Store s) {
        Row a = s.find("active", r.param("id", ""));
        if (a == null) {
            throw new Backend.NotFound("no activity " + r.param("id"));
        }
        return "<html><head><meta charset=\"utf-8\"></head><body>" + a.s("content") + "</body></html>";
    }

    // HuoDongOrderBean: books count tickets (uid, aid, rname, activity = school, tel, count) when
    // that many are left; data.number is the message the app shows.
    private static Object order(Backend.Request r, Store s) {
        Row a = s.find("active", r.param("aid", ""));
        int count = r.intParam("count", 0);
        if (a == null) {
            throw new Backend.NotFound("no activity " + r.param("aid"));
        }
        if (count <= 0 || count > a.n("count")) {
            return obj("code", 400, "data", obj("number", "剩余票数不足"));
        }
        a.put("count", String.valueOf(a.n("count") - count));
        Row order = s.insert("orders", new Row("uid", r.param("uid"), "aid", a.s("id"), "name", r.param("rname", ""),
                "tel", r.param("tel", ""), "unit", r.param("activity", ""), "count", String.valueOf(count),
                "create_time", String.valueOf(Store.now()), "status", "0"));
        order.put("order_number", Store.now() + order.s("id"));
        s.ticketQrCode(order);
        return obj("code", 200, "data", obj("number", "报名成功"));
    }

    /** Adds the row, or removes it when it is there; true when it is there now. */
    private static boolean toggle(Store s, String table, String... columnValuePairs) {
        if (s.delete(table, columnValuePairs) > 0) {
            return false;
        }
        s.insert(table, new Row(columnValuePairs));
        return true;
    }

    // HuoDongPraiseBean: toggles uid's praise of the item; 200 praised, 201 removed, data.count.
    private static Object praise(Store s, String table, String key, String id, String uid) {
        boolean on = toggle(s, table, key, id, "uid", uid);
        return obj("code", on ? 200 : 201, "data", obj("count", s.count(table, key, id)));
    }

    // HuoDongCommentBean (aid, uid, content URL-encoded, add_time): data.number is the new id.
    private static Object comment(Backend.Request r, Store s) {
        Row c = s.insert("active_comment", new Row("aid", r.param("aid", ""), "uid", r.param("uid", ""),
                "content", r.param("content", ""), "add_time", r.param("add_time", String.valueOf(Store.now()))));
        return obj("code", 200, "data", obj("number", c.s("id")));
    }

    // ActiveReplyBean (aid, cid, form_uid, to_uid, content, comment = the replied-to text): the new id.
    private static Object reply(Backend.Request r, Store s) {
        Row c = s.insert("active_reply", new Row("aid", r.param("aid", ""), "cid", r.param("cid", ""),
                "form_uid", r.param("form_uid", ""), "to_uid", r.param("to_uid", ""), "content", r.param("content", ""),
                "comment", r.param("comment", ""), "add_time", String.valueOf(Store.now())));
        return obj("code", 200, "data", obj("number", c.s("id")));
    }

    // CodeBean: deletes the comment and its replies.
    private static Object deleteComment(Backend.Request r, Store s) {
        String id = r.param("id", "");
        s.delete("active_reply", "cid", id);
        return obj("code", s.delete("active_comment", "id", id) > 0 ? 200 : 400);
    }

    // UploadActiveImgBean: keeps the "picname" picture under Uploads/active/ and answers its name.
    private static Object uploadCover(Backend.Request r, Store s) {
        List<Backend.Part> parts = r.files("picname");
        if (parts.isEmpty()) {
            return obj("code", 400);
        }
        return obj("code", 200, "data", obj("cover", s.saveUpload("active", parts.get(0).fileName, parts.get(0).data)));
    }

    // CodeBean: stores the published activity, waiting for review (status "0").
    private static Object add(Backend.Request r, Store s) {
        if (s.find("user", r.param("uid", "")) == null || r.param("strech", "").isEmpty()) {
            return obj("code", 400);
        }
        Row a = new Row("status", "0", "view", "0", "share", "0");
        for (String column : new String[]{"uid", "tid", "strech", "lessons", "content", "cover", "sponsor", "location",
                "action_time", "exit_time", "create_time", "much", "count", "contact", "tel", "is_three", "three_url"}) {
            a.put(column, r.param(column, ""));
        }
        // A price column, as the database returns it: 0.0 reads "0" (the detail shows "免费").
        a.put("much", new BigDecimal(a.s("much").isEmpty() ? "0" : a.s("much")).stripTrailingZeros().toPlainString());
        s.insert("active", a);
        return obj("code", 200);
    }

    // RecommendActivityInfoBean (GET …/Home/Index/tianshuai on the events host): the newest lecture.
    private static Object recommend(Backend.Request r, Store s) {
        Row lecture = s.last("recommend");
        return lecture == null ? obj("code", 400) : obj("code", 200, "url", lecture.s("url"), "picname", lecture.s("picname"));
    }
}
