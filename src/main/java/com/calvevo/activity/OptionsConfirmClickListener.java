package com.calvevo.activity;

import android.view.View;

/**
 * The confirm button leaves the options screen through goBack.
 */
class OptionsConfirmClickListener implements View.OnClickListener {
    final GoodsOptionsActivity activity;

    OptionsConfirmClickListener(GoodsOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goBack();
    }
}
