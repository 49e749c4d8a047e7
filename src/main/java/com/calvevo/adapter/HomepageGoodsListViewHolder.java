/*
 * Caches a homepage section row's title, goods strip, countdown and more button for
 * HomepageGoodsListAdapter.
 */
package com.calvevo.adapter;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.calvevo.views.CountDownTimerView;
import com.calvevo.views.HorizontalListView;

class HomepageGoodsListViewHolder {
    TextView title;
    HorizontalListView goodsList;
    CountDownTimerView countDown;
    FrameLayout moreButton;
}
