/*
 * Reacts to a province chosen in the address form's spinner. It stores the province name and
 * position on AddAddressActivity, then refills the city spinner with a RegionAdapter built from
 * the entry at that same position in loadCities().
 */
package com.calvevo.activity;

import android.view.View;
import android.widget.AdapterView;

import com.calvevo.adapter.RegionAdapter;

class AddressSpinnerListener implements
		AdapterView.OnItemSelectedListener {

	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position,
			long id) {
		activity.provinceName = parent.getSelectedItem().toString();
		activity.selectedCityIndex = position;
		RegionAdapter cityAdapter = new RegionAdapter(activity,
				activity.loadCities().get(position));
		activity.citySpinner.setAdapter(cityAdapter);
		cityAdapter.notifyDataSetChanged();

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	final AddAddressActivity activity;

	AddressSpinnerListener(AddAddressActivity addAddressActivity) {
		this.activity = addAddressActivity;
	}

}
