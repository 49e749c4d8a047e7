/*
 * Caches the colour swatch ImageView that ColorAdapter keeps in each row's tag.
 */
package com.calvevo.adapter;

import android.widget.ImageView;

class ColorViewHolder {
    ImageView colorImage;
}
