/*
 * Test helper that starts and resets the stub backend and replays the app's sign-in flows through
 * NetWorkRequests. Each call answers by posting a Message to a Handler on the main looper. The
 * flows therefore pass a Reply and block in Reply.await, which idles that looper until a message
 * arrives and checks its what. bindAlipay does not start the backend itself, so ensureStarted or
 * loginAs must come first.
 */
package com.calsalin.gaosuzongheng;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alipay.sdk.app.AuthTask;
import com.calsalin.gaosuzongheng.controller.bean.owner.AuthResBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.AuthResult;
import com.calsalin.gaosuzongheng.controller.bean.userInfo.UserResBean;
import com.calsalin.gaosuzongheng.network.NetWorkRequests;
import com.calsalin.gaosuzongheng.network.PreferenceHelper;

import backend.StubBackend;

import java.util.ArrayList;
import java.util.List;

/** Test helper for the stub backend (stubs/backend/StubBackend). */
public final class TestBackend {

    private TestBackend() {
    }

    /** Starts the stub backend once per JVM (on the port of -Dhttp.proxyPort, 127.0.0.1 only). */
    public static void ensureStarted() {
        StubBackend.ensureStarted();
    }

    /** Forgets every user, code, token, vehicle and jackpot entry. */
    public static void reset() {
        StubBackend.reset();
    }

    /** The SMS code the backend last sent to mobile and that is not used yet, else null. */
    public static String issuedCode(String mobile) {
        return StubBackend.issuedCode(mobile);
    }

    /** Gives the user of mobile points (logged as a lottery win): no screen of the app earns many. */
    public static void givePoints(String mobile, int points) {
        StubBackend.givePoints(mobile, points);
    }

    /**
     * Logs mobile in as LoginActivity does (NetWorkRequests.getVerifyCode, then NetWorkRequests.login
     * with the code the backend sent) and stores the reply in the "calsalin" preferences as
     * LoginResultHandler does. Returns the token.
     */
    public static String loginAs(Context context, String mobile) {
        ensureStarted();
        Reply reply = new Reply();
        // The mobile is passed as both of the first two arguments. The code the backend issues can
        // only be read after this reply has arrived.
        NetWorkRequests.getVerifyCode(mobile, mobile, reply);
        reply.await(20);
        // issuedCode returns null when no unused code exists, which is why the await above must
        // finish first.
        String code = issuedCode(mobile);
        NetWorkRequests.login(mobile, code, com.alipay.sdk.app.a.a.d(code), reply);
        // await throws unless the first reply has what 6. Its obj is then cast to UserResBean.
        UserResBean bean = (UserResBean) reply.await(6).obj;
        PreferenceHelper prefs = new PreferenceHelper(context, "calsalin");
        prefs.put("cardStatus", bean.getCardStatus());
        prefs.put("token", bean.getToken());
        prefs.put("phoneNum", mobile);
        prefs.put("appUserId", String.valueOf(bean.getAppUserId()));
        // Masks the middle digits: 12345678901 becomes 123****8901. A mobile shorter than 7
        // characters throws here.
        prefs.put("username", mobile.substring(0, 3) + "****" + mobile.substring(7));
        prefs.put("isLogin", true);
        prefs.put("ownerAppUserId", bean.getAppUserId());
        // Stores the wall-clock milliseconds at which this login finished.
        prefs.put("time", System.currentTimeMillis());
        return bean.getToken();
    }

    /**
     * Binds an Alipay account to the logged-in mobile as the app's Alipay sign-in does
     * (NetWorkRequests.getAuthParam, the AuthTask stand-in, NetWorkRequests.loginGetUserInfo) and stores
     * "aliUserId" in the "calsalin" preferences as AlipayBindRunnable does. Returns the Alipay user id.
     */
    public static String bindAlipay(Context context, String mobile) {
        Reply reply = new Reply();
        NetWorkRequests.getAuthParam(context, reply, "test-" + mobile);
        // await throws if no reply arrives or it has another what. The param string goes straight
        // into authV2.
        String authInfo = ((AuthResBean) reply.await(42).obj).getData().getParam();
        AuthResult result = new AuthResult(new AuthTask(null).authV2(authInfo, true), true);
        // aliUserId is written before loginGetUserInfo is called, so it stays set even if the
        // later await throws.
        new PreferenceHelper(context, "calsalin").put("aliUserId", result.getUserId());
        NetWorkRequests.loginGetUserInfo(context, mobile, result.getUserId(), result.getAuthCode(), reply);
        // Only the reply's what is checked; its body is dropped.
        reply.await(44);
        return result.getUserId();
    }

    /** Collects the messages a call sends; await idles the main looper (Volley delivers there). */
    private static final class Reply extends Handler {
        /**
         * Holds replies in arrival order. await removes from the front, so one Reply can serve
         * several calls in sequence.
         */
        private final List<Message> got = new ArrayList<>();

        Reply() {
            // handleMessage runs only when the main looper is idled, which await does.
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            // Message.obtain(msg) keeps a copy, because the original is recycled once dispatch
            // returns.
            got.add(Message.obtain(msg));
        }

        Message await(int what) {
            // Up to 500 rounds of idling plus a 20 ms sleep, about 10 s in all, before giving up
            // with no reply.
            for (int i = 0; i < 500 && got.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                if (got.isEmpty()) {
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            Message msg = got.isEmpty() ? null : got.remove(0);
            // A reply with the wrong what has already been removed when this throws. The exception
            // text shows its what and obj.
            if (msg == null || msg.what != what) {
                throw new IllegalStateException("backend call failed: " + (msg == null ? "no reply" : msg.what + " " + msg.obj));
            }
            return msg;
        }
    }
}
