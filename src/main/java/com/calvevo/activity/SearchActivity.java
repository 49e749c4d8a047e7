/*
 * Hosts the product search screen. initViews binds the result list, search box, clear button and
 * cancel text, and attaches to each a listener class from this package that receives the activity
 * itself. Those classes can reach the package-visible fields such as searchInput, searchParams,
 * page, isLoading, searchResults and resultArray. The screen opens in its empty state, with only
 * the fourth empty-state image shown.
 */
package com.calvevo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvevo.adapter.SearchGoodsAdapter;
import com.calvevo.entity.Goods;
import com.calvevo.goods.R;
import com.calvevo.views.LoadingMoreRefreshListView;

import java.util.List;

import org.json.JSONArray;

public class SearchActivity extends Activity {
	View emptyView;
	private TextView cancelSearchText;
	EditText searchInput = null;
	private Button clearButton = null;
	LinearLayout clearLayout = null;
	String[] searchParams = new String[2];
	boolean isLoading = false;
	List<Goods> searchResults;
	SearchGoodsAdapter searchAdapter;
	LoadingMoreRefreshListView searchList;
	ImageView progressBar;
	/**
	 * Result paging starts at 1.
	 */
	int page = 1;

	JSONArray resultArray = new JSONArray();

	private void initViews() {
		progressBar = (ImageView) findViewById(R.id.progressBar);
		searchList = (LoadingMoreRefreshListView) findViewById(R.id.lv_searchlist);
		emptyView = findViewById(R.id.view_empty);
		showEmptyState();
		searchList.setOnItemClickListener(new SearchItemClickListener(this));
		searchList.setOnLoadingMoreListener(new SearchLoadMoreListener(this));
		cancelSearchText = (TextView) findViewById(R.id.tv_cancel_search_text);
		cancelSearchText.setOnClickListener(new SearchBackClickListener(this));
		searchInput = (EditText) findViewById(R.id.et_search);
		// setFocusable only lets the box take focus; focus is not requested here.
		searchInput.setFocusable(true);
		clearButton = (Button) findViewById(R.id.btn_clear_search_text);
		clearLayout = (LinearLayout) findViewById(R.id.layout_clear_search_text);
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		clearButton.setOnClickListener(new SearchClearClickListener(this));
		searchInput.setOnKeyListener(new SearchKeyListener(this));
	}

	/**
	 * Of the four empty-state images only enpty_iv4 is visible, the empty view is hidden, and no
	 * click listener is attached here.
	 */
	public void showEmptyState() {
		View iv1 = findViewById(R.id.enpty_iv1);
		View iv2 = findViewById(R.id.enpty_iv2);
		View iv3 = findViewById(R.id.enpty_iv3);
		View iv4 = findViewById(R.id.enpty_iv4);
		View empty = findViewById(R.id.empty);
		iv1.setVisibility(View.GONE);
		iv2.setVisibility(View.GONE);
		iv3.setVisibility(View.GONE);
		iv4.setVisibility(View.VISIBLE);
		empty.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		initViews();
	}
}
