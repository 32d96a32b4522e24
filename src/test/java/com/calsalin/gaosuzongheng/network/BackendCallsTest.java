/*
 * Drives NetWorkRequests calls against the TestBackend stub and asserts on the Message each call
 * posts to one shared main-looper Handler, checking both what and obj. The stub is reset before
 * every test, so codes, tokens, vehicles and points from one test are not counted on by another.
 * Calls reply asynchronously: next() pumps the main looper until a reply is queued and removes the
 * oldest one. Each call must therefore be followed by its own next() to keep replies paired with
 * requests.
 */
package com.calsalin.gaosuzongheng.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.robolectric.RuntimeEnvironment;

import com.alipay.sdk.app.a.a;
import com.calsalin.gaosuzongheng.TestBackend;
import com.calsalin.gaosuzongheng.controller.bean.city.CityResBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.ConsultingBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.OilDetailResBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.QueryCarListBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.QueryCarResBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.QueryEditSubBean;
import com.calsalin.gaosuzongheng.controller.bean.userInfo.TokenResBean;
import com.calsalin.gaosuzongheng.controller.bean.userInfo.UserResBean;
import com.calsalin.gaosuzongheng.controller.bean.verification.VerCheckBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** NetWorkRequests's call families against the stub backend, through the app's handlers' messages. */
@RunWith(RobolectricTestRunner.class)
public class BackendCallsTest {
    /**
     * Copies of every message the handler received, oldest first; next() consumes them from the
     * front.
     */
    private final List<Message> messages = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The message is copied because the looper recycles the original once handleMessage
            // returns.
            messages.add(Message.obtain(msg));
        }
    };
    private Context context;

    @Before
    public void setUp() {
        // The stub is started if needed and then reset, so each test begins from the same backend
        // state.
        TestBackend.ensureStarted();
        TestBackend.reset();
        context = RuntimeEnvironment.getApplication();
    }

    /** The next message the calls sent to handler (Volley replies arrive on the main looper). */
    private Message next() {
        // Polls for up to 10 s. Each pass idles the main looper to deliver queued replies, then
        // sleeps 20 ms while the request is still in flight.
        long end = System.currentTimeMillis() + 10000;
        while (messages.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (messages.isEmpty()) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        // When the deadline passes, the test fails with "no reply" instead of returning null.
        assertFalse("no reply", messages.isEmpty());
        return messages.remove(0);
    }

    @Test
    public void loginTakesOnlyTheCodeTheBackendSent() {
        String mobile = "13800000001";
        NetWorkRequests.getVerifyCode(mobile, mobile, handler);
        // 20 is the success code of the verify-code request; the code itself is read back from the
        // stub on the next line.
        assertEquals(20, next().what);
        String code = TestBackend.issuedCode(mobile);
        // Builds a six-digit code that differs from the real one: code plus one, with 999999
        // wrapping to 100000. For example, 123456 gives 123457.
        String wrong = String.valueOf(Integer.parseInt(code) == 999999 ? 100000 : Integer.parseInt(code) + 1);

        // The calls take the code both as an int and as a.d of its text, so the wrong code is
        // passed in both forms.
        NetWorkRequests.verifyMobileCode(mobile, Integer.parseInt(wrong), a.d(wrong), handler);
        Message check = next();
        assertEquals(2, check.what);
        // A what of 2 carries a VerCheckBean, and its getRight is false for the wrong code.
        assertFalse(((VerCheckBean) check.obj).getRight());
        NetWorkRequests.login(mobile, wrong, a.d(wrong), handler);
        // Login with the wrong code posts 7, the failure code; 6 further down is success.
        assertEquals(7, next().what);

        NetWorkRequests.verifyMobileCode(mobile, Integer.parseInt(code), a.d(code), handler);
        assertTrue(((VerCheckBean) next().obj).getRight());
        NetWorkRequests.login(mobile, code, a.d(code), handler);
        Message login = next();
        assertEquals(6, login.what);
        UserResBean user = (UserResBean) login.obj;
        // The user name is expected to be app- followed by the mobile number, with a non-empty
        // token.
        assertEquals("app-" + mobile, user.getUserName());
        assertFalse(user.getToken().isEmpty());
        // a code is good for one login
        NetWorkRequests.login(mobile, code, a.d(code), handler);
        assertEquals(7, next().what);
    }

    @Test
    public void encryptedPostAndGetRoundTrip() {
        // The sign is a.d of the appUserId read from the calsalin preferences after loginAs; the
        // token is the value loginAs returns.
        String token = TestBackend.loginAs(context, "13800000002");
        String sign = a.d(new PreferenceHelper(context, "calsalin").get("appUserId", "").toString());

        NetWorkRequests.checkToken(token, sign, handler);
        Message valid = next();
        assertEquals(6, valid.what);
        assertEquals(token, ((TokenResBean) valid.obj).getToken());
        // A token with one extra character and a sign built from another user id both post 7, so
        // the check covers both values.
        NetWorkRequests.checkToken(token + "x", sign, handler);
        assertEquals(7, next().what);
        NetWorkRequests.checkToken(token, a.d("1"), handler);
        assertEquals(7, next().what);

        // getCities posts 1 with a CityResBean for the argument 32, and two cities are expected
        // back.
        NetWorkRequests.getCities(context, 32, token, sign, handler);
        Message cities = next();
        assertEquals(1, cities.what);
        CityResBean bean = (CityResBean) cities.obj;
        assertEquals(2, bean.getData().size());
        assertEquals("南京", bean.getData().get(0).getName());
        // getBrands posts 2 with the reply as a String rather than a bean, hence the contains
        // check.
        NetWorkRequests.getBrands(context, token, sign, handler);
        Message brands = next();
        assertEquals(2, brands.what);
        assertTrue(((String) brands.obj).contains("比亚迪"));
    }

    @Test
    public void addedVehicleIsListedOnce() {
        String token = TestBackend.loginAs(context, "13800000003");
        // checkPlateNum posts 88 with a QueryEditSubBean for the prefix, and getIsFrame of 1 is
        // expected for it.
        NetWorkRequests.checkPlateNum(context, handler, "沪A");
        Message rule = next();
        assertEquals(88, rule.what);
        assertEquals(1, ((QueryEditSubBean) rule.obj).getIsFrame());

        NetWorkRequests.addVehicle(context, handler, token, "京A12345", "E001", "");
        // The same plate is added twice: the first call posts ADD_OK, the repeat posts ADD_FAIL,
        // and the list then holds a single car.
        assertEquals(ADD_OK, next().what);
        NetWorkRequests.addVehicle(context, handler, token, "京A12345", "E001", "");
        assertEquals(ADD_FAIL, next().what);
        NetWorkRequests.getVehicleList(context, handler, token);
        Message list = next();
        assertEquals(80, list.what);
        List<QueryCarListBean> cars = ((QueryCarResBean) list.obj).getData();
        assertEquals(1, cars.size());
        assertEquals("京A12345", cars.get(0).getPlateNum());
        // The listed car is expected to show a peccancy count of 2.
        assertEquals(2, cars.get(0).getPeccancyCount());

        // Deleting a plate that was never added posts DELETE_FAIL. Listing with an unknown token
        // posts 81 instead of 80.
        NetWorkRequests.deleteVehicle(context, handler, token, "沪B00000");
        assertEquals(DELETE_FAIL, next().what);
        NetWorkRequests.getVehicleList(context, handler, "no-such-token");
        assertEquals(81, next().what);
    }

    @Test
    public void informationIsPagedAndFilteredByTag() {
        // Page 1 with an empty tag holds 10 items and page 2 holds 4, so 14 untagged items are
        // paged 10 at a time.
        NetWorkRequests.getInformation(context, handler, 1, "");
        Message first = next();
        assertEquals(68, first.what);
        assertEquals(10, ((ConsultingBean) first.obj).getData().getResult().size());
        NetWorkRequests.getInformation(context, handler, 2, "");
        assertEquals(4, ((ConsultingBean) next().obj).getData().getResult().size());
        // A non-empty tag narrows the result, and its first title is checked.
        NetWorkRequests.getInformation(context, handler, 1, "用车攻略");
        assertEquals("高速上爆胎如何处置",
                ((ConsultingBean) next().obj).getData().getResult().get(0).getTitle());
    }

    @Test
    public void withdrawalSpendsPointsEarnedByTasks() {
        String mobile = "13800000004";
        TestBackend.loginAs(context, mobile);
        // An auth code the stub does not accept makes loginGetUserInfo post 45. bindAlipay returns
        // the Alipay user id used by all the calls after it.
        NetWorkRequests.loginGetUserInfo(context, mobile, "2088000000000004", "not-an-auth-code", handler);
        assertEquals(45, next().what);
        String aliUserId = TestBackend.bindAlipay(context, mobile);

        // Withdrawing before any task posts 61, and after two ad tasks it posts 60, so the
        // withdrawal depends on points earned by clickAds.
        NetWorkRequests.doWithdraw(context, handler, aliUserId, 1);
        assertEquals(61, next().what);
        NetWorkRequests.clickAds(context, handler, aliUserId, 1);
        assertEquals(64, next().what);
        // Clicking ad 1 a second time posts 65 instead of 64, so each ad rewards once, while ad 2
        // still rewards.
        NetWorkRequests.clickAds(context, handler, aliUserId, 1);
        assertEquals(65, next().what);
        NetWorkRequests.clickAds(context, handler, aliUserId, 2);
        assertEquals(64, next().what);
        NetWorkRequests.doWithdraw(context, handler, aliUserId, 1);
        assertEquals(60, next().what);

        NetWorkRequests.getPointList(context, handler, aliUserId, "", 1, 10);
        Message log = next();
        assertEquals(48, log.what);
        OilDetailResBean points = (OilDetailResBean) log.obj;
        // Three log entries are expected, the two ad rewards and the withdrawal. The withdrawal
        // comes first, with 50 points remaining after it.
        assertEquals(3, points.getCount());
        assertEquals("WITHDRAW", points.getData().getPointList().get(0).getLogType());
        assertEquals(50, points.getData().getPointList().get(0).getRemainderPoint());
        assertNotNull(points.getEndTime());
    }

    // message codes of the vehicle listeners
    private static final int ADD_OK = 86;
    /**
     * addVehicle posts 86 or 87; a failed deleteVehicle posts 83.
     */
    private static final int ADD_FAIL = 87;
    private static final int DELETE_FAIL = 83;
}
