/*
 * Sets the gender field to "Male", the label LoadBasicInfoTask also uses, and closes the gender
 * dialog.
 */
package com.calvevo.activity;

import android.view.View;

class MaleOptionClickListener implements View.OnClickListener {

    final BasicInformationActivity activity;

    MaleOptionClickListener(BasicInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.genderEdit.setText("Male");
        activity.genderDialog.dismiss();
    }

}
