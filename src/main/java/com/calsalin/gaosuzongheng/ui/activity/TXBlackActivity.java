/*
 * Shows the withdrawable amount passed in the "canWithdraw" extra and a paged list of withdraw
 * records. onCreate requests page 1 through NetWorkRequests.getWithdrawList, and replies go to a
 * TXBlackHandler. The CustomScrollView reports reaching the bottom to onScrolledToBottom, which
 * starts a TXBlackLoadTask thread for the next page. page, canLoad, pageItemCount, items, the
 * layouts and the adapter are package-visible for those same-package helpers.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calsalin.gaosuzongheng.BaseAppcation;
import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.controller.bean.owner.TXResSubBean;
import com.calsalin.gaosuzongheng.network.NetWorkRequests;
import com.calsalin.gaosuzongheng.network.PreferenceHelper;
import com.calsalin.gaosuzongheng.ui.adapter.WithdrawRecordAdapter;
import com.calsalin.gaosuzongheng.ui.view.CustomScrollView;
import com.calsalin.gaosuzongheng.ui.view.ListViewForScrollView;
import com.calsalin.gaosuzongheng.ui.view.ScrollChangeListener;

import java.util.ArrayList;

public class TXBlackActivity extends BaseActivity implements ScrollChangeListener {


    LinearLayout moreLayout;
    ListViewForScrollView listView;
    RelativeLayout noDataLayout;
    RelativeLayout loadingLayout;
    private TextView priceView;
    PreferenceHelper preferences;
    Context context;
    WithdrawRecordAdapter adapter;
    private RelativeLayout netErrorLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_txblack);
        hideMask();
        setTitle("我要提现");
        context = this;
        preferences = new PreferenceHelper(context, "calsalin");
        priceView = (TextView) findViewById(R.id.price);
        Intent intent = getIntent();
        if (intent != null) {
            String canWithdraw = intent.getStringExtra("canWithdraw");
            // An empty or missing extra leaves the price view with its layout text.
            if (!TextUtils.isEmpty(canWithdraw)) {
                priceView.setText(canWithdraw);
            }
        }
        moreLayout = (LinearLayout) findViewById(R.id.more_linear);
        listView = (ListViewForScrollView) findViewById(R.id.listview);
        ((CustomScrollView) findViewById(R.id.scrollview)).setScrollListener(this);
        noDataLayout = (RelativeLayout) findViewById(R.id.tx_no);
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_relative);
        netErrorLayout = (RelativeLayout) findViewById(R.id.net_relative);

        // Uses the stored aliUserId, trimmed, and falls back to get's default when nothing is
        // stored.
        String aliUserId = preferences.get("aliUserId", "").toString().trim();
        // Without a network no request is sent, and the net-error layout shows instead of the
        // loading one.
        if (BaseAppcation.isNetworkAvailable(context)) {
            NetWorkRequests.getWithdrawList(context, handler, aliUserId, page, pageSize);
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            netErrorLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Field initializers run when the activity is constructed, before onCreate, so handler, page
     * and pageSize are already set when the first request is made.
     */
    Handler handler = new TXBlackHandler(this);
    int page = 1;
    int pageSize = 10;
    boolean canLoad = true;
    /**
     * Starts equal to pageSize, so the first bottom event after data arrives can request page 2.
     */
    int pageItemCount = 10;
    ArrayList<TXResSubBean> items = new ArrayList<>();

    @Override
    public void onScrollChanged() {

    }

    @Override
    public void onScrolledToBottom() {
        // With no records loaded, bottom events request nothing and just hide the "more" footer.
        if (items.size() > 0) {
            if (canLoad) {
                // Cleared before loading, so repeated bottom events do nothing until the page's reply sets
                // it true again.
                canLoad = false;
                // A page with fewer than 10 items counts as the last. If pageItemCount is 7, the
                // toast shows and page stays put, and canLoad stays false from the line above.
                if (pageItemCount < 10) {
                    Toast.makeText(context, "没有更多数据啦~~~", Toast.LENGTH_SHORT).show();
                } else {
                    // page is advanced before the thread starts, so 1 becomes 2 by the time the
                    // load task runs.
                    page = page + 1;
                    moreLayout.setVisibility(View.VISIBLE);
                    new Thread(new TXBlackLoadTask(this)).start();
                }
            }
        } else {
            moreLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrolled(int y) {

    }

    /**
     * 按子项高度之和设置列表高度，使列表在ScrollView中完整显示
     */
    void setListViewHeightBasedOnChildren() {
        // Delegates to OpenStationActivity's static helper, passing this screen's list.
        OpenStationActivity.setListViewHeightBasedOnChildren(listView);
    }
}
