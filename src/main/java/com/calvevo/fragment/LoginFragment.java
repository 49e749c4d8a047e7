/*
 * Shows the login form, with the username filled in from AppPrefs and the remember box checked.
 * LoginClickListener handles the login button and PasswordToggleListener reacts to the checkbox.
 * validateInput checks the trimmed username and then the password, and toasts about the first
 * empty one. handler is a LoginHandler built on this fragment.
 */
package com.calvevo.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import com.calvevo.goods.R;
import com.calvevo.session.AppPrefs;
import com.calvevo.util.ToastUtil;
import com.calvevo.views.ClearEditText;

public class LoginFragment extends Fragment implements View.OnClickListener {
	Handler handler = new LoginHandler(this);
	ClearEditText usernameInput;
	ClearEditText passwordInput;
	private Button forgetPasswordButton;
    private Button loginButton;
	private CheckBox rememberCheckBox;
	String loginResponse;
	
	private void bindListeners() {
		loginButton.setOnClickListener(new LoginClickListener(this));
		// The box is checked before its listener is set, so this first change does not reach
		// PasswordToggleListener.
		rememberCheckBox.setChecked(true);
		rememberCheckBox.setOnCheckedChangeListener(new PasswordToggleListener(this));
	}
	/**
	 * Input is trimmed, so spaces alone count as empty. Only the first empty field gets a toast:
	 * with both empty, only the username message shows and the result is false. It is true only
	 * when both fields have text.
	 */
	final boolean  validateInput() {
		boolean validateResult = false;	
		String userStr = usernameInput.getText().toString().trim();
		String passwordStr = passwordInput.getText().toString().trim();
		if (TextUtils.isEmpty(userStr) || "".equals(userStr)) {
			ToastUtil.showCenterToast(getActivity().getResources().getString(R.string.username_is_required));
		}else if (TextUtils.isEmpty(passwordStr) || "".equals(passwordStr)) {
			ToastUtil.showCenterToast(getActivity().getResources().getString(R.string.Password_is_required));
		}else {
			validateResult = true;
		}
		return validateResult;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_login, container, false);
		forgetPasswordButton = (Button)rootView.findViewById(R.id.btn_forget_password);
		loginButton = (Button)rootView.findViewById(R.id.btn_login);
		usernameInput = (ClearEditText)rootView.findViewById(R.id.et_username);
		// The saved username is put in place on every view creation; the password field starts
		// empty.
		usernameInput.setText(AppPrefs.getUsername());
		passwordInput = (ClearEditText)rootView.findViewById(R.id.et_password);
		rememberCheckBox = (CheckBox)rootView.findViewById(R.id.cb_remember);
		bindListeners();
		return rootView;
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
	}
}
