package com.calvevo.views;

import android.widget.EditText;

/**
 * Receives the quantity field when the QuantityDialog's OK button is tapped.
 */
public interface ConfirmQuantityListener {
	void onInput(EditText quantityInput);
}
