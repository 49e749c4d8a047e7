package com.calvevo.fragment;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

/**
 * Masks the password while the box is checked, as it starts, and shows it in plain text while
 * unchecked. The cursor stays at the end of the text.
 */
class PasswordToggleListener implements CompoundButton.OnCheckedChangeListener {
	final LoginFragment loginFragment;

	PasswordToggleListener(LoginFragment fragment) {
		loginFragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			loginFragment.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
		} else {
			loginFragment.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		}
		loginFragment.passwordInput.setSelection(loginFragment.passwordInput.getText().length());
	}
}
