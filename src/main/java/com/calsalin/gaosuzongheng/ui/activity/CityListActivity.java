/*
 * Shows supported toll stations and lets the user filter them by name. onCreate reads a cityId
 * extra, then, when online, shows the loading view and starts a background task given this
 * activity; offline it shows the no-network view. Typed text goes to a watcher object, and the
 * editor action runs a substring search over stations, swapping the station and city lists for a
 * result list or an empty view. The cancel button restores the default layout, and onDestroy
 * clears pending messages on the handler.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.BaseAppcation;
import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.controller.bean.city.CitySubResBean;
import com.calsalin.gaosuzongheng.controller.bean.station.StationSubResBean;
import com.calsalin.gaosuzongheng.network.PreferenceHelper;
import com.calsalin.gaosuzongheng.ui.adapter.StationAdapter;
import com.calsalin.gaosuzongheng.ui.adapter.CityListAdapter;
import com.calsalin.gaosuzongheng.ui.adapter.CityNameAdapter;

import java.util.ArrayList;

public class CityListActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {


    Handler handler = new CityListHandler(this);
    ListView stationListView;
    ListView cityListView;
    ListView searchListView;
    private TextView cancelButton;
    CityNameAdapter adapter;
    StationAdapter stationAdapter;
    LinearLayout emptyLayout;
    LinearLayout rightLayout;
    RelativeLayout cityRelative;
    RelativeLayout netRelative;
    RelativeLayout loadingRelative;

    private CityListAdapter searchAdapter;

    private EditText cityEdit;
    PreferenceHelper prefs;
    /**
     * Defaults to 0 when the launching intent carries no cityId extra.
     */
    int cityId;
    ArrayList<CitySubResBean> cities = new ArrayList<>();
    /**
     * Searched by onEditorAction; while this list is empty, every non-empty keyword ends in the
     * empty view.
     */
    ArrayList<StationSubResBean> stations = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        // Keeps the soft keyboard hidden when the window opens, even though the screen has a text
        // field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        prefs = new PreferenceHelper(this, "calsalin");
        setTitle("已支持收费站");
        cityId = getIntent().getIntExtra("cityId", 0);
        loadingRelative = (RelativeLayout) findViewById(R.id.loading_relative);
        netRelative = (RelativeLayout) findViewById(R.id.net_relative);
        rightLayout = (LinearLayout) findViewById(R.id.right_relative);
        if (BaseAppcation.isNetworkAvailable(this)) {
            loadingRelative.setVisibility(View.VISIBLE);
            new Thread(new CityListQueryTask(this)).start();
        } else {
            netRelative.setVisibility(View.VISIBLE);
        }
        stationListView = (ListView) findViewById(R.id.city_listview);
        cityEdit = (EditText) findViewById(R.id.city_edit);

        cityListView = (ListView) findViewById(R.id.recycler_view);
        cancelButton = (TextView) findViewById(R.id.cancle);
        cancelButton.setOnClickListener(this);
        // textWatcher is set by a field initializer, which runs when the activity is constructed,
        // so it already exists when onCreate attaches it here.
        cityEdit.addTextChangedListener(textWatcher);
        cityRelative = (RelativeLayout) findViewById(R.id.city_rela);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_relative);
        searchListView = (ListView) findViewById(R.id.search_listview);
        cityListView.setOnItemClickListener(new CityItemClickListener(this));
        cityEdit.setOnEditorActionListener(this);
    }


    private TextWatcher textWatcher = new CitySearchWatcher(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.cancle:
                // Restores cityRelative to the full screen width in pixels, for example 1080 on a
                // display 1080 pixels wide, then clears the search text and brings back the
                // default lists.
                int width = getResources().getDisplayMetrics().widthPixels;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cityRelative.getLayoutParams();
                params.width = width;
                cityRelative.setLayoutParams(params);
                cityEdit.setText("");
                emptyLayout.setVisibility(View.GONE);
                stationListView.setVisibility(View.VISIBLE);
                cityListView.setVisibility(View.VISIBLE);
                searchListView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Trimmed, so a keyword made only of spaces counts as empty and the action changes
        // nothing.
        String keyword = cityEdit.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {

        } else {
            ArrayList<String> data = new ArrayList<>();
            // Matching is a case-sensitive substring test on each station name: keyword "North"
            // hits "North Gate" but not "north gate". Two stations with the same name produce two
            // result rows.
            for (int i = 0; i < stations.size(); i++) {
                if (stations.get(i).getPayStationName().contains(keyword)) {
                    data.add(stations.get(i).getPayStationName());
                }
            }
            if (!data.isEmpty()) {
                //搜索范围内，显示搜索结果页面
                if (searchAdapter == null) {
                    searchAdapter = new CityListAdapter(data, this);
                } else {
                    searchAdapter.setCities(data);
                    searchAdapter.notifyDataSetChanged();
                }
                // The adapter is built once and afterwards only given new data, but setAdapter
                // still runs on every search.
                searchListView.setAdapter(searchAdapter);
                searchListView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                stationListView.setVisibility(View.GONE);
                cityListView.setVisibility(View.GONE);
            } else {
                // With no match, all three lists are hidden and only the empty view shows.
                emptyLayout.setVisibility(View.VISIBLE);
                searchListView.setVisibility(View.GONE);
                stationListView.setVisibility(View.GONE);
                cityListView.setVisibility(View.GONE);
            }

        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }
}
