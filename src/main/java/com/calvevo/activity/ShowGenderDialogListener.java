/*
 * Hides the soft keyboard if one is up, then opens the gender dialog.
 */
package com.calvevo.activity;

import android.view.View;

class ShowGenderDialogListener implements View.OnClickListener {

    final BasicInformationActivity activity;

    ShowGenderDialogListener(BasicInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // getCurrentFocus can be null when no view holds focus, so the window-token lookup is
        // guarded; the keyboard is hidden before the dialog is shown.
        if (activity.inputMethodManager.isActive() && activity.getCurrentFocus() != null) {
            activity.inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus()
                    .getWindowToken(), 0);
        }
        activity.showGenderDialog();
    }

}
