/*
 * Click handler whose only work is calling exitSignIn on SignInOrRegisterActivity; it keeps no
 * state of its own.
 */
package com.calvevo.activity;

import android.view.View;

class SignInClickListener implements android.view.View.OnClickListener {
	@Override
	public void onClick(View view) {
		activity.exitSignIn();
	}

	final SignInOrRegisterActivity activity;

	SignInClickListener(SignInOrRegisterActivity signinOrregisterActivity) {
		super();
		activity = signinOrregisterActivity;
	}
}
