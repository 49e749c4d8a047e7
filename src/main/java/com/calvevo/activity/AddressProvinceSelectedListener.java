/*
 * Refills the city spinner of EditAddressActivity whenever a province is picked, recording the
 * province name and index on the activity and building a RegionAdapter from the city list at the
 * same index.
 */
package com.calvevo.activity;

import android.view.View;
import android.widget.AdapterView;

import com.calvevo.adapter.RegionAdapter;

class AddressProvinceSelectedListener implements AdapterView.OnItemSelectedListener {
	final EditAddressActivity activity;

	AddressProvinceSelectedListener(EditAddressActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		activity.provinceName = parent.getSelectedItem().toString();
		activity.lastSelection = position;
		RegionAdapter cityAdapter = new RegionAdapter(activity,
				activity.loadCityLists().get(position));
		activity.citySpinner.setAdapter(cityAdapter);
		// citySelection is applied once and then reset to 0, so a preset city index takes effect
		// only on the next province selection, and later ones start at the first city.
		activity.citySpinner.setSelection(activity.citySelection);
		activity.citySelection = 0;
		cityAdapter.notifyDataSetChanged();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
