/*
 * Builds and sends every backend request of the app as a static call and reports the outcome to
 * the caller's Handler as a Message whose what code tells success from failure. The direct methods
 * call NetWorkUtils (postEntity, postRaw, get or getWithPath), use the returned string at once,
 * read status and message with org.json and map beans with fastjson. The queued methods pass a URL
 * and an org.json body to VolleyManager together with a listener pair from this package, which
 * posts the message later. A null Handler, and for most methods a null Context, means nothing is
 * sent and nothing is posted. Status 1 is the only success value.
 */
package com.calsalin.gaosuzongheng.network;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.calsalin.gaosuzongheng.controller.bean.brand.CarInfoResBean;
import com.calsalin.gaosuzongheng.controller.bean.brand.SignCheckResBean;
import com.calsalin.gaosuzongheng.controller.bean.city.CityResBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.DaySignResBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.OilDetailResBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.SendOilResBean;
import com.calsalin.gaosuzongheng.controller.bean.province.ProvinceResBean;
import com.calsalin.gaosuzongheng.controller.bean.station.OpenStationResBean;
import com.calsalin.gaosuzongheng.controller.bean.station.StationResBean;
import com.calsalin.gaosuzongheng.controller.bean.userInfo.AccessResBean;
import com.calsalin.gaosuzongheng.controller.bean.userInfo.AgreenUrlBean;
import com.calsalin.gaosuzongheng.controller.bean.userInfo.TokenResBean;
import com.calsalin.gaosuzongheng.controller.bean.userInfo.UpdataAppResBean;
import com.calsalin.gaosuzongheng.controller.bean.userInfo.UserResBean;
import com.calsalin.gaosuzongheng.controller.bean.userInfo.WithHoldingResBean;
import com.calsalin.gaosuzongheng.controller.bean.verification.VerCheckBean;
import com.calsalin.gaosuzongheng.controller.bean.verification.VerResBean;

import org.json.JSONException;
import org.json.JSONObject;

public final class NetWorkRequests {
    /**
     * Paths appended to the common base in getProvinces, getCities and getStationsByCity; they are
     * static and not final, so every caller shares whatever value they hold.
     */
    private static String relationalProvincePath = "/withhold/app/users/getRelationalProvince";
    private static String citiesPath = "/withhold/vehicle/cities";
    private static String stationsByCityPath = "/withhold/stations/getStationsByCityId";
    /**
     * openWithholding sends itcReturnUrl as return_url when returnType is 0, and
     * itcStationReturnUrl for every other value.
     */
    private static String itcReturnUrl = "exampleapp://itc.app";
    private static String itcStationReturnUrl = "exampleapp://itc.app.station";

    /**
     * Posts city_id, token, signAppUserId and type=app through NetWorkUtils.postEntity and reports
     * 2 with a StationResBean on status 1, otherwise 3 with the message. Unlike most direct
     * methods it takes no Context; only the Handler is checked.
     */
    public static void getStationsByCity(int cityId, String token, String signAppUserId, Handler handler) {
        String mUrl = "http://backend.example/app" + stationsByCityPath;
        if (handler == null) {
            Log.w("NetWorkUtils", " reshandler is null");
        } else {
            com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
            params.put("city_id", cityId);
            params.put("token", token);
            params.put("signAppUserId", signAppUserId);
            params.put("type", "app");
            // The returned text is the only input to what follows; the caller's thread waits here
            // until postEntity returns it.
            String res = NetWorkUtils.postEntity(mUrl, params);
            // TextUtils.isEmpty treats both null and "" as no reply, which sends 3 with no obj, so
            // a receiver cannot count on obj being a String for code 3.
            if (!TextUtils.isEmpty(res)) {
                try {
                    JSONObject obj = new JSONObject(res);
                    // The JSONObject constructor throws JSONException for text that is not a JSON
                    // object, and getInt throws it for a missing or non-numeric status; the catch
                    // only prints the trace, so no message reaches the Handler in either case. The
                    // same holds for every direct method below.
                    int status = obj.getInt("status");
                    String msg = obj.optString("message");
                    // The bean is mapped from the raw text by fastjson, independently of the
                    // org.json parse used to read status.
                    StationResBean bean = JSON.parseObject(res, StationResBean.class);
                    Message resmsg = new Message();
                    if (status == 1) {
                        resmsg.what = 2;
                        resmsg.obj = bean;
                    } else {
                        resmsg.what = 3;
                        resmsg.obj = msg;
                    }
                    // sendMessage queues the Message on the Handler's Looper, so the receiver runs
                    // on that thread, which need not be the caller's.
                    handler.sendMessage(resmsg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Message resmsg = new Message();
                resmsg.what = 3;
                handler.sendMessage(resmsg);
            }
        }
    }

    /**
     * Appends secondaryId as the last path segment, so 7 ends the path in /7, and queues a GET
     * whose reply MiddlePageResponseListener and MiddlePageErrorListener turn into messages; the
     * codes are decided there.
     */
    public static void getSecondaryPageInfo(Context context, int secondaryId, Handler handler) {
        String base_url = "http://backend.example/app/secondaryPage/v2/getSecondaryPageInfo/" + secondaryId;
        // The Context is needed to obtain the VolleyManager instance and the Handler is needed by
        // the listeners; with either null the call does nothing and posts nothing.
        if (context != null && handler != null) {
            VolleyManager.getInstance(context).sendGet(base_url, new MiddlePageResponseListener(handler), new MiddlePageErrorListener(handler));
        }
    }

    /**
     * Fetches the city list for id with NetWorkUtils.getWithPath, passing the id as a path segment
     * and the token fields as a query string, and reports 1 with a CityResBean or 0 with the
     * message.
     */
    public static void getCities(Context context, int id, String token, String signAppUserId, Handler handler) {
        String mUrl = "http://backend.example/app" + citiesPath;
        // The empty branch means a null Context or Handler skips the request silently; apart from
        // this check the Context is unused.
        if (context == null || TextUtils.isEmpty(mUrl) || handler == null) {
        } else {
            // With token abc and signAppUserId u1 this gives type=app&token=abc&signAppUserId=u1;
            // the values are concatenated as given.
            String requestParams = "type=app&token=" + token + "&signAppUserId=" + signAppUserId;
            String res = NetWorkUtils.getWithPath(mUrl, String.valueOf(id), requestParams);
            // An empty reply sends 0 with no obj and returns before any parsing.
            if (TextUtils.isEmpty(res)) {
                Message resmsg = new Message();
                resmsg.what = 0;
                handler.sendMessage(resmsg);
                return;
            }
            try {
                // A reply that is not a JSON object, such as an HTML error page, throws here and
                // ends in the catch without posting.
                JSONObject obj = new JSONObject(res);
                int status = obj.getInt("status");
                String msg = obj.optString("message");
                CityResBean bean = JSON.parseObject(res, CityResBean.class);
                Message resmsg = new Message();
                // Codes 0 and 1 are shared with getProvinces and getUseCities, so on a Handler
                // serving several of them the obj type, or which call was made, tells the replies
                // apart.
                if (status == 1) {
                    resmsg.what = 1;
                    resmsg.obj = bean;
                } else {
                    resmsg.what = 0;
                    resmsg.obj = msg;
                }
                handler.sendMessage(resmsg);
                return;
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        }
    }

    /**
     * Queues a GET without parameters for the home page data; HomePageResponseListener and
     * HomePageErrorListener report the reply or the failure to the Handler.
     */
    public static void getHomePageInfo(Context context, Handler handler) {
        String base_url = "http://backend.example/app/homePage/v2/getHomePageInfo";
        if (context != null && handler != null) {
            VolleyManager.getInstance(context).sendGet(base_url, new HomePageResponseListener(handler), new HomePageErrorListener(handler));
        }
    }

    /**
     * Requests page number page of the video list with limit fixed at 10, as a JSON POST body
     * queued on VolleyManager.
     */
    public static void getVideos(Context context, Handler handler, int page) {
        String base_url = "http://backend.example/car/home/getVideo";
        if (context != null && handler != null) {
            com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
            params.put("page", page);
            params.put("limit", 10);
            Log.d("NetWorkUtils", "获取小视频  req page = " + page);
            // The fastjson object is re-parsed from its text into an org.json JSONObject, the type
            // passed to sendPost; if that parse fails, json stays null and is still passed on.
            JSONObject json = null;
            try {
                json = new JSONObject(params.toString());
            } catch (JSONException e) {
                Log.e("NetWorkUtils", " error log :JSONException!");
            }
            // Nothing is posted here; the Handler hears back only through VideoResponseListener or
            // VideoErrorListener once VolleyManager delivers.
            VolleyManager.getInstance(context).sendPost(base_url, json, new VideoResponseListener(handler), new VideoErrorListener(handler));
        }
    }

    /**
     * Like getVideos with tagsName added to the body and the log line; ConsultingResponseListener
     * and ConsultingErrorListener handle the outcome.
     */
    public static void getInformation(Context context, Handler handler, int page, String tagsName) {
        String base_url = "http://backend.example/car/home/information/getInformation";
        if (context != null && handler != null) {
            com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
            params.put("page", page);
            params.put("limit", 10);
            params.put("tagsName", tagsName);
            Log.d("NetWorkUtils", "获取咨询  req page = " + page + "      tagsName = " + tagsName);
            JSONObject json = null;
            try {
                json = new JSONObject(params.toString());
            } catch (JSONException e) {
                Log.e("NetWorkUtils", " error log :JSONException!");
            }
            VolleyManager.getInstance(context).sendPost(base_url, json, new ConsultingResponseListener(handler), new ConsultingErrorListener(handler));
        }
    }

    /**
     * scope becomes the last path segment of a GET, appended as given; AuthResponseListener and
     * AuthErrorListener report to the Handler.
     */
    public static void getAuthParam(Context context, Handler handler, String scope) {
        String base_url = "http://backend.example/app/login/getAuthParam/" + scope;
        if (context != null && handler != null) {
            VolleyManager.getInstance(context).sendGet(base_url, new AuthResponseListener(handler), new AuthErrorListener(handler));
        }
    }

    /**
     * Posts userId and optionId through NetWorkUtils.postRaw, waiting for the reply on the calling
     * thread, and reports 60 with a SendOilResBean on status 1 or 61 otherwise.
     */
    public static void doWithdraw(Context context, Handler handler, String userId, int fee) {
        String res;
        if (context != null && handler != null) {
            com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
            params.put("userId", userId);
            // The fee argument is sent under the key optionId, not under a key of its own name.
            params.put("optionId", fee);
            // postRaw is used here, and the body carries neither token, signAppUserId nor type,
            // unlike the postEntity calls.
            res = NetWorkUtils.postRaw("http://backend.example/vehicleOwner/withdraw/doWithdraw", params);
            // An empty reply and a failure status share code 61; only the failure status carries
            // the server message as obj.
            if (TextUtils.isEmpty(res)) {
                Message resmsg = new Message();
                resmsg.what = 61;
                handler.sendMessage(resmsg);
                return;
            } else {
                try {
                    JSONObject obj = new JSONObject(res);
                    int status = obj.getInt("status");
                    String msg = obj.optString("message");
                    // The bean is built before status is checked and dropped on failure; a reply
                    // with a non-numeric status never gets here, because getInt throws first.
                    SendOilResBean bean = JSON.parseObject(res, SendOilResBean.class);
                    Message resmsg = new Message();
                    if (status == 1) {
                        resmsg.what = 60;
                        resmsg.obj = bean;
                    } else {
                        resmsg.what = 61;
                        resmsg.obj = msg;
                    }
                    handler.sendMessage(resmsg);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    /**
     * Maps count to limit and userId to the user id key of the body, so page 2 with count 20 sends
     * page 2 and limit 20; TxResponseListener and TxErrorListener handle the reply.
     */
    public static void getWithdrawList(Context context, Handler handler, String userId, int page, int count) {
        String base_url = "http://backend.example/vehicleOwner/withdraw/fromaccount/list";
        if (context != null && handler != null) {
            com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
            params.put("page", page);
            params.put("limit", count);
            params.put("alipay_user_id", userId);
            JSONObject json = null;
            try {
                json = new JSONObject(params.toString());
            } catch (JSONException e) {
                Log.e("NetWorkUtils", " error log :JSONException!");
            }
            VolleyManager.getInstance(context).sendPost(base_url, json, new TxResponseListener(handler), new TxErrorListener(handler));
        }
    }

    /**
     * Sends mobile and the user id in a JSON POST; QueryCardResponseListener and
     * QueryCardErrorListener report the card status back to the Handler.
     */
    public static void getCardStatus(Context context, Handler handler, String alipayUserId, String mobile) {
        String base_url = "http://backend.example/app/withholdapp/app/user/card/status";
        if (context != null && handler != null) {
            com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
            params.put("mobile", mobile);
            params.put("alipayUserId", alipayUserId);
            JSONObject json = null;
            try {
                json = new JSONObject(params.toString());
            } catch (JSONException e) {
                Log.e("NetWorkUtils", " error log :JSONException!");
            }
            VolleyManager.getInstance(context).sendPost(base_url, json, new QueryCardResponseListener(handler), new QueryCardErrorListener(handler));
        }
    }

    /**
     * Posts userId, page, endTime and limit through postRaw and reports 48 with an
     * OilDetailResBean on status 1, or 49 with the message otherwise.
     */
    public static void getPointList(Context context, Handler handler, String alipayUserId, String endTime, int page, int count) {
        String res;
        if (context != null && handler != null) {
            com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
            params.put("userId", alipayUserId);
            params.put("page", page);
            params.put("endTime", endTime);
            params.put("limit", count);
            Log.d("xdl", "json = " + params.toString());
            res = NetWorkUtils.postRaw("http://backend.example/vehicleOwner/user/getPointList", params);
            // An empty reply also sends 49, but without obj, so 49 alone does not say whether the
            // server answered.
            if (TextUtils.isEmpty(res)) {
                Message resmsg = new Message();
                resmsg.what = 49;
                handler.sendMessage(resmsg);
                return;
            } else {
                try {
                    JSONObject obj = new JSONObject(res);
                    int status = obj.getInt("status");
                    String msg = obj.optString("message");
                    OilDetailResBean bean = JSON.parseObject(res, OilDetailResBean.class);
                    Message resmsg = new Message();
                    if (status == 1) {
                        resmsg.what = 48;
                        resmsg.obj = bean;
                    } else {
                        resmsg.what = 49;
                        resmsg.obj = msg;
                    }
                    handler.sendMessage(resmsg);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    /**
     * Sends the token and the plate, engine and frame numbers under the keys plateNum, engineNum
     * and frameNum; PeccancyResponseListener and PeccancyErrorListener handle the reply.
     */
    public static void queryPeccancyList(Context context, Handler handler, String token, String plateNumber, String engineNumber, String frameNumber) {
        String base_url = "http://backend.example/vehicleOwner/peccancy/v2/queryPeccancyList";
        if (context != null && handler != null) {
            com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
            params.put("token", token);
            params.put("plateNum", plateNumber);
            params.put("engineNum", engineNumber);
            params.put("frameNum", frameNumber);
            JSONObject json = null;
            try {
                json = new JSONObject(params.toString());
            } catch (JSONException e) {
                Log.e("NetWorkUtils", " error log :JSONException!");
            }
            VolleyManager.getInstance(context).sendPost(base_url, json, new PeccancyResponseListener(handler), new PeccancyErrorListener(handler));
        }
    }

    /**
     * Builds a GET query from the vehicle fields plus the fixed user_type=app and type=app, sends
     * it through NetWorkUtils.get, and reports 1 with a ProvinceResBean or 0 with the message.
     */
    public static void getProvinces(Context context, String third_user_id, String vehicle_lic, int vehicle_lic_color, String brand, String series, int vehicle_color_0, String token, String signAppUserId, Handler handler) {
        String mUrl = "http://backend.example/app" + relationalProvincePath;
        // With vehicle_lic_color 1, series S and vehicle_color_0 2 the string contains
        // vehicle_lic_color=1, series=S and vehicle_color_0=2, in that order, before the
        // user_type, type and token pairs. It is built before the null checks, so it is computed
        // even when nothing is sent.
        String requestParams = "third_user_id=" + third_user_id + "&vehicle_lic=" + vehicle_lic + "&vehicle_lic_color=" + vehicle_lic_color + "&brand=" + brand + "&series=" + series + "&vehicle_color_0=" + vehicle_color_0 + "&user_type=app" + "&type=app&token=" + token + "&signAppUserId=" + signAppUserId;
        // the request parameters carry the token, so only the address is logged
        Log.d("NetWorkUtils", "mUrl = " + mUrl);
        if (context == null || TextUtils.isEmpty(mUrl) || handler == null) {
        } else {
            String res = NetWorkUtils.get(mUrl, requestParams);
            // An empty reply sends 0 with no obj; a failure status also sends 0, but with the
            // message, so only obj tells the two apart.
            if (TextUtils.isEmpty(res)) {
                Message resmsg = new Message();
                resmsg.what = 0;
                handler.sendMessage(resmsg);
                return;
            }
            try {
                JSONObject obj = new JSONObject(res);
                int status = obj.getInt("status");
                String msg = obj.optString("message");
                ProvinceResBean bean = JSON.parseObject(res, ProvinceResBean.class);
                Message resmsg = new Message();
                if (status == 1) {
                    resmsg.what = 1;
                    resmsg.obj = bean;
                } else {
                    resmsg.what = 0;
                    resmsg.obj = msg;
                }
                handler.sendMessage(resmsg);
                return;
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        }
    }

    /**
     * Fetches all brands with a GET and, unlike the other direct methods, puts the raw reply text
     * into obj on success (2) instead of a bean, leaving the parsing to the receiver.
     */
    public static void getBrands(Context context, String token, String signAppUserId, Handler handler) {
        String mUrl = "http://backend.example/app/withhold/vehicle/brand/getAll";
        String requestParams = "type=app&token=" + token + "&signAppUserId=" + signAppUserId;
        if (context == null || TextUtils.isEmpty(mUrl) || handler == null) {
        } else {
            String res = NetWorkUtils.get(mUrl, requestParams);
            // Failures use two codes: 0 when the reply is empty, 3 when the status is not 1.
            if (TextUtils.isEmpty(res)) {
                Message resmsg = new Message();
                resmsg.what = 0;
                handler.sendMessage(resmsg);
                return;
            }
            try {
                JSONObject obj = new JSONObject(res);
                int status = obj.getInt("status");
                String msg = obj.optString("message");
                Message resmsg = new Message();
                if (status == 1) {
                    resmsg.what = 2;
                    // obj is the same String parsed above, so the receiver gets the complete
                    // reply, status and message included.
                    resmsg.obj = res;
                } else {
                    resmsg.what = 3;
                    resmsg.obj = msg;
                }
                handler.sendMessage(resmsg);
                return;
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        }
    }

    /**
     * Posts mobile, the user id and authCode via postRaw; both outcomes carry the server message
     * as obj, 44 for status 1 and 45 otherwise, and an empty reply sends 45 without obj.
     */
    public static void loginGetUserInfo(Context context, String mobile, String alipayUserId, String authCode, Handler handler) {
        String res;
        String base_url = "http://backend.example/app/login/getUserInfo";
        if (context != null && handler != null) {
            com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
            params.put("mobile", mobile);
            params.put("alipayUserId", alipayUserId);
            params.put("authCode", authCode);
            res = NetWorkUtils.postRaw(base_url, params);
            if (TextUtils.isEmpty(res)) {
                Message resmsg = new Message();
                resmsg.what = 45;
                handler.sendMessage(resmsg);
                return;
            } else {
                try {
                    JSONObject obj = new JSONObject(res);
                    int status = obj.getInt("status");
                    String msg = obj.optString("message");
                    Message resmsg = new Message();
                    if (status == 1) {
                        resmsg.what = 44;
                        resmsg.obj = msg;
                    } else {
                        resmsg.what = 45;
                        resmsg.obj = msg;
                    }
                    handler.sendMessage(resmsg);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    /**
     * Fetches one batch of orders with the page size fixed at 5, passing index and tag through; it
     * takes no Context and checks only the Handler. Replies map to 30 with an AccessResBean, or to
     * 31 with the message.
     */
    public static void getOrders(String third_user_id, int index, int tag, String token, String signAppUserId, Handler handler) {
        String mUrl = "http://backend.example/app/withhold/app/orders";
        // With index 10 and tag 1 the query contains index=10&limit=5&tag=1 before the type and
        // token pairs.
        String requestParams = "third_user_id=" + third_user_id + "&user_type=app" + "&index=" + index + "&limit=5" + "&tag=" + tag + "&type=app&token=" + token + "&signAppUserId=" + signAppUserId;
        if (TextUtils.isEmpty(mUrl) || handler == null) {
        } else {
            String res = NetWorkUtils.get(mUrl, requestParams);
            if (TextUtils.isEmpty(res)) {
                Message resmsg = new Message();
                resmsg.what = 31;
                handler.sendMessage(resmsg);
                return;
            }
            try {
                JSONObject obj = new JSONObject(res);
                int status = obj.getInt("status");
                String msg = obj.optString("message");
                AccessResBean bean = JSON.parseObject(res, AccessResBean.class);
                Message resmsg = new Message();
                if (status == 1) {
                    resmsg.what = 30;
                    resmsg.obj = bean;
                } else {
                    resmsg.what = 31;
                    resmsg.obj = msg;
                }
                handler.sendMessage(resmsg);
                return;
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        }
    }

    /**
     * Posts the new brand, series and vehicle fields via postEntity and reports only success or
     * failure: 12 for status 1, and 13 for any other status or an empty reply, never with an obj.
     */
    public static void updateCarBrand(String vehicle_lic, int vehicle_lic_color, String brand, int series, int vehicle_color_0, String third_user_id, String token, String signAppUserId, Handler handler) {
        String res;
        if (handler == null) {
            Log.w("NetWorkUtils", "modify carBrand: reshandler is null");
        } else {
            com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
            params.put("third_user_id", third_user_id);
            params.put("vehicle_lic", vehicle_lic);
            params.put("vehicle_lic_color", vehicle_lic_color);
            params.put("brand", brand);
            params.put("series", series);
            params.put("vehicle_color_0", vehicle_color_0);
            params.put("user_type", "app");
            params.put("token", token);
            params.put("signAppUserId", signAppUserId);
            params.put("type", "app");
            res = NetWorkUtils.postEntity("http://backend.example/app/withhold/app/vehicle/brand/update", params);
            if (TextUtils.isEmpty(res)) {
                Message resmsg = new Message();
                resmsg.what = 13;
                handler.sendMessage(resmsg);
                return;
            } else {
                try {
                    JSONObject obj = new JSONObject(res);
                    // The message field is not read, so a failure reaches the Handler without the
                    // server's reason.
                    int status = obj.getInt("status");
                    Message resmsg = new Message();
                    if (status == 1) {
                        resmsg.what = 12;
                    } else {
                        resmsg.what = 13;
                    }
                    handler.sendMessage(resmsg);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    /**
     * Asks for the default station for a city and vehicle, reporting 38 with an OpenStationResBean
     * or 39 with the message; an empty reply sends 39 without obj.
     */
    public static void getDefaultTollStation(String third_user_id, int city_id, String vehicle_lic, int vehicle_lic_color, String token, String signAppUserId, Handler handler) {
        String res;
        String mUrl = "http://backend.example/app/withhold/app/stations/dafaultTollStation";
        if (TextUtils.isEmpty(mUrl) || handler == null) {
        } else {
            com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
            params.put("third_user_id", third_user_id);
            params.put("city_id", city_id);
            params.put("user_type", "app");
            params.put("vehicle_lic_color", vehicle_lic_color);
            params.put("vehicle_lic", vehicle_lic);
            params.put("token", token);
            params.put("signAppUserId", signAppUserId);
            params.put("type", "app");
            res = NetWorkUtils.postEntity(mUrl, params);
            if (TextUtils.isEmpty(res)) {
                Message resmsg = new Message();
                resmsg.what = 39;
                handler.sendMessage(resmsg);
                return;
            } else {
                try {
                    JSONObject obj = new JSONObject(res);
                    int status = obj.getInt("status");
                    String msg = obj.optString("message");
                    OpenStationResBean bean = JSON.parseObject(res, OpenStationResBean.class);
                    Message resmsg = new Message();
                    if (status == 1) {
                        resmsg.what = 38;
                        resmsg.obj = bean;
                    } else {
                        resmsg.what = 39;
                        resmsg.obj = msg;
                    }
                    handler.sendMessage(resmsg);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    /**
     * Posts mobile, the numeric code and signCode via postEntity; status 1 sends 2 with a
     * VerCheckBean, any other status sends 3 with the message, and an empty reply sends 3 without
     * obj.
     */
    public static void verifyMobileCode(String mobile, int code, String signCode, Handler handler) {
        String res;
        if (handler == null) {
            Log.w("NetWorkUtils", "reshandler is null");
        } else {
            com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
            params.put("mobile", mobile);
            // code is put as a number, so a code entered as 0123 and parsed to int reaches the
            // server as 123; login sends its code as a String instead.
            params.put("code", code);
            params.put("type", "app");
            params.put("signCode", signCode);
            res = NetWorkUtils.postEntity("http://backend.example/app/withhold/user/mobile/code", params);
            if (!TextUtils.isEmpty(res)) {
                try {
                    JSONObject obj = new JSONObject(res);
                    int status = obj.getInt("status");
                    String msg = obj.optString("message");
                    VerCheckBean bean = JSON.parseObject(res, VerCheckBean.class);
                    Message resmsg = new Message();
                    // Codes 2 and 3 also come from getStationsByCity and getBrands, so on a shared
                    // Handler the obj type is what distinguishes them.
                    if (status == 1) {
                        resmsg.what = 2;
                        resmsg.obj = bean;
                    } else {
                        resmsg.what = 3;
                        resmsg.obj = msg;
                    }
                    handler.sendMessage(resmsg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Message resmsg = new Message();
                resmsg.what = 3;
                handler.sendMessage(resmsg);
            }
        }
    }

    /**
     * Requests the signing page for a vehicle, sending sence=itc and a return_url chosen by
     * returnType, and reports 20 with a WithHoldingResBean or 21 with the message; an empty reply
     * sends 21 without obj.
     */
    public static void openWithholding(String third_user_id, String original_agreement_no, int province_id, int city_id_0, String vehicle_lic, int vehicle_lic_color, String brand, String series, int vehicle_color_0, int owner_code, int returnType, String token, String signAppUserId, Handler handler) {
        String res;
        if (handler == null) {
            Log.w("NetWorkUtils", "open withholding: reshandler is null");
        } else {
            com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
            params.put("third_user_id", third_user_id);
            params.put("original_agreement_no", original_agreement_no);
            params.put("province_id", province_id);
            params.put("city_id_0", city_id_0);
            params.put("vehicle_lic", vehicle_lic);
            params.put("vehicle_lic_color", vehicle_lic_color);
            params.put("brand", brand);
            params.put("series", series);
            params.put("vehicle_color_0", vehicle_color_0);
            params.put("sence", "itc");
            params.put("owner_code", owner_code);
            // Only 0 selects itcReturnUrl; 1, 2 and -1 all select itcStationReturnUrl.
            if (returnType == 0) {
                params.put("return_url", itcReturnUrl);
            } else {
                params.put("return_url", itcStationReturnUrl);
            }
            params.put("token", token);
            params.put("signAppUserId", signAppUserId);
            params.put("type", "app");
            res = NetWorkUtils.postEntity("http://backend.example/app/withhold/app/sign-page", params);
            if (TextUtils.isEmpty(res)) {
                Message resmsg = new Message();
                resmsg.what = 21;
                handler.sendMessage(resmsg);
                return;
            } else {
                try {
                    JSONObject obj = new JSONObject(res);
                    int status = obj.getInt("status");
                    String msg = obj.optString("message");
                    WithHoldingResBean bean = JSON.parseObject(res, WithHoldingResBean.class);
                    Message resmsg = new Message();
                    if (status == 1) {
                        resmsg.what = 20;
                        resmsg.obj = bean;
                    } else {
                        resmsg.what = 21;
                        resmsg.obj = msg;
                    }
                    handler.sendMessage(resmsg);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    /**
     * Sends the plate, the plate colour and the requested withhold_status; 32 and 33 both carry
     * the message as obj, and an empty reply sends 33 without one. A null Handler returns without
     * the log line the other methods write.
     */
    public static void queryWithholdStatus(String thirdUserId, String licensePlateNumber, int licensePlateColor, int withholdStatus, String token, String signAppUserId, Handler handler) {
        String res;
        if (handler == null) {
        } else {
            com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
            params.put("third_user_id", thirdUserId);
            params.put("vehicle_lic", licensePlateNumber);
            params.put("vehicle_lic_color", licensePlateColor);
            params.put("withhold_status", withholdStatus);
            params.put("user_type", "app");
            params.put("token", token);
            params.put("signAppUserId", signAppUserId);
            params.put("type", "app");
            res = NetWorkUtils.postEntity("http://backend.example/app/withhold/app/vehicle/withhold-status", params);
            if (TextUtils.isEmpty(res)) {
                Message resmsg = new Message();
                resmsg.what = 33;
                handler.sendMessage(resmsg);
                return;
            } else {
                try {
                    JSONObject obj = new JSONObject(res);
                    int status = obj.getInt("status");
                    String msg = obj.optString("message");
                    Message resmsg = new Message();
                    if (status == 1) {
                        resmsg.what = 32;
                        resmsg.obj = msg;
                    } else {
                        resmsg.what = 33;
                        resmsg.obj = msg;
                    }
                    handler.sendMessage(resmsg);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    /**
     * Checks whether a vehicle is signed and, on status 1, posts 34 with a Boolean rather than a
     * bean as obj; other statuses post 35 with the message, and an empty reply posts 35 alone.
     */
    public static void checkWithholdSigned(String third_user_id, String vehicle_lic, int vehicle_lic_color, String brand, int series, String token, String signAppUserId, Handler handler) {
        String res;
        String mUrl = "http://backend.example/app/withhold/app/vehicle/withhold-signed";
        if (TextUtils.isEmpty(mUrl) || handler == null) {
        } else {
            com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
            params.put("third_user_id", third_user_id);
            params.put("vehicle_lic", vehicle_lic);
            params.put("vehicle_lic_color", vehicle_lic_color);
            params.put("brand", brand);
            params.put("series", series);
            params.put("token", token);
            params.put("signAppUserId", signAppUserId);
            params.put("type", "app");
            res = NetWorkUtils.postEntity(mUrl, params);
            if (TextUtils.isEmpty(res)) {
                Message resmsg = new Message();
                resmsg.what = 35;
                handler.sendMessage(resmsg);
                return;
            } else {
                try {
                    JSONObject obj = new JSONObject(res);
                    int status = obj.getInt("status");
                    String msg = obj.optString("message");
                    // optBoolean yields false when isSigned is absent or cannot be read as a
                    // boolean, so a success reply without the field arrives as not signed.
                    boolean isSigned = obj.optBoolean("isSigned");
                    SignCheckResBean bean = JSON.parseObject(res, SignCheckResBean.class);
                    Message resmsg = new Message();
                    if (status == 1) {
                        resmsg.what = 34;
                        // The boolean is autoboxed, so receivers cast obj to Boolean.
                        resmsg.obj = isSigned;
                    } else {
                        resmsg.what = 35;
                        resmsg.obj = msg;
                    }
                    handler.sendMessage(resmsg);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    /**
     * Unbinds a vehicle via postEntity and, like updateCarBrand, posts only a code: 10 for status
     * 1, and 11 for any other status or an empty reply.
     */
    public static void unbindCarInfo(String third_user_id, String vehicle_lic, int vehicle_lic_color, String brand, String series, int vehicle_color_0, String token, String signAppUserId, Handler handler) {
        String res;
        if (handler == null) {
            Log.w("NetWorkUtils", "remove car info: reshandler is null");
        } else {
            com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
            params.put("third_user_id", third_user_id);
            params.put("user_type", "app");
            params.put("vehicle_lic", vehicle_lic);
            params.put("vehicle_lic_color", vehicle_lic_color);
            params.put("brand", brand);
            params.put("series", series);
            params.put("vehicle_color_0", vehicle_color_0);
            params.put("token", token);
            params.put("signAppUserId", signAppUserId);
            params.put("type", "app");
            res = NetWorkUtils.postEntity("http://backend.example/app/withhold/app/vehicle/unbind", params);
            if (TextUtils.isEmpty(res)) {
                Message resmsg = new Message();
                resmsg.what = 11;
                handler.sendMessage(resmsg);
                return;
            } else {
                try {
                    JSONObject obj = new JSONObject(res);
                    int status = obj.getInt("status");
                    Message resmsg = new Message();
                    if (status == 1) {
                        resmsg.what = 10;
                    } else {
                        resmsg.what = 11;
                    }
                    handler.sendMessage(resmsg);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    /**
     * Posts the plate and its colour with the token fields; success (40) carries no obj, failure
     * (41) carries the message, and an empty reply sends 41 without one.
     */
    public static void unpayCarInfo(String third_user_id, String vehicle_lic, int vehicle_lic_color, String token, String signAppUserId, Handler handler) {
        String res;
        String mUrl = "http://backend.example/app/withhold/app/vehicle/unpay";
        if (handler == null) {
            Log.w("NetWorkUtils", "remove car info: reshandler is null");
        } else {
            com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
            params.put("third_user_id", third_user_id);
            params.put("user_type", "app");
            params.put("vehicle_lic", vehicle_lic);
            params.put("vehicle_lic_color", vehicle_lic_color);
            params.put("token", token);
            params.put("signAppUserId", signAppUserId);
            params.put("type", "app");
            res = NetWorkUtils.postEntity(mUrl, params);
            if (TextUtils.isEmpty(res)) {
                Message resmsg = new Message();
                resmsg.what = 41;
                handler.sendMessage(resmsg);
                return;
            } else {
                try {
                    JSONObject obj = new JSONObject(res);
                    int status = obj.getInt("status");
                    String msg = obj.optString("message");
                    Message resmsg = new Message();
                    if (status == 1) {
                        resmsg.what = 40;
                    } else {
                        resmsg.what = 41;
                        resmsg.obj = msg;
                    }
                    handler.sendMessage(resmsg);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    /**
     * Requests a verification code for mobile and the user id; status 1 sends 20 with a
     * VerResBean, another status sends 31 with the message, and an empty reply sends 30 without
     * obj, so a failure arrives under two codes.
     */
    public static void getVerifyCode(String mobile, String alipayUserId, Handler handler) {
        String res;
        String mUrl = "http://backend.example/app/withhold/code";
        if (handler == null) {
            Log.w("NetWorkUtils", " reshandler is null");
        } else {
            com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
            params.put("mobile", mobile);
            params.put("alipay_user_id", alipayUserId);
            params.put("type", "app");
            res = NetWorkUtils.postEntity(mUrl, params);
            if (TextUtils.isEmpty(res)) {
                Message resmsg = new Message();
                resmsg.what = 30;
                handler.sendMessage(resmsg);
                return;
            } else {
                try {
                    JSONObject obj = new JSONObject(res);
                    int status = obj.getInt("status");
                    String msg = obj.optString("message");
                    VerResBean bean = JSON.parseObject(res, VerResBean.class);
                    Message resmsg = new Message();
                    if (status == 1) {
                        // 20 matches openWithholding's success code, and 30 and 31 match
                        // getOrders' codes, so what alone does not identify the source on a shared
                        // Handler.
                        resmsg.what = 20;
                        resmsg.obj = bean;
                    } else {
                        resmsg.what = 31;
                        resmsg.obj = msg;
                    }
                    handler.sendMessage(resmsg);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    /**
     * Logs in with mobile, code and signCode and reports 6 with a UserResBean or 7 with the
     * message; an empty reply sends 7 without obj.
     */
    public static void login(String mobile, String code, String signCode, Handler handler) {
        String res;
        String mUrl = "http://backend.example/app/withholdapp/app/user/mobile/login";
        if (handler == null) {
            Log.w("NetWorkUtils", "login  getUserInfo: reshandler is null");
        } else {
            com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
            params.put("mobile", mobile);
            // code goes in as a String here, so leading zeros are kept, unlike in
            // verifyMobileCode.
            params.put("code", code);
            params.put("signCode", signCode);
            params.put("type", "app");
            res = NetWorkUtils.postEntity(mUrl, params);
            if (TextUtils.isEmpty(res)) {
                Message resmsg = new Message();
                resmsg.what = 7;
                handler.sendMessage(resmsg);
                return;
            } else {
                try {
                    JSONObject obj = new JSONObject(res);
                    int status = obj.getInt("status");
                    String msg = obj.optString("message");
                    UserResBean bean = JSON.parseObject(res, UserResBean.class);
                    Message resmsg = new Message();
                    if (status == 1) {
                        resmsg.what = 6;
                        resmsg.obj = bean;
                    } else {
                        resmsg.what = 7;
                        resmsg.obj = msg;
                    }
                    handler.sendMessage(resmsg);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    /**
     * Takes every field as a String and posts them unchanged, the numeric-looking ids and
     * max_amount included; 22 and 23 both carry the message as obj, and an empty reply sends 23
     * alone.
     */
    public static void saveCarInfo(String third_user_id, String original_agreement_no, String province_id, String vehicle_lic, String vehicle_lic_color, String agreement_no, String external_agreement_no, String owner_code, String vehicle_color_0, String brand, String series, String city_id, String max_amount, String token, String signAppUserId, Handler handler) {
        String res;
        String mUrl = "http://backend.example/app/withhold/app/sign-info";
        if (handler == null) {
            Log.w("NetWorkUtils", "save car info: reshandler is null");
        } else {
            com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
            params.put("third_user_id", third_user_id);
            params.put("original_agreement_no", original_agreement_no);
            params.put("province_id", province_id);
            params.put("vehicle_lic", vehicle_lic);
            params.put("vehicle_lic_color", vehicle_lic_color);
            params.put("agreement_no", agreement_no);
            params.put("external_agreement_no", external_agreement_no);
            params.put("owner_code", owner_code);
            params.put("vehicle_color_0", vehicle_color_0);
            params.put("brand", brand);
            params.put("series", series);
            params.put("city_id", city_id);
            params.put("max_amount", max_amount);
            params.put("token", token);
            params.put("signAppUserId", signAppUserId);
            params.put("type", "app");
            res = NetWorkUtils.postEntity(mUrl, params);
            if (TextUtils.isEmpty(res)) {
                Message resmsg = new Message();
                resmsg.what = 23;
                handler.sendMessage(resmsg);
                return;
            } else {
                try {
                    JSONObject obj = new JSONObject(res);
                    int status = obj.getInt("status");
                    String msg = obj.optString("message");
                    Message resmsg = new Message();
                    if (status == 1) {
                        resmsg.what = 22;
                        resmsg.obj = msg;
                    } else {
                        resmsg.what = 23;
                        resmsg.obj = msg;
                    }
                    handler.sendMessage(resmsg);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    /**
     * Sends currentVersionCode with the token fields; status 1 posts 14 with an UpdataAppResBean,
     * any other status posts 15 with the message, and an empty reply posts 15 without obj.
     */
    public static void checkAppUpdate(int currentVersionCode, String token, String signAppUserId, Handler handler) {
        String res;
        String mUrl = "http://backend.example/app/updateVersion";
        if (handler == null) {
            Log.w("NetWorkUtils", "updateappurl: reshandler is null");
        } else {
            com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
            params.put("currentVersionCode", currentVersionCode);
            params.put("token", token);
            params.put("signAppUserId", signAppUserId);
            params.put("type", "app");
            res = NetWorkUtils.postEntity(mUrl, params);
            if (TextUtils.isEmpty(res)) {
                Message resmsg = new Message();
                resmsg.what = 15;
                handler.sendMessage(resmsg);
                return;
            } else {
                try {
                    JSONObject obj = new JSONObject(res);
                    int status = obj.getInt("status");
                    String msg = obj.optString("message");
                    UpdataAppResBean bean = JSON.parseObject(res, UpdataAppResBean.class);
                    Message resmsg = new Message();
                    if (status == 1) {
                        resmsg.what = 14;
                        resmsg.obj = bean;
                    } else {
                        resmsg.what = 15;
                        resmsg.obj = msg;
                    }
                    handler.sendMessage(resmsg);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    /**
     * Same flow and codes as getCities, 1 with a CityResBean or 0 otherwise, under its own path;
     * the id again becomes a path segment through getWithPath.
     */
    public static void getUseCities(Context context, int id, String token, String signAppUserId, Handler handler) {
        String mUrl = "http://backend.example/app/withhold/vehicle/use/cities";
        if (context == null || TextUtils.isEmpty(mUrl) || handler == null) {
        } else {
            String requestParams = "type=app&token=" + token + "&signAppUserId=" + signAppUserId;
            String res = NetWorkUtils.getWithPath(mUrl, String.valueOf(id), requestParams);
            if (TextUtils.isEmpty(res)) {
                Message resmsg = new Message();
                resmsg.what = 0;
                handler.sendMessage(resmsg);
                return;
            }
            try {
                JSONObject obj = new JSONObject(res);
                int status = obj.getInt("status");
                String msg = obj.optString("message");
                CityResBean bean = JSON.parseObject(res, CityResBean.class);
                Message resmsg = new Message();
                if (status == 1) {
                    resmsg.what = 1;
                    resmsg.obj = bean;
                } else {
                    resmsg.what = 0;
                    resmsg.obj = msg;
                }
                handler.sendMessage(resmsg);
                return;
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        }
    }

    /**
     * Queues a GET without parameters; IntegralResponseListener and IntegralErrorListener report
     * the result, the latter always as 59.
     */
    public static void initWithdraw(Context context, Handler handler) {
        String base_url = "http://backend.example/vehicleOwner/withdraw/initWithdraw";
        if (context != null && handler != null) {
            VolleyManager.getInstance(context).sendGet(base_url, new IntegralResponseListener(handler), new IntegralErrorListener(handler));
        }
    }

    /**
     * userId is appended after the final slash, so u42 ends the path in /u42;
     * PointResponseListener and PointErrorListener report back.
     */
    public static void getPoint(Context context, Handler handler, String userId) {
        String base_url = "http://backend.example/vehicleOwner/user/getPoint/" + userId;
        if (context != null && handler != null) {
            VolleyManager.getInstance(context).sendGet(base_url, new PointResponseListener(handler), new PointErrorListener(handler));
        }
    }

    /**
     * Records an ad click with the user id, adsId and source=app via postRaw; 64 and 65 both carry
     * the message, and an empty reply sends 65 without obj.
     */
    public static void clickAds(Context context, Handler handler, String alipayUserId, int adsId) {
        String res;
        if (context != null && handler != null) {
            com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
            params.put("alipayUserId", alipayUserId);
            params.put("adsId", adsId);
            params.put("source", "app");
            res = NetWorkUtils.postRaw("http://backend.example/vehicleOwner/ads/clickAds", params);
            if (TextUtils.isEmpty(res)) {
                Message resmsg = new Message();
                resmsg.what = 65;
                handler.sendMessage(resmsg);
                return;
            } else {
                try {
                    JSONObject obj = new JSONObject(res);
                    int status = obj.getInt("status");
                    String msg = obj.optString("message");
                    Message resmsg = new Message();
                    if (status == 1) {
                        resmsg.what = 64;
                        resmsg.obj = msg;
                    } else {
                        resmsg.what = 65;
                        resmsg.obj = msg;
                    }
                    handler.sendMessage(resmsg);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    /**
     * Sends the token and plateNum as a JSON POST; DeleteVehicleResponseListener and
     * DeleteVehicleErrorListener report the result.
     */
    public static void deleteVehicle(Context context, Handler handler, String token, String plateNumber) {
        String base_url = "http://backend.example/vehicleOwner/vehicle/v2/deleteVehicle";
        if (context != null && handler != null) {
            com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
            params.put("token", token);
            params.put("plateNum", plateNumber);
            JSONObject json = null;
            try {
                json = new JSONObject(params.toString());
            } catch (JSONException e) {
                Log.e("NetWorkUtils", " error log :JSONException!");
            }
            VolleyManager.getInstance(context).sendPost(base_url, json, new DeleteVehicleResponseListener(handler), new DeleteVehicleErrorListener(handler));
        }
    }

    /**
     * Same body as queryPeccancyList (token, plateNum, engineNum, frameNum) sent to the add
     * endpoint and reported by AddVehicleResponseListener and AddVehicleErrorListener.
     */
    public static void addVehicle(Context context, Handler handler, String token, String plateNumber, String engineNumber, String frameNumber) {
        String base_url = "http://backend.example/vehicleOwner/vehicle/v2/addVehicle";
        if (context != null && handler != null) {
            com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
            params.put("token", token);
            params.put("plateNum", plateNumber);
            params.put("engineNum", engineNumber);
            params.put("frameNum", frameNumber);
            JSONObject json = null;
            try {
                json = new JSONObject(params.toString());
            } catch (JSONException e) {
                Log.e("NetWorkUtils", " error log :JSONException!");
            }
            VolleyManager.getInstance(context).sendPost(base_url, json, new AddVehicleResponseListener(handler), new AddVehicleErrorListener(handler));
        }
    }

    /**
     * Validates token and signAppUserId: 6 with a TokenResBean on status 1, 7 with the message
     * otherwise, and 7 without obj on an empty reply. These are login's codes, so a Handler
     * serving both sees them under the same what.
     */
    public static void checkToken(String token, String signAppUserId, Handler handler) {
        String res;
        if (handler == null) {
            Log.w("NetWorkUtils", "check token : reshandler is null");
        } else {
            com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
            params.put("token", token);
            params.put("signAppUserId", signAppUserId);
            params.put("type", "app");
            res = NetWorkUtils.postEntity("http://backend.example/app/auth/app/valid-token", params);
            if (TextUtils.isEmpty(res)) {
                Message resmsg = new Message();
                resmsg.what = 7;
                handler.sendMessage(resmsg);
                return;
            } else {
                try {
                    JSONObject obj = new JSONObject(res);
                    int status = obj.getInt("status");
                    String msg = obj.optString("message");
                    TokenResBean bean = JSON.parseObject(res, TokenResBean.class);
                    Message resmsg = new Message();
                    if (status == 1) {
                        resmsg.what = 6;
                        resmsg.obj = bean;
                    } else {
                        resmsg.what = 7;
                        resmsg.obj = msg;
                    }
                    handler.sendMessage(resmsg);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    /**
     * Fetches the user's vehicle information and reports 8 with a CarInfoResBean or 9 with the
     * message; getAgreementUrl uses the same 8 and 9, so the obj type tells them apart.
     */
    public static void getCarInfo(String third_user_id, String token, String signAppUserId, Handler handler) {
        String res;
        String mUrl = "http://backend.example/app/withhold/app/stations/vehicle";
        if (handler == null) {
            Log.w("NetWorkUtils", "get car info: reshandler is null");
        } else {
            com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
            params.put("third_user_id", third_user_id);
            params.put("user_type", "app");
            params.put("token", token);
            params.put("signAppUserId", signAppUserId);
            params.put("type", "app");
            res = NetWorkUtils.postEntity(mUrl, params);
            if (TextUtils.isEmpty(res)) {
                Message resmsg = new Message();
                resmsg.what = 9;
                handler.sendMessage(resmsg);
                return;
            } else {
                try {
                    JSONObject obj = new JSONObject(res);
                    int status = obj.getInt("status");
                    String msg = obj.optString("message");
                    CarInfoResBean bean = JSON.parseObject(res, CarInfoResBean.class);
                    Message resmsg = new Message();
                    if (status == 1) {
                        resmsg.what = 8;
                        resmsg.obj = bean;
                    } else {
                        resmsg.what = 9;
                        resmsg.obj = msg;
                    }
                    handler.sendMessage(resmsg);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    /**
     * Queues a GET without parameters for the main button list, handled by MoreQyResponseListener
     * and MoreQyErrorListener.
     */
    public static void getMainButtons(Context context, Handler handler) {
        String base_url = "http://backend.example/app/homePage/v2/mainButton/list";
        if (context != null && handler != null) {
            VolleyManager.getInstance(context).sendGet(base_url, new MoreQyResponseListener(handler), new MoreQyErrorListener(handler));
        }
    }

    /**
     * Signs in userId via postRaw; status 1 posts 56 with a DaySignResBean.
     */
    public static void doSignIn(Context context, Handler handler, String userId) {
        String res;
        if (context != null && handler != null) {
            com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
            params.put("userId", userId);
            res = NetWorkUtils.postRaw("http://backend.example/app/signIn/doSignIn", params);
            if (TextUtils.isEmpty(res)) {
                Message resmsg = new Message();
                resmsg.what = 57;
                handler.sendMessage(resmsg);
                return;
            } else {
                try {
                    JSONObject obj = new JSONObject(res);
                    int status = obj.getInt("status");
                    String msg = obj.optString("message");
                    DaySignResBean bean = JSON.parseObject(res, DaySignResBean.class);
                    Message resmsg = new Message();
                    if (status == 1) {
                        resmsg.what = 56;
                        resmsg.obj = bean;
                    } else {
                        // Failure uses two codes: an empty reply posts 57 without obj, while a
                        // non-success status posts 66 with the message.
                        resmsg.what = 66;
                        resmsg.obj = msg;
                    }
                    handler.sendMessage(resmsg);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    /**
     * Posts user_id, channel_type and the second user id; WalletResponseListener and
     * WalletErrorListener report back.
     */
    public static void putInWallet(Context context, Handler handler, String userId, String alipayUserId) {
        String base_url = "http://backend.example/app/jackpot/user/put-in-wallet";
        if (context != null && handler != null) {
            com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
            params.put("user_id", userId);
            // channel_type is the int 2, so the JSON body carries a number rather than a string;
            // the three jackpot calls below send the same value.
            params.put("channel_type", 2);
            params.put("alipay_user_id", alipayUserId);
            JSONObject json = null;
            try {
                json = new JSONObject(params.toString());
            } catch (JSONException e) {
                Log.e("NetWorkUtils", " error log :JSONException!");
            }
            VolleyManager.getInstance(context).sendPost(base_url, json, new WalletResponseListener(handler), new WalletErrorListener(handler));
        }
    }

    /**
     * Posts the token fields and reports 8 with an AgreenUrlBean or 9 with the message; an empty
     * reply sends 9 without obj.
     */
    public static void getAgreementUrl(String token, String signAppUserId, Handler handler) {
        String res;
        String mUrl = "http://backend.example/app/withholdapp/app/user/agreement";
        if (handler == null) {
            Log.w("NetWorkUtils", "get AgreeUrl : reshandler is null");
        } else {
            com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
            params.put("token", token);
            params.put("signAppUserId", signAppUserId);
            params.put("type", "app");
            res = NetWorkUtils.postEntity(mUrl, params);
            if (TextUtils.isEmpty(res)) {
                Message resmsg = new Message();
                resmsg.what = 9;
                handler.sendMessage(resmsg);
                return;
            } else {
                try {
                    JSONObject obj = new JSONObject(res);
                    int status = obj.getInt("status");
                    String msg = obj.optString("message");
                    AgreenUrlBean bean = JSON.parseObject(res, AgreenUrlBean.class);
                    Message resmsg = new Message();
                    if (status == 1) {
                        resmsg.what = 8;
                        resmsg.obj = bean;
                    } else {
                        resmsg.what = 9;
                        resmsg.obj = msg;
                    }
                    handler.sendMessage(resmsg);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    /**
     * Queues a GET without parameters, handled by SmallUrlResponseListener and
     * SmallUrlErrorListener.
     */
    public static void getBuyUrl(Context context, Handler handler) {
        String base_url = "http://backend.example/app/v2/buyUrl";
        if (context != null && handler != null) {
            VolleyManager.getInstance(context).sendGet(base_url, new SmallUrlResponseListener(handler), new SmallUrlErrorListener(handler));
        }
    }

    /**
     * userId is appended unchanged as a path segment, followed by the fixed query source=app;
     * QueryAdResponseListener and QueryAdErrorListener report back.
     */
    public static void getAds(Context context, Handler handler, String userId) {
        String base_url = "http://backend.example/vehicleOwner/ads/qryAds/" + userId + "?source=app";
        if (context != null && handler != null) {
            VolleyManager.getInstance(context).sendGet(base_url, new QueryAdResponseListener(handler), new QueryAdErrorListener(handler));
        }
    }

    /**
     * JackpotResponseListener posts 90 with a JackPotListResBean or 91 with the message, and
     * JackpotErrorListener posts 91 on a transport failure.
     */
    public static void getJackpot(Context context, Handler handler) {
        String base_url = "http://backend.example/app/jackpot/show";
        if (context != null && handler != null) {
            VolleyManager.getInstance(context).sendGet(base_url, new JackpotResponseListener(handler), new JackpotErrorListener(handler));
        }
    }

    /**
     * Appends userId to the path and queues a GET whose outcome WithdrawResponseListener and
     * WithdrawErrorListener report.
     */
    public static void getUserDetail(Context context, Handler handler, String userId) {
        String base_url = "http://backend.example/vehicleOwner/user/getUserInfo/" + userId;
        if (context != null && handler != null) {
            VolleyManager.getInstance(context).sendGet(base_url, new WithdrawResponseListener(handler), new WithdrawErrorListener(handler));
        }
    }

    /**
     * Requests the rule named jackpot_rule through a fixed query parameter; RuleResponseListener
     * and RuleErrorListener report back.
     */
    public static void getJackpotRule(Context context, Handler handler) {
        if (context != null && handler != null) {
            Log.d("NetWorkUtils", "getJackpotRule   request http://backend.example/app/jackpot/rule?name=jackpot_rule");
            VolleyManager.getInstance(context).sendGet("http://backend.example/app/jackpot/rule?name=jackpot_rule", new RuleResponseListener(handler), new RuleErrorListener(handler));
        }
    }

    /**
     * Sends only the token as a JSON POST; QueryCarResponseListener and QueryCarErrorListener
     * handle the vehicle list reply.
     */
    public static void getVehicleList(Context context, Handler handler, String token) {
        String base_url = "http://backend.example/vehicleOwner/vehicle/v2/queryVehicleList";
        if (context != null && handler != null) {
            com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
            params.put("token", token);
            JSONObject json = null;
            try {
                json = new JSONObject(params.toString());
            } catch (JSONException e) {
                Log.e("NetWorkUtils", " error log :JSONException!");
            }
            VolleyManager.getInstance(context).sendPost(base_url, json, new QueryCarResponseListener(handler), new QueryCarErrorListener(handler));
        }
    }

    /**
     * Requests the picture named vip_pic through a fixed query parameter; VipPicResponseListener
     * and VipPicErrorListener report back.
     */
    public static void getVipPic(Context context, Handler handler) {
        String base_url = "http://backend.example/app/jackpot/pic?name=vip_pic";
        if (context != null && handler != null) {
            Log.d("NetWorkUtils", "getJackpot  vip pic   request http://backend.example/app/jackpot/pic?name=vip_pic");
            VolleyManager.getInstance(context).sendGet(base_url, new VipPicResponseListener(handler), new VipPicErrorListener(handler));
        }
    }

    public static void checkPlateNum(Context context, Handler handler, String prePlateNum) {
        // Uri.encode percent-encodes the plate prefix before it joins the query under the key
        // perPlateNum, so non-ASCII characters and reserved ones such as & reach the server as one
        // value; a space becomes %20.
        String base_url = "http://backend.example/vehicleOwner/vehicle/v2/checkPrePlateNum?perPlateNum=" + android.net.Uri.encode(prePlateNum);
        if (context != null && handler != null) {
            Log.d("NetWorkUtils", "CHECK plant   request " + base_url);
            VolleyManager.getInstance(context).sendGet(base_url, new CheckPlateResponseListener(handler), new CheckPlateErrorListener(handler));
        }
    }

    /**
     * Posts user_id with channel_type 2; JoinStatusResponseListener posts 92 with a
     * JackpotJionStatusResBean or 93 with the message, and JoinStatusErrorListener posts 93 on a
     * transport failure.
     */
    public static void getJackpotJoinStatus(Context context, Handler handler, String userId) {
        String base_url = "http://backend.example/app/jackpot/user/join-status";
        if (context != null && handler != null) {
            com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
            params.put("user_id", userId);
            params.put("channel_type", 2);
            // The logged body holds only user_id and channel_type.
            Log.d("NetWorkUtils", "jackpotJionStatus request = " + params.toString());
            JSONObject json = null;
            try {
                json = new JSONObject(params.toString());
            } catch (JSONException e) {
                Log.e("NetWorkUtils", " error log :JSONException!");
            }
            VolleyManager.getInstance(context).sendPost(base_url, json, new JoinStatusResponseListener(handler), new JoinStatusErrorListener(handler));
        }
    }

    /**
     * Same body as getJackpotJoinStatus sent to the join endpoint; JoinResponseListener posts 94
     * on status 1 and 95 with the message otherwise, and JoinErrorListener posts 95 without obj.
     */
    public static void joinJackpot(Context context, Handler handler, String userId) {
        String base_url = "http://backend.example/app/jackpot/user/join";
        if (context != null && handler != null) {
            com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
            params.put("user_id", userId);
            params.put("channel_type", 2);
            JSONObject json = null;
            try {
                json = new JSONObject(params.toString());
            } catch (JSONException e) {
                Log.e("NetWorkUtils", " error log :JSONException!");
            }
            VolleyManager.getInstance(context).sendPost(base_url, json, new JoinResponseListener(handler), new JoinErrorListener(handler));
        }
    }

    /**
     * Same body again, sent to the carve-up endpoint; CarveUpResponseListener and
     * CarveUpErrorListener report the result.
     */
    public static void carveUpJackpot(Context context, Handler handler, String userId) {
        String base_url = "http://backend.example/app/jackpot/user/carve-up";
        if (context != null && handler != null) {
            com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
            params.put("user_id", userId);
            params.put("channel_type", 2);
            JSONObject json = null;
            try {
                json = new JSONObject(params.toString());
            } catch (JSONException e) {
                Log.e("NetWorkUtils", " error log :JSONException!");
            }
            VolleyManager.getInstance(context).sendPost(base_url, json, new CarveUpResponseListener(handler), new CarveUpErrorListener(handler));
        }
    }
}
