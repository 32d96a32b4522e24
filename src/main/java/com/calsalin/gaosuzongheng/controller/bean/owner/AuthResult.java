/*
 * Parses the raw map once in the constructor into four string fields, which the getters then
 * return unchanged. resultStatus comes straight from the map, while the other three are pulled
 * from the ampersand-separated result string. Any field that is not found stays null.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

import android.text.TextUtils;

import java.util.Map;

/**
 * @desc 支付宝授权结果：AuthTask 返回的 Map（resultStatus、result、memo），
 * 其中 result 形如 success=true&auth_code=xxx&result_code=200&user_id=xxx
 */
public class AuthResult {

    private String resultStatus;
    private String resultCode;
    private String authCode;
    private String userId;

    /**
     * @param rawResult      AuthTask 返回的结果
     * @param removeBrackets 去掉 result 中各值两端的引号
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            // A null map leaves every field null.
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        // resultStatus has already been kept at this point, even when result is empty or missing.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // For example auth_code="A1"&user_id=7 splits into two items, and with removeBrackets true
        // this gives authCode A1 and userId 7.
        for (String item : result.split("&")) {
            // Only the first '=' splits key from value, so a value may itself contain '='. Items
            // without any '=' are skipped.
            int index = item.indexOf('=');
            if (index < 0) {
                continue;
            }
            String key = item.substring(0, index);
            String value = item.substring(index + 1);
            // The length check stops a lone quote character from being treated as a quoted pair.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            // Unknown keys such as success are ignored, and a repeated key keeps its last value.
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            } else if ("user_id".equals(key)) {
                userId = value;
            }
        }
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getUserId() {
        return userId;
    }
}
