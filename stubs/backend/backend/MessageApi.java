// Stand-in for the app's server, for tests and the start run: the endpoints of the message area
// (friends, friend requests, groups, the new-friend mark), each computing its answer from the store
// in the shape its bean reads. Where the real server calls the chat server's REST API (groups,
// members, friend invitations) these handlers call the chat server stand-in, com.hyphenate.chat.
// ChatServer, which also gets the seed's groups and waiting chat messages at each reset.
package backend;

import backend.Store.Row;

import com.hyphenate.chat.ChatServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Api.obj;

final class MessageApi {

    private MessageApi() {
    }

    static void register(Map<String, Backend.Handler> routes) {
        routes.put("Friends/like", MessageApi::like);
        routes.put("Friends/requestAddFriends", MessageApi::requestAddFriends);
        routes.put("Friends/requestList", MessageApi::requestList);
        routes.put("Friends/agreeFriends", MessageApi::agreeFriends);
        routes.put("Friends/refuseAdd", MessageApi::refuseAdd);
        routes.put("Friends/listFriends", MessageApi::listFriends);
        routes.put("Friends/isFriends", MessageApi::isFriends);
        routes.put("Friends/delFriends", MessageApi::delFriends);
        routes.put("Notice/saveFriendsMarks", MessageApi::saveFriendsMarks);
        routes.put("Notice/showNoticeRecord", MessageApi::showNoticeRecord);
        routes.put("GroupApp/myGroup", MessageApi::myGroup);
        routes.put("GroupApp/showGroupData", MessageApi::showGroupData);
        routes.put("GroupApp/createGroup", MessageApi::createGroup);
        routes.put("GroupApp/addGroupUser", MessageApi::addGroupUser);
        routes.put("GroupApp/cleanGroupUser", MessageApi::cleanGroupUser);
        routes.put("GroupApp/userQuitGroup", MessageApi::cleanGroupUser);
        routes.put("GroupApp/setGroupUser", MessageApi::setGroupUser);
        routes.put("GroupApp/saveGroupData", MessageApi::saveGroupData);
        routes.put("GroupApp/SaveGroupPhoto", MessageApi::saveGroupPhoto);
        routes.put("GroupApp/RootGroupQuit", MessageApi::rootGroupQuit);
    }

    /**
     * The chat server starts again with the seed's groups, and the chat messages and the
     * invitations of open friend requests waiting in it.
     */
    static void reset(Store s) {
        ChatServer.reset();
        for (Row g : s.table("group")) {
            ChatServer.createGroup(g.s("groupid"), g.s("uid"), g.s("groupname"));
            for (Row member : s.where("group_user", "gid", g.s("id"))) {
                ChatServer.addGroupMember(g.s("groupid"), member.s("uid"));
            }
        }
        for (Row m : s.table("chat")) {
            Row from = s.user(m.s("from"));
            ChatServer.send(m.s("from"), m.s("to"), "2".equals(m.s("chat_type")), m.s("content"),
                    m.n("time") * 1000, from.s("photo"), from.s("name"));
        }
        for (Row q : s.where("friend_request", "status", "0")) {
            ChatServer.invite(q.s("form_uid"), q.s("to_uid"), q.s("content"));
        }
    }

    private static boolean friends(Store s, String a, String b) {
        return s.count("friend", "uid", a, "fid", b) + s.count("friend", "uid", b, "fid", a) > 0;
    }

    // SearchFriendBean: the other users whose name, phone or e-mail holds the text.
    private static Object like(Backend.Request r, Store s) {
        String text = r.param("identity", "").trim();
        List<Object> found = new ArrayList<>();
        for (Row u : s.table("user")) {
            if (!text.isEmpty() && !u.s("id").equals(r.param("uid"))
                    && (u.s("name").contains(text) || u.s("tel").contains(text) || u.s("email").contains(text))) {
                found.add(obj("uid", u.s("id"), "photo", u.s("photo"), "name", u.s("name"), "email", u.s("email")));
            }
        }
        return obj("code", 200, "data", found);
    }

    // AddFriendsBean: keeps the request, marks it new for the receiver and sends the invitation.
    private static Object requestAddFriends(Backend.Request r, Store s) {
        String from = r.param("form_uid", "");
        String to = r.param("to_uid", "");
        if (s.find("user", to) == null || from.equals(to) || friends(s, from, to)) {
            return obj("code", 400);
        }
        s.insert("friend_request", new Row("form_uid", from, "to_uid", to, "content", r.param("content", ""),
                "status", "0", "create_time", String.valueOf(Store.now())));
        marks(s, to).put("friends", String.valueOf(marks(s, to).n("friends") + 1));
        ChatServer.invite(from, to, r.param("content", ""));
        return obj("code", 200);
    }

    private static Row marks(Store s, String uid) {
        List<Row> rows = s.where("marks", "uid", uid);
        return rows.isEmpty() ? s.insert("marks", new Row("uid", uid, "comment", "0", "thing", "0", "friends", "0")) : rows.get(0);
    }

    // NewFriendMessageBean: the requests to (friendstype "0") and from ("1") the user, newest
    // first, with the other user's photo, name and sex.
    private static Object requestList(Backend.Request r, Store s) {
        String uid = r.param("uid", "");
        List<Object> rows = new ArrayList<>();
        for (Row q : Store.newestFirst(s.table("friend_request"), "create_time")) {
            boolean incoming = q.s("to_uid").equals(uid);
            if (incoming || q.s("form_uid").equals(uid)) {
                Row other = s.user(incoming ? q.s("form_uid") : q.s("to_uid"));
                rows.add(obj("id", q.s("id"), "formUid", q.s("form_uid"), "toUid", q.s("to_uid"), "status", q.s("status"),
                        "friendstype", incoming ? "0" : "1", "photo", other.s("photo"), "name", other.s("name"),
                        "content", q.s("content"), "sex", other.s("sex")));
            }
        }
        return obj("data", obj("number", rows));
    }

    // CommonBean: agrees to request fid; 200 and both are friends, 407 when they already were.
    private static Object agreeFriends(Backend.Request r, Store s) {
        Row q = s.find("friend_request", r.param("fid", ""));
        if (q == null) {
            throw new Backend.NotFound("no friend request " + r.param("fid"));
        }
        if (friends(s, q.s("form_uid"), q.s("to_uid"))) {
            q.put("status", "3");
            return obj("code", 407);
        }
        q.put("status", "1");
        s.insert("friend", new Row("uid", q.s("to_uid"), "fid", q.s("form_uid")));
        return obj("code", 200);
    }

    private static Object refuseAdd(Backend.Request r, Store s) {
        Row q = s.find("friend_request", r.param("fid", ""));
        if (q == null) {
            throw new Backend.NotFound("no friend request " + r.param("fid"));
        }
        q.put("status", "2");
        return obj("code", 200);
    }

    // MyFriendListBean: the user's friends.
    private static Object listFriends(Backend.Request r, Store s) {
        String uid = r.param("uid", "");
        List<Object> rows = new ArrayList<>();
        for (Row f : s.table("friend")) {
            String other = f.s("uid").equals(uid) ? f.s("fid") : f.s("fid").equals(uid) ? f.s("uid") : null;
            if (other != null) {
                Row u = s.user(other);
                rows.add(obj("uid", u.s("id"), "name", u.s("name"), "photo", u.s("photo"), "unit", u.s("unit")));
            }
        }
        return obj("data", obj("number", rows));
    }

    // CommonBean: 200 when the two are NOT friends (PersonalDataCardActivity reads it so), else 201.
    private static Object isFriends(Backend.Request r, Store s) {
        return obj("code", friends(s, r.param("form_uid", ""), r.param("to_uid", "")) ? 201 : 200);
    }

    private static Object delFriends(Backend.Request r, Store s) {
        String a = r.param("form_uid", "");
        String b = r.param("to_uid", "");
        int gone = s.delete("friend", "uid", a, "fid", b) + s.delete("friend", "uid", b, "fid", a);
        return obj("code", gone > 0 ? 200 : 400);
    }

    // ConsumeMarksBean: the user has seen the new friend requests.
    private static Object saveFriendsMarks(Backend.Request r, Store s) {
        marks(s, r.param("uid", "")).put("friends", "0");
        return obj("code", 200);
    }

    // DynamicPraiseNoticeBean (GET uid, firstRow, listRows): the user's like notices (the notice
    // rows without a comment), newest first; no content when the dynamic is gone.
    private static Object showNoticeRecord(Backend.Request r, Store s) {
        List<Row> likes = Store.newestFirst(s.where("notice", "uid", r.param("uid", ""), "comment", ""), "create_time");
        int first = Math.min(Math.max(0, r.intParam("firstRow", 0)), likes.size());
        List<Object> rows = new ArrayList<>();
        for (Row n : likes.subList(first, Math.min(likes.size(), first + Math.max(0, r.intParam("listRows", 10))))) {
            Map<String, Object> row = DongtaiApi.noticeRow(s, n);
            row.put("table_type", n.s("table_type"));
            if (s.find("dynamics", n.s("to_id")) == null) {
                row.remove("content");
            }
            rows.add(row);
        }
        return obj("code", 200, "data", obj("number", rows));
    }

    /** The group named by the server id or the chat id in the first of the given parameters sent. */
    private static Row group(Backend.Request r, Store s, String... names) {
        for (String name : names) {
            String id = r.param(name);
            if (id != null) {
                for (Row g : s.table("group")) {
                    if (g.s("id").equals(id) || g.s("groupid").equals(id)) {
                        return g;
                    }
                }
            }
        }
        throw new Backend.NotFound("no group " + r.param(names[0]));
    }

    // MyGroupsBean: the groups the user is a member of.
    private static Object myGroup(Backend.Request r, Store s) {
        List<Object> rows = new ArrayList<>();
        for (Row m : s.where("group_user", "uid", r.param("uid", ""))) {
            Row g = s.find("group", m.s("gid"));
            if (g != null) {
                rows.add(obj("groupid", g.s("groupid"), "groupphoto", g.s("groupphoto"), "groupname", g.s("groupname")));
            }
        }
        return obj("data", obj("number", obj("add", rows)));
    }

    // GroupDetailsBean: the members and the group; status "0" members may invite, "1" (the
    // default) only the owner.
    private static Object showGroupData(Backend.Request r, Store s) {
        Row g = group(r, s, "gid");
        List<Object> users = new ArrayList<>();
        for (Row m : s.where("group_user", "gid", g.s("id"))) {
            Row u = s.user(m.s("uid"));
            users.add(obj("uid", u.s("id"), "photo", u.s("photo"), "name", u.s("name")));
        }
        return obj("code", 200, "data", obj("number", obj("user", users, "group", obj("id", g.s("id"),
                "groupid", g.s("groupid"), "groupname", g.s("groupname"), "groupnotice", g.s("groupnotice"),
                "groupdesc", g.s("groupdesc"), "groupnum", String.valueOf(users.size()),
                "status", g.s("status").isEmpty() ? "1" : g.s("status"), "groupphoto", g.s("groupphoto")))));
    }

    // CreateGroupBean: a new group owned by uid, made on the chat server too.
    private static Object createGroup(Backend.Request r, Store s) {
        String uid = r.param("uid", "");
        long chatId = 60000000000001L;
        for (Row g : s.table("group")) {
            chatId = Math.max(chatId, g.n("groupid") + 1);
        }
        Row g = s.insert("group", new Row("groupid", String.valueOf(chatId), "groupname", r.param("groupName", ""),
                "groupphoto", "", "groupdesc", r.param("groupDesc", ""), "groupnotice", r.param("groupNotice", ""),
                "uid", uid, "status", "1"));
        s.insert("group_user", new Row("gid", g.s("id"), "uid", uid));
        ChatServer.createGroup(g.s("groupid"), uid, g.s("groupname"));
        return obj("code", 200, "data", obj("number", obj("id", g.s("id"), "groupid", g.s("groupid"),
                "groupName", g.s("groupname"))));
    }

    // CodeBean: adds the users of to_uid (comma separated) to the group.
    private static Object addGroupUser(Backend.Request r, Store s) {
        Row g = group(r, s, "gid", "easemobGid");
        for (String uid : r.param("to_uid", "").split(",")) {
            if (!uid.trim().isEmpty() && s.count("group_user", "gid", g.s("id"), "uid", uid.trim()) == 0) {
                s.insert("group_user", new Row("gid", g.s("id"), "uid", uid.trim()));
                ChatServer.addGroupMember(g.s("groupid"), uid.trim());
            }
        }
        return obj("code", 200);
    }

    // CodeBean: removes the users of to_uid (the owner removing members) or else uid (quitting).
    private static Object cleanGroupUser(Backend.Request r, Store s) {
        Row g = group(r, s, "gid", "groupId");
        for (String uid : r.param("to_uid", r.param("uid", "")).split(",")) {
            s.delete("group_user", "gid", g.s("id"), "uid", uid.trim());
            ChatServer.removeGroupMember(g.s("groupid"), uid.trim());
        }
        return obj("code", 200);
    }

    // CodeBean: the owner switches whether members may invite ("0") or not ("1").
    private static Object setGroupUser(Backend.Request r, Store s) {
        Row g = group(r, s, "gid");
        if (!g.s("uid").equals(r.param("uid"))) {
            return obj("code", 400);
        }
        g.put("status", "0".equals(g.s("status")) ? "1" : "0");
        return obj("code", 200);
    }

    // CommonBean: the owner saves name, description and notice; the chat server takes the name.
    private static Object saveGroupData(Backend.Request r, Store s) {
        Row g = group(r, s, "gid", "groupId");
        if (!g.s("uid").equals(r.param("uid"))) {
            return obj("code", 400);
        }
        g.put("groupname", r.param("groupName", g.s("groupname")));
        g.put("groupdesc", r.param("groupDesc", g.s("groupdesc")));
        g.put("groupnotice", r.param("groupNotice", g.s("groupnotice")));
        ChatServer.setGroupName(g.s("groupid"), g.s("groupname"));
        return obj("code", 200);
    }

    // CodeBean: keeps the "photo" part under Uploads/groupPhoto/ as the group's picture.
    private static Object saveGroupPhoto(Backend.Request r, Store s) {
        Row g = group(r, s, "gid");
        List<Backend.Part> photo = r.files("photo");
        if (photo.isEmpty()) {
            return obj("code", 400);
        }
        g.put("groupphoto", s.saveUpload("groupPhoto", photo.get(0).fileName, photo.get(0).data));
        return obj("code", 200);
    }

    // CodeBean: the owner dissolves the group, here and on the chat server.
    private static Object rootGroupQuit(Backend.Request r, Store s) {
        Row g = group(r, s, "gid", "groupId");
        if (!g.s("uid").equals(r.param("uid"))) {
            return obj("code", 400);
        }
        s.delete("group_user", "gid", g.s("id"));
        s.table("group").remove(g);
        ChatServer.destroyGroup(g.s("groupid"));
        return obj("code", 200);
    }
}
