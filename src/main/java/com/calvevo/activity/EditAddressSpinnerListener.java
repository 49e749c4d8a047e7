/*
 * Records the district picked in EditAddressActivity's spinner, storing its id and its shown name.
 */
package com.calvevo.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选择地区监听器
 *
 */
class EditAddressSpinnerListener implements AdapterView.OnItemSelectedListener{
	final EditAddressActivity activity;

	EditAddressSpinnerListener(EditAddressActivity addrActivity){
		activity = addrActivity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
			// The id is taken from the inner list at pendingIndex; for example pendingIndex 1 and
			// position 2 read districtIds.get(1).get(2).
			activity.regionId = activity.districtIds.get(activity.pendingIndex).get(position);
			activity.districtName = parent.getSelectedItem().toString();
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
}
