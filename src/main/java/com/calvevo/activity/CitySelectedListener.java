/*
 * Handles a city choice on the add-address screen. It stores the chosen city's region id and name.
 * For cities with districts it shows a spinner loaded with that city's district list; otherwise it
 * hides the spinner and its container and clears districtName. Unlike the edit screen's listener,
 * it restores no earlier district.
 */
package com.calvevo.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

import com.calvevo.adapter.RegionAdapter;

class CitySelectedListener implements OnItemSelectedListener {

    final AddAddressActivity activity;

    CitySelectedListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parentView, View view, int cityIndex, long id) {
        // The region id is read from the inner list at selectedCityIndex, at this city's position.
        // Both must be in range or get throws.
        activity.regionId = activity.cityIds.get(activity.selectedCityIndex).get(cityIndex);
        // Entries 0 to 6 of cityNames.get(1) are compared in turn. The list must hold seven names
        // unless an earlier one matches, as each later comparison indexes it.
        activity.cityName = parentView.getSelectedItem().toString();

        // only the first seven cities of the second list offer a district selection
        if (activity.cityName.equals(activity.cityNames.get(1).get(0)) || activity.cityName
                .equals(activity.cityNames.get(1).get(1)) || activity.cityName
                .equals(activity.cityNames.get(1).get(2)) || activity.cityName
                .equals(activity.cityNames.get(1).get(3)) || activity.cityName
                .equals(activity.cityNames.get(1).get(4)) || activity.cityName
                .equals(activity.cityNames.get(1).get(5)) || activity.cityName
                .equals(activity.cityNames.get(1).get(6))) {
            // selectedDistrictIndex receives the city's position here, not a district's.
            activity.selectedDistrictIndex = cityIndex;
            activity.districtSpinner.setVisibility(View.VISIBLE);
            activity.container.setVisibility(View.VISIBLE);
            // loadDistricts() is indexed by the same city position, so its lists must follow the
            // city spinner's order.
            RegionAdapter districtSpinnerAdapter = new RegionAdapter(activity, activity.loadDistricts().get(cityIndex));
            activity.districtSpinner.setAdapter(districtSpinnerAdapter);
            districtSpinnerAdapter.notifyDataSetChanged();
        } else {
            // Clearing districtName drops any district chosen for the previous city.
            activity.districtName = null;
            activity.districtSpinner.setVisibility(View.GONE);
            activity.container.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
