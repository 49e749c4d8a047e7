/*
 * Closes the EditAddressActivity it was built with when clicked, playing a slide-from-left
 * transition, the reverse of the right-to-left one used when other screens are opened.
 */
package com.calvevo.activity;

import android.view.View;

import com.calvevo.goods.R;

/**
 * 关闭按钮单击事件
 */
class EditAddressCloseListener implements View.OnClickListener {
    final EditAddressActivity activity;

    EditAddressCloseListener(EditAddressActivity owner) {
        super();
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.in_from_left,
                R.anim.out_to_right);
    }
}
