/*
 * Shows the user's gift cards as rows with the card number, expiry time, remaining amount and a
 * status label. getView reuses rows through a GiftCardViewHolder tag. It attaches to the number a
 * GiftCardLongClickListener, which reads back this adapter's package-visible giftCards and context
 * and calls copyToClipboard. The status comes only from the remaining amount text, not from the
 * expiry time.
 */
package com.calvevo.adapter;

import android.content.Context;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvevo.entity.GiftCard;
import com.calvevo.goods.R;

import java.util.List;

public class GiftCardAdapter extends BaseAdapter {
	Context context;
	List<GiftCard> giftCards;
	private LayoutInflater inflater;

	public GiftCardAdapter(Context context, List<GiftCard> items) {
		this.context = context;
		this.giftCards = items;
		inflater = LayoutInflater.from(this.context);
	}

	@SuppressWarnings("deprecation")
	public static void copyToClipboard(String text, Context context) {
        ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setText(text.trim());
    }

	@Override
	public int getCount() {
		return giftCards.size();
	}

	@Override
	public Object getItem(int position) {
		return giftCards.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		GiftCardViewHolder holder;
		if (v == null) {
			holder = new GiftCardViewHolder();
			v = inflater.inflate(R.layout.item_gift_card, null);
			holder.cardNo = (TextView) v.findViewById(R.id.tv_giftCertificateNo);
			holder.expireTime = (TextView) v.findViewById(R.id.tv_expireTime);
			holder.amount = (TextView) v.findViewById(R.id.tv_amount);
			holder.expiredLabel = (TextView) v.findViewById(R.id.tv_expired);
			v.setTag(holder);
		} else {
			holder = (GiftCardViewHolder) v.getTag();
		}

		holder.cardNo.setText(giftCards.get(position).getGiftCertificateNo());
		// A new listener is set on every bind, so a recycled row copies the number of the position
		// it now shows.
		holder.cardNo.setOnLongClickListener(new GiftCardLongClickListener(this, position));

		holder.expireTime.setText(giftCards.get(position).getExpireTime());

		holder.amount.setText(giftCards.get(position).getRemainedAmt());
		// An empty remaining amount, "0.00" or "0.0" labels the card Expired, while any other
		// text, such as "12.50", labels it Active; the match is on exact strings.
		if (TextUtils.isEmpty(giftCards.get(position).getRemainedAmt()) || "0.00".equals(giftCards.get(position).getRemainedAmt())
				|| "0.0".equals(giftCards.get(position).getRemainedAmt())) {
			holder.expiredLabel.setText("Expired");
		} else {
			holder.expiredLabel.setText("Active");

		}
		return v;
	}


}
