/*
 * Lets the user pick a car brand, then a series, then a color, each in its own list column, with a
 * SideBar letter index for the brand list. When a network is available, onCreate shows the loading
 * layout and loads brand data on a background thread; otherwise it shows the network error layout.
 * buildSortList turns brand names into CityItem entries marked by pinyin initial, and
 * letterComparator is kept for ordering them. Click listener classes for each column, built with
 * this activity, drive the selection, and back closes the columns from right to left.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.BaseAppcation;
import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.network.PreferenceHelper;
import com.calsalin.gaosuzongheng.network.city.CityItem;
import com.calsalin.gaosuzongheng.network.city.LetterComparator;
import com.calsalin.gaosuzongheng.network.city.PinyinHelper;
import com.calsalin.gaosuzongheng.ui.adapter.CarSeriesAdapter;
import com.calsalin.gaosuzongheng.ui.adapter.BrandIndexAdapter;
import com.calsalin.gaosuzongheng.ui.adapter.CarColorAdapter;
import com.calsalin.gaosuzongheng.ui.view.SideBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CarBrandActivity extends BaseActivity {
    PinyinHelper pinyinHelper;
    LetterComparator letterComparator;
    ArrayList<String> seriesNames = new ArrayList<String>();
    ArrayList<Integer> seriesCarIds = new ArrayList<Integer>();
    int selectedIndex = -1;
    List<CityItem> brandItems;
    ArrayList<String> brands;
    List<CarSelection> seriesItems = new ArrayList<CarSelection>();
    ListView brandListView;
    ListView seriesListView;
    ListView colorListView;
    ArrayList<String> colorNames = new ColorNameList();
    private TextView hintView;
    CarSeriesAdapter seriesAdapter;
    BrandIndexAdapter brandAdapter;
    private CarColorAdapter colorAdapter;
    SideBar sideBar;
    String selectedBrand = "";
    String selectedSeries = "";
    int selectedCarId = 0;
    /**
     * Read from the carlist intent extra, and false when it is absent.
     */
    boolean fromCarList = false;
    PreferenceHelper store;
    RelativeLayout loadingLayout;
    RelativeLayout networkErrorLayout;
    Handler handler = new CarBrandHandler(this);

    // 按拼音首字母为品牌名生成排序项，非字母归入"#"
    static List buildSortList(CarBrandActivity activity, List list) {
        List<CityItem> sortList = new ArrayList<CityItem>();
        for (int i = 0; i < list.size(); i++) {
            CityItem item = new CityItem();
            item.setName("" + (String) list.get(i));
            String letter = activity.pinyinHelper.toPinyin("" + (String) list.get(i))
                    .substring(0, 1).toUpperCase(Locale.getDefault());
            if (letter.matches("[A-Z]")) {
                item.setLetter(letter.toUpperCase(Locale.getDefault()));
            } else {
                item.setLetter("#");
            }
            sortList.add(item);
        }
        return sortList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_brand);
        store = new PreferenceHelper(this, "calsalin");
        setTitle("选择车辆品牌");
        fromCarList = getIntent().getBooleanExtra("carlist", false);
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_relative);
        networkErrorLayout = (RelativeLayout) findViewById(R.id.net_relative);
        pinyinHelper = PinyinHelper.getInstance();
        letterComparator = new LetterComparator();
        // Without a network nothing is requested and only the error layout is shown. Nothing here
        // retries later.
        if (BaseAppcation.isNetworkAvailable(this)) {
            loadingLayout.setVisibility(View.VISIBLE);
            new Thread(new CarBrandRequestRunnable(this)).start();
        } else {
            networkErrorLayout.setVisibility(View.VISIBLE);
        }
        sideBar = (SideBar) findViewById(R.id.sidebar);
        hintView = (TextView) findViewById(R.id.isw_search_locationsearchcitylayout_hinttext);
        sideBar.setHintView(hintView);
        brandListView = (ListView) findViewById(R.id.listview);
        seriesListView = (ListView) findViewById(R.id.sublistview);
        colorListView = (ListView) findViewById(R.id.colorlistview);
        // The color column is filled from ColorNameList at construction and needs no request.
        colorAdapter = new CarColorAdapter(this, colorNames);
        colorListView.setAdapter(colorAdapter);
        sideBar.setOnSectionListener(new SideBarSectionListener(this));
        brandListView.setOnItemClickListener(new CarBrandItemClickListener(this));
        seriesListView.setOnItemClickListener(new CarSeriesItemClickListener(this));
        colorListView.setOnItemClickListener(new CarColorItemClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping queued messages stops replies from the brand request from touching views after
        // destroy.
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Back steps through the columns. If colors are open, close them and clear the series
        // selection. If series are open, close them, show the side bar and clear the brand
        // selection. Otherwise finish. Other keys go to super.
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The single & evaluates both visibility checks and gives the same result as && here.
            // Closing the color column leaves the side bar as it is; only the series step shows it
            // again.
            if (brandListView.getVisibility() == View.VISIBLE
                    && (seriesListView.getVisibility() == View.VISIBLE
                    & colorListView.getVisibility() == View.VISIBLE)) {
                colorListView.setVisibility(View.GONE);
                // Position -1 drops the highlight, and notifyDataSetChanged redraws the rows.
                seriesAdapter.setSelectedPosition(-1);
                seriesAdapter.notifyDataSetChanged();
            } else if (brandListView.getVisibility() == View.VISIBLE
                    && seriesListView.getVisibility() == View.VISIBLE) {
                seriesListView.setVisibility(View.GONE);
                sideBar.setVisibility(View.VISIBLE);
                brandAdapter.setSelectedPosition(-1);
                brandAdapter.notifyDataSetChanged();
            } else {
                finish();
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
