package com.calvevo.fragment;

class CartItemUpdateOne implements DataRefreshListener {
	final CartFragment cartFragment;
	private final int position;

	CartItemUpdateOne(CartFragment fragment, int itemPosition) {
		cartFragment = fragment;
		position = itemPosition;
	}

	@Override
	public void onRefresh() {
		cartFragment.cartAdapter.updateItemData(position, 0);
	}
}
