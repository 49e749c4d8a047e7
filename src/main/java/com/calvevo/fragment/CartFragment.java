/*
 * Shows the shopping cart list and keeps its total price in step with what the user changes.
 * onActivityCreated looks up the views and builds the adapter over cartItems, and onResume starts
 * CartLoadTask on every resume. The quantity callbacks update the ShoppingCart in cartItems,
 * refresh that adapter row and start ChangeCartProductCountTask. A delete removes the item and
 * starts RemoveCartProductTask. Each of these posts the recalculated total to handler under a key
 * and what code that differ by action. The background tasks run on the thread-pool executor, so
 * several can overlap.
 */
package com.calvevo.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvevo.adapter.CartActionListener;
import com.calvevo.adapter.ShoppingCartAdapter;
import com.calvevo.entity.Payment;
import com.calvevo.entity.ShoppingCart;
import com.calvevo.goods.R;
import com.calvevo.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class CartFragment extends Fragment implements CartActionListener{
	/**
	 * Every callback position indexes this list, and both totals are summed from it.
	 */
	List<ShoppingCart> cartItems;
	ShoppingCartAdapter cartAdapter;
	ListView cartListView;
	TextView totalPriceView;
	Button buyButton;
	ImageView emptyView;
	ImageView progressBar;
	int lastPosition;
	boolean loading;
	ArrayList<Payment> payments;
	ShoppingCart selectedCart;
	
	/**
	 * Each quantity change replaces this with a new CartItemUpdateListener for the touched
	 * position, so only the latest one is kept.
	 */
	DataRefreshListener cartCallback;
	OnRetryListener activityCallback;

	boolean refreshing = false;
    private boolean changed = false;

    /**
     * Static, so its value is shared by every CartFragment instance.
     */
    public static String checkoutResponse;

    private Handler handler = new CartMessageHandler(this);
	
	/**
	 * Looks views up through the activity, so the fragment's view must already be attached; it is
	 * called from onActivityCreated for that reason.
	 */
	private void initViews() {
		cartListView = (ListView)getActivity().findViewById(R.id.lv_shopping_cart);
		progressBar = (ImageView)getActivity().findViewById(R.id.progressBar_cart);
		// The progress animation starts as soon as the views are found, before any cart data has
		// arrived.
		UiHelper.toggleAnimation(progressBar, true);
		totalPriceView = (TextView)getActivity().findViewById(R.id.tv_total);
		buyButton = (Button)getActivity().findViewById(R.id.btn_buy);
		emptyView = (ImageView)getActivity().findViewById(R.id.iv_empty);
		
		cartAdapter = new ShoppingCartAdapter(getActivity(), cartItems);
	}
	/**
	 * Sums price times count over cartItems, for example 2.5 x 2 plus 10.0 x 1 gives 15.0; an
	 * empty list gives 0.
	 */
	final double getTotalPrice() {
		double totalPrice = 0;
		for (int i = 0; i < cartItems.size(); i++) {
			ShoppingCart cart = cartItems.get(i);
			totalPrice += cart.getProductPrice() * cart.getProductCount();
		}
		return totalPrice;
	}
    private void bindListeners() {
    	buyButton.setOnClickListener(new CartClickListener(this));
	}
	/**
	 * Adds up the item counts and returns them as text, for example counts 2 and 3 give "5", and
	 * an empty list gives "0".
	 */
	public String getTotalCount(List<ShoppingCart> cartItems) {
        int count = 0;
        for(int i=0; i<cartItems.size(); i++){
            count += cartItems.get(i).getProductCount();
        }
        return String.valueOf(count);
	}
    
	@Override
	public void onItemAction(int position) {
		// Items already in the wishlist are ignored. lastPosition keeps the row last tapped.
		if(!cartItems.get(position).isInFavorate()){
			lastPosition = position;
			// The position goes to the task as a string.
			new AddWishlistTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, String.valueOf(position));
		}
	}
	@Override
	public void onQuantityEdit(int position,EditText qtyView) {
		
		
		int count = cartItems.size();
		
		// An empty or "0" entry becomes 1 in both the item and the view, so the parses below read
		// "1".
		if(qtyView.getText().toString().trim().equals("") || qtyView.getText().toString().trim() == null || qtyView.getText().toString().trim().equals("0")) {
			cartItems.get(position).setProductCount(1);
			qtyView.setText("1");
		} else {
			cartItems.get(position).setProductCount(Integer.parseInt(qtyView.getText().toString().trim()));
		}
		cartAdapter.updateItemData(position, Integer.parseInt(qtyView.getText().toString().trim()));
		new ChangeCartProductCountTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, String.valueOf(position),String.valueOf(Integer.parseInt(qtyView.getText().toString().trim())));
		
		DataRefreshListener listener = new CartItemUpdateListener(this, position);
		this.setCartCallback(listener);
		Message msg = Message.obtain();
		Bundle bundle = new Bundle();
		// The total is taken after the item's count is set, so it includes the new quantity; for
		// example, price 4.0 going from 2 to 3 adds 12.0 for that row.
		bundle.putString("change_count", String.valueOf(getTotalPrice()));
		msg.setData(bundle);
		// what codes per action: 0 for decrease, 1 for increase, 2 for remove and 3 for an edit,
		// each with its own bundle key.
		msg.what = 3;
		handler.sendMessage(msg);
        changed = false;
	}
	public void setCartCallback(DataRefreshListener listener) {
        this.cartCallback = listener;
    }
	@Override
	public void onDecreaseClick(int position, TextView qtyView) {
		// The current quantity is read from the row's text, not from the item in cartItems.
		int quantity = Integer.parseInt(qtyView.getText().toString().trim());
		// At 1 nothing happens, so this button never takes a count below 1.
		if(quantity > 1){
			quantity = quantity-1;
			cartItems.get(position).setProductCount(quantity);
			cartAdapter.updateItemData(position, quantity);
			new ChangeCartProductCountTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, String.valueOf(position),String.valueOf(quantity));
			DataRefreshListener listener = new CartItemUpdateListener(this, position);
			this.setCartCallback(listener);
			Message msg = Message.obtain();
			Bundle bundle = new Bundle();
			bundle.putString("des_price", String.valueOf(getTotalPrice()));
			msg.setData(bundle);
			msg.what = 0;
			handler.sendMessage(msg);
		}
	}
	@Override
	public void onItemDelete(int position) {
		// The id must be read before remove, because afterwards this position points at the next
		// item.
		String productVairantID = cartItems.get(position).getCartProductId();
		cartItems.remove(position);
		new RemoveCartProductTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, productVairantID);
		Message msg = Message.obtain();
		Bundle bundle = new Bundle();
		bundle.putString("remove_price", String.valueOf(getTotalPrice()));
		msg.setData(bundle);
		msg.what = 2;
		// The total is taken after the removal, so it no longer includes the deleted row.
		handler.sendMessage(msg);
        changed = true;
	}
	@Override
	public void onIncreaseClick(int position, TextView qtyView) {
		int quantity = Integer.parseInt(qtyView.getText().toString().trim());
		quantity = quantity+1;
		cartItems.get(position).setProductCount(quantity);
		cartAdapter.updateItemData(position, quantity);
		new ChangeCartProductCountTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, String.valueOf(position),String.valueOf(quantity));
		DataRefreshListener listener = new CartItemUpdateListener(this, position);
		this.setCartCallback(listener);
		Message msg = Message.obtain();
		Bundle bundle = new Bundle();
		bundle.putString("add_price", String.valueOf(getTotalPrice()));
		msg.setData(bundle);
		msg.what = 1;
		handler.sendMessage(msg);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
		bindListeners();
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Only the first attached activity is kept, and it must implement OnRetryListener or the
		// cast throws ClassCastException.
		if (activityCallback == null) {
			activityCallback = (OnRetryListener)activity;
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_spot, container, false);
		return rootView;
	}
	@SuppressLint("NewApi")
    @Override
    public void onResume() {
        super.onResume();
        loading = false;
        // The cart is loaded again on every resume, not only the first time.
        new CartLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        refreshing = false;
    }
}
