/*
 * Refreshes one cart row: onRefresh passes the position fixed at construction, with 0, to the cart
 * adapter's updateItemData.
 */
package com.calvevo.fragment;

class CartItemUpdateListener implements DataRefreshListener {
	final CartFragment cartFragment;
	private final int position;

	CartItemUpdateListener(CartFragment fragment, int itemPosition) {
		cartFragment = fragment;
		position = itemPosition;
	}

	@Override
	public void onRefresh() {
		cartFragment.cartAdapter.updateItemData(position, 0);
	}
}
