/*
 * Keeps the activity's region id and district name in step with the current choice in the area
 * spinner.
 */
package com.calvevo.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

class AreaSelectedListener implements OnItemSelectedListener {

    final AddAddressActivity activity;

    AreaSelectedListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parentView, View view, int areaIndex, long id) {
        // Two-level lookup: the outer index is the district chosen earlier and the inner one is
        // this area's position, so district 1 with area 3 reads districtIds[1][3].
        activity.regionId = activity.districtIds.get(activity.selectedDistrictIndex).get(areaIndex);
        activity.districtName = parentView.getSelectedItem().toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
