/*
 * Builds a dialog that ignores touches outside it and shows the animated image from dialog_layout,
 * starting the animation at once. The window width is set to 60 percent of the screen width, so a
 * 1080-pixel screen gives 648; the image's drawable must be an AnimationDrawable or the cast
 * throws.
 */
package com.calvevo.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.calvevo.goods.R;

public class LoadingDialog {

    public static Dialog createDialog(Context context, String msg) {
        Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_layout);
        dialog.setCanceledOnTouchOutside(false);
        ImageView view = (ImageView) dialog.findViewById(R.id.image);
        AnimationDrawable drawable = (AnimationDrawable)view.getDrawable();
        drawable.start();
        dialog.getWindow().getAttributes().width = (int)(ScreenUtil.getScreenWidth(context) * 0.6);
        return dialog;
    }
}
