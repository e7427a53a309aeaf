// Stand-in for the app's server, for tests and the start run: the account endpoints (login, SMS
// codes, sign-up, password reset, QQ/WeChat binding, feedback) and the update APK download. The
// SMS gateway is outside: sendSms makes a code per phone and keeps it in the "sms" table, where
// the sign-up, reset and binding calls check it. Passwords are kept as the MD5 the app sends on
// sign-up; the login call sends the plain password.
package backend;

import static backend.Api.obj;

import backend.Store.Row;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class AccountApi {

    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountApi() {
    }

    static void register(Map<String, Backend.Handler> routes) {
        routes.put("Sms/insert", AccountApi::login);
        routes.put("Sms/isTelLogin", AccountApi::isTelLogin);
        routes.put("Sms/sendSms", AccountApi::sendSms);
        routes.put("Sms/app_insert", AccountApi::signUp);
        routes.put("Sms/app_save_pass", AccountApi::savePass);
        routes.put("Login/isBinding", AccountApi::isBinding);
        routes.put("Qlogin/app_login", AccountApi::bind);
        routes.put("SuggestApp/add", AccountApi::suggest);
    }

    private static Row byTel(Store s, String tel) {
        List<Row> users = s.where("user", "tel", tel);
        return users.isEmpty() ? null : users.get(0);
    }

    /** Whether the code is the last one sent to the phone. */
    private static boolean codeSent(Store s, String tel, String code) {
        return !code.isEmpty() && s.count("sms", "tel", tel, "code", code) > 0;
    }

    // LoginBean (tel, plain pass): 200 with the profile, 401 unknown phone, 402 wrong password.
    private static Object login(Backend.Request r, Store s) {
        Row u = byTel(s, r.param("tel", ""));
        if (u == null) {
            return obj("code", 401, "data", obj());
        }
        if (!u.s("pass").equals(md5(r.param("pass", "")))) {
            return obj("code", 402, "data", obj());
        }
        return obj("code", 200, "data", profile(u));
    }

    private static Map<String, Object> profile(Row u) {
        return obj("uid", u.s("id"), "sex", u.s("sex"), "photo", u.s("photo"), "tel", u.s("tel"),
                "status", u.s("status"), "name", u.s("name"), "email", u.s("email"), "unit", u.s("unit"),
                "attestaction", u.s("attestaction"));
    }

    // CommonBean: 200 when a user has this phone, else 400.
    private static Object isTelLogin(Backend.Request r, Store s) {
        return obj("code", byTel(s, r.param("tel", "")) != null ? 200 : 400, "data", obj());
    }

    // CommonBean: a new 6-digit code for a mobile number (data.number), kept as the phone's code;
    // 400 for a number that is not a mobile number.
    private static Object sendSms(Backend.Request r, Store s) {
        String tel = r.param("tel", "");
        if (!tel.matches("1[3-9]\\d{9}")) {
            return obj("code", 400, "data", obj());
        }
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        s.delete("sms", "tel", tel);
        s.insert("sms", new Row("tel", tel, "code", code));
        return obj("code", 200, "data", obj("number", code));
    }

    // CodeBean (multipart code, tel, name, pass = MD5, addtime): 405 wrong code, 403 phone already
    // registered, 200 a new user.
    private static Object signUp(Backend.Request r, Store s) {
        String tel = r.param("tel", "");
        if (!codeSent(s, tel, r.param("code", ""))) {
            return obj("code", 405);
        }
        if (byTel(s, tel) != null) {
            return obj("code", 403);
        }
        s.insert("user", new Row("name", r.param("name", ""), "tel", tel, "pass", r.param("pass", ""),
                "addtime", r.param("addtime", ""), "attestaction", "0"));
        return obj("code", 200);
    }

    // CommonBean (tel, pass = MD5, query code): 405 wrong code, 401 unknown phone, 400 the same
    // password as before, 200 changed.
    private static Object savePass(Backend.Request r, Store s) {
        String tel = r.param("tel", "");
        Row u = byTel(s, tel);
        String pass = r.param("pass", "");
        int code = !codeSent(s, tel, r.param("code", "")) ? 405 : u == null ? 401 : u.s("pass").equals(pass) ? 400 : 200;
        if (code == 200) {
            u.put("pass", pass);
        }
        return obj("code", code, "data", obj());
    }

    // IsBindingBean (identy, type): 200 with the user bound to this QQ/WeChat id, else 400.
    private static Object isBinding(Backend.Request r, Store s) {
        List<Row> bound = s.where("binding", "unionid", r.param("identy", ""), "type", r.param("type", ""));
        if (bound.isEmpty() || s.find("user", bound.get(0).s("uid")) == null) {
            return obj("code", 400);
        }
        return obj("code", 200, "data", obj("number", List.of(profile(s.user(bound.get(0).s("uid"))))));
    }

    // Raw {code} (multipart unionid, nickname, headimgurl, tel, pass = MD5, type, code, addtime):
    // binds the QQ/WeChat id to the phone's user, who is made from the nickname and avatar when the
    // phone is new. 405 wrong code, 402 wrong password of a registered phone, 200 bound.
    private static Object bind(Backend.Request r, Store s) {
        String tel = r.param("tel", "");
        if (!codeSent(s, tel, r.param("code", ""))) {
            return obj("code", 405);
        }
        Row u = byTel(s, tel);
        if (u == null) {
            u = s.insert("user", new Row("name", r.param("nickname", ""), "photo", r.param("headimgurl", ""),
                    "tel", tel, "pass", r.param("pass", ""), "addtime", r.param("addtime", ""), "attestaction", "0"));
        } else if (!u.s("pass").equals(r.param("pass", ""))) {
            return obj("code", 402);
        }
        s.delete("binding", "unionid", r.param("unionid", ""), "type", r.param("type", ""));
        s.insert("binding", new Row("uid", u.s("id"), "unionid", r.param("unionid", ""), "type", r.param("type", "")));
        return obj("code", 200);
    }

    // FeedBackBean (uid, content, name, s_type, optional file "pic"): keeps the feedback and its
    // picture under Uploads/suggest/; data.number is the new feedback's id. 400 without content.
    private static Object suggest(Backend.Request r, Store s) {
        String content = r.param("content", "");
        if (content.isEmpty()) {
            return obj("code", 400, "data", obj());
        }
        Row row = new Row("uid", r.param("uid", ""), "name", r.param("name", ""), "content", content,
                "s_type", r.param("s_type", ""), "create_time", String.valueOf(Store.now()));
        for (Backend.Part part : r.files("pic")) {
            row.put("pic", s.saveUpload("suggest", part.fileName, part.data));
        }
        return obj("code", 200, "data", obj("number", s.insert("suggest", row).s("id")));
    }

    /**
     * GET /downloadapp/<apk>: the published APK of that name, an archive that names its version
     * (the build server's file is not here).
     */
    static byte[] apk(Store s, String name) {
        List<Row> versions = s.where("version", "apk", name);
        if (versions.isEmpty()) {
            throw new Backend.NotFound("no apk " + name);
        }
        Row v = versions.get(versions.size() - 1);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(("versionCode=" + v.s("versioncode") + "\nversionName=" + v.s("versionname") + "\n"
                    + v.s("description") + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
