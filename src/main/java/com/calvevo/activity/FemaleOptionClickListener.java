/*
 * Sets the gender field to "Female", the label LoadBasicInfoTask also uses, and closes the gender
 * dialog.
 */
package com.calvevo.activity;

import android.view.View;

class FemaleOptionClickListener implements View.OnClickListener {

    final BasicInformationActivity activity;

    FemaleOptionClickListener(BasicInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.genderEdit.setText("Female");
        activity.genderDialog.dismiss();
    }

}
