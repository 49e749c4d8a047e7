package com.calvevo.activity;

import android.view.View;

/**
 * The back button leaves the options screen through goBack.
 */
class OptionsBackClickListener implements View.OnClickListener {
    final GoodsOptionsActivity activity;

    OptionsBackClickListener(GoodsOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goBack();
    }
}
