// Stand-in for WeChat's sign-in server (https://api.weixin.qq.com), for tests and the start run.
// WeChat itself has one plain account of the stand-in's own (nickname 阿青); a login code that
// WeChat handed to the app (SendAuth.Resp.code) is good once:
//   sns/oauth2/access_token?code=  -> {access_token, openid} for a new token, else errcode 40029
//   sns/userinfo?access_token=&openid= -> {openid, nickname, headimgurl, unionid}, else errcode 40001
// The calls are https through the proxy: tunnel() answers the proxy's CONNECT and hands the
// connection to an HTTPS server (tls()) with a self-signed certificate for api.weixin.qq.com, made
// once by the JDK's keytool into KEYS; Backend.start makes the JVM trust that file.
package backend;

import static backend.Api.obj;

import backend.Store.Row;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

final class WeChatApi {

    static final String HOST = "api.weixin.qq.com";
    /** The stand-in's key and certificate (PKCS12), also the JVM's trust store. */
    static final Path KEYS = Paths.get("target", "wechat-stand-in.p12");
    static final String PASS = "stand-in";

    private static final String OPENID = "wx-openid-3";
    private static final String UNIONID = "wx-unionid-3";

    private WeChatApi() {
    }

    static void register(Map<String, Backend.Handler> routes) {
        routes.put("sns/oauth2", WeChatApi::accessToken);
        routes.put("sns/userinfo", WeChatApi::userInfo);
    }

    /**
     * WeChat's real sns/oauth2/access_token also requires appid, secret and grant_type and rejects
     * a request without a valid app pair; this stub reads only code and ignores every other
     * argument, so any code not used before is accepted.
     */
    private static Object accessToken(Backend.Request r, Store s) {
        String code = r.param("code", "");
        if (code.isEmpty() || s.count("wx_code", "code", code) > 0) {
            return obj("errcode", 40029, "errmsg", "invalid code");
        }
        s.insert("wx_code", new Row("code", code));
        String token = UUID.randomUUID().toString();
        s.insert("wx_token", new Row("token", token, "openid", OPENID));
        // The stub reports expires_in 7200, but userInfo never checks an expiry, so a token stays
        // good as long as its wx_token row exists; WeChat's access tokens do expire. WeChat's
        // answer also carries a refresh_token, which this stub leaves out.
        return obj("access_token", token, "expires_in", 7200, "openid", OPENID, "scope", "snsapi_userinfo");
    }

    private static Object userInfo(Backend.Request r, Store s) {
        if (s.count("wx_token", "token", r.param("access_token", ""), "openid", r.param("openid", "")) == 0) {
            return obj("errcode", 40001, "errmsg", "invalid credential, access_token is invalid");
        }
        // Every valid token gets the same fixed profile here, whereas WeChat returns the profile
        // of the account that authorized that login.
        return obj("openid", OPENID, "nickname", "阿青", "sex", 2,
                "headimgurl", "http://thirdwx.qlogo.example/mmopen/3/132", "unionid", UNIONID);
    }

    /** An HTTPS server on a free loopback port with the stand-in's certificate (made once). */
    static HttpsServer tls() throws IOException, GeneralSecurityException, InterruptedException {
        if (!Files.exists(KEYS)) {
            Files.createDirectories(KEYS.getParent());
            new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
                    "-alias", HOST, "-keyalg", "RSA", "-dname", "CN=" + HOST, "-ext", "SAN=dns:" + HOST, "-validity", "3650",
                    "-storetype", "PKCS12", "-keystore", KEYS.toString(), "-storepass", PASS)
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor();
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(KEYS)) {
            keys.load(in, PASS.toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASS.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(context));
        return https;
    }

    /** The proxy's https side: answers each CONNECT and joins the connection to the HTTPS server. */
    static ServerSocket tunnel(HttpsServer https, ExecutorService pool) throws IOException {
        ServerSocket proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        pool.execute(() -> {
            while (true) {
                try {
                    Socket client = proxy.accept();
                    pool.execute(() -> join(client, https.getAddress().getPort(), pool));
                } catch (IOException e) {
                    return;
                }
            }
        });
        return proxy;
    }

    private static void join(Socket client, int port, ExecutorService pool) {
        try (client; Socket server = new Socket(InetAddress.getLoopbackAddress(), port)) {
            InputStream in = client.getInputStream();
            // The CONNECT request ends with an empty line.
            for (int last = 0; last != 0x0d0a0d0a; ) {
                int b = in.read();
                if (b < 0) {
                    return;
                }
                last = last << 8 | b;
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            pool.execute(() -> {
                try {
                    in.transferTo(server.getOutputStream());
                    server.shutdownOutput();
                } catch (IOException ignored) {
                    // the other side closed
                }
            });
            server.getInputStream().transferTo(client.getOutputStream());
        } catch (IOException ignored) {
            // the app closed the connection
        }
    }
}
