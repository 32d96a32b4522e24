/*
 * Drives a city and station picker from messages posted by network calls. Message 1 delivers
 * cities: they are appended to the cities list, shown through a new CityNameAdapter, and a
 * FirstCityStationQueryTask is started on a background thread. Message 2 delivers stations: they
 * replace the stations list and are shown through an adapter that is created once and refreshed
 * after that. Messages 0 and 3 show the network-error view and hide the loading view.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calsalin.gaosuzongheng.controller.bean.city.CityResBean;
import com.calsalin.gaosuzongheng.controller.bean.station.StationResBean;
import com.calsalin.gaosuzongheng.ui.adapter.StationAdapter;
import com.calsalin.gaosuzongheng.ui.adapter.CityNameAdapter;

final class CityListHandler extends Handler {

    final CityListActivity activity;

    CityListHandler(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.netRelative.setVisibility(View.VISIBLE);
                activity.loadingRelative.setVisibility(View.GONE);
                break;
            case 1:
                if (msg.obj != null) {
                    CityResBean bean = (CityResBean) msg.obj;
                    // With no cities, the right layout is shown, loading is hidden, and no station
                    // query starts.
                    if (bean.getData() == null || bean.getData().size() <= 0) {
                        activity.rightLayout.setVisibility(View.VISIBLE);
                        activity.loadingRelative.setVisibility(View.GONE);
                        break;
                    }
                    // Cities are appended without clearing, so each message 1 adds to whatever the
                    // list already holds.
                    activity.cities.addAll(bean.getData());
                    activity.adapter = new CityNameAdapter(activity.cities,
                            activity);
                    activity.cityListView.setAdapter(activity.adapter);
                    new Thread(new FirstCityStationQueryTask(this)).start();
                    break;
                }
                break;
            case 2:
                if (msg.obj != null) {
                    StationResBean stationBean = (StationResBean) msg.obj;
                    if (activity.stations != null) {
                        activity.stations.clear();
                    }
                    // An empty or missing station list shows the right layout but still continues
                    // below to refresh the adapter, which leaves the station list view empty.
                    if (stationBean.getData() == null || stationBean.getData().size() <= 0) {
                        activity.rightLayout.setVisibility(View.VISIBLE);
                    }

                    if (stationBean.getData() != null) {
                        activity.stations.addAll(stationBean.getData());
                    }
                    // The adapter is built on the first station reply. Later replies reuse it,
                    // hand it the list, and scroll back to the top with setSelection(0).
                    if (activity.stationAdapter == null) {
                        activity.stationAdapter = new StationAdapter(activity.stations,
                                activity);
                        activity.stationListView.setAdapter(activity.stationAdapter);
                    } else {
                        activity.stationAdapter.setStations(activity.stations);
                        activity.stationAdapter.notifyDataSetChanged();
                        activity.stationListView.setSelection(0);
                    }
                    // Loading is hidden only when the station reply is non-null; a null obj leaves
                    // it showing.
                    activity.loadingRelative.setVisibility(View.GONE);
                    break;
                }
                break;
            case 3:
                activity.netRelative.setVisibility(View.VISIBLE);
                activity.loadingRelative.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
