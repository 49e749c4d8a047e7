/*
 * Switches SignInOrRegisterActivity between its sign-in and register fragments as the radio
 * buttons change, and sets the matching title text.
 */
package com.calvevo.activity;

import android.widget.RadioGroup;

import com.calvevo.goods.R;

class SignInCheckedListener implements android.widget.RadioGroup.OnCheckedChangeListener {

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Both fragments are hidden first so only the chosen one shows. An id other than the two
		// buttons leaves the transaction uncommitted and the screen unchanged.
		activity.transaction = activity.fragmentManager.beginTransaction().hide(activity.fragments[0])
				.hide(activity.fragments[1]);

		switch (checkedId) {
		case R.id.rb_login:
			activity.titleText.setText(R.string.ty_sign_in);
			activity.transaction.show(activity.fragments[0]).commit();
			break;

		case R.id.rb_register:
			activity.titleText.setText(R.string.ty_register);
			activity.transaction.show(activity.fragments[1]).commit();
			break;
		}
	}

	final SignInOrRegisterActivity activity;

	SignInCheckedListener(SignInOrRegisterActivity signInOrRegisterActivity) {
		super();
		this.activity = signInOrRegisterActivity;
	}
}
