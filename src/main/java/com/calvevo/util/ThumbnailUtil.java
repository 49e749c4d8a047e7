/*
 * Makes a thumbnail from a drawable resource, scaled and center-cropped to the default thumbnail
 * size, and formats a numeric string to two decimals after a currency sign.
 */
package com.calvevo.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;

import com.calvevo.goods.R;

import java.text.DecimalFormat;

public class ThumbnailUtil {

	public static Bitmap getThumbnail(Context context, int resId) {
		 Drawable drawable=context.getResources().getDrawable(resId);
		 Bitmap bitmap=BitmapUtil.drawableToBitmap(drawable);
		 // Width uses getDimensionPixelOffset, which truncates, while height uses
		 // getDimensionPixelSize, which rounds.
		 int width=context.getResources().getDimensionPixelOffset(R.dimen.thumnail_default_width);
		 int height=context.getResources().getDimensionPixelSize(R.dimen.thumnail_default_height);
		 return ThumbnailUtils.extractThumbnail(bitmap, width, height);
	}

	public static String formatPrice(String price){
		DecimalFormat df = new DecimalFormat("0.00");
		double priceDouble=Double.parseDouble(price);
		return "\u20B1" + df.format(priceDouble);
	}

}
