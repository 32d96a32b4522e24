/*
 * Shows the jackpot rules screen. With a network connection it shows the loading layout and has
 * NetWorkRequests.getJackpotRule deliver its response to responseHandler, a
 * JackpotStatementHandler holding this activity; without one it shows the network error layout
 * instead.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calsalin.gaosuzongheng.BaseAppcation;
import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.network.NetWorkRequests;
import com.calsalin.gaosuzongheng.network.VolleyManager;

public class JackpotStatementActivity extends BaseActivity {
    RelativeLayout loadingLayout;
    private RelativeLayout netLayout;
    ImageView imageView;
    /**
     * Created along with the activity, so it already exists when onCreate starts the request that
     * reports back to it.
     */
    private Handler responseHandler = new JackpotStatementHandler(this);
    VolleyManager dataCache;
    Context context;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jackpot_statement);
        hideMask();
        setTitle("活动规则");
        context = this;
        dataCache = VolleyManager.getInstance(context);
        imageView = (ImageView) findViewById(R.id.image);
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_relative);
        netLayout = (RelativeLayout) findViewById(R.id.net_relative);
        if (BaseAppcation.isNetworkAvailable(context)) {
            loadingLayout.setVisibility(View.VISIBLE);
            NetWorkRequests.getJackpotRule(context, responseHandler);

        } else {
            netLayout.setVisibility(View.VISIBLE);
        }
    }


}
