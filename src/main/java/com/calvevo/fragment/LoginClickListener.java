package com.calvevo.fragment;

import android.view.View;

/**
 * Sends the sign-in request on a LoginThread once both fields are filled in.
 */
class LoginClickListener implements View.OnClickListener {
	final LoginFragment loginFragment;

	LoginClickListener(LoginFragment fragment) {
		loginFragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (loginFragment.validateInput()) {
			new LoginThread(loginFragment).start();
		}
	}
}
