/*
 * Reacts to a city choice on the address edit screen. It records the city's region id and name,
 * then either shows a district spinner filled with that city's districts or hides it and clears
 * the district name. All its input lists and its results live in fields of the activity.
 */
package com.calvevo.activity;

import android.view.View;
import android.widget.AdapterView;

import com.calvevo.adapter.RegionAdapter;

class AddressCitySelectedListener implements AdapterView.OnItemSelectedListener {
	final EditAddressActivity activity;

	AddressCitySelectedListener(EditAddressActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// The region id comes from the inner list at lastSelection, at this city's position. Both
		// indexes must be in range or get throws.
		activity.regionId = activity.cityIds.get(activity.lastSelection)
				.get(position);
		activity.cityName = parent.getSelectedItem().toString();
		// Only the first seven entries of the second list have sub-regions
		if (activity.cityName
				.equals(activity.cityNames.get(1).get(0))
				|| activity.cityName
						.equals(activity.cityNames.get(1).get(
								1))
				|| activity.cityName
						.equals(activity.cityNames.get(1).get(
								2))
				|| activity.cityName
						.equals(activity.cityNames.get(1).get(
								3))
				|| activity.cityName
						.equals(activity.cityNames.get(1).get(
								4))
				|| activity.cityName
						.equals(activity.cityNames.get(1).get(
								5))
				|| activity.cityName
						.equals(activity.cityNames.get(1).get(
								6))) {
			activity.pendingIndex = position;
			activity.districtSpinner
					.setVisibility(View.VISIBLE);
			activity.viewsContainer
					.setVisibility(View.VISIBLE);
			// The district lists are picked by the same city position, so loadDistrictLists() must
			// follow the city spinner's order.
			RegionAdapter districtAdapter = new RegionAdapter(
					activity, activity.loadDistrictLists()
							.get(position));
			activity.districtSpinner
					.setAdapter(districtAdapter);
			// The saved address's district, when its own city's districts are laid in.
			if (activity.shippingAddress.getRegionFullName().startsWith(
					activity.provinceName + "," + activity.cityName + ",")) {
				// For provinceName P and cityName C, a full name starting with "P,C," restores
				// districtSelection. It is set after setAdapter so it applies to the new list.
				activity.districtSpinner.setSelection(activity.districtSelection);
			}
			districtAdapter.notifyDataSetChanged();
		} else {
			// A city without districts clears districtName, so the previous city's district is not
			// kept.
			activity.districtName = null;
			activity.districtSpinner
					.setVisibility(View.GONE);
			activity.viewsContainer
					.setVisibility(View.GONE);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
