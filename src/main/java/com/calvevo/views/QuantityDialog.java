package com.calvevo.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Asks for a cart quantity: a number field and an OK button that hands the field to the listener.
 * The caller fills the field and shows the dialog.
 */
public class QuantityDialog extends Dialog {
	public EditText quantityInput;

	public QuantityDialog(Context context, final ConfirmQuantityListener listener) {
		super(context);
		setTitle("Quantity");
		quantityInput = new EditText(context);
		Button okButton = new Button(context);
		okButton.setText("OK");
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onInput(quantityInput);
			}
		});
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.addView(quantityInput, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		content.addView(okButton, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		setContentView(content);
	}
}
