package com.calvevo.fragment;

class CartItemUpdateTwo implements DataRefreshListener {
	final CartFragment cartFragment;
	private final int position;

	CartItemUpdateTwo(CartFragment fragment, int itemPosition) {
		cartFragment = fragment;
		position = itemPosition;
	}

	@Override
	public void onRefresh() {
		cartFragment.cartAdapter.updateItemData(position, 0);

	}

}
