/*
 * Handles a long press on a gift card number: it shows a centred toast naming the card and copies
 * the number through GiftCardAdapter.copyToClipboard. The card is looked up by the row position
 * captured at bind time.
 */
package com.calvevo.adapter;

import android.view.View;

import com.calvevo.util.ToastUtil;

class GiftCardLongClickListener implements View.OnLongClickListener {
    GiftCardLongClickListener(GiftCardAdapter giftCardAdapter, int position) {
        owner = giftCardAdapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        ToastUtil.showCenterToast((new StringBuilder()).append("GiftCard ")
			.append(owner.giftCards.get(position).getGiftCertificateNo()).append(". has copyed to pasteboard")
			.toString());
        GiftCardAdapter.copyToClipboard(owner.giftCards.get(position).getGiftCertificateNo(), owner.context);
        return false;
    }

    private final int position;
    final GiftCardAdapter owner;
}
