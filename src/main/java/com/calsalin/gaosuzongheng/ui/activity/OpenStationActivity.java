/*
 * Shows the cities of one province on the left and, for the chosen city, a top station list and
 * five bottom station lists on the right. Each list switches between a short and a full list of
 * stations. onCreate restores the province and vehicle extras, binds the views, wires the city
 * list to StationItemClickListener and the owner code button to OwnerCodeClickListener, and then
 * starts CityListLoadTask. A tap on a "more" label flips that group's expanded flag, gives its
 * adapter the full or the short list, and stretches the ListView to the height of all its rows. An
 * intent with data that returns through onNewIntent is handed to StationSignInfoTask.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.BaseAppcation;
import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.controller.bean.station.OpenStationSubBean;
import com.calsalin.gaosuzongheng.controller.bean.city.CitySubResBean;
import com.calsalin.gaosuzongheng.network.PreferenceHelper;
import com.calsalin.gaosuzongheng.ui.adapter.CityNameAdapter;
import com.calsalin.gaosuzongheng.ui.adapter.OpenStationAdapter;

import java.util.ArrayList;

/**
 * 设置办理服务站点：左侧为可用城市，右侧为该城市的服务站点（按状态分组）。
 */
public class OpenStationActivity extends BaseActivity {

    PreferenceHelper prefs;
    /**
     * Cleared of pending callbacks and messages in onDestroy.
     */
    Handler handler = new OpenStationHandler(this);

    ArrayList<CitySubResBean> cities = new ArrayList<CitySubResBean>();
    CityNameAdapter cityAdapter;
    ListView cityListView;

    /**
     * Each group keeps a full and a short list, and its adapter is given one of them according to
     * expanded at the same index. The adapters and lists must be set before a "more" label is
     * tapped, because onClick uses them without checks.
     */
    ArrayList<OpenStationSubBean> topFullList = new ArrayList<OpenStationSubBean>();
    ArrayList<OpenStationSubBean> topShortList = new ArrayList<OpenStationSubBean>();
    ArrayList<OpenStationSubBean> bottomFullList = new ArrayList<OpenStationSubBean>();
    ArrayList<OpenStationSubBean> bottomShortList = new ArrayList<OpenStationSubBean>();
    ArrayList<OpenStationSubBean> bottomFullList2 = new ArrayList<OpenStationSubBean>();
    ArrayList<OpenStationSubBean> bottomShortList2 = new ArrayList<OpenStationSubBean>();
    ArrayList<OpenStationSubBean> bottomFullList3 = new ArrayList<OpenStationSubBean>();
    ArrayList<OpenStationSubBean> bottomShortList3 = new ArrayList<OpenStationSubBean>();
    ArrayList<OpenStationSubBean> bottomFullList4 = new ArrayList<OpenStationSubBean>();
    ArrayList<OpenStationSubBean> bottomShortList4 = new ArrayList<OpenStationSubBean>();
    ArrayList<OpenStationSubBean> bottomFullList5 = new ArrayList<OpenStationSubBean>();
    ArrayList<OpenStationSubBean> bottomShortList5 = new ArrayList<OpenStationSubBean>();

    OpenStationAdapter topAdapter;
    OpenStationAdapter bottomAdapter, bottomAdapter2, bottomAdapter3, bottomAdapter4, bottomAdapter5;
    ListView rightListView, bottomListView, bottomListView2, bottomListView3, bottomListView4, bottomListView5;
    TextView topMoreText, bottomMoreText, bottomMoreText2, bottomMoreText3, bottomMoreText4, bottomMoreText5;
    View bottomView, bottomView2, bottomView3, bottomView4, bottomView5;
    View middleView, middleView2, middleView3, middleView4, middleView5;
    View bottomLayout, bottomLayout2, bottomLayout3, bottomLayout4, bottomLayout5;
    View loadingLayout, netErrorLayout, rightLayout;

    // 当前选中城市的 id
    int cityId;
    // 所选服务站点的车主编码
    int ownerCode;
    int provinceId;
    String vehicleLic;
    int vehicleLicColor;
    String brand;
    String series;
    int vehicleColor;
    // 各分组是否展开全部站点：0 为顶部列表，1 到 5 为底部列表
    private boolean[] expanded = new boolean[6];
    // 上一次打开本页时的省份和车辆
    private static Bundle lastExtras;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_station);
        setTitle("选择服务站点");
        hideMask();
        BaseAppcation.addActivity(this);
        prefs = new PreferenceHelper(this, "calsalin");
        // 签约后 OpenStationHandler 不带参数重新打开本页：沿用上一次的省份和车辆
        if (getIntent().hasExtra("provinceId")) {
            lastExtras = getIntent().getExtras();
        } else if (lastExtras != null) {
            getIntent().putExtras(lastExtras);
        }
        provinceId = getIntent().getIntExtra("provinceId", 0);
        vehicleLic = getIntent().getStringExtra("vehicle_lic");
        vehicleLicColor = getIntent().getIntExtra("vehicle_lic_color", 0);
        brand = getIntent().getStringExtra("brand");
        series = getIntent().getStringExtra("series");
        vehicleColor = getIntent().getIntExtra("vehicle_color", 0);

        loadingLayout = findViewById(R.id.loading_layout);
        netErrorLayout = findViewById(R.id.net_error_layout);
        rightLayout = findViewById(R.id.right_layout);
        cityListView = (ListView) findViewById(R.id.city_list);
        cityListView.setOnItemClickListener(new StationItemClickListener(this));
        rightListView = (ListView) findViewById(R.id.top_list);
        topMoreText = (TextView) findViewById(R.id.top_more);
        // The activity itself is the listener, and its onClick override below first calls
        // BaseActivity's onClick.
        topMoreText.setOnClickListener(this);
        // The five bottom groups are looked up through parallel id arrays. Index i in every array
        // names the same group, and the results are copied into the numbered fields below.
        ListView[] lists = new ListView[5];
        TextView[] mores = new TextView[5];
        View[] titles = new View[5];
        View[] lines = new View[5];
        View[] layouts = new View[5];
        int[] listIds = {R.id.bottom_list, R.id.bottom_list2, R.id.bottom_list3, R.id.bottom_list4, R.id.bottom_list5};
        int[] moreIds = {R.id.bottom_more, R.id.bottom_more2, R.id.bottom_more3, R.id.bottom_more4, R.id.bottom_more5};
        int[] titleIds = {R.id.bottom_title, R.id.bottom_title2, R.id.bottom_title3, R.id.bottom_title4, R.id.bottom_title5};
        int[] lineIds = {R.id.middle_line, R.id.middle_line2, R.id.middle_line3, R.id.middle_line4, R.id.middle_line5};
        int[] layoutIds = {R.id.bottom_layout, R.id.bottom_layout2, R.id.bottom_layout3, R.id.bottom_layout4, R.id.bottom_layout5};
        for (int i = 0; i < 5; i++) {
            lists[i] = (ListView) findViewById(listIds[i]);
            mores[i] = (TextView) findViewById(moreIds[i]);
            mores[i].setOnClickListener(this);
            titles[i] = findViewById(titleIds[i]);
            lines[i] = findViewById(lineIds[i]);
            layouts[i] = findViewById(layoutIds[i]);
        }
        bottomListView = lists[0]; bottomListView2 = lists[1]; bottomListView3 = lists[2]; bottomListView4 = lists[3]; bottomListView5 = lists[4];
        bottomMoreText = mores[0]; bottomMoreText2 = mores[1]; bottomMoreText3 = mores[2]; bottomMoreText4 = mores[3]; bottomMoreText5 = mores[4];
        bottomView = titles[0]; bottomView2 = titles[1]; bottomView3 = titles[2]; bottomView4 = titles[3]; bottomView5 = titles[4];
        middleView = lines[0]; middleView2 = lines[1]; middleView3 = lines[2]; middleView4 = lines[3]; middleView5 = lines[4];
        bottomLayout = layouts[0]; bottomLayout2 = layouts[1]; bottomLayout3 = layouts[2]; bottomLayout4 = layouts[3]; bottomLayout5 = layouts[4];
        findViewById(R.id.owner_code_button).setOnClickListener(new OwnerCodeClickListener(this));

        // Started last, after every view and extra has been set.
        new Thread(new CityListLoadTask(this)).start();
    }

    // 支付宝签约完成后经 exampleapp://itc.app.station 回到本页（singleTask），提交签约信息
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only an intent with a data URI starts the submit task, and any other new intent is
        // ignored. Unlike OpenAliAvoidActivity, no remembered selection is checked here.
        if (intent.getData() != null) {
            new Thread(new StationSignInfoTask(this, intent.getData())).start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * These methods reset one flag and leave the adapter and the label alone. Example: if
     * onBottomList2Collapsed runs while bottomFullList2 is shown, the next tap on bottom_more2
     * sets expanded[2] to true and still shows bottomFullList2.
     */
    void onTopListCollapsed() {
        expanded[0] = false;
    }

    void onBottomListCollapsed() {
        expanded[1] = false;
    }

    void onBottomList2Collapsed() {
        expanded[2] = false;
    }

    void onBottomList3Collapsed() {
        expanded[3] = false;
    }

    void onBottomList4Collapsed() {
        expanded[4] = false;
    }

    void onBottomList5Collapsed() {
        expanded[5] = false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The top group is toggled inline, and the bottom groups pass their own index, adapter,
        // lists, view and label to toggleBottom. Example: the first tap on bottom_more3 sets
        // expanded[3] to true, shows bottomFullList3 and changes the label to 收起.
        switch (v.getId()) {
            case R.id.top_more:
                expanded[0] = !expanded[0];
                topAdapter.setStations(expanded[0] ? topFullList : topShortList);
                showMore(0, rightListView, topMoreText);
                break;
            case R.id.bottom_more:
                toggleBottom(1, bottomAdapter, bottomFullList, bottomShortList, bottomListView, bottomMoreText);
                break;
            case R.id.bottom_more2:
                toggleBottom(2, bottomAdapter2, bottomFullList2, bottomShortList2, bottomListView2, bottomMoreText2);
                break;
            case R.id.bottom_more3:
                toggleBottom(3, bottomAdapter3, bottomFullList3, bottomShortList3, bottomListView3, bottomMoreText3);
                break;
            case R.id.bottom_more4:
                toggleBottom(4, bottomAdapter4, bottomFullList4, bottomShortList4, bottomListView4, bottomMoreText4);
                break;
            case R.id.bottom_more5:
                toggleBottom(5, bottomAdapter5, bottomFullList5, bottomShortList5, bottomListView5, bottomMoreText5);
                break;
        }
    }

    private void toggleBottom(int index, OpenStationAdapter adapter, ArrayList<OpenStationSubBean> full,
                              ArrayList<OpenStationSubBean> shortList, ListView listView, TextView moreText) {
        // The flag is flipped before the list is chosen, so the adapter always shows the list that
        // matches the new state.
        expanded[index] = !expanded[index];
        adapter.setStations(expanded[index] ? full : shortList);
        showMore(index, listView, moreText);
    }

    private void showMore(int index, ListView listView, TextView moreText) {
        // The height is recalculated after the list is swapped, so it counts the rows now shown.
        setListViewHeightBasedOnChildren(listView);
        moreText.setText(expanded[index] ? "收起" : "查看更多");
    }

    // 列表放在 ScrollView 中，按所有行的高度撑开
    static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        // A list with no adapter keeps its current height.
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        // Each row is built with a null convertView and measured with unspecified size, which is
        // what measure(0, 0) gives, and the heights are summed. Example: 3 rows of 60 px with a 1
        // px divider give 180 + 1 × 2 = 182.
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getDividerHeight() * (adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }
}
