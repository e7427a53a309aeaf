// Stand-in for the app's server, for tests and the start run: the profile endpoints (identification,
// profile editing, home pages, data card, fans and follows, collection, my videos, orders and
// e-ticket, my publications), each computing its answer from the store in the shape its bean reads.
package backend;

import static backend.Api.obj;

import backend.Store.Row;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ProfileApi {

    /** Pictures of recent dynamics on the data card. */
    private static final int CARD_PICS = 5;
    /** Attestation form -> the user's attestaction once identified (2 personal, 3 club, 4 company). */
    private static final String[] ATTESTATION_TYPES = {"personal", "corporation", "company"};

    private ProfileApi() {
    }

    static void register(Map<String, Backend.Handler> routes) {
        routes.put("DynamicsApp/show_dynamics", ProfileApi::showDynamics);
        routes.put("ActiveApp/show_active", ProfileApi::showActive);
        routes.put("ActiveApp/activeDel", (r, s) -> deleted(s.delete("active", "id", r.param("id", ""))));
        routes.put("FreshApp/freshDel", (r, s) -> deleted(s.delete("fresh", "id", r.param("id", ""))));
        routes.put("FreshApp/freshMy", ProfileApi::freshMy);
        routes.put("Like/app_open", ProfileApi::appOpen);
        routes.put("Like/show_concern", (r, s) -> concern(s, "form_uid", r.param("id", "")));
        routes.put("Like/show_fans", (r, s) -> concern(s, "to_uid", r.param("id", "")));
        routes.put("Concern/roomConcern", ProfileApi::roomConcern);
        routes.put("CollectApp/show_active", ProfileApi::collections);
        routes.put("CollectApp/del_active", (r, s) ->
                deleted(s.delete("collect", "uid", r.param("uid", ""), "aid", r.param("aid", ""))));
        routes.put("Video/myVideo", ProfileApi::myVideo);
        routes.put("Video/userDelVideo", (r, s) ->
                deleted(s.delete("video", "id", r.param("id", ""), "uid", r.param("uid", ""))));
        routes.put("ContributeApp/showContribute", ProfileApi::contributions);
        routes.put("OrdersApp/order_show", ProfileApi::orders);
        routes.put("OrdersApp/order_del", (r, s) -> deleted(s.delete("orders", "id", r.param("order_id", ""))));
        routes.put("OrdersApp/order_delete", (r, s) -> deleted(s.delete("orders", "id", r.param("order_id", ""))));
        routes.put("OrdersApp/shoCordOrders", ProfileApi::ticket);
        routes.put("UserApp/personal", ProfileApi::card);
        routes.put("UserApp/update_info", ProfileApi::updateInfo);
        routes.put("UserApp/updatePhoto", ProfileApi::updatePhoto);
        routes.put("Attestation/addPersonal", (r, s) -> attest(r, s, 0));
        routes.put("Attestation/addCorporation", (r, s) -> attest(r, s, 1));
        routes.put("Attestation/addCompany", (r, s) -> attest(r, s, 2));
        routes.put("Attestation/showAttestation", ProfileApi::showAttestation);
    }

    // CodeBean / CommonBean of a delete: 200 when a row went, 400 when there was none.
    private static Object deleted(int rows) {
        return obj("code", rows > 0 ? 200 : 400, "data", obj("number", String.valueOf(rows)));
    }

    private static <T> List<T> page(List<T> rows, int page, int pageSize) {
        int from = Math.min(rows.size(), Math.max(0, (page - 1) * pageSize));
        return rows.subList(from, Math.min(rows.size(), from + Math.max(1, pageSize)));
    }

    // PersonalDynamicBean (POST uid = viewer, userid = owner, firstRow, listRows): the owner's posts
    // and relays, newest first, as the feed rows.
    private static Object showDynamics(Backend.Request r, Store s) {
        List<Row> all = Store.newestFirst(s.where("dynamics", "uid", r.param("userid", "")), "time");
        int first = Math.min(Math.max(0, r.intParam("firstRow", 0)), all.size());
        List<Object> rows = new ArrayList<>();
        for (Row d : all.subList(first, Math.min(all.size(), first + Math.max(0, r.intParam("listRows", 15))))) {
            Map<String, Object> row = Api.dynamicRow(s, d, r.param("uid", ""));
            row.put("createTime", row.get("time"));
            rows.add(row);
        }
        return obj("code", 200, "data", obj("number", rows));
    }

    private static Map<String, Object> active(Store s, Row a) {
        Row u = s.user(a.s("uid"));
        return obj("id", a.s("id"), "uid", a.s("uid"), "strech", a.s("strech"), "cover", a.s("cover"),
                "sponsor", a.s("sponsor"), "lessons", a.s("lessons"), "location", a.s("location"),
                "contact", a.s("contact"), "actionTime", a.s("action_time"), "exitTime", a.s("exit_time"),
                "createTime", a.s("create_time"), "view", a.s("view"), "much", a.s("much"),
                "comment", String.valueOf(s.count("active_comment", "aid", a.s("id"))),
                "photo", u.s("photo"), "uname", u.s("name"));
    }

    // PersonalActivityBean (POST uid): the activities the user published, newest first; 408 without
    // data when there are none.
    private static Object showActive(Backend.Request r, Store s) {
        List<Object> rows = new ArrayList<>();
        for (Row a : Store.newestFirst(s.where("active", "uid", r.param("uid", "")), "create_time")) {
            rows.add(active(s, a));
        }
        return rows.isEmpty() ? obj("code", 408) : obj("code", 200, "data", obj("number", rows));
    }

    // ActivitiesPublishBean (GET uid, type, star, num): a page of the user's activities, from star.
    private static Object appOpen(Backend.Request r, Store s) {
        List<Row> all = Store.newestFirst(s.where("active", "uid", r.param("uid", "")), "create_time");
        int first = Math.min(Math.max(0, r.intParam("star", 0)), all.size());
        List<Object> rows = new ArrayList<>();
        for (Row a : all.subList(first, Math.min(all.size(), first + Math.max(0, r.intParam("num", 15))))) {
            rows.add(active(s, a));
        }
        return obj("code", 200, "data", obj("active", rows));
    }

    // MyDiscoveryBean (POST uid): the user's fresh news, newest first.
    private static Object freshMy(Backend.Request r, Store s) {
        List<Object> rows = new ArrayList<>();
        for (Row f : Store.newestFirst(s.where("fresh", "u_id", r.param("uid", "")), "create_time")) {
            rows.add(obj("id", f.s("id"), "title", f.s("title"), "createTime", f.s("create_time"),
                    "cover", f.s("cover"), "view", f.s("view")));
        }
        return obj("code", 200, "data", obj("number", rows));
    }

    // MyAttentionBean: the follow rows whose column (form_uid: whom id follows, to_uid: who follows
    // id) holds id, with the other user's profile; m = 1 when id follows that user too.
    private static Object concern(Store s, String column, String id) {
        List<Object> rows = new ArrayList<>();
        for (Row f : s.where("follow", column, id)) {
            String other = column.equals("form_uid") ? f.s("to_uid") : f.s("form_uid");
            Row u = s.user(other);
            rows.add(obj("fromUid", f.s("form_uid"), "toUid", f.s("to_uid"), "photo", u.s("photo"),
                    "name", u.s("name"), "unit", u.s("unit"), "email", u.s("email"),
                    "m", s.count("follow", "form_uid", id, "to_uid", other) > 0 ? 1 : 0));
        }
        return obj("code", 200, "data", obj("concern", rows));
    }

    // PersonalAttentionBean (POST uid): whom the user follows (form) and who follows the user (to).
    private static Object roomConcern(Backend.Request r, Store s) {
        String uid = r.param("uid", "");
        List<Object> form = new ArrayList<>();
        for (Row f : s.where("follow", "form_uid", uid)) {
            Row u = s.user(f.s("to_uid"));
            form.add(obj("fromUid", uid, "toUid", f.s("to_uid"), "photo", u.s("photo"), "name", u.s("name"), "unit", u.s("unit")));
        }
        List<Object> to = new ArrayList<>();
        for (Row f : s.where("follow", "to_uid", uid)) {
            Row u = s.user(f.s("form_uid"));
            to.add(obj("fromUid", f.s("form_uid"), "toUid", uid, "photo", u.s("photo"), "name", u.s("name"), "unit", u.s("unit")));
        }
        return obj("code", 200, "data", obj("form", form, "to", to));
    }

    // MyCollectionBean (POST uid): the activities the user collected, last collected first.
    private static Object collections(Backend.Request r, Store s) {
        List<Object> rows = new ArrayList<>();
        List<Row> collect = s.where("collect", "uid", r.param("uid", ""));
        for (int i = collect.size() - 1; i >= 0; i--) {
            Row a = s.find("active", collect.get(i).s("aid"));
            if (a != null) {
                rows.add(active(s, a));
            }
        }
        return obj("code", 200, "data", obj("number", rows));
    }

    // MyInterestVideoBean (multipart uid, pageSize, page, status): a page of the user's videos with
    // that review status, newest first.
    private static Object myVideo(Backend.Request r, Store s) {
        List<Object> rows = new ArrayList<>();
        List<Row> videos = Store.newestFirst(s.where("video", "uid", r.param("uid", ""), "status", r.param("status", "")), "create_time");
        for (Row v : page(videos, r.intParam("page", 1), r.intParam("pageSize", 15))) {
            rows.add(obj("id", v.s("id"), "title", v.s("title"), "cover", v.s("cover"), "status", v.s("status"),
                    "tname", v.s("type_name")));
        }
        return obj("code", 200, "data", obj("video", rows));
    }

    // PersonalPublishBean (multipart uid, pageSize, page, type): a page of the user's videos (0),
    // activities (1) or fresh news (2), newest first.
    private static Object contributions(Backend.Request r, Store s) {
        String uid = r.param("uid", "");
        int type = r.intParam("type", -1);
        List<Object> rows = new ArrayList<>();
        if (type == 0) {
            for (Row v : Store.newestFirst(s.where("video", "uid", uid), "create_time")) {
                rows.add(obj("id", v.s("id"), "title", v.s("title"), "content", v.s("content"), "cover", v.s("cover"),
                        "createTime", v.s("create_time"), "view", v.s("view"), "review", v.s("status"),
                        "comment", String.valueOf(s.count("video_comment", "vid", v.s("id")))));
            }
        } else if (type == 1) {
            for (Row a : Store.newestFirst(s.where("active", "uid", uid), "create_time")) {
                rows.add(active(s, a));
            }
        } else if (type == 2) {
            for (Row f : Store.newestFirst(s.where("fresh", "u_id", uid), "create_time")) {
                rows.add(obj("id", f.s("id"), "title", f.s("title"), "cover", f.s("cover"), "createTime", f.s("create_time"),
                        "view", f.s("view"), "comment", String.valueOf(s.count("fresh_comment", "fid", f.s("id")))));
            }
        } else {
            return obj("code", 400, "data", obj("data", rows, "number", "0"));
        }
        List<Object> page = page(rows, r.intParam("page", 1), r.intParam("pageSize", 15));
        return obj("code", 200, "data", obj("data", page, "number", String.valueOf(page.size())));
    }

    // MyOrderBean (POST uid, path stage): the user's orders of that stage (order status "0" to take
    // part, "1" taken part, "2" missed; absent = "0"), newest first.
    private static Object orders(Backend.Request r, Store s) {
        String stage = r.param("stage", "0");
        List<Object> rows = new ArrayList<>();
        for (Row o : Store.newestFirst(s.where("orders", "uid", r.param("uid", "")), "create_time")) {
            String status = o.s("status").isEmpty() ? "0" : o.s("status");
            Row a = s.find("active", o.s("aid"));
            if (status.equals(stage) && a != null) {
                rows.add(obj("oid", o.s("id"), "aid", o.s("aid"), "buyAnarchy", status, "cover", a.s("cover"),
                        "uname", s.user(a.s("uid")).s("name"), "aname", a.s("strech"), "exitTime", a.s("exit_time"),
                        "location", a.s("location"), "much", a.s("much"), "ocount", o.s("count")));
            }
        }
        return obj("code", 200, "data", obj("number", rows));
    }

    // ETicketBean (POST id): the order's activity, its number and its QR code picture.
    private static Object ticket(Backend.Request r, Store s) {
        Row o = s.find("orders", r.param("id", ""));
        Row a = o == null ? null : s.find("active", o.s("aid"));
        if (a == null) {
            return obj("code", 400);
        }
        String number = o.s("order_number").isEmpty() ? o.s("create_time") + o.s("id") : o.s("order_number");
        List<Object> cord = new ArrayList<>();
        if (!o.s("cord").isEmpty()) {
            cord.add(obj("picname", o.s("cord")));
        }
        List<Object> orders = new ArrayList<>();
        orders.add(obj("strech", a.s("strech"), "sponsor", a.s("sponsor"), "location", a.s("location"),
                "actionTime", a.s("action_time"), "much", a.s("much"), "orderNumber", number));
        return obj("code", 200, "data", obj("orders", orders, "cord", cord));
    }

    // PersonalDataCardBean (POST id): the profile and the pictures of the newest dynamics.
    private static Object card(Backend.Request r, Store s) {
        Row u = s.find("user", r.param("id", ""));
        List<Object> users = new ArrayList<>();
        List<Object> pics = new ArrayList<>();
        if (u != null) {
            users.add(obj("id", u.s("id"), "photo", u.s("photo"), "name", u.s("name"), "unit", u.s("unit"),
                    "sign", u.s("sign"), "email", u.s("email"), "tel", u.s("tel"), "sex", u.s("sex")));
            for (Row d : Store.newestFirst(s.where("dynamics", "uid", u.s("id")), "time")) {
                for (Row p : s.where("dynamic_pic", "did", d.s("id"))) {
                    if (pics.size() < CARD_PICS) {
                        pics.add(obj("picname", p.s("picname")));
                    }
                }
            }
        }
        return obj("code", u == null ? 400 : 200, "data", obj("userinfor", users, "pic", pics));
    }

    // UpdatePersonalInfoBean (multipart uid, name, sex, email, tel, unit, sign): saves the sent fields.
    private static Object updateInfo(Backend.Request r, Store s) {
        Row u = s.find("user", r.param("uid", ""));
        if (u == null) {
            return obj("code", 400);
        }
        for (String column : new String[]{"name", "sex", "email", "tel", "unit", "sign"}) {
            if (r.param(column) != null) {
                u.put(column, r.param(column));
            }
        }
        return obj("code", 200);
    }

    // UpdatePersonalInfoBean (multipart uid, picname file): keeps the picture under Uploads/user/
    // as the user's avatar.
    private static Object updatePhoto(Backend.Request r, Store s) {
        Row u = s.find("user", r.param("uid", ""));
        List<Backend.Part> files = r.files("picname");
        if (u == null || files.isEmpty()) {
            return obj("code", 400);
        }
        u.put("photo", s.saveUpload("user", files.get(0).fileName, files.get(0).data));
        return obj("code", 200, "data", obj("number", u.s("photo")));
    }

    // SubmitIdentificationResultBean (multipart uid, name, tel, title, picname[]: card front, back,
    // certificate): keeps the form (pictures under Uploads/Personal/) and marks the user submitted (1).
    private static Object attest(Backend.Request r, Store s, int type) {
        Row u = s.find("user", r.param("uid", ""));
        List<Backend.Part> files = r.files("picname");
        if (u == null || files.isEmpty() || r.param("name", "").isEmpty()) {
            return obj("code", 400);
        }
        List<String> names = new ArrayList<>();
        for (Backend.Part part : files) {
            names.add(s.saveUpload("Personal", part.fileName, part.data));
        }
        s.delete("attestation", "uid", u.s("id"));
        s.insert("attestation", new Row("uid", u.s("id"), "type", ATTESTATION_TYPES[type], "name", r.param("name", ""),
                "tel", r.param("tel", ""), "title", r.param("title", ""), "card_just", names.get(0),
                "card_back", names.size() > 1 ? names.get(1) : "", "certificate", names.get(names.size() - 1)));
        u.put("attestaction", "1");
        return obj("code", 200, "data", obj("number", obj("status", 1)));
    }

    // IdentificationInfoBean (POST uid, type): the user's identification form of that type.
    private static Object showAttestation(Backend.Request r, Store s) {
        List<Row> rows = s.where("attestation", "uid", r.param("uid", ""), "type", r.param("type", ""));
        if (rows.isEmpty()) {
            return obj("code", 400, "data", obj("number", null));
        }
        Row a = rows.get(0);
        return obj("code", 200, "data", obj("number", obj("name", a.s("name"), "tel", a.s("tel"), "title", a.s("title"),
                "cardJust", a.s("card_just"), "cardBack", a.s("card_back"),
                "corporation", a.s("certificate"), "company", a.s("certificate"), "personal", a.s("certificate"))));
    }
}
