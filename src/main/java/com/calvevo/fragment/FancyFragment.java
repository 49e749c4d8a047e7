/*
 * Shows the product list for one category, using one cached fragment per category id. newInstance
 * builds each fragment with its id in the arguments, and onCreate reads the id back and starts an
 * empty goods list. onCreateView reuses a single root view, wires a new adapter over goodsList and
 * starts FancyGoodsLoadTask only while the list is empty. FancyLoadMoreListener and
 * FancyItemClickListener take over paging and item taps.
 */
package com.calvevo.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvevo.adapter.SearchGoodsAdapter;
import com.calvevo.entity.Goods;
import com.calvevo.goods.R;
import com.calvevo.listener.Callback;
import com.calvevo.util.UiHelper;
import com.calvevo.views.LoadingMoreRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class FancyFragment extends Fragment {
	List<Goods> goodsList;
    /**
     * A new empty array is set in onCreate, alongside goodsList.
     */
    JSONArray jsonItems;
	SearchGoodsAdapter goodsAdapter;
	LoadingMoreRefreshListView listView;
	Callback activityCallback;
    private View rootView;
    /**
     * One instance per category, made the first time newInstance sees it.
     */
    private static Map<String, FancyFragment> instances = new HashMap<String, FancyFragment>();
    /**
     * newInstance reads this list and adds to it, so it must be set before the first call.
     */
    public static List<String> categories;
    public String currentCategory;

    /**
     * The framework recreates fragments through the public no-argument constructor, which is why
     * the category travels in the arguments.
     */
    public FancyFragment(){

    }

    /**
     * categories must be set before the first call. A known category returns the instance made for
     * it. For example, "a", then "b", then "a" returns the first "a" fragment again.
     */
    public static FancyFragment newInstance(String categoryId) {
        if(!categories.contains(categoryId)){
            FancyFragment instance = new FancyFragment();
            // Once the id is added here, later calls for it skip this block and return the cached
            // fragment.
            categories.add(categoryId);
            Bundle args = new Bundle();
            args.putString("categoryId", categoryId);
            instance.setArguments(args);
            instance.currentCategory = categoryId;
            instances.put(categoryId, instance);
        }
        return instances.get(categoryId);
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activityCallback == null) {
        	activityCallback = (Callback)activity;
 	    }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments outlive recreation, unlike the field set in newInstance; without them the
        // category is "".
        currentCategory = getArguments() != null ? getArguments().getString("categoryId") : "";
        goodsList = new ArrayList<Goods>();
        jsonItems = new JSONArray();
    }
    @SuppressLint("NewApi")
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The root view is inflated once and kept, so a recreated view shows the same list.
        if(rootView == null){
            rootView = inflater.inflate(R.layout.fragment_sale, container, false);
        }
        ViewGroup parent = (ViewGroup)rootView.getParent();
        // A view can have only one parent, and returning one still attached to its old container
        // throws IllegalStateException when it is added again.
        if(parent != null){
            parent.removeView(rootView);
        }
        listView = (LoadingMoreRefreshListView)rootView.findViewById(R.id.listView);
        listView.setOnLoadingMoreListener(new FancyLoadMoreListener(this));
        goodsAdapter = new SearchGoodsAdapter(getActivity(),goodsList);
        listView.setAdapter(goodsAdapter);
        // Only an empty list starts a load, so a category that already holds goods shows them
        // without fetching again.
        if(goodsList.size() == 0){
            UiHelper.showLoading(getActivity(), true);
            new FancyGoodsLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "10");
        }
        listView.setOnItemClickListener(new FancyItemClickListener(this));
        return rootView;
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
