/*
 * Caches the image, name and price views of one homepage product cell.
 */
package com.calvevo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ProductViewHolder {

    ImageView image;
    TextView name;
    TextView price;
}
