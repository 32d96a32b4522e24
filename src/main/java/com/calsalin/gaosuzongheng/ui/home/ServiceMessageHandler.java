/*
 * Turns network and authorization replies into ServiceFragment UI updates on the looper this
 * handler was created on, reading and writing the fragment's prefs store along the way. Some
 * branches send follow-up requests: an authorization success starts AuthLoginRunnable, home data
 * triggers a card-status query, and point replies trigger a user-detail request. The stored keys
 * cardStatus, aliUserId and phoneNum connect the branches, so cases 46 and 47 hide the purchase
 * button only after case 74 has stored a non-zero status. Each cast assumes the sender paired that
 * what code with the matching bean type.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.controller.alipay.CommonUtils;
import com.calsalin.gaosuzongheng.controller.bean.owner.ArticleResBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.AuthResBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.AuthResult;
import com.calsalin.gaosuzongheng.controller.bean.owner.HomePageResBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.QueryCardResBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.SmallUrlResBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.WithdrawResBean;
import com.calsalin.gaosuzongheng.network.NetWorkRequests;
import com.calsalin.gaosuzongheng.ui.adapter.ArticleAdapter;

import java.util.Map;

/**
 * Dispatches replies for ServiceFragment. Each msg.what decides what type msg.obj is cast to.
 */
final class ServiceMessageHandler extends Handler {

    /**
     * The fragment whose views, prefs, lists and handlers every case reads or changes. Its views
     * must already exist by the time a message arrives.
     */
    final   ServiceFragment fragment;
    /**
     * Uses Handler's no-argument constructor, so it must be built on a thread that has a Looper,
     * and every message then runs on that thread.
     */
    ServiceMessageHandler(ServiceFragment fragment) {
        this.fragment=fragment;
    }

    /**
     * Codes not listed in the switch are dropped without effect. Most cases check obj for null
     * before casting, and cases 44, 45, 47 and 77 never read obj at all.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {

            case 2: {
                // msg.obj is read as a raw result Map. Success needs both resultStatus "9000" and
                // resultCode "200", and the follow-up then runs on its own thread.
                AuthResult authResult=new AuthResult((Map) msg.obj,true);
                if(TextUtils.equals(authResult.getResultStatus(),"9000")&&TextUtils.equals(authResult.getResultCode(),"200")){
                    // The parsed result and this handler are handed to AuthLoginRunnable, which
                    // runs on a new thread rather than on the looper.
                    new Thread(new AuthLoginRunnable(this,authResult)).start();
                }else {
                    // On failure only a toast is shown: no state changes and no retry is sent.
                    Toast.makeText(fragment.getActivity(),"授权失败，请重新授权",Toast.LENGTH_SHORT).show();
                }
                break;
            }

            case 8:
                if(msg.obj!=null){
                    Object result=msg.obj;
                    int page=fragment.pageIndex;
                }
                break;

            case 42:
                if(msg.obj!=null){
                    // A payload of any other type throws ClassCastException here on the handler
                    // thread, and getData() must be non-null whenever obj is present.
                    AuthResBean authResBean= (AuthResBean) msg.obj;
                    // The server's auth parameter is handed to ServiceAlipayAuthRunnable on a separate
                    // thread.
                    String authOrder=authResBean.getData().getParam();
                    new Thread(new ServiceAlipayAuthRunnable(fragment,authOrder)).start();
                }
                break;

            case 43:
                // A null payload shows a fixed failure text; otherwise obj's text is shown
                // unchanged.
                if(msg.obj==null){
                    Toast.makeText(fragment.getActivity(),"授权失败，请重新尝试",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(fragment.getActivity(),msg.obj.toString(),Toast.LENGTH_SHORT).show();
                }
                break;


            case 74:
                if(msg.obj!=null){
                    QueryCardResBean resBean= (QueryCardResBean) msg.obj;
                    String expiryDate=resBean.getExpiryTime();
                    // The status is an int, and only the value 0 is treated specially below.
                    int status=resBean.getCardStatus();
                    // The expiry is shown and stored only when it is non-empty; an empty value
                    // hides the date line.
                    if(!TextUtils.isEmpty(expiryDate)){
                        fragment.blackDate.setText("特权截止日："+expiryDate);
                        fragment.blackDate.setVisibility(View.VISIBLE);
                        // An empty expiry leaves any expiryDate stored by an earlier reply in
                        // place, because only this non-empty branch writes the key.
                        fragment.prefs.put("expiryDate",expiryDate);
                    }else {
                        fragment.blackDate.setVisibility(View.GONE);
                    }
                    // Status 0 shows the purchase button and novip_icon, and hides the date even
                    // if it was set just above. Any other status shows the VIP layout and the date
                    // text, even when the expiry is empty.
                    if(status==0){
                        // Status 0 also reveals pointLayout and bottomBlack, which the non-zero
                        // branch hides.
                        fragment.blackLogin.setVisibility(View.VISIBLE);
                        fragment.blackLogin.setText("立即购买");
                        fragment.pointLayout.setVisibility(View.VISIBLE);
                        fragment.bottomBlack.setVisibility(View.VISIBLE);
                        // Both branches show the stored username, trimmed, and fall back to an
                        // empty default when none is stored.
                        String name=fragment.prefs.get("username","").toString().trim();
                        fragment.blackName.setText(name);
                        fragment.blackDate.setVisibility(View.GONE);
                        fragment.blackLogo.setImageDrawable(fragment.getResources().getDrawable(R.mipmap.novip_icon));
                        fragment.blackLogo.setVisibility(View.VISIBLE);
                    }else {
                        fragment.blackLogin.setVisibility(View.GONE);
                        fragment.pointLayout.setVisibility(View.GONE);
                        fragment.bottomBlack.setVisibility(View.GONE);
                        String name=fragment.prefs.get("username","").toString().trim();
                        fragment.blackName.setText(name);
                        // isvip_icon replaces novip_icon for any non-zero status, including
                        // negative values.
                        fragment.blackLogo.setImageDrawable(fragment.getResources().getDrawable(R.mipmap.isvip_icon));
                        fragment.blackLogo.setVisibility(View.VISIBLE);
                        fragment.blackDate.setText("特权截止日："+expiryDate);
                        fragment.blackDate.setVisibility(View.VISIBLE);
                    }
                    // Cases 46 and 47 read this value back to decide whether the purchase button
                    // shows.
                    fragment.prefs.put("cardStatus",status);
                    // The loading view is hidden only when a payload arrived.
                    fragment.loadingView.setVisibility(View.GONE);
                }
                break;


            case 50:
                if(msg.obj!=null){
                    HomePageResBean homePageResBean= (HomePageResBean) msg.obj;
                    // The container is made visible before showHomePage fills it from the bean.
                    fragment.blackRelative.setVisibility(View.VISIBLE);
                    fragment.showHomePage(homePageResBean);
                    // The loading view is hidden here as well as in case 74, so whichever of the
                    // two replies arrives first removes it.
                    fragment.loadingView.setVisibility(View.GONE);
                    // Scrolls back to the top after new home data is applied.
                    fragment.scrollView.smoothScrollTo(0,0);
                    // Both values are trimmed, so a value of only spaces counts as empty and skips
                    // the query.
                    String homePhone=fragment.prefs.get("phoneNum","").toString().trim();
                    String homeUser=fragment.prefs.get("aliUserId","").toString().trim();
                    // Card status is queried only when both phone number and user id are stored,
                    // and the reply goes to cardHandler.
                    if(!TextUtils.isEmpty(homePhone)&&!TextUtils.isEmpty(homeUser)){
                        NetWorkRequests.getCardStatus(fragment.context,fragment.cardHandler,homeUser,homePhone);
                    }
                }
                break;

            case 54:
                if(msg.obj!=null){
                    ArticleResBean resBean= (ArticleResBean) msg.obj;
                    // Message titles are replaced on every reply, but articles are appended and never
                    // cleared here.
                    if(fragment.messageTitles.size()>0){
                        fragment.messageTitles.clear();
                    }
                    // A missing or empty data list leaves the titles cleared and the articles,
                    // adapter and message image untouched.
                    if(resBean.getData()!=null&&resBean.getData().size()>0){
                        for(int i=0;i<resBean.getData().size();i++){
                            // Null entries and entries without data are skipped.
                            if (resBean.getData().get(i)!=null&&resBean.getData().get(i).getData()!=null){
                                // Each usable group adds its next_url as one title, in reply
                                // order.
                                fragment.messageTitles.add(resBean.getData().get(i).getData().getNext_url());
                            }
                            // getList() is assumed non-null once getData() is, and a group with an
                            // empty list adds no articles.
                            if(resBean.getData().get(i)!=null&&resBean.getData().get(i).getData()!=null&&resBean.getData().get(i).getData().getList().size()>0){
                                // For example, a reply with two groups of 5 items adds 10 entries
                                // to whatever articles already holds.
                                fragment.articles.addAll(resBean.getData().get(i).getData().getList());
                            }
                        }
                        // Runs for any non-empty reply, even when every entry was skipped and no
                        // title was added.
                        fragment.initMessageList();
                        if(fragment.articles.size()>0){
                            // The adapter is created once and then reused with the updated list.
                            if(fragment.listAdapter==null){
                                // The adapter receives the fragment's own articles list, and later
                                // replies pass the same list again through setArticles.
                                fragment.listAdapter=new ArticleAdapter(fragment.context,fragment.articles);
                                fragment.messageList.setAdapter(fragment.listAdapter);
                            }else {
                                fragment.listAdapter.setArticles(fragment.articles);
                                // notifyDataSetChanged makes the list rebind its rows from the
                                // adapter's current data.
                                fragment.listAdapter.notifyDataSetChanged();
                            }
                            // The message image appears only once at least one article is held.
                            fragment.messageImage.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;

            case 76:
                if(msg.obj!=null){
                    SmallUrlResBean resBean= (SmallUrlResBean) msg.obj;
                    String urlSmall=resBean.getUrl();
                    int type=resBean.getUrlType();
                    if(!TextUtils.isEmpty(urlSmall)){
                        // Only URL type 2 is acted on, by opening the URL with ACTION_VIEW. Other
                        // types are ignored.
                        switch (type){
                            case 2:
                                // The URL string is parsed as-is, and the activity that starts
                                // depends on which installed app handles its scheme.
                                Uri url = Uri.parse(urlSmall);
                                Intent intent = new Intent(Intent.ACTION_VIEW, url);
                                fragment.startActivity(intent);
                                break;
                        }
                    }else {
                        // An empty URL stores this default small URL with type 2 instead of
                        // opening anything.
                        fragment.prefs.put("smallUrl","alipays://platformapi/startapp?appId=YOUR_APP_ID");
                        // Type 2 is stored alongside the URL, matching the only type that case 76
                        // opens.
                        fragment.prefs.put("smallUrlType",2);
                    }
                }
                break;


            case 77:
                // Stores the same default as the empty-URL branch of case 76.
                fragment.prefs.put("smallUrl","alipays://platformapi/startapp?appId=YOUR_APP_ID");
                fragment.prefs.put("smallUrlType",2);
                break;


            case 78:
                if(msg.obj!=null){
                    WithdrawResBean withdrawResBean= (WithdrawResBean) msg.obj;
                    // getData() must be non-null whenever obj is present, and the same data object
                    // supplies the amounts, the nickname and the avatar.
                    int canWithdraw=withdrawResBean.getData().getCanWithdraw();
                    int haveWithdraw=withdrawResBean.getData().getHaveWithdraw();
                    // Both amounts are passed to centsToYuan as strings.
                    fragment.blackMoney.setText(CommonUtils.centsToYuan(fragment.context,String.valueOf(canWithdraw)));
                    fragment.blackPrices.setText(CommonUtils.centsToYuan(fragment.context,String.valueOf(haveWithdraw)));
                    // Concatenating with an empty string shows a null nickname as the text null.
                    fragment.blackName.setText(""+withdrawResBean.getData().getNickName());
                    fragment.imageLoader.loadImage(fragment.context, withdrawResBean.getData().getAvatar(),fragment.topImage,R.mipmap.user_icon);
                }
                break;

            case 46:
                // A null payload shows 0 个, and the user-detail request below still goes out.
                if(msg.obj==null){
                    // The unit text is set together with the number, so the pair always changes at
                    // the same time.
                    fragment.blackOil.setText("0");
                    fragment.blackOilUnit.setText("个");
                }

                // Unlike case 44, this request goes out even when aliUserId is empty, and its
                // reply is routed to cardHandler.
                String loginPoint=fragment.prefs.get("aliUserId","").toString().trim();
                // Sent on every reply of this case, whatever the payload.
                NetWorkRequests.getUserDetail(fragment.context,fragment.cardHandler,loginPoint);
                if(msg.obj!=null){
                    // Same payload type as case 42, but here its data supplies the point count.
                    AuthResBean pointBean= (AuthResBean) msg.obj;
                    // Below 10000 the raw count is shown with 个, for example 9999 shows as 9999 个.
                    // From 10000 up, formatWanCount is used with 万.
                    if(pointBean.getData().getPoint()<10000){
                        fragment.blackOil.setText(""+pointBean.getData().getPoint());
                        fragment.blackOilUnit.setText("个");
                    }else {
                        fragment.blackOil.setText(""+ CommonUtils.formatWanCount(pointBean.getData().getPoint()));
                        fragment.blackOilUnit.setText("万");
                    }
                    // cardStatus defaults to 0, so the purchase button shows until a status has
                    // been stored.
                    if(Integer.parseInt(fragment.prefs.get("cardStatus",0).toString().trim())==0){
                        fragment.blackLogin.setVisibility(View.VISIBLE);
                        fragment.blackLogin.setText("立即购买");
                    }else {
                        // Any non-zero stored status hides the purchase button, even after points
                        // were shown.
                        fragment.blackLogin.setVisibility(View.GONE);
                    }
                }
                break;

            case 47:
                // Same as case 46 with no payload: points reset to 0 and user detail is requested.
                String userId=fragment.prefs.get("aliUserId","").toString().trim();
                // Sent before the points are reset, whatever the stored id, with the reply going
                // to cardHandler.
                NetWorkRequests.getUserDetail(fragment.context,fragment.cardHandler,userId);
                fragment.blackOil.setText("0");
                fragment.blackOilUnit.setText("个");
                // The stored value goes through toString, trim and parseInt, so it must hold a
                // whole number or parseInt throws NumberFormatException.
                if(Integer.parseInt(fragment.prefs.get("cardStatus",0).toString().trim())==0){
                    fragment.blackLogin.setVisibility(View.VISIBLE);
                    fragment.blackLogin.setText("立即购买");
                }else {
                    fragment.blackLogin.setVisibility(View.GONE);
                }
                break;

            case 44:
                // The dialog is dismissed first, then points and card status are refreshed.
                if(fragment.dialog!=null){
                    // The fragment's dialog may be null, so it is dismissed only when present.
                    fragment.dialog.dismiss();
                }
                String cardLogin=fragment.prefs.get("aliUserId","").toString().trim();
                // Points are requested only for a stored, non-blank user id, with the reply going
                // to cardHandler.
                if(!TextUtils.isEmpty(cardLogin)){
                    // getPoint receives the activity, while the other requests receive
                    // fragment.context.
                    NetWorkRequests.getPoint(fragment.getActivity(),fragment.cardHandler,cardLogin);
                }
                String phone= fragment.prefs.get("phoneNum","").toString().trim();
                String user=fragment.prefs.get("aliUserId","").toString().trim();
                if(!TextUtils.isEmpty(phone)&&!TextUtils.isEmpty(user)){
                    // This card-status reply goes to messageHandler, while case 50 sends it to
                    // cardHandler.
                    NetWorkRequests.getCardStatus(fragment.context,fragment.messageHandler,user,phone);
                }
                break;

            case 45:
                // This case is only logged.
                Log.d("xdl","发送失败。。。。。。");
                break;

        }
    }
}
