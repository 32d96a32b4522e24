/*
 * Builds an AuthResult from a map with resultStatus, memo and result keys. It checks that the
 * status comes straight from resultStatus, while the result code, auth code and user id are pulled
 * from the &-joined key="value" pairs inside result.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AuthResultTest {

    @Test
    public void readsCodesAndUserFromAuthResultString() {
        Map<String, String> raw = new HashMap<>();
        raw.put("resultStatus", "9000");
        raw.put("memo", "");
        raw.put("result", "success=\"true\"&auth_code=\"A1b2\"&result_code=\"200\"&alipay_open_id=\"x\"&user_id=\"2088001\"");

        // With the second argument true, the quotes around each value are dropped, so the codes
        // compare equal to bare strings.
        AuthResult result = new AuthResult(raw, true);
        assertEquals("9000", result.getResultStatus());
        assertEquals("200", result.getResultCode());
        assertEquals("A1b2", result.getAuthCode());
        assertEquals("2088001", result.getUserId());

        // Without removeBrackets the quotes stay, so the "200" check in the handlers fails.
        assertEquals("\"200\"", new AuthResult(raw, false).getResultCode());
    }
}
