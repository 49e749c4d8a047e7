/*
 * Starts the profile update only after the activity's input check passes.
 */
package com.calvevo.activity;

import android.view.View;

class BasicInfoSaveListener implements View.OnClickListener {

    final BasicInformationActivity activity;

    BasicInfoSaveListener(BasicInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateInput()) {
            // The loading state is shown before the request is sent, and UpdateBasicInfoTask's
            // result handler later dismisses loadingDialog.
            activity.showLoading();
            new UpdateBasicInfoTask(activity).execute(new String[0]);
        }
    }

}
