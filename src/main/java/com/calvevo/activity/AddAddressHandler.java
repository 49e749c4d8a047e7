/*
 * Turns result messages from the add-address flow into screen changes on AddAddressActivity,
 * choosing by msg.what: 0 reports a failure text, 1 returns to the address list, and 2 hands the
 * new address back to the order-address screen. It reads the activity's loadingDialog and calls
 * its buildAddressJson, so the activity must have set these up before any message arrives.
 */
package com.calvevo.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.calvevo.application.AppContext;
import com.calvevo.entity.Address;
import com.calvevo.util.ToastUtil;

class AddAddressHandler extends Handler {
	final AddAddressActivity activity;

	AddAddressHandler(AddAddressActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 0 :
				activity.loadingDialog.dismiss();
				// The sender must put the error text under the "msg" key of the message bundle.
				ToastUtil.showBottomToast(msg.getData().getString("msg"));
				break;
			case 1 :
				activity.loadingDialog.dismiss();
				ToastUtil.showBottomToast("add success");
				Intent intent = new Intent(activity,
						ShippingAddressActivity.class);
				activity.startActivity(intent);
				// Finishing takes the add form off the back stack, so back from the address list
				// does not return to it.
				activity.finish();
				break;
			case 2:
				ToastUtil.showBottomToast("add success");
				String newAddress = activity.buildAddressJson();
				// The form is serialized to JSON and read back as an Address, which is cached in
				// AppContext; the same JSON also travels as the newAddress extra, with addAddress
				// set to true.
				Address address = new Gson().fromJson(newAddress, Address.class);
				AppContext.getInstance().addAddress(address);
				intent = new Intent(activity, OrderAddressActivity.class);
				intent.putExtra("addAddress", true);
				intent.putExtra("newAddress", activity.buildAddressJson());
				activity.startActivity(intent);
				activity.finish();
				break;
			default :
				break;
		}
	}

}
