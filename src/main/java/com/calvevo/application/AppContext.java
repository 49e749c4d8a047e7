/*
 * Application class that, at startup, initialises the Universal Image Loader, builds two shared
 * image display option sets, creates the empty address list and installs CrashHandler. It also
 * holds session state in static fields: the login flag, token, secret, payments and addresses. The
 * instance setters write those statics, so a value set through one reference is visible across the
 * whole process. instance is assigned in onCreate, so getInstance and the static lists are only
 * ready after it runs.
 */
package com.calvevo.application;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.calvevo.activity.MainStateHandler;
import com.calvevo.util.CrashHandler;
import com.calvevo.entity.Address;
import com.calvevo.entity.Payment;
import com.calvevo.goods.R;

import java.util.ArrayList;
import java.util.List;

public class AppContext extends Application {
	public static AppContext instance;
	/**
	 * Unlike the session fields, this and tabIndex belong to the instance, and tabIndex starts at
	 * 0.
	 */
	private MainStateHandler mainStateHandler = null;
	public static Boolean loginFlag = false;
	public static String token;
	public static String secret;
	public static List<Payment> payments;
	/**
	 * Null until onCreate creates it, so addAddress called before then throws
	 * NullPointerException.
	 */
	public static List<Address> addresses;
	public static Boolean refreshFlag = false;
	public static DisplayImageOptions defaultOptions;
	public static DisplayImageOptions bannerOptions;
	public static ImageLoader imageLoader;
	public static String baseValue = "BASEVALUE";
	private int tabIndex;
	
	private void initImageLoader(Context context) {
		// Loader threads run below normal priority and the newest request loads first. Disk-cache
		// file names are MD5 hashes of the URI, and only one size per image is kept in memory.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.writeDebugLogs()
				.build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
	}

	public static AppContext getInstance() {
		return instance;
	}

	private void initDefaultImageLoader() {
		// This local shadows the static defaultOptions, which stays null until onCreate builds it.
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true).build();
		// Uses three threads at maximum priority, serves requests in arrival order, and caches in
		// memory and on disk by default.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext()).threadPoolSize(3)
				.threadPriority(Thread.MAX_PRIORITY).tasksProcessingOrder(
						QueueProcessingType.FIFO).defaultDisplayImageOptions(
						defaultOptions).build();
		ImageLoader.getInstance().init(config);
	}

	public MainStateHandler getMainStateHandler() {
		return mainStateHandler;
	}
	
	public void setTabIndex(int tabIndex) {
		this.tabIndex = tabIndex;
	}

	public void setMainStateHandler(MainStateHandler mainStateHandler) {
		this.mainStateHandler = mainStateHandler;
	}

	public void addAddress(Address address) {
		this.addresses.add(address);
	}

	public void setRefreshFlag(Boolean refreshFlag) {
		this.refreshFlag = refreshFlag;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setPayments(List<Payment> payments) {
		this.payments = payments;
	}
	
	public int getTabIndex() {
		return tabIndex;
	}

	public void setLoginFlag(Boolean loginFlag) {
		this.loginFlag = loginFlag;
	}

	public void setSecret(String secret) {
		this.secret = secret;
	}

	public String getToken() {
		return token;
	}

	public List<Payment> getPayments() {
		return this.payments;
	}

	public List<Address> getAddresses() {
		return this.addresses;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// Both helpers initialise the same ImageLoader singleton, the default one first.
		initDefaultImageLoader();
		initImageLoader(this);
		imageLoader = ImageLoader.getInstance();

        // The placeholder shows while loading, for an empty URI and on failure. IN_SAMPLE_INT
        // decodes at an integer subsample factor, RGB_565 uses two bytes per pixel, and images
        // fade in over 300 ms.
        defaultOptions = new DisplayImageOptions.Builder().
                cacheInMemory(true).
                cacheOnDisk(true).
                showStubImage(R.drawable.ico_placehold)
                .showImageForEmptyUri(R.drawable.ico_placehold)
                .showImageOnFail(R.drawable.ico_placehold)
                .resetViewBeforeLoading(true)
                .cacheOnDisc(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();
        
        // Same settings as defaultOptions except for the banner placeholder drawable.
        bannerOptions = new DisplayImageOptions.Builder().
                cacheInMemory(true).
                cacheOnDisk(true).
                showStubImage(R.drawable.ico_banner_placehold)
                .showImageForEmptyUri(R.drawable.ico_banner_placehold)
                .showImageOnFail(R.drawable.ico_banner_placehold)
                .resetViewBeforeLoading(true)
                .cacheOnDisc(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();
		
		addresses = new ArrayList<Address>();
		CrashHandler.getInstance().init(getApplicationContext());
	}

}
