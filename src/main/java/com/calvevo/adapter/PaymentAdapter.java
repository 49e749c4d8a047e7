/*
 * List adapter that shows one payment-method logo per row, chosen by the method id. On each bind
 * it decodes a drawable resource picked by a chain of string comparisons on the id, scales it to
 * 150 by 60 pixels with scaleBitmap, and puts the result in the row's cached image view. The
 * currentBitmap and logo fields are shared by all rows, so they hold whatever the most recent bind
 * left there.
 */
package com.calvevo.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calvevo.entity.Payment;
import com.calvevo.goods.R;
import com.calvevo.util.ThumbnailUtil;

import java.util.List;

public class PaymentAdapter extends BaseAdapter {
    private List<Payment> payments;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Shared across rows; an id that matches no branch gets the loading logo, as several methods do.
     */
    private Bitmap currentBitmap;
    Bitmap logo;

    public PaymentAdapter(Context context, List<Payment> payments) {
        this.payments = payments;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * Stretches a bitmap to the given size without keeping its aspect ratio: each axis scales by
     * target over source, so a 300 by 120 source going to 150 by 60 gives 0.5 and 0.5, and a 100
     * by 100 source gives 1.5 and 0.6. Filtering is turned on for smoother results.
     */
    public static Drawable scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = (float) newWidth / width;
        float scaleHeight = (float) newHeight / height;
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newbitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return new BitmapDrawable(newbitmap);
    }

    @Override
    public int getCount() {
        return payments.size();
    }

    @Override
    public Object getItem(int position) {
        return payments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PaymentViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new PaymentViewHolder();
            convertView = inflater.inflate(R.layout.item_payment, null);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.iv_pic);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PaymentViewHolder) convertView.getTag();
        }
        // Ids "3", "15", "16", "17" and "18" get their own logos; "1", "5", "6", "7" and "14" take
        // the same loading image as the fallback. Matching is exact string equality, so " 3" or
        // "03" falls through to the fallback.
        Resources res = context.getResources();
        if (payments.get(position).getPaymentMethodId().equals("1")) {
            currentBitmap = BitmapFactory.decodeResource(res, R.drawable.loading);
        } else if (payments.get(position).getPaymentMethodId().equals("3")) {
            currentBitmap = BitmapFactory.decodeResource(res, R.drawable.bank_deposit);
        } else if (payments.get(position).getPaymentMethodId().equals("5")) {
            currentBitmap = BitmapFactory.decodeResource(res, R.drawable.loading);
        } else if (payments.get(position).getPaymentMethodId().equals("6")) {
            currentBitmap = BitmapFactory.decodeResource(res, R.drawable.loading);
        } else if (payments.get(position).getPaymentMethodId().equals("7")) {
            currentBitmap = BitmapFactory.decodeResource(res, R.drawable.loading);
        } else if (payments.get(position).getPaymentMethodId().equals("14")) {
            currentBitmap = BitmapFactory.decodeResource(res, R.drawable.loading);
            // Only the "14" branch sets the logo field, and the value stays there after later
            // binds of other ids.
            logo = ThumbnailUtil.getThumbnail(context, R.drawable.loading);

        } else if (payments.get(position).getPaymentMethodId().equals("15")) {
            currentBitmap = BitmapFactory.decodeResource(res, R.drawable.paypal);
        } else if (payments.get(position).getPaymentMethodId().equals("16")) {
            currentBitmap = BitmapFactory.decodeResource(res, R.drawable.credit_card);
        } else if (payments.get(position).getPaymentMethodId().equals("17")) {
            currentBitmap = BitmapFactory.decodeResource(res, R.drawable.gcash);
        } else if (payments.get(position).getPaymentMethodId().equals("18")) {
            currentBitmap = BitmapFactory.decodeResource(res, R.drawable.smart_money);
        } else {
            currentBitmap = BitmapFactory.decodeResource(res, R.drawable.loading);
        }
        // A new decode and scale runs on every bind, even when a recycled row already showed the
        // same method.
        viewHolder.image.setImageDrawable(scaleBitmap(currentBitmap, 150, 60));
        return convertView;
    }

}
