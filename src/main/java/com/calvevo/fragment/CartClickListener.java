/*
 * Handles the cart's checkout button. An empty cart shows a toast once and sets the fragment's
 * loading flag. A signed-out user is sent to the sign-in screen. A signed-in user starts a
 * CheckoutTask on the thread pool, passing the first cart item's cart id.
 */
package com.calvevo.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.calvevo.activity.OrderAddressActivity;
import com.calvevo.activity.SignInOrRegisterActivity;
import com.calvevo.application.AppContext;
import com.calvevo.goods.R;
import com.calvevo.session.AppPrefs;
import com.calvevo.util.ToastUtil;

class CartClickListener implements View.OnClickListener {
	final CartFragment cartFragment;

	CartClickListener(CartFragment fragment) {
		cartFragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The loading flag gates the toast, so repeated taps on an empty cart show it only once
		// until something clears the flag again.
		if (cartFragment.cartItems.size() == 0) {
			if (!cartFragment.loading) {
				ToastUtil.showCenterToast("ShoppingCart is empty");
				cartFragment.loading = true;
			}
			return;
		}
		if (!AppPrefs.isLogin()) {
			// launch login activity
			Intent intent = new Intent(cartFragment.getActivity(), SignInOrRegisterActivity.class);
			cartFragment.startActivity(intent);
			cartFragment.getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			AppPrefs.setLogin(false);

		} else {
			// check out
			Intent intent = new Intent(cartFragment.getActivity(), OrderAddressActivity.class);
			// The checkout request takes a single cart id, read from the first item; the size
			// check above keeps get(0) in range.
			String cartId = cartFragment.cartItems.get(0).getCartId();
			AppContext.getInstance().addresses.clear();
			CheckoutTask checkoutTask = new CheckoutTask(cartFragment);
			checkoutTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,cartId);
		}
	}
}
