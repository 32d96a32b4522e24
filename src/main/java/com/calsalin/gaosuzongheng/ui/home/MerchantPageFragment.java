/*
 * Shows one of four fixed placeholder lists on a merchant details page. newInstance stores the
 * page index in the arguments, onCreate reads it back and fills all four lists, and onCreateView
 * inflates the list layout and binds the list matching the index through a TextListAdapter. The
 * lists are built in onCreate, which runs before onCreateView, so they exist when bound.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.calsalin.gaosuzongheng.R;

import java.util.ArrayList;
import java.util.List;

public final class MerchantPageFragment extends Fragment {

    private ListView listView;
    private TextListAdapter adapter;
    private int pageType;

    private List<String> foodItems;
    private List<String> movieItems;
    private List<String> playItems;
    private List<String> reviewItems;

    /**
     * Create fragments through this method so the arguments exist; with a plain constructor
     * getArguments() returns null and onCreate throws.
     */
    public static MerchantPageFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt("MERCHANT_DETAILS_PAGE", page);
        MerchantPageFragment fragment = new MerchantPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs listView already set, so it is only called from onCreateView after the view lookup;
     * each call replaces adapter.
     */
    private void bindAdapter(List<String> items) {
        adapter = new TextListAdapter(getActivity(), items);
        listView.setAdapter(adapter);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageType = getArguments().getInt("MERCHANT_DETAILS_PAGE");
        getActivity().getApplicationContext();
        // Each list holds a label prefix followed by an index counted from 0, giving 10, 3, 5 and
        // 1 entries; the last loop runs once because i <= 0 holds only for 0.
        foodItems = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            foodItems.add("美食" + i);
        }
        movieItems = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            movieItems.add("电影" + i);
        }
        playItems = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            playItems.add("玩乐" + i);
        }
        reviewItems = new ArrayList<>();
        for (int i = 0; i <= 0; i++) {
            reviewItems.add("评价" + i);
        }
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_view, container, false);
        listView = (ListView) view.findViewById(R.id.mRecyclerView);
        // The page index chooses which placeholder list is shown
        switch (pageType) {
            case 0:
                bindAdapter(foodItems);
                break;
            case 1:
                bindAdapter(movieItems);
                break;
            case 2:
                bindAdapter(playItems);
                break;
            case 3:
                bindAdapter(reviewItems);
                break;
            // Any index outside 0 to 3 leaves the list with no adapter, so it shows nothing.
            default:
                break;
        }
        return view;
    }
}
