/*
 * Sign-up screen. After the activity is created, it finds the five input fields and the submit
 * button and wires the button to RegisterClickListener. That listener calls validateInput, then
 * showLoading, then starts RegisterTask. RegisterTask reads the email, name and password fields
 * directly from this fragment and dismisses loadingDialog when the request ends.
 */
package com.calvevo.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.calvevo.goods.R;
import com.calvevo.util.EmailValidator;
import com.calvevo.util.LoadingDialog;
import com.calvevo.util.ToastUtil;
import com.calvevo.views.ClearEditText;

public class RegisterFragment extends Fragment {
	private Button submitButton;
	ClearEditText firstNameEditText; // first name
	ClearEditText lastNameEditText; // lastname
	ClearEditText emailEditText; // email
	ClearEditText passwordEditText; // password
	private ClearEditText repeatPasswordEditText; // repeat password
	/**
	 * Holds the single open loading dialog; RegisterTask dismisses it when the request finishes,
	 * on success or failure.
	 */
	Dialog loadingDialog = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_register, container,
				false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Lookups go through the activity, which can find these fields only once this fragment's
		// layout is attached. onActivityCreated runs after onCreateView, so the fields exist here.
		initViews();
		bindListeners();
	}

	private void initViews() {
		submitButton = (Button) getActivity().findViewById(R.id.btn_submit);
		emailEditText = (ClearEditText) getActivity()
				.findViewById(R.id.et_email);
		passwordEditText = (ClearEditText) getActivity().findViewById(
				R.id.et_pwd);
		repeatPasswordEditText = (ClearEditText) getActivity().findViewById(
				R.id.et_repeat_password);
		firstNameEditText = (ClearEditText) getActivity().findViewById(
				R.id.et_first_name);
		lastNameEditText = (ClearEditText) getActivity().findViewById(
				R.id.et_last_name);
	}

	private void bindListeners() {
		submitButton.setOnClickListener(new RegisterClickListener(this));
	}

	final void showLoading() {
		// Any earlier dialog is dismissed first, so repeated submits never leave more than one on
		// screen.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		loadingDialog = LoadingDialog.createDialog(getActivity(), "Loading...");
		loadingDialog.show();
	}

	/**
	 * Checks the trimmed inputs in a fixed order and stops at the first failure, showing one toast
	 * and returning false; it returns true only when every check passes. Whitespace-only input
	 * counts as empty after trimming. Example: a valid email with password "abc12" (5 characters)
	 * shows the length toast, and the repeat-password and name checks are never reached.
	 */
	final boolean validateInput() {
		boolean success = false;
		String email = emailEditText.getText().toString().trim();
		String password = passwordEditText.getText().toString().trim();
		String repeatPassword = repeatPasswordEditText.getText().toString()
				.trim();
		String firstName = firstNameEditText.getText().toString().trim();
		String lastName = lastNameEditText.getText().toString().trim();
		// Both conditions hold only for an empty string, so this acts as a plain emptiness test on
		// the trimmed value.
		if (TextUtils.isEmpty(email) && "".equals(email)) {
			ToastUtil.showCenterToast("Email is reqired");
		} else if (!EmailValidator
				.isValid(emailEditText.getText().toString().trim())) {
			ToastUtil.showCenterToast("Invalid mailbox");
		} else if (TextUtils.isEmpty(password) && "".equals(password)) {
			ToastUtil.showCenterToast(getActivity().getResources().getString(
					R.string.Password_is_required));
		} else if (password.length() < 6) {
			ToastUtil
					.showCenterToast("Password must be 6 to 16 characters with a number and alphabet");
		} else if (TextUtils.isEmpty(repeatPassword)
				&& "".equals(repeatPassword)) {
			ToastUtil.showCenterToast("Repeat password is reqired");
		} else if (repeatPassword.length() < 6) {
			ToastUtil
					.showCenterToast("Repeat password must be 6 to 16 characters with a number and alphabet");

		} else if (!password.equals(repeatPassword)) {
			ToastUtil.showCenterToast("Passwords did not match");
		} else if (TextUtils.isEmpty(firstName)
				&& "".equals(firstName)) {
			ToastUtil.showCenterToast("First name is reqired");
		} else if (TextUtils.isEmpty(lastName)
				&& "".equals(lastName)) {
			ToastUtil.showCenterToast("Last name is reqired");
		} else {
			success = true;
		}
		return success;
	}
}
