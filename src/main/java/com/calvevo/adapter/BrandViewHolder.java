/*
 * Caches the brand TextView so BrandAdapter skips repeated findViewById lookups.
 */
package com.calvevo.adapter;

import android.widget.TextView;

class BrandViewHolder {
    TextView brandName;
}
