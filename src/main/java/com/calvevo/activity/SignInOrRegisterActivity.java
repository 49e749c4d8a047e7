/*
 * Hosts sign-in and registration as two fragments declared in the layout, switched by a radio
 * group through SignInCheckedListener. onCreate hides both fragments, shows the login one and sets
 * the sign-in title, then logs SHA key hashes of the app's signing certificates. The back button
 * and the hardware back key both lead to exitSignIn, which resets the AppContext tab index to 0
 * before finishing.
 */
package com.calvevo.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Base64;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calvevo.application.AppContext;
import com.calvevo.fragment.LoginFragment;
import com.calvevo.goods.R;
import com.calvevo.util.LogUtil;

import java.security.MessageDigest;

public class SignInOrRegisterActivity extends FragmentActivity {
	FragmentManager fragmentManager;
	Fragment[] fragments;
	FragmentTransaction transaction;
	private RadioGroup tabGroup;
	private RadioButton loginTab;
	private RadioButton registerTab;
	private Button backButton;
	TextView titleText;
	private LoginFragment loginFragment;

	private void initViews() {
		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new SignInClickListener(this));
		tabGroup = (RadioGroup) findViewById(R.id.rg);
		loginTab = (RadioButton) findViewById(R.id.rb_login);
		registerTab = (RadioButton) findViewById(R.id.rb_register);
		titleText = (TextView) findViewById(R.id.tv_signin_or_register);
		tabGroup.setOnCheckedChangeListener(new SignInCheckedListener(this));
	}

	/**
	 * The screen slides out to the right after the tab index is reset.
	 */
	final void exitSignIn() {
		AppContext.getInstance().setTabIndex(0);
		this.finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back is caught on ACTION_DOWN and consumed, so neither the key-up nor onKeyDown sees it,
		// and the exit always goes through exitSignIn.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			exitSignIn();
			return true;
		} else {
			return super.dispatchKeyEvent(event);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_in_or_register);
		// Slot 0 holds the login fragment and slot 1 the register fragment, both looked up from
		// the layout.
		fragments = new Fragment[2];
		fragmentManager = getSupportFragmentManager();
		fragments[0] = fragmentManager.findFragmentById(R.id.fragment_login);
		fragments[1] = fragmentManager
				.findFragmentById(R.id.fragment_register);
		// Both fragments are hidden first and the login one is then shown, so the screen opens on
		// sign-in.
		transaction = fragmentManager.beginTransaction().hide(fragments[0])
				.hide(fragments[1]);
		transaction.show(fragments[0]).commit();
		initViews();
		// titleText is bound only inside initViews, so the title is set after that call.
		titleText.setText(R.string.ty_sign_in);
		// On a fresh start a new LoginFragment is added into the fragment_login container; after
		// recreation the fragment manager's existing one is looked up instead of a second being
		// added.
		if (savedInstanceState == null) {
			loginFragment = new LoginFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fragment_login, loginFragment).commit();
		} else {
			loginFragment = (LoginFragment) getSupportFragmentManager()
					.findFragmentById(R.id.fragment_login);
		}
		try {
			PackageInfo info = getPackageManager().getPackageInfo(
					"com.calvevo.goods", PackageManager.GET_SIGNATURES);
			// Each signing certificate is hashed with SHA and logged in Base64 under the
			// "KeyHash:" tag.
			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				LogUtil.logError("KeyHash:",
						Base64.encodeToString(md.digest(), Base64.DEFAULT));
			}
		} catch (Exception e) {
			// The key hash is only logged; failures are ignored
		}
	}
}
