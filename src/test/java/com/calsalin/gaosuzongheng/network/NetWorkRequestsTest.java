/*
 * Starts an in-process HTTP server, points the http.proxyPort system property at it, and checks
 * both what NetWorkRequests sends and which Message code each outcome posts. A test sets reply,
 * replyCode or drop before making a call. The server records each request's URI and body, and
 * await() pumps the main looper until the first handler message arrives. key and decrypt read the
 * key fields of NetWorkUtils by reflection. Replies can then be formed with a.a and publicKey, and
 * the sent app_params can be read back with privateKey.
 */
package com.calsalin.gaosuzongheng.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alipay.sdk.app.a.a;
import com.calsalin.gaosuzongheng.controller.bean.owner.JackpotJionStatusResBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.WithdrawResBean;
import com.calsalin.gaosuzongheng.controller.bean.userInfo.TokenResBean;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Requests through NetWorkUtils (RSA app_params, "code&content" replies) and VolleyManager, against a
 * local server reached through the http.proxyPort setting.
 */
@RunWith(RobolectricTestRunner.class)
public class NetWorkRequestsTest {
    private HttpServer server;
    private String oldPort;
    /**
     * These are volatile because the server thread reads them while the test thread sets them.
     */
    private volatile String reply = "";
    private volatile int replyCode = 200;
    private volatile boolean drop;
    /**
     * Copy-on-write lists are used because the server thread appends while the test thread reads.
     */
    private final List<URI> uris = new CopyOnWriteArrayList<>();
    private final List<String> bodies = new CopyOnWriteArrayList<>();
    /**
     * got is touched only on the test thread: handleMessage runs when await idles the main looper
     * there.
     */
    private final List<Message> got = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            got.add(Message.obtain(msg));
        }
    };

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back with getAddress for the
        // proxy setting.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            uris.add(exchange.getRequestURI());
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            // The whole request body is read, byte by byte, before replying, and is kept as UTF-8
            // text.
            for (int n; (n = in.read()) != -1; ) {
                body.write(n);
            }
            bodies.add(body.toString("UTF-8"));
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            // With drop set, a length of 0 makes the response chunked. The body is written and
            // flushed, then the handler throws before closing, so the final chunk is never sent.
            exchange.sendResponseHeaders(replyCode, drop ? 0 : out.length);
            OutputStream os = exchange.getResponseBody();
            os.write(out);
            if (drop) {
                os.flush();
                throw new IOException("connection dropped before the last chunk");
            }
            os.close();
        });
        server.start();
        // The previous proxyPort is saved so that stopServer can restore it, or clear it if it was
        // unset; otherwise later tests in the same JVM would still route to a stopped server.
        oldPort = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stopServer() {
        server.stop(0);
        if (oldPort == null) {
            System.clearProperty("http.proxyPort");
        } else {
            System.setProperty("http.proxyPort", oldPort);
        }
    }

    @Test
    public void postEntitySendsEncryptedParamsAndDecryptsTheReply() throws Exception {
        // A success reply is 1& followed by a.a of the JSON with NetWorkUtils' publicKey; the
        // number before & chooses how the rest is read.
        reply = "1&" + a.a("{\"status\":1,\"token\":\"t2\"}", key("publicKey"));
        NetWorkRequests.checkToken("t1", a.d("7"), handler);

        // The form body must be a single app_params field. Its URL-decoded value, passed to
        // decrypt, must hold the token, the sign and type=app.
        assertEquals("/app/auth/app/valid-token", uris.get(0).getPath());
        String form = bodies.get(0);
        assertTrue(form.startsWith("app_params="));
        String params = decrypt(URLDecoder.decode(form.substring("app_params=".length()), "UTF-8"));
        assertTrue(params, params.contains("token=t1"));
        assertTrue(params, params.contains("signAppUserId=" + a.d("7")));
        assertTrue(params, params.contains("type=app"));
        // Success posts 6 with the parsed TokenResBean.
        Message msg = await();
        assertEquals(6, msg.what);
        assertEquals("t2", ((TokenResBean) msg.obj).getToken());
    }

    @Test
    public void replyCodeAbove10000CarriesPlainJson() {
        // A code above 10000 means the rest is plain JSON, and its message reaches the handler as
        // obj with what 7.
        reply = "10001&{\"status\":0,\"message\":\"token expired\"}";
        NetWorkRequests.checkToken("t1", "s1", handler);

        Message msg = await();
        assertEquals(7, msg.what);
        assertEquals("token expired", msg.obj);
    }

    @Test
    public void getSendsEncryptedQuery() throws Exception {
        reply = "1&" + a.a("{\"status\":1,\"data\":[]}", key("publicKey"));
        NetWorkRequests.getBrands(RuntimeEnvironment.getApplication(), "t1", "s1", handler);

        URI uri = uris.get(0);
        assertEquals("/app/withhold/vehicle/brand/getAll", uri.getPath());
        // A GET puts app_params in the query string, and the expected parameter order is type,
        // token, then signAppUserId.
        assertEquals("type=app&token=t1&signAppUserId=s1",
                decrypt(uri.getRawQuery().substring("app_params=".length())));
        Message msg = await();
        assertEquals(2, msg.what);
        // Brand replies reach the handler as text, hence toString.
        assertTrue(msg.obj.toString().contains("\"status\":1"));
    }

    @Test
    public void userDetailArrivesAsWithdrawBean() {
        // There is no code& prefix here, since the reply is bare JSON; the user id becomes the
        // last path segment.
        reply = "{\"status\":1,\"data\":{\"canWithdraw\":150,\"nickName\":\"n\"}}";
        NetWorkRequests.getUserDetail(RuntimeEnvironment.getApplication(), handler, "u1");

        Message msg = await();
        assertEquals("/vehicleOwner/user/getUserInfo/u1", uris.get(0).getPath());
        assertEquals(78, msg.what);
        assertEquals(150, ((WithdrawResBean) msg.obj).getData().getCanWithdraw());
    }

    @Test
    public void joinStatusPostsJsonAndParsesTheStatus() {
        // The body must be JSON carrying user_id, and join_status 3 must come back unchanged in
        // the bean.
        reply = "{\"status\":1,\"join_status\":3}";
        NetWorkRequests.getJackpotJoinStatus(RuntimeEnvironment.getApplication(), handler, "u1");

        Message msg = await();
        assertTrue(bodies.get(0), bodies.get(0).contains("\"user_id\":\"u1\""));
        assertEquals(92, msg.what);
        assertEquals(3, ((JackpotJionStatusResBean) msg.obj).getJoin_status());
    }

    @Test
    public void authParamServerErrorPosts43WithoutText() {
        // An HTTP 500 makes getAuthParam post 43 with a null obj.
        replyCode = 500;
        NetWorkRequests.getAuthParam(RuntimeEnvironment.getApplication(), handler, "state");

        Message msg = await();
        assertEquals(43, msg.what);
        assertNull(msg.obj);
    }

    @Test
    public void signCheckFailureWithoutIsSignedPosts35WithText() {
        // The expired-token reply makes checkWithholdSigned post 35 with the server's message as
        // obj.
        reply = "10001&{\"status\":0,\"message\":\"token expired\"}";
        NetWorkRequests.checkWithholdSigned("u1", "苏A12345", 0, "b", 1, "t1", "s1", handler);

        Message msg = await();
        assertEquals(35, msg.what);
        assertEquals("token expired", msg.obj);
    }

    @Test
    public void failedStationAndCodeRequestsPost3() {
        replyCode = 500;
        NetWorkRequests.getStationsByCity(1, "t1", "s1", handler);
        assertEquals(3, await().what);
        // got is cleared between the two calls because await always returns the first message, not
        // the newest.
        got.clear();
        NetWorkRequests.verifyMobileCode("13800000001", 123456, "c1", handler);
        assertEquals(3, await().what);
    }

    @Test
    public void droppedDownloadStartsNoInstall() throws Exception {
        // drop cuts the stream partway through the body. The task must still finish, and no
        // activity may be started afterwards.
        drop = true;
        reply = "PK partial package";
        ApkDownloadTask task = new ApkDownloadTask(new ProgressDialog(RuntimeEnvironment.getApplication()));
        task.execute("http://backend.example/app/download/gaosuzongheng.apk");
        // Up to 1000 rounds of 10 ms; idling the main looper lets the task's completion run once
        // the background work ends.
        for (int i = 0; i < 1000 && task.getStatus() != AsyncTask.Status.FINISHED; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(AsyncTask.Status.FINISHED, task.getStatus());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * This peeks at the first message instead of removing it, so a test that makes two calls must
     * clear got in between.
     */
    private Message await() {
        long end = System.currentTimeMillis() + 10000;
        while (got.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertFalse("no reply", got.isEmpty());
        return got.get(0);
    }

    /**
     * Reads a static String field of NetWorkUtils by name; it is used for publicKey and
     * privateKey.
     */
    private static String key(String name) throws Exception {
        Field field = NetWorkUtils.class.getDeclaredField(name);
        field.setAccessible(true);
        return (String) field.get(null);
    }

    /**
     * Decodes privateKey from Base64 into a PKCS#8 RSA private key and hands it to a.a with
     * content. The assertions expect the plain parameter text back.
     */
    private static String decrypt(String content) throws Exception {
        return a.a(content, KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.getDecoder().decode(key("privateKey")))));
    }
}
