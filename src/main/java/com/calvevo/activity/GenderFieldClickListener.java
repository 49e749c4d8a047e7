/*
 * Moves focus to the gender field, hides the soft keyboard, then triggers the field's own click
 * handling.
 */
package com.calvevo.activity;

import android.view.View;

class GenderFieldClickListener implements View.OnClickListener {

    final BasicInformationActivity activity;

    GenderFieldClickListener(BasicInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.genderEdit.requestFocus();
        // The null check keeps getWindowToken from being called when no view holds focus.
        if (activity.inputMethodManager.isActive() && activity.getCurrentFocus() != null) {
            activity.inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus()
                    .getWindowToken(), 0);
        }
        // Re-dispatches the click to genderEdit so whatever listener that view has runs next.
        activity.genderEdit.performClick();
    }

}
