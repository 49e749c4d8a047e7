/*
 * Caches the size TextView that SizeAdapter keeps in each row's tag.
 */
package com.calvevo.adapter;

import android.widget.TextView;

class SizeViewHolder {
    TextView sizeText;
}
