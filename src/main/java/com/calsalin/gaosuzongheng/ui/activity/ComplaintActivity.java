/*
 * Runs a two-page pager and opens it on the second page. Each page is a ListView with its own
 * handler, scroll listener, background refresh thread and page counter. The tab labels switch
 * pages and move the blue highlight and indicator between them. On the second page, selectItem
 * keeps one checked row in checkedStates. The next button, disabled at first, passes the brand,
 * money, addresses and times held in fields to ComplaintCommitActivity. Every listener, handler
 * and task object here is given this activity.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.controller.bean.userInfo.AccessSubBean;
import com.calsalin.gaosuzongheng.network.PreferenceHelper;
import com.calsalin.gaosuzongheng.ui.view.CustomView;

import java.util.ArrayList;
import java.util.List;

public class ComplaintActivity extends BaseActivity implements View.OnClickListener {

    private View firstTabView;
    private View secondTabView;

    View firstFooter;
    View secondFooter;

    RelativeLayout firstTabRelative;
    RelativeLayout secondTabRelative;
    RelativeLayout firstLoadingRelative;
    RelativeLayout secondLoadingRelative;
    TextView nextButton;

    int secondListFirstVisible;

    int secondListVisibleCount = 0;

    int secondListItemCount;

    int firstListFirstVisible = 0;

    ListView firstListView;
    ListView secondListView;
    /**
     * Stays 0f until assigned; it is sent as a float extra, so the receiving screen must read it
     * as a float.
     */
    float money;
    int secondTotalCount = 0;
    int firstListVisibleCount;

    int firstTotalCount = 0;
    int firstListItemCount;
    PreferenceHelper prefs;
    private CustomView viewPager;
    private List<View> pageViews;
    private View firstIndicator;
    private View secondIndicator;
    private TextView firstTabLabel;
    private TextView secondTabLabel;
    ArrayList<AccessSubBean> secondItems = new ArrayList<>();
    ArrayList<AccessSubBean> firstItems = new ArrayList<>();
    Handler firstHandler = new ComplaintFirstListHandler(this);
    Handler secondHandler = new ComplaintSecondListHandler(this);
    ComplaintAdapter secondAdapter;
    ComplaintAdapter firstAdapter;
    /**
     * Raw list of checked flags, one per row; selectItem only overwrites existing entries and
     * never adds or removes any.
     */
    ArrayList checkedStates = new ArrayList();
    int checkedIndex = 0;
    /**
     * These start as empty strings, so the extras sent by next are not null unless the fields are
     * reassigned.
     */
    String brand = "";
    String startAddress = "";
    String endAddress = "";
    String startTime = "";
    String endTime = "";


    /**
     * Keeps exactly one entry true, at position, and clears the others. A position outside
     * 0..size-1 leaves every entry false. Only secondAdapter is refreshed.
     */
    public final void selectItem(int position) {

        // Example: with four entries and position 2, the flags become false, false, true, false.
        // With an empty list the loop does nothing and only the refresh runs.
        for (int i = 0; i < checkedStates.size(); i++) {
            if (position == i) {
                this.checkedStates.set(i, true);
            } else {
                this.checkedStates.set(i, false);
            }
        }
        // secondAdapter must already be set, or this line throws NullPointerException.
        this.secondAdapter.notifyDataSetChanged();
    }

    /**
     * onCreate sets hasMoreFirst to true but never sets hasMoreSecond, so that flag keeps Java's
     * default of false.
     */
    boolean hasMoreFirst;
    boolean hasMoreSecond;
    int firstPageIndex;
    int secondPageIndex;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv01:
                // The guard skips everything when the tapped tab is already current. INVISIBLE,
                // unlike GONE, keeps the indicator's space, so the tab row does not shift.
                if (viewPager.getCurrentItem() != 0) {
                    viewPager.setCurrentItem(0);
                    firstIndicator.setVisibility(View.VISIBLE);
                    secondIndicator.setVisibility(View.INVISIBLE);
                    firstTabLabel.setTextColor(getResources().getColor(R.color.blue));
                    secondTabLabel.setTextColor(getResources().getColor(R.color.wushi_hei));
                }
                break;
            case R.id.tv02:
                if (viewPager.getCurrentItem() != 1) {
                    viewPager.setCurrentItem(1);
                    firstIndicator.setVisibility(View.INVISIBLE);
                    secondIndicator.setVisibility(View.VISIBLE);
                    firstTabLabel.setTextColor(getResources().getColor(R.color.wushi_hei));
                    secondTabLabel.setTextColor(getResources().getColor(R.color.blue));
                }
                break;
            case R.id.ss_next:
                // The extra keys differ from the field names: startAddress is sent as startAdd and
                // endAddress as endAdd.
                Intent intent = new Intent(this, ComplaintCommitActivity.class);
                intent.putExtra("brand", brand);
                intent.putExtra("money", money);
                intent.putExtra("startAdd", startAddress);
                intent.putExtra("endAdd", endAddress);
                intent.putExtra("startTime", startTime);
                intent.putExtra("endTime", endTime);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        prefs = new PreferenceHelper(this, "calsalin");
        getIntent().getStringExtra("title");
        setTitle("通行记录");
        viewPager = (CustomView) findViewById(R.id.vPager);
        viewPager.init();
        firstTabLabel = (TextView) findViewById(R.id.tv01);
        secondTabLabel = (TextView) findViewById(R.id.tv02);
        firstIndicator = findViewById(R.id.view1);

        secondIndicator = findViewById(R.id.view2);

        firstTabLabel.setOnClickListener(this);
        secondTabLabel.setOnClickListener(this);
        pageViews = new ArrayList<View>();
        LayoutInflater inflater = getLayoutInflater();
        // Both pages are inflated with a null parent and added in order, so page 0 is tab_01 and
        // page 1 is tab_02.
        firstTabView = inflater.inflate(R.layout.tab_01, null);
        secondTabView = inflater.inflate(R.layout.tab_02, null);
        pageViews.add(firstTabView);
        pageViews.add(secondTabView);


        firstListView = (ListView) firstTabView.findViewById(R.id.listview);
        firstFooter = getLayoutInflater().inflate(R.layout.footer, null);
        firstTabRelative = (RelativeLayout) firstTabView.findViewById(R.id.relative);
        firstLoadingRelative = (RelativeLayout) firstTabView.findViewById(R.id.loading_relative);
        hasMoreFirst = true;
        firstPageIndex = 0;
        // The footer is attached and then detached right after the scroll listener is set, so the
        // first list starts without a footer while the second list keeps its own.
        firstListView.addFooterView(firstFooter);
        firstListView.setOnScrollListener(new ComplaintFirstScrollListener(this));
        firstListView.removeFooterView(firstFooter);
        // Started before the pager gets its adapter; the task receives only this activity.
        new Thread(new ComplaintFirstRefreshTask(this)).start();

        secondListView = (ListView) secondTabView.findViewById(R.id.ss_listview);
        secondTabRelative = (RelativeLayout) secondTabView.findViewById(R.id.relative);
        secondLoadingRelative = (RelativeLayout) secondTabView.findViewById(R.id.loading_relative);
        nextButton = (TextView) secondTabView.findViewById(R.id.ss_next);
        nextButton.setOnClickListener(this);
        // Starts disabled, so tapping next does nothing until the button is enabled.
        nextButton.setEnabled(false);
        secondFooter = getLayoutInflater().inflate(R.layout.footer, null);
        secondListView.addFooterView(secondFooter);
        secondListView.setOnScrollListener(new ComplaintSecondScrollListener(this));
        secondPageIndex = 0;
        new Thread(new ComplaintSecondRefreshTask(this)).start();

        viewPager.setAdapter(new ViewPagerAdapter(pageViews));
        // Called after setAdapter so the pager already holds both pages; the tab indicators and
        // label colors are not changed here.
        viewPager.setCurrentItem(1);
    }
}
