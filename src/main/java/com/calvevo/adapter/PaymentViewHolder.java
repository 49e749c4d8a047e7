package com.calvevo.adapter;

import android.widget.ImageView;

/**
 * ViewHolder For the PaymentAdapter
 */
class PaymentViewHolder {

    /**
     * 图像
     */
    public ImageView image;
}
