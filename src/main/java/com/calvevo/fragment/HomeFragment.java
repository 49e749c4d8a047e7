/*
 * Builds the home page from an ad banner ViewPager with dot indicators, a product list and an
 * empty-state panel. The root view is inflated, and initViews is run, only the first time
 * onCreateView is called, which also starts HomeDataLoadTask. Later calls detach the kept view
 * from its old parent and return it. Each created view starts a Timer that runs
 * BannerAutoScrollTask, and onDestroyView cancels it. currentPage, dots and handler are the state
 * shared with the banner classes.
 */
package com.calvevo.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.calvevo.entity.Adv;
import com.calvevo.entity.Goods;
import com.calvevo.goods.R;
import com.calvevo.util.UiHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

@SuppressLint("NewApi")
public class HomeFragment extends Fragment {
	View adContainer;
	View emptyContainer;
	ViewPager viewPager;
	ListView homeList;
	List<Adv> advList;
	List<Goods> recommendGoods;
	List<List<Goods>> goodsGroups;
	List<Goods> goodsList;
    ImageView progressBar;
	int currentPage=0;
	private LinearLayout dotsContainer;
	ImageView[] dots;
	/**
	 * Stays null until onViewCreated creates a new Timer for each view.
	 */
	private Timer timer = null;
	ImageLoader imageLoader;
	ArrayList<String> imageUrls = new ArrayList<String>();
    private View rootView;
    String logTag = "HomeFragment";
    @SuppressLint("HandlerLeak") 
    Handler handler=new BannerHandler(this);

    private void initViews() {
        ScrollView scrollView = (ScrollView)rootView.findViewById(R.id.sl_homeview);
        // post queues ScrollToTopRunnable on the UI thread to run after this setup has finished.
        scrollView.post(new ScrollToTopRunnable(this, scrollView));
		homeList=(ListView) rootView.findViewById(R.id.ll_homelist);
		homeList.setFocusable(false);
		adContainer = rootView.findViewById(R.id.fl_ad);
		viewPager = (ViewPager)rootView.findViewById(R.id.vp_home);
		dotsContainer = (LinearLayout) rootView.findViewById(R.id.ll_vp);
		progressBar = (ImageView)rootView.findViewById(R.id.progressBar);
        UiHelper.toggleAnimation(progressBar, true);
		// The task's results come back on the UI thread after this method returns, so
		// emptyContainer is already set by then.
		new HomeDataLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		//use empty view
		emptyContainer=rootView.findViewById(R.id.view_empty);
		emptyContainer.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
		initEmptyView();
	}
	/**
	 * dots must already be sized by the caller. removeAllViews stops repeated calls from stacking
	 * dots. Each dot is 15 by 15 pixels with a left margin of 15 and a bottom margin of 10. With
	 * three dots, dot 0 gets the selected image and dots 1 and 2 get the normal one.
	 */
	final void initDots() {
        dotsContainer.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            ImageView dotImage = new ImageView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
            params.setMargins(15, 0, 0, 10);
            dotImage.setLayoutParams(params);
            dots[i] = dotImage;
            if (i == 0) {
                dots[i].setBackgroundResource(R.drawable.ic_dot_selected);
            } else {
                dots[i].setBackgroundResource(R.drawable.ic_dot_nor);
            }
            dotsContainer.addView(dotImage);
        }
    }
    /**
     * Only the second empty-state item stays visible, and a tap on it goes to
     * HomeRefreshClickListener; the other items and the inner empty view are hidden.
     */
    public void initEmptyView() {
		View txt1=rootView.findViewById(R.id.enpty_iv1);
		View txt2=rootView.findViewById(R.id.enpty_iv2);
        txt2.setOnClickListener(new HomeRefreshClickListener(this));
		View txt3=rootView.findViewById(R.id.enpty_iv3);
		View txt4=rootView.findViewById(R.id.enpty_iv4);
		View empty2=rootView.findViewById(R.id.empty);
		txt1.setVisibility(View.GONE);
		txt2.setVisibility(View.VISIBLE);
		txt3.setVisibility(View.GONE);
		txt4.setVisibility(View.GONE);
        empty2.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views and the data load are set up only once per fragment instance, not on every view
        // creation.
        if(rootView==null){
            rootView = inflater.inflate(R.layout.fragment_home, container, false);
            initViews();
        }
        ViewGroup parent = (ViewGroup)rootView.getParent();
        if(parent != null){
            parent.removeView(rootView);
        }
        return rootView;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new view starts its banner from page 0 again.
        currentPage = 0;
        imageLoader = ImageLoader.getInstance();
        timer = new Timer();
        // Timer runs BannerAutoScrollTask on its own background thread, first after 10000 ms and
        // then every 3000 ms.
        timer.schedule(new BannerAutoScrollTask(this), 10000, 3000);
    }
    @Override
    public void onDestroyView() {
        // Ends this view's banner timer; onViewCreated starts a new one with the next view.
        timer.cancel();
        super.onDestroyView();
    }
}
