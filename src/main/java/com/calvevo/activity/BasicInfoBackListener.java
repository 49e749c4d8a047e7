/*
 * Closes the basic-information screen and slides it out to the right.
 */
package com.calvevo.activity;

import android.view.View;

import com.calvevo.goods.R;

class BasicInfoBackListener implements View.OnClickListener {

    final BasicInformationActivity activity;

    BasicInfoBackListener(BasicInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        // Follows finish() so the exit uses these left-to-right animations instead of the default
        // transition.
        activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

}
