/*
 * Closes the add-address screen when its back control is clicked, then plays the enter-from-left,
 * exit-to-right animation pair.
 */
package com.calvevo.activity;

import android.view.View;

import com.calvevo.goods.R;

/**
 * 添加收货地址的回退键监听器
 *
 */
class AddAddressBackListener implements View.OnClickListener{
	final AddAddressActivity activity;

	AddAddressBackListener(AddAddressActivity addrActivity){
		activity = addrActivity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.in_from_left,R.anim.out_to_right);  
	}
}
