/*
 * Shows the user's wish list in a swipe list and acts on row actions through the
 * WishListActionListener callbacks. initViews starts LoadWishListTask and registers with EventBus,
 * and onDestroy undoes the registration. Failures are reported through showError, which posts to
 * WishListHandler. A "close" String event on the default EventBus finishes the screen.
 */
package com.calvevo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.calvevo.adapter.WishListActionListener;
import com.calvevo.adapter.WishListAdapter;
import com.calvevo.entity.Goods;
import com.calvevo.goods.R;
import android.os.AsyncTask;
import com.calvevo.views.CustomSwipeListView;

import de.greenrobot.event.EventBus;

import java.util.List;

public class WishListActivity extends Activity implements WishListActionListener {
	View emptyView;
	private Button backButton;
	Button addAllButton;
	CustomSwipeListView wishList;
	ImageView progressBar;
	List<Goods> wishItems;
	WishListAdapter wishAdapter;


	/**
	 * Created along with the activity, so messages are handled on the looper of the thread that
	 * builds the activity.
	 */
	Handler handler = new WishListHandler(this);

	/**
	 * Sends the error message to the handler.
	 *
	 * @param error the error message
	 */
	void showError(String error) {
		// The handler receives what 0, with the text under the "errmsg" key.
		Message message = Message.obtain();
		message.what = 0;
		Bundle data = new Bundle();
		data.putString("errmsg", error);
		message.setData(data);
		handler.sendMessage(message);
	}

	private void initViews() {
		backButton = (Button) findViewById(R.id.btn_back);
		addAllButton = (Button) findViewById(R.id.btn_add_all);
		wishList = (CustomSwipeListView) findViewById(R.id.lv_wish_list);
		progressBar = (ImageView) findViewById(R.id.progressBar);
		// The load task starts before emptyView is bound and before EventBus registration in the
		// lines below.
		new LoadWishListTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		emptyView = findViewById(R.id.view_empty);
		showEmptyState();
		EventBus.getDefault().register(this);
	}

	private void initListeners() {
		backButton.setOnClickListener(new WishBackClickListener(this));
		addAllButton.setOnClickListener(new AddAllToCartClickListener(this));
		wishList.setOnItemClickListener(new WishItemClickListener(this));
	}

	public void showEmptyState() {
		View iv1 = findViewById(R.id.enpty_iv1);
		View iv2 = findViewById(R.id.enpty_iv2);
		View iv3 = findViewById(R.id.enpty_iv3);
		View iv4 = findViewById(R.id.enpty_iv4);
		View empty = findViewById(R.id.empty);
		// Only the generic empty view is shown, and tapping it runs WishRefreshClickListener.
		empty.setOnClickListener(new WishRefreshClickListener(this));
		iv1.setVisibility(View.GONE);
		iv2.setVisibility(View.GONE);
		iv3.setVisibility(View.GONE);
		iv4.setVisibility(View.GONE);
		empty.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAddToCart(int position) {
		// The position is sent in string form as both task arguments.
		new WishAddToCartTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, position + "", position + "");
	}

	@Override
	public void onRemove(int position) {
		// The favorite id is read before the row is removed, because remove shifts later rows
		// down; the row disappears at once, before RemoveFavoriteTask runs.
		String favoriteId = wishItems.get(position).getFavoriteId();
		wishItems.remove(position);
		wishAdapter.notifyDataSetChanged();
		new RemoveFavoriteTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, favoriteId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wish_list);
		initViews();
		initListeners();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * EventBus calls onEventMainThread on the main thread, and any String other than "close" is
	 * ignored.
	 */
	public void onEventMainThread(String event) {
		if ("close".equals(event)) {
			finish();
		}
	}
}
