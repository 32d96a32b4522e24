// Stand-in for the Alipay SDK's AuthTask (a sign-in service, not served and not rebuilt). It does
// what the Alipay app hands back once the user approves: a result map that AuthResult parses, with
// resultStatus 9000, result_code 200, and an auth code and Alipay user id derived from the authInfo
// it is given (SHA-256 of authInfo), so a backend that issued the authInfo can tell the code back.
package com.alipay.sdk.app;

import android.app.Activity;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    private final Activity activity;

    public AuthTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * authInfo is the signed "key=value&..." string from the app's server. The auth code is the
     * first 32 hex digits of SHA-256(authInfo); the user id is "2088" and 12 digits from the same
     * hash. An empty authInfo gives resultStatus 4000 (parameter error) and no result.
     */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        if (authInfo == null || authInfo.trim().isEmpty()) {
            result.put("resultStatus", "4000");
            result.put("result", "");
            result.put("memo", "参数错误");
            return result;
        }
        String hash = sha256(authInfo);
        String authCode = hash.substring(0, 32);
        String userId = "2088" + String.format("%012d",
                Long.parseLong(hash.substring(32, 45), 16) % 1000000000000L);
        StringBuilder sb = new StringBuilder("success=true&result_code=200");
        String appId = param(authInfo, "app_id");
        if (appId != null) {
            sb.append("&app_id=").append(appId);
        }
        sb.append("&auth_code=").append(authCode);
        String scope = param(authInfo, "scope");
        if (scope != null) {
            sb.append("&scope=").append(scope);
        }
        sb.append("&alipay_open_id=").append(hash.substring(45, 64));
        sb.append("&user_id=").append(userId);
        String targetId = param(authInfo, "target_id");
        if (targetId != null) {
            sb.append("&target_id=").append(targetId);
        }
        result.put("resultStatus", "9000");
        result.put("result", sb.toString());
        result.put("memo", "");
        return result;
    }

    private static String param(String authInfo, String key) {
        for (String pair : authInfo.split("&")) {
            if (pair.startsWith(key + "=")) {
                return pair.substring(key.length() + 1);
            }
        }
        return null;
    }

    private static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
