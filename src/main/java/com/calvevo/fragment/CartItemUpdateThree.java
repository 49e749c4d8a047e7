package com.calvevo.fragment;

class CartItemUpdateThree implements DataRefreshListener {

	final CartFragment cartFragment;
	private final int position;

	CartItemUpdateThree(CartFragment fragment, int position2) {
		cartFragment = fragment;
		position = position2;
	}

	@Override
	public void onRefresh() {
		cartFragment.cartAdapter.updateItemData(position, 0);
	}
}
