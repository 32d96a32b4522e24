/*
 * Drives OpenStationActivity from messages keyed by what. It fills the city list, chooses which
 * city's stations to request, splits a station response into one top group and five bottom groups,
 * and reacts to withholding and relaunch codes. Case 1 picks the city from the saved ststionflag,
 * ststionpostion and stationcityid values, then starts a request on a new thread that is handed
 * activity.handler. Case 38 rebuilds every station list from scratch and shows up to three rows
 * per group, with a 查看更多 link when a group has more. Cases 22 and 23 set ststionflag and relaunch
 * the activity so that case 1 restores the saved city.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.calsalin.gaosuzongheng.BaseAppcation;
import com.calsalin.gaosuzongheng.controller.alipay.CommonUtils;
import com.calsalin.gaosuzongheng.controller.bean.city.CityResBean;
import com.calsalin.gaosuzongheng.controller.bean.station.OpenStationResBean;
import com.calsalin.gaosuzongheng.controller.bean.userInfo.WithHoldingResBean;
import com.calsalin.gaosuzongheng.ui.adapter.CityNameAdapter;
import com.calsalin.gaosuzongheng.ui.adapter.OpenStationAdapter;

/**
 * 设置办理服务站点的Handler
 */
final class OpenStationHandler extends Handler {
    /**
     * Package-visible so that the load tasks started from this handler can reach prefs, cities,
     * the vehicle fields and activity.handler through it.
     */
    final OpenStationActivity activity;

    /**
     * The implicit Handler() super constructor binds to the calling thread's Looper, so
     * handleMessage runs on the thread that created this handler.
     */
    OpenStationHandler(OpenStationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A what code not listed below falls through the switch and changes nothing.
        switch (msg.what) {
            case 0://网络异常
                // The error layout is shown in place of the loading layout; the lists are left as
                // they were.
                activity.netErrorLayout.setVisibility(View.VISIBLE);
                activity.loadingLayout.setVisibility(View.GONE);
                break;
            case 1://所有站点名城市
                // A null obj leaves the city list and the station area untouched and starts no
                // request.
                if (msg.obj != null) {
                    CityResBean cityResBean = (CityResBean) msg.obj;
                    // A null or empty data list also stops here, so cities stays empty and no
                    // station request is made; the cities.get(0) calls below and in
                    // DefaultCityLoadTask depend on this check.
                    if (cityResBean.getData() != null && cityResBean.getData().size() > 0) {
                        activity.cities.addAll(cityResBean.getData());/***
                         活动城市*/
                        activity.cityAdapter = new CityNameAdapter(activity.cities, activity);
                        activity.cityListView.setAdapter(activity.cityAdapter);
                        // cityId starts as the first city's id. OwnerCodeLoadTask later passes
                        // it to openWithholding, and StationItemClickListener overwrites it with
                        // the tapped city's id.
                        activity.cityId = activity.cities.get(0).getId();
                        // Cases 22 and 23 set ststionflag to true just before relaunching, and
                        // StationItemClickListener sets it to false. True therefore means this new
                        // instance should restore the city saved by the last tap.
                        if (Boolean.parseBoolean(activity.prefs.get("ststionflag", false).toString())) {
                            // p is the row saved by StationItemClickListener, or the default 0
                            // passed to get. It drives only the highlighted row, not which city is
                            // requested.
                            int p = Integer.parseInt(activity.prefs.get("ststionpostion", 0).toString());
                            int cityid = Integer.parseInt(activity.prefs.get("stationcityid", 0).toString());
                            // A city id of 0 counts as nothing saved. For example, with
                            // stationcityid unset and cities holding ids 12 and 34, the request
                            // goes out for 12.
                            if (cityid == 0) {
                                cityid = activity.cities.get(0).getId();
                            }
                            // The highlight is set before the request thread starts, so the
                            // restored row is marked while its stations load.
                            activity.cityAdapter.setSelectedPosition(p);
                            activity.cityAdapter.notifyDataSetChanged();
                            // Both branches run the request on a new thread, which keeps network
                            // work off the thread that runs handleMessage; each task passes
                            // activity.handler to getDefaultTollStation.
                            new Thread(new StationCityLoadTask(this, cityid)).start();
                        } else {
                            // With no restore pending, the first city is requested, which matches
                            // the cityId assigned above.
                            new Thread(new DefaultCityLoadTask(this)).start();
                        }
                    }
                }
                break;
            // Expects an OpenStationResBean whose data holds up to six status groups. A null obj
            // changes nothing, not even the loading layout.
            case 38://带站点状态的服务站列表
                if (msg.obj != null) {
                    // All twelve lists are emptied first because every fill below uses addAll or
                    // add. Without this, a second city's response would be appended after the
                    // first city's stations.
                    if (activity.topFullList.size() > 0) {
                        activity.topFullList.clear();
                    }
                    if (activity.bottomFullList.size() > 0) {
                        activity.bottomFullList.clear();
                    }
                    // The short lists are cleared as well, since each one receives three copied
                    // rows per response and would otherwise keep growing.
                    if (activity.topShortList.size() > 0) {
                        activity.topShortList.clear();
                    }
                    if (activity.bottomShortList.size() > 0) {
                        activity.bottomShortList.clear();
                    }
                    if (activity.bottomFullList2.size() > 0) {
                        activity.bottomFullList2.clear();
                    }
                    if (activity.bottomShortList2.size() > 0) {
                        activity.bottomShortList2.clear();
                    }
                    if (activity.bottomFullList3.size() > 0) {
                        activity.bottomFullList3.clear();
                    }
                    if (activity.bottomShortList3.size() > 0) {
                        activity.bottomShortList3.clear();
                    }
                    if (activity.bottomFullList4.size() > 0) {
                        activity.bottomFullList4.clear();
                    }
                    if (activity.bottomShortList4.size() > 0) {
                        activity.bottomShortList4.clear();
                    }
                    if (activity.bottomFullList5.size() > 0) {
                        activity.bottomFullList5.clear();
                    }
                    if (activity.bottomShortList5.size() > 0) {
                        activity.bottomShortList5.clear();
                    }
                    // Any obj of a different type throws ClassCastException here.
                    OpenStationResBean openStationResBean = (OpenStationResBean) msg.obj;
                    // The group count decides how many lists are filled: group k goes to the k-th
                    // list in the order top, bottom, bottom2 to bottom5. A count above six matches
                    // no branch, so every list stays empty and is hidden below.
                    if (openStationResBean.getData() != null && openStationResBean.getData().size() > 0) {
                        if (openStationResBean.getData().size() == 1) {
                            // Group 0 is read with getStatus1 and group 1 with getStatus0, while
                            // groups 2 to 5 use the getter with their own index. A null status
                            // list leaves its target list empty.
                            if (openStationResBean.getData().get(0).getStatus1() != null) {
                                activity.topFullList.addAll(openStationResBean.getData().get(0).getStatus1());/***
                             符合条件的服务站点*/
                            }
                        } else if (openStationResBean.getData().size() == 2) {
                            if (openStationResBean.getData().get(0).getStatus1() != null) {
                                activity.topFullList.addAll(openStationResBean.getData().get(0).getStatus1());
                            }
                            if (openStationResBean.getData().get(1).getStatus0() != null) {
                                activity.bottomFullList.addAll(openStationResBean.getData().get(1).getStatus0());
                            }
                        } else if (openStationResBean.getData().size() == 3) {
                            if (openStationResBean.getData().get(0).getStatus1() != null) {
                                activity.topFullList.addAll(openStationResBean.getData().get(0).getStatus1());
                            }
                            if (openStationResBean.getData().get(1).getStatus0() != null) {
                                activity.bottomFullList.addAll(openStationResBean.getData().get(1).getStatus0());
                            }
                            if (openStationResBean.getData().get(2).getStatus2() != null) {
                                activity.bottomFullList2.addAll(openStationResBean.getData().get(2).getStatus2());
                            }
                        } else if (openStationResBean.getData().size() == 4) {
                            if (openStationResBean.getData().get(0).getStatus1() != null) {
                                activity.topFullList.addAll(openStationResBean.getData().get(0).getStatus1());
                            }
                            if (openStationResBean.getData().get(1).getStatus0() != null) {
                                activity.bottomFullList.addAll(openStationResBean.getData().get(1).getStatus0());
                            }
                            if (openStationResBean.getData().get(2).getStatus2() != null) {
                                activity.bottomFullList2.addAll(openStationResBean.getData().get(2).getStatus2());
                            }
                            if (openStationResBean.getData().get(3).getStatus3() != null) {
                                activity.bottomFullList3.addAll(openStationResBean.getData().get(3).getStatus3());
                            }
                        } else if (openStationResBean.getData().size() == 5) {
                            if (openStationResBean.getData().get(0).getStatus1() != null) {
                                activity.topFullList.addAll(openStationResBean.getData().get(0).getStatus1());
                            }
                            if (openStationResBean.getData().get(1).getStatus0() != null) {
                                activity.bottomFullList.addAll(openStationResBean.getData().get(1).getStatus0());
                            }
                            if (openStationResBean.getData().get(2).getStatus2() != null) {
                                activity.bottomFullList2.addAll(openStationResBean.getData().get(2).getStatus2());
                            }
                            if (openStationResBean.getData().get(3).getStatus3() != null) {
                                activity.bottomFullList3.addAll(openStationResBean.getData().get(3).getStatus3());
                            }
                            if (openStationResBean.getData().get(4).getStatus4() != null) {
                                activity.bottomFullList4.addAll(openStationResBean.getData().get(4).getStatus4());
                            }
                        } else if (openStationResBean.getData().size() == 6) {
                            if (openStationResBean.getData().get(0).getStatus1() != null) {
                                activity.topFullList.addAll(openStationResBean.getData().get(0).getStatus1());
                            }
                            if (openStationResBean.getData().get(1).getStatus0() != null) {
                                activity.bottomFullList.addAll(openStationResBean.getData().get(1).getStatus0());
                            }
                            if (openStationResBean.getData().get(2).getStatus2() != null) {
                                activity.bottomFullList2.addAll(openStationResBean.getData().get(2).getStatus2());
                            }
                            if (openStationResBean.getData().get(3).getStatus3() != null) {
                                activity.bottomFullList3.addAll(openStationResBean.getData().get(3).getStatus3());
                            }
                            if (openStationResBean.getData().get(4).getStatus4() != null) {
                                activity.bottomFullList4.addAll(openStationResBean.getData().get(4).getStatus4());
                            }
                            if (openStationResBean.getData().get(5).getStatus5() != null) {
                                activity.bottomFullList5.addAll(openStationResBean.getData().get(5).getStatus5());
                            }
                        }
                    }
                    // Every group below follows the same three-way rule. More than three stations
                    // shows the first three with a 查看更多 link, one to three shows them all with no
                    // link, and none hides the list and the link.
                    if (activity.topFullList.size() > 3) {
                        // Example: with seven top stations, indices 0, 1 and 2 are copied into
                        // topShortList while topFullList keeps all seven.
                        for (int i = 0; i < 3; i++) {
                            activity.topShortList.add(activity.topFullList.get(i));
                        }
                        // Each list's adapter is built on the first response that fills it. Later
                        // responses hand the new list to that same adapter through setStations
                        // instead of building another one.
                        if (activity.topAdapter == null) {
                            activity.topAdapter = new OpenStationAdapter(activity.topShortList, activity);
                        } else {
                            activity.topAdapter.setStations(activity.topShortList);
                        }
                        activity.rightListView.setAdapter(activity.topAdapter);
                        OpenStationActivity.setListViewHeightBasedOnChildren(activity.rightListView);
                        // Only this branch shows the link; the other two hide it, so after a
                        // response with three or fewer top stations the link is gone.
                        activity.topMoreText.setVisibility(View.VISIBLE);
                        activity.rightListView.setVisibility(View.VISIBLE);
                        // onTopListCollapsed is reached only in this branch, so a top group of
                        // three or fewer stations never goes through it.
                        activity.onTopListCollapsed();
                        // The text is reset on each response with more than three stations,
                        // replacing whatever the link showed for the previous city.
                        activity.topMoreText.setText("查看更多");
                    } else if (activity.topFullList.size() > 0) {
                        // With one to three stations, the adapter is given topFullList itself
                        // rather than a short copy.
                        if (activity.topAdapter == null) {
                            activity.topAdapter = new OpenStationAdapter(activity.topFullList, activity);
                        } else {
                            activity.topAdapter.setStations(activity.topFullList);
                        }
                        activity.rightListView.setAdapter(activity.topAdapter);
                        OpenStationActivity.setListViewHeightBasedOnChildren(activity.rightListView);
                        activity.rightListView.setVisibility(View.VISIBLE);
                        activity.topMoreText.setVisibility(View.GONE);
                    } else {
                        // No top stations: the list and the link are hidden, and topAdapter is
                        // left as it was.
                        activity.rightListView.setVisibility(View.GONE);
                        activity.topMoreText.setVisibility(View.GONE);
                    }
                    // The first bottom group follows the top rule but also toggles bottomView and
                    // middleView. Its two non-empty branches also make bottomLayout visible.
                    if (activity.bottomFullList.size() > 3) {
                        for (int i = 0; i < 3; i++) {
                            activity.bottomShortList.add(activity.bottomFullList.get(i));
                        }
                        if (activity.bottomAdapter == null) {
                            activity.bottomAdapter = new OpenStationAdapter(activity.bottomShortList, activity);
                        } else {
                            activity.bottomAdapter.setStations(activity.bottomShortList);
                        }
                        activity.bottomListView.setAdapter(activity.bottomAdapter);
                        OpenStationActivity.setListViewHeightBasedOnChildren(activity.bottomListView);
                        activity.bottomMoreText.setVisibility(View.VISIBLE);
                        activity.bottomView.setVisibility(View.VISIBLE);
                        activity.middleView.setVisibility(View.VISIBLE);
                        activity.onBottomListCollapsed();
                        activity.bottomListView.setVisibility(View.VISIBLE);
                        // bottomLayout and middleView have to be shown again here because
                        // StationItemClickListener hides both on every city tap.
                        activity.bottomLayout.setVisibility(View.VISIBLE);
                        activity.bottomMoreText.setText("查看更多");
                    } else if (activity.bottomFullList.size() > 0) {
                        if (activity.bottomAdapter == null) {
                            activity.bottomAdapter = new OpenStationAdapter(activity.bottomFullList, activity);
                        } else {
                            activity.bottomAdapter.setStations(activity.bottomFullList);
                        }
                        activity.bottomListView.setAdapter(activity.bottomAdapter);
                        OpenStationActivity.setListViewHeightBasedOnChildren(activity.bottomListView);
                        activity.bottomMoreText.setVisibility(View.GONE);
                        activity.bottomView.setVisibility(View.VISIBLE);
                        activity.middleView.setVisibility(View.VISIBLE);
                        activity.bottomListView.setVisibility(View.VISIBLE);
                        activity.bottomLayout.setVisibility(View.VISIBLE);
                    } else {
                        // This branch leaves bottomLayout as it is, so after a city tap it stays
                        // hidden from that click.
                        activity.bottomMoreText.setVisibility(View.GONE);
                        activity.bottomView.setVisibility(View.GONE);
                        activity.middleView.setVisibility(View.GONE);
                        activity.bottomListView.setVisibility(View.GONE);
                    }

                    // Groups 2 to 5 repeat the same rule, each with its own adapter, list view,
                    // link, views and layout. Unlike the first bottom group, their empty branch
                    // also hides the layout.
                    if (activity.bottomFullList2.size() > 3) {
                        for (int i = 0; i < 3; i++) {
                            activity.bottomShortList2.add(activity.bottomFullList2.get(i));
                        }
                        if (activity.bottomAdapter2 == null) {
                            activity.bottomAdapter2 = new OpenStationAdapter(activity.bottomShortList2, activity);
                        } else {
                            activity.bottomAdapter2.setStations(activity.bottomShortList2);
                        }
                        activity.bottomListView2.setAdapter(activity.bottomAdapter2);
                        OpenStationActivity.setListViewHeightBasedOnChildren(activity.bottomListView2);
                        activity.bottomMoreText2.setVisibility(View.VISIBLE);
                        activity.bottomView2.setVisibility(View.VISIBLE);
                        activity.middleView2.setVisibility(View.VISIBLE);
                        activity.onBottomList2Collapsed();
                        activity.bottomListView2.setVisibility(View.VISIBLE);
                        activity.bottomLayout2.setVisibility(View.VISIBLE);
                        activity.bottomMoreText2.setText("查看更多");
                    } else if (activity.bottomFullList2.size() > 0) {
                        if (activity.bottomAdapter2 == null) {
                            activity.bottomAdapter2 = new OpenStationAdapter(activity.bottomFullList2, activity);
                        } else {
                            activity.bottomAdapter2.setStations(activity.bottomFullList2);
                        }
                        activity.bottomListView2.setAdapter(activity.bottomAdapter2);
                        OpenStationActivity.setListViewHeightBasedOnChildren(activity.bottomListView2);
                        activity.bottomMoreText2.setVisibility(View.GONE);
                        activity.bottomView2.setVisibility(View.VISIBLE);
                        activity.middleView2.setVisibility(View.VISIBLE);
                        activity.bottomListView2.setVisibility(View.VISIBLE);
                        activity.bottomLayout2.setVisibility(View.VISIBLE);
                    } else {
                        activity.bottomLayout2.setVisibility(View.GONE);
                        activity.bottomMoreText2.setVisibility(View.GONE);
                        activity.bottomView2.setVisibility(View.GONE);
                        activity.middleView2.setVisibility(View.GONE);
                        activity.bottomListView2.setVisibility(View.GONE);
                    }

                    // This list is filled only when data has four or more groups, taken from
                    // getStatus3 of the fourth entry; with three or fewer groups it is empty and
                    // its views are hidden by the last branch.
                    if (activity.bottomFullList3.size() > 3) {
                        for (int i = 0; i < 3; i++) {
                            activity.bottomShortList3.add(activity.bottomFullList3.get(i));
                        }
                        if (activity.bottomAdapter3 == null) {
                            activity.bottomAdapter3 = new OpenStationAdapter(activity.bottomShortList3, activity);
                        } else {
                            activity.bottomAdapter3.setStations(activity.bottomShortList3);
                        }
                        activity.bottomListView3.setAdapter(activity.bottomAdapter3);
                        OpenStationActivity.setListViewHeightBasedOnChildren(activity.bottomListView3);
                        activity.bottomMoreText3.setVisibility(View.VISIBLE);
                        activity.bottomView3.setVisibility(View.VISIBLE);
                        activity.middleView3.setVisibility(View.VISIBLE);
                        activity.onBottomList3Collapsed();
                        activity.bottomListView3.setVisibility(View.VISIBLE);
                        activity.bottomLayout3.setVisibility(View.VISIBLE);
                        activity.bottomMoreText3.setText("查看更多");
                    } else if (activity.bottomFullList3.size() > 0) {
                        if (activity.bottomAdapter3 == null) {
                            activity.bottomAdapter3 = new OpenStationAdapter(activity.bottomFullList3, activity);
                        } else {
                            activity.bottomAdapter3.setStations(activity.bottomFullList3);
                        }
                        activity.bottomListView3.setAdapter(activity.bottomAdapter3);
                        OpenStationActivity.setListViewHeightBasedOnChildren(activity.bottomListView3);
                        activity.bottomMoreText3.setVisibility(View.GONE);
                        activity.bottomView3.setVisibility(View.VISIBLE);
                        activity.middleView3.setVisibility(View.VISIBLE);
                        activity.bottomListView3.setVisibility(View.VISIBLE);
                        activity.bottomLayout3.setVisibility(View.VISIBLE);
                    } else {
                        activity.bottomMoreText3.setVisibility(View.GONE);
                        activity.bottomView3.setVisibility(View.GONE);
                        activity.middleView3.setVisibility(View.GONE);
                        activity.bottomListView3.setVisibility(View.GONE);
                        activity.bottomLayout3.setVisibility(View.GONE);
                    }

                    // Filled only when data has five or six groups.
                    if (activity.bottomFullList4.size() > 3) {
                        for (int i = 0; i < 3; i++) {
                            activity.bottomShortList4.add(activity.bottomFullList4.get(i));
                        }
                        if (activity.bottomAdapter4 == null) {
                            activity.bottomAdapter4 = new OpenStationAdapter(activity.bottomShortList4, activity);
                        } else {
                            activity.bottomAdapter4.setStations(activity.bottomShortList4);
                        }
                        activity.bottomListView4.setAdapter(activity.bottomAdapter4);
                        OpenStationActivity.setListViewHeightBasedOnChildren(activity.bottomListView4);
                        activity.bottomMoreText4.setVisibility(View.VISIBLE);
                        activity.bottomView4.setVisibility(View.VISIBLE);
                        activity.middleView4.setVisibility(View.VISIBLE);
                        activity.onBottomList4Collapsed();
                        activity.bottomListView4.setVisibility(View.VISIBLE);
                        activity.bottomLayout4.setVisibility(View.VISIBLE);
                        activity.bottomMoreText4.setText("查看更多");
                    } else if (activity.bottomFullList4.size() > 0) {
                        if (activity.bottomAdapter4 == null) {
                            activity.bottomAdapter4 = new OpenStationAdapter(activity.bottomFullList4, activity);
                        } else {
                            activity.bottomAdapter4.setStations(activity.bottomFullList4);
                        }
                        activity.bottomListView4.setAdapter(activity.bottomAdapter4);
                        OpenStationActivity.setListViewHeightBasedOnChildren(activity.bottomListView4);
                        activity.bottomMoreText4.setVisibility(View.GONE);
                        activity.bottomView4.setVisibility(View.VISIBLE);
                        activity.middleView4.setVisibility(View.VISIBLE);
                        activity.bottomListView4.setVisibility(View.VISIBLE);
                        activity.bottomLayout4.setVisibility(View.VISIBLE);
                    } else {
                        activity.bottomMoreText4.setVisibility(View.GONE);
                        activity.bottomView4.setVisibility(View.GONE);
                        activity.middleView4.setVisibility(View.GONE);
                        activity.bottomListView4.setVisibility(View.GONE);
                        activity.bottomLayout4.setVisibility(View.GONE);
                    }

                    // Filled only when data has exactly six groups, from getStatus5 of the last
                    // entry. A group of six stations, for instance, shows rows 0 to 2 and the
                    // link.
                    if (activity.bottomFullList5.size() > 3) {
                        for (int i = 0; i < 3; i++) {
                            activity.bottomShortList5.add(activity.bottomFullList5.get(i));
                        }
                        if (activity.bottomAdapter5 == null) {
                            activity.bottomAdapter5 = new OpenStationAdapter(activity.bottomShortList5, activity);
                        } else {
                            activity.bottomAdapter5.setStations(activity.bottomShortList5);
                        }
                        activity.bottomListView5.setAdapter(activity.bottomAdapter5);
                        OpenStationActivity.setListViewHeightBasedOnChildren(activity.bottomListView5);
                        activity.bottomMoreText5.setVisibility(View.VISIBLE);
                        activity.bottomView5.setVisibility(View.VISIBLE);
                        activity.middleView5.setVisibility(View.VISIBLE);
                        activity.onBottomList5Collapsed();
                        activity.bottomListView5.setVisibility(View.VISIBLE);
                        activity.bottomLayout5.setVisibility(View.VISIBLE);
                        activity.bottomMoreText5.setText("查看更多");
                    } else if (activity.bottomFullList5.size() > 0) {
                        if (activity.bottomAdapter5 == null) {
                            activity.bottomAdapter5 = new OpenStationAdapter(activity.bottomFullList5, activity);
                        } else {
                            activity.bottomAdapter5.setStations(activity.bottomFullList5);
                        }
                        activity.bottomListView5.setAdapter(activity.bottomAdapter5);
                        OpenStationActivity.setListViewHeightBasedOnChildren(activity.bottomListView5);
                        activity.bottomMoreText5.setVisibility(View.GONE);
                        activity.bottomView5.setVisibility(View.VISIBLE);
                        activity.middleView5.setVisibility(View.VISIBLE);
                        activity.bottomListView5.setVisibility(View.VISIBLE);
                        activity.bottomLayout5.setVisibility(View.VISIBLE);
                    } else {
                        activity.bottomMoreText5.setVisibility(View.GONE);
                        activity.bottomView5.setVisibility(View.GONE);
                        activity.middleView5.setVisibility(View.GONE);
                        activity.bottomListView5.setVisibility(View.GONE);
                        activity.bottomLayout5.setVisibility(View.GONE);
                    }
                    // Here the loading layout is hidden only when a result object arrived; a null
                    // msg.obj leaves it showing.
                    activity.loadingLayout.setVisibility(View.GONE);
                }
                break;
            // Shows rightLayout, hides the loading layout and hides the top list and the first
            // bottom list. The links and bottom groups 2 to 5 keep whatever visibility they had.
            case 39: //无站点可选
                activity.rightLayout.setVisibility(View.VISIBLE);
                activity.loadingLayout.setVisibility(View.GONE);
                activity.rightListView.setVisibility(View.GONE);
                activity.bottomListView.setVisibility(View.GONE);
                break;
            // Expects a WithHoldingResBean; a null obj does nothing.
            case 20: //代扣签约
                if (msg.obj != null) {
                    WithHoldingResBean withHoldingResBean = (WithHoldingResBean) msg.obj;
                    String signurl = withHoldingResBean.getSign_url();
                    // The installed-client check comes before the URL check, so a missing Alipay
                    // client gets its own message even when a sign URL came back.
                    if (CommonUtils.isAlipayInstalled(activity)) {
                        // TextUtils.isEmpty is true for both null and an empty string, and either
                        // case shows the server's message instead.
                        if (!TextUtils.isEmpty(signurl)) {
                            // ACTION_VIEW lets the system choose the app that handles the URL's
                            // scheme.
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(signurl));
                            activity.startActivity(intent);
                        } else {
                            Toast.makeText(activity, withHoldingResBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(activity, "请安装支付宝客户端，在进行操作", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case 21://打开扣款提示
                // The obj's toString is shown as it is; a null obj shows nothing.
                if (msg.obj != null) {
                    Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                }
                break;

            // Both codes take the same path. They mark ststionflag so that case 1 of the new
            // instance restores the last tapped city, then they replace this activity.
            case 22:
            case 23:
                // The flag must be stored before the new instance starts, because its case 1 reads
                // it when the city list arrives.
                activity.prefs.put("ststionflag", true);
                // The running check uses the class name as a string, so renaming or moving
                // OpenStationActivity means this literal has to change too.
                if (BaseAppcation.isClsRunning("com.calsalin.gaosuzongheng.ui.activity.OpenStationActivity")) {
                    BaseAppcation
                            .finishActivity();
                }
                activity.startActivity(new Intent(activity, OpenStationActivity.class));
                // This instance finishes after the new one has been requested.
                activity.finish();
                break;
        }
    }
}
