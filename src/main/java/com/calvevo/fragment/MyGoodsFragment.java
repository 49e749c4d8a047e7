/*
 * Fills the account page in three steps. onCreateView only inflates the layout. onActivityCreated
 * finds the views through the activity and sends every row and the sign-out button to this
 * fragment's onClick. onResume writes the nickname, email and last login time from AppPrefs into
 * the header. onClick picks the target by view id, and any id it does not list is ignored.
 */
package com.calvevo.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvevo.activity.BasicInformationActivity;
import com.calvevo.activity.ChangePasswordActivity;
import com.calvevo.activity.GiftCardActivity;
import com.calvevo.activity.OrdersActivity;
import com.calvevo.activity.ShippingAddressActivity;
import com.calvevo.activity.WishListActivity;
import com.calvevo.goods.R;
import com.calvevo.session.AppPrefs;
import com.calvevo.util.LoadingDialog;

/**
 * Account page. Each row opens an activity that slides in from the right, and sign out runs
 * LogoutTask behind a loading dialog.
 */
public class MyGoodsFragment extends Fragment implements View.OnClickListener {

	private TextView userNameView;
	private TextView emailView;
	private TextView lastLoginView;

	private LinearLayout ordersLayout;
	private LinearLayout giftCardLayout;
	private LinearLayout wishListLayout;
	private LinearLayout basicInfoLayout;
	private LinearLayout shippingLayout;
	private LinearLayout changePasswordLayout;

	private Button signOutButton;
	/**
	 * Holds the one dialog showLoadingDialog keeps; it is null until the first sign-out.
	 */
	Dialog loadingDialog = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_mygoods, container,
				false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initViews must run before bindClicks, because the layout fields stay null until it has
		// found them.
		initViews();
		bindClicks();
	}

	/**
	 * The lookups go through the activity, so they work only once the fragment's view is part of
	 * the activity's layout, as it is by onActivityCreated.
	 */
	private void initViews() {
		userNameView = (TextView) getActivity().findViewById(R.id.tv_user_name);
		emailView = (TextView) getActivity().findViewById(R.id.tv_email);
		lastLoginView = (TextView) getActivity().findViewById(
				R.id.tv_last_login_time);

		ordersLayout = (LinearLayout) getActivity().findViewById(
				R.id.ll_my_orders);
		giftCardLayout = (LinearLayout) getActivity().findViewById(
				R.id.ll_gift_card);
		wishListLayout = (LinearLayout) getActivity().findViewById(
				R.id.ll_wish_list);
		basicInfoLayout = (LinearLayout) getActivity().findViewById(
				R.id.ll_basic_information);
		shippingLayout = (LinearLayout) getActivity().findViewById(
				R.id.ll_shipping_address);
		changePasswordLayout = (LinearLayout) getActivity().findViewById(
				R.id.ll_change_password);

		signOutButton = (Button) getActivity().findViewById(R.id.btn_sign_out);
	}

	private void bindClicks() {
		ordersLayout.setOnClickListener(this);
		giftCardLayout.setOnClickListener(this);
		wishListLayout.setOnClickListener(this);
		basicInfoLayout.setOnClickListener(this);
		shippingLayout.setOnClickListener(this);
		changePasswordLayout.setOnClickListener(this);
		signOutButton.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The header is filled on every resume, so values saved in AppPrefs while another screen
		// was on top show on return.
		showUserInfo();
	}

	private void showUserInfo() {
		userNameView.setText(AppPrefs.getNickname());
		emailView.setText(AppPrefs.getEmail());
		lastLoginView.setText(AppPrefs.getLoginTime());
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.ll_my_orders:
			intent = new Intent(getActivity(), OrdersActivity.class);
			startActivity(intent);
			// overridePendingTransition applies to the transition just started, so it must follow
			// startActivity directly.
			getActivity().overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
			break;
		case R.id.ll_gift_card:
			intent = new Intent(getActivity(), GiftCardActivity.class);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
			break;
		case R.id.ll_wish_list:
			intent = new Intent(getActivity(), WishListActivity.class);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
			break;
		case R.id.ll_basic_information:
			intent = new Intent(getActivity(), BasicInformationActivity.class);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
			break;
		case R.id.ll_shipping_address:
			intent = new Intent(getActivity(), ShippingAddressActivity.class);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
			break;
		case R.id.ll_change_password:
			intent = new Intent(getActivity(), ChangePasswordActivity.class);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
			break;
		case R.id.btn_sign_out:
			onCreate(null);
			// The loading dialog is shown before LogoutTask starts, so it is up while the task
			// runs.
			showLoadingDialog();
			new LogoutTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			break;
		default:
			break;
		}
	}
    private void showLoadingDialog(){
        // Any earlier dialog is dismissed before a new one is made, so only one loading dialog is
        // open at a time.
        if(loadingDialog != null){
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        loadingDialog = LoadingDialog.createDialog(getActivity(),"Loading...");
        loadingDialog.show();
    }
}
