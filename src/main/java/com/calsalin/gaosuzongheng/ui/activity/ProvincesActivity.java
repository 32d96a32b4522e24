/*
 * Lists provinces. If the network is available, onCreate shows a loading overlay and starts
 * ProvincesLoadTask on a background thread; otherwise it shows a network-error layout.
 * ProvincesHandler and the task both receive this activity. Tapping a row opens CityListActivity
 * for the province at that position in the provinces list.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.calsalin.gaosuzongheng.BaseAppcation;
import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.controller.bean.province.ProviceSubResBean;
import com.calsalin.gaosuzongheng.network.PreferenceHelper;

import java.util.ArrayList;

public class ProvincesActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    PreferenceHelper preferences;

    ListView listView;
    ProvinceNameAdapter adapter;
    ArrayList<ProviceSubResBean> provinces = new ArrayList<ProviceSubResBean>();
    View listViewContainer;
    RelativeLayout listRelative, loadingRelative;
    RelativeLayout netRelative;

    /**
     * Created at field initialisation with this activity. onDestroy clears its queue.
     */
    Handler handler = new ProvincesHandler(this);


    @Override
    public void onBackPressed() {

        super.onBackPressed();


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provinces);
        setTitle("已支持省份");
        preferences=new PreferenceHelper(this,"calsalin");
        loadingRelative = (RelativeLayout) findViewById(R.id.loading_relative);

        netRelative= (RelativeLayout) findViewById(R.id.net_relative);
        Log.d("xuu", "isnet = " + BaseAppcation.isNetworkAvailable(this));
        if (BaseAppcation.isNetworkAvailable(this)) {
            loadingRelative.setVisibility(View.VISIBLE);//加载进度条
            // listView and listRelative are assigned only after this thread has started.
            new Thread(new ProvincesLoadTask(this)).start();
        } else {
            netRelative.setVisibility(View.VISIBLE);
        }

        listViewContainer = findViewById(R.id.list_view);
        listRelative = (RelativeLayout) findViewById(R.id.relative);
        listView = (ListView) findViewById(R.id.listview);
        listView.setOnItemClickListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message, so none is delivered after the
        // activity is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this, CityListActivity.class);
        // position indexes provinces directly. getProvinceId() is passed under the key "cityId".
        intent.putExtra("cityId", provinces.get(position).getProvinceId());
        startActivity(intent);
    }


}
