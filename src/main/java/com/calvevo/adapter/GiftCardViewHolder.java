/*
 * Caches the four TextViews of a gift card row for reuse by GiftCardAdapter.
 */
package com.calvevo.adapter;

import android.widget.TextView;

class GiftCardViewHolder  {
	TextView cardNo;
	TextView expireTime;
	TextView amount;
	TextView expiredLabel;
}
