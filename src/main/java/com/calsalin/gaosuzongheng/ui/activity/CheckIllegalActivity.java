/*
 * Lists the user's vehicles and opens the detail screen for one of them. onCreate reads the stored
 * token and, when online, shows the loading view and asks NetWorkRequests.getVehicleList to report
 * to handler; otherwise it shows the no-network view. Tapping a row sends that car's plate, engine
 * and frame numbers to CarDetailActivity, and the add area opens AddCardActivity. A DeleteCarEvent
 * posted on EventBus, delivered on the main thread, repeats the list request. onDestroy drops
 * pending handler messages and undoes the EventBus registration.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.calsalin.gaosuzongheng.BaseAppcation;
import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.controller.alipay.CommonUtils;
import com.calsalin.gaosuzongheng.controller.bean.owner.DeleteCarEvent;
import com.calsalin.gaosuzongheng.controller.bean.owner.QueryCarListBean;
import com.calsalin.gaosuzongheng.network.NetWorkRequests;
import com.calsalin.gaosuzongheng.network.PreferenceHelper;
import com.calsalin.gaosuzongheng.ui.adapter.CarListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CheckIllegalActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private RelativeLayout addCardButton;
    ListView listView;
    CarListAdapter adapter;
    Context context;
    RelativeLayout loadingRelative;
    private RelativeLayout netRelative;
    RelativeLayout emptyRelative;
    /**
     * Indexed by list position in onItemClick, so its order must match the rows the list shows.
     */
    List<QueryCarListBean> cars = new ArrayList<>();
    private Handler handler = new CheckIllegalHandler(this);
    private PreferenceHelper prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_illegal);
        setTitle("查违章");
        hideMask();
        context = this;
        // Registration is needed for queryCarListEvent to receive DeleteCarEvent; onDestroy undoes
        // it.
        EventBus.getDefault().register(this);
        prefs = new PreferenceHelper(this, "calsalin");
        loadingRelative = (RelativeLayout) findViewById(R.id.loading_relative);
        netRelative = (RelativeLayout) findViewById(R.id.net_relative);
        emptyRelative = (RelativeLayout) findViewById(R.id.empty_relative);
        addCardButton = (RelativeLayout) findViewById(R.id.addCard);
        addCardButton.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.listview);
        listView.setOnItemClickListener(this);
        String token = prefs.get("token", "").toString();
        if (BaseAppcation.isNetworkAvailable(context)) {
            loadingRelative.setVisibility(View.VISIBLE);
            NetWorkRequests.getVehicleList(context, handler, token);
        } else {
            netRelative.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.addCard:
                CommonUtils.preventRapidClick();
                Intent intent = new Intent(context, AddCardActivity.class);
                startActivity(intent);
                break;
            // Any other id does nothing.
            default:
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CommonUtils.preventRapidClick();
        Intent intent = new Intent();
        intent.setClass(context, CarDetailActivity.class);
        // These three keys match the extras CarDetailActivity reads. position indexes cars
        // directly, so a position past the end of cars throws IndexOutOfBoundsException.
        intent.putExtra("plate", cars.get(position).getPlateNum());
        intent.putExtra("engine", cars.get(position).getEngineNum());
        intent.putExtra("frame", cars.get(position).getFrameNum());
        startActivity(intent);
    }

    /**
     * 绑定卡片删除刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void queryCarListEvent(DeleteCarEvent event) {
        // Delivered on the main thread, so it may touch views. Unlike onCreate, it hides the
        // loading view before repeating the request, and the event's contents are not read.
        String token = prefs.get("token", "").toString();
        if (BaseAppcation.isNetworkAvailable(context)) {
            loadingRelative.setVisibility(View.GONE);
            NetWorkRequests.getVehicleList(context, handler, token);
        } else {
            netRelative.setVisibility(View.VISIBLE);
        }
    }
}
