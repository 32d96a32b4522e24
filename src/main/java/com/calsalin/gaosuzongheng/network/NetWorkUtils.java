/*
 * Static blocking HTTP helpers over URLConnection, so calls belong off the Android main thread.
 * get, getWithPath and postEntity send their parameters in a single app_params field, after
 * passing them through com.alipay.sdk.app.a.a.a with a key derived from publicKey. They then split
 * the reply into a numeric code and a payload and, unless the code exceeds 10000, hand the payload
 * to decrypt with the embedded private key. postRaw skips both steps, posts ordinary form fields
 * and returns the body as received. Failures are printed rather than thrown, so callers get an
 * empty or partial string instead.
 */
package com.calsalin.gaosuzongheng.network;

import android.text.TextUtils;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 获取网络请求服务接口
 */
public final class NetWorkUtils {

    /**
     * Base64 text handed to com.alipay.sdk.app.a.a.e in every app_params path; that call's result
     * is the key argument for com.alipay.sdk.app.a.a.a.
     */
    private static String publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEApbVAjAcfagxCkrerv78/LeOtC0q2dFo74lEWIlpd/0f15MGFPoTzZuJwUnyxjgn41cISgFG3y38Kfwrt2GG4lxtcyuqO9BY/PKRjVMwuWFmk4ry1c43QajLBxPkjGRCcKbyeQuX0cW5h2YqSYV/sZ8wGu+81Se9ESkrjZM7vCTJZWizg3dyaHop+p4xJk+aND4q0H1Lf60/ayBVf3txrsrutWQWyH/4f+EsQHSCE2yid4AUQunhYYXO2dHVxG44OHgYdMFWPh5Odo9Zx1UPISp2FkRa2Sy9gX82BWzRRoZ/Vz84mbLwxS6SSFfsuB1kbOg1Gg6miXJHCgiL3wadbDQIDAQAB";
    /**
     * Base64 of a PKCS#8 encoded RSA private key, rebuilt by decrypt on every call.
     */
    private static String privateKey = "MIIEvgIBADANBgkqhkiG9w0BAQEFAASCBKgwggSkAgEAAoIBAQCltUCMBx9qDEKSt6u/vz8t460LSrZ0WtghGDSiKr3/X/VxpRT+kAUk3yKVoONRQdgQdqKFPnpTyck/Zq4JYaaUT5nU6z68Lc05rZTHyT1YOxDluTYgqpTjMmFI+OQUBOxjlC9S9uCdltGPluLwB+bexJg95hMH86JBXsMgye3QPrmbAUKs4Rvjrk8nuQjP2m3TksLpZs/cD4rGIG/p5Ijfq75HGiBy/o/5FoVmUECeQQ7dJKD1mOzhz6K0xBDuxe8kTc4xBI+Bp30b7xYVS1yRzYQCKtXCH8JyjZDjJAKel9XZxkXrbPPYxRKF+r5APDz4AVaJeeYcrbIFXzsWs9sLOsHRJFAEywQNH4DG7JmkBqVl1966qUDK1vosixchd221Fnq6r8B2GU8qUahEdPjh6oHNeff4tnniVLmq1E61ve7PH14Qu250cs/KHHRDy8gugJLqx/YXseeZRe2dzlFqnK7H/6wuqot0xactE+idALbBm3vH+QGcLyFFaRVWCQLh2eZZnp0vi/F3vMSqCBKskbgywAk7vE0diZDD9Xqa42JL19IrAyk5Hjz5jVMh8i0RlLHzV2veQdb7adT6XZUe5tzdfFUi5Nv+P48+MlSgKqrQ5lzi6eWcBtNbRsdsimYUdNB8GmaYSTKlOgnbUshj4rJG9xQY0iuD1/7pFCQEK1ztjwduizwssLFFgTNp0uFrp5A4ggNj8B6FeMFKIVGLCgOu4AH6Rrbba+5SG1q4/VGUxKB8xLEMuuMiRa5VisKKptVYCiq0Pya8fONLJGolLODWCVJbT+x/sNOX6kpd1ylpsmuAxWtRJlwodb83wSAkDL5GNtyStOhc8cPd6inVz4Dp6oorJUGJtefkDvANnJD8OpoJE5fJFFqijeugO/crKPI5eFUm9UxU2X4B45SkA4/FJClneitu/QMNgOeew14l9yw9QuLBcD/onA+m25+7tsx8/uaQM26k8Jczki2M96MRof9l9tiTYvXylSu4AvxAD2Y+dBftG3ymQw8+ptBuOIS9R14/WBblKvG+nJE8plAJmCRX0IbUau0t+zRf+6nji/aXKGqsLAiI8h+GwufkKzi2/28rxA9s0549KnOPrA0LMCm6SA+1yEEtA2HCfh/cjgGSFCDaXiEHcrDFYKSjVmx+yjWm7sjkvIZLArNcPhwBgyBDnPKLA5ctJkctVhZOaeiOAnZ2oTr+lSqBlb82skXEZdWMpAIzqrfA7NzsJtSSXuZxNEk2xR/cGG03P3VcoX9ftjIy1d8gLZ7I6rr0TjTcOKgKSMICaAwiITz++tehYbPEO5qR2w/y001XUax44nJh2DJSLF/SbXa54dWgXLEh3PBeLPtQKPizNuhBw1d2WYrrz9Mlxeci1QU3gR9VpTr8IjXIuDHWmDPN9QgcnMwb0yJ5WC2EkWRHsuslSrpSPcLEZxkrs2jBtr9IL49kMNojqz8TsQYDTfF8JJcQPtrKewNmbmigkXoNQYMRPoSLvujlPzOPQY3/FVZtP4n4VUHQ4W9fxuC/xIS10EusiynnzyfG7IzG2B4b1zMNiGHltm+KyEqpiQzG";

    /**
     * Rebuilds the RSA private key from privateKey and passes it with content to
     * com.alipay.sdk.app.a.a.a, returning that result. Any exception, from a malformed key or from
     * that call, is printed and yields an empty string; nothing is cached between calls.
     */
    private static String decrypt(String content) {
        String result = "";

        try {
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
            RSAPrivateKey priKey = (RSAPrivateKey) KeyFactory.getInstance("RSA").generatePrivate(keySpec);
            result = com.alipay.sdk.app.a.a.a(content, priKey);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Flattens the fastjson object into a String-to-String map through ParamMapToken and posts it
     * via postForm; param must not be null, and apiName is opened as a complete URL.
     */
    public static String postEntity(String apiName, com.alibaba.fastjson.JSONObject param) {
        Map<String, String> mapParam = com.alibaba.fastjson.JSONObject.parseObject(param.toJSONString(), new ParamMapToken());
        return postForm(apiName, mapParam);
    }

    /**
     * Sends appParams as a GET query: the text goes through com.alipay.sdk.app.a.a.a with the
     * publicKey-derived key and is appended unencoded after ?app_params=. For that reason apiName
     * must be a full URL without a query of its own.
     */
    public static String get(String apiName, String appParams) {
        BufferedReader br = null;
        String result = "";
        try {
            String query = apiName;
            String app_param = com.alipay.sdk.app.a.a.e(publicKey);
            app_param = com.alipay.sdk.app.a.a.a(appParams, app_param);
            query = query + "?app_params=" + app_param;
            URL url = new URL(query);
            URLConnection connection = url.openConnection();
            connection.setRequestProperty("accept", "*/*");
            connection.setRequestProperty("connection", "Keep-Alive");
            connection.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
            connection.connect();
            // 获取所有响应头字段
            Map map = connection.getHeaderFields();
            // 遍历所有的响应头字段
            for (Iterator iterator = map.keySet().iterator(); iterator.hasNext(); ) {
                String key = (String) iterator.next();
                System.out.println(key + "--->" + map.get(key));
            }

            // 定义 BufferedReader输入流来读取URL的响应
            br = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line;
            // Lines are joined without separators, so line breaks in the body are lost, and if
            // reading fails midway the lines read so far stay in result.
            while ((line = br.readLine()) != null) {
                result += line;
            }
        } catch (Exception e) {
            // A connection or read failure is only printed, so execution goes on to the parsing
            // below with an empty or partial result.
            System.out.println("发送GET请求出现异常！" + e);
            e.printStackTrace();
        } finally {
            try {
                if (null != br) {
                    br.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        int code = 0;
        String enResultContent = "";
        String res = "";
        // The body is expected as code&payload, split at the first '&'. For "200&QUJD", code
        // becomes 200 and "QUJD" goes to decrypt; for "10001&text", 10001 exceeds 10000 and "text"
        // is returned untouched. With no '&', code stays 0 and decrypt gets an empty string.
        if (!TextUtils.isEmpty(result) && result.contains("&")) {
            res = result.substring(0, result.indexOf("&"));
            enResultContent = result.substring(result.indexOf("&") + 1);
            // A prefix that is not an integer throws NumberFormatException to the caller, because
            // this parsing sits outside the try.
            code = Integer.parseInt(res);
        }

        //解密获取的结果
        String info = "";
        // Codes above 10000 mark a payload passed through as is. Every other code, including 0 for
        // a missing reply, goes through decrypt, which returns an empty string when it fails.
        if (code > 10000) {
            info = enResultContent;
        } else {
            info = decrypt(enResultContent);
        }

        return info;
    }

    /**
     * Same flow as get, except the URL is urlPath and apiName joined by one slash; a trailing
     * slash on urlPath gives a double slash.
     */
    public static String getWithPath(String urlPath, String apiName, String appParams) {
        BufferedReader br = null;
        String result = "";
        try {
            String query = urlPath + "/" + apiName;
            String app_param = com.alipay.sdk.app.a.a.e(publicKey);
            app_param = com.alipay.sdk.app.a.a.a(appParams, app_param);
            query = query + "?app_params=" + app_param;
            URL url = new URL(query);
            URLConnection connection = url.openConnection();
            connection.setRequestProperty("accept", "*/*");
            connection.setRequestProperty("connection", "Keep-Alive");
            connection.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
            connection.connect();
            // 获取所有响应头字段
            Map map = connection.getHeaderFields();
            // 遍历所有的响应头字段
            for (Iterator iterator = map.keySet().iterator(); iterator.hasNext(); ) {
                String key = (String) iterator.next();
                System.out.println(key + "--->" + map.get(key));
            }

            // 定义 BufferedReader输入流来读取URL的响应
            br = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line;
            while ((line = br.readLine()) != null) {
                result += line;
            }
        } catch (Exception e) {
            System.out.println("发送GET请求出现异常！" + e);
            e.printStackTrace();
        } finally {
            try {
                if (null != br) {
                    br.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        int code = 0;
        String enResultContent = "";
        String res = "";
        // Same code&payload split and 10000 threshold as in get.
        if (!TextUtils.isEmpty(result) && result.contains("&")) {
            res = result.substring(0, result.indexOf("&"));
            enResultContent = result.substring(result.indexOf("&") + 1);
            code = Integer.parseInt(res);
        }
        //解密获取的结果
        String info = "";
        if (code > 10000) {
            info = enResultContent;
        } else {
            info = decrypt(enResultContent);
        }

        return info;
    }

    /**
     * POSTs mapParam as one app_params field. The pairs are joined into plain name=value text,
     * passed through com.alipay.sdk.app.a.a.a with the publicKey-derived key, and the result is
     * form-encoded into the body. The reply is split and handled exactly as in get.
     */
    private static String postForm(String urlPath, Map<String, String> mapParam) {
        PrintWriter out = null;
        BufferedReader in = null;
        String result = "";
        try {
            URL url = new URL(urlPath);
            URLConnection connection = url.openConnection();
            connection.setRequestProperty("accept", "*/*");
            connection.setRequestProperty("connection", "Keep-Alive");
            connection.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
            // 发送POST请求必须设置如下两行
            connection.setDoOutput(true);
            // setDoOutput must come before getOutputStream or URLConnection throws
            // ProtocolException; for HTTP it also turns the request into a POST.
            connection.setDoInput(true);
            // 获取URLConnection对象对应的输出流
            out = new PrintWriter(connection.getOutputStream());

            //加密app_param
            String appParams = URLDecoder.decode(buildQueryString(mapParam));
            String param = com.alipay.sdk.app.a.a.e(publicKey);
            appParams = com.alipay.sdk.app.a.a.a(appParams, param);

            //发送post信息
            Map<String, String> map = new HashMap<>();
            map.put("app_params", appParams);

            // 发送请求参数
            String urlParam = buildQueryString(map);
            out.print(urlParam);
            // flush输出流的缓冲
            out.flush();
            // 定义BufferedReader输入流来读取URL的响应
            in = new BufferedReader(
                    new InputStreamReader(connection.getInputStream()));
            String line;
            while ((line = in.readLine()) != null) {
                result += line;
            }
        } catch (Exception e) {
            System.out.println("发送 POST 请求出现异常！" + e);
            e.printStackTrace();
        } finally { //使用finally块来关闭输出流、输入流
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        int code = 0;
        String enResultContent = "";
        String res = "";
        // An empty reply after a failed POST leaves code at 0, so decrypt receives an empty
        // string.
        if (!TextUtils.isEmpty(result) && result.contains("&")) {
            res = result.substring(0, result.indexOf("&"));
            enResultContent = result.substring(result.indexOf("&") + 1);
            code = Integer.parseInt(res);
        }
        //解密获取的结果
        String info = "";
        if (code > 10000) {
            info = enResultContent;
        } else {
            info = decrypt(enResultContent);
        }

        return info;
    }

    /**
     * Joins the map as name=value pairs separated by '&', in the map's key iteration order,
     * URL-encoding only the values as UTF-8. For example, {"id":"1","n":"a&b"} gives
     * "id=1&n=a%26b" and an empty map gives "". A null value makes URLEncoder.encode throw.
     */
    private static String buildQueryString(Map<String, String> mapParam) throws UnsupportedEncodingException {
        List<String> keys = new ArrayList<String>(mapParam.keySet());
        String param = "";
        for (int i = 0; i < keys.size(); i++) {
            String name = keys.get(i);
            String value = mapParam.get(name);

            // The separator goes before every pair but the first, so the result has no leading or
            // trailing '&'.
            if (i != 0) {
                param += "&";
            }

            param += name + "=" + URLEncoder.encode(value, "utf-8");
        }
        return param;
    }

    /**
     * Like postEntity but without the app_params wrapping: the flattened map goes out as ordinary
     * form fields.
     */
    public static String postRaw(String apiName, com.alibaba.fastjson.JSONObject param) {
        Map<String, String> mapParam = com.alibaba.fastjson.JSONObject.parseObject(param.toJSONString(), new ParamMapToken());
        return postFormRaw(apiName, mapParam);
    }

    /**
     * Returns the joined body unchanged, with no code split and no decrypt; on failure it returns
     * whatever was read before it, often an empty string.
     */
    private static String postFormRaw(String apiName, Map<String, String> paramMap) {
        PrintWriter out = null;
        BufferedReader in = null;
        String result = "";
        try {
            URL url = new URL(apiName);
            URLConnection connection = url.openConnection();
            connection.setRequestProperty("accept", "*/*");
            connection.setRequestProperty("connection", "Keep-Alive");
            connection.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
            // 发送POST请求必须设置如下两行
            connection.setDoOutput(true);
            connection.setDoInput(true);
            // 获取URLConnection对象对应的输出流
            out = new PrintWriter(connection.getOutputStream());

            // 发送请求参数
            String param = buildQueryString(paramMap);
            out.print(param);
            // flush输出流的缓冲
            out.flush();
            // 定义BufferedReader输入流来读取URL的响应
            in = new BufferedReader(
                    new InputStreamReader(connection.getInputStream()));
            String line;
            while ((line = in.readLine()) != null) {
                result += line;
            }
        } catch (Exception e) {
            System.out.println("发送 POST 请求出现异常！" + e);
            e.printStackTrace();
        } finally { //使用finally块来关闭输出流、输入流
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }

}
