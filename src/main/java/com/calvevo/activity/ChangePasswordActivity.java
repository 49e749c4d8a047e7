/*
 * Collects the old password, the new one and its repeat, and checks them locally; the save button
 * hands this activity to ChangePasswordSubmitListener.
 */
package com.calvevo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import com.calvevo.goods.R;
import com.calvevo.util.ToastUtil;
import com.calvevo.views.ClearEditText;

public class ChangePasswordActivity extends Activity
{
	private Button backButton;
	private Button saveButton;

	ClearEditText oldPasswordEdit;
	ClearEditText newPasswordEdit;
	private ClearEditText confirmPasswordEdit;

	private void initViews()
	{
		backButton = (Button) findViewById(R.id.btn_back);
		oldPasswordEdit = (ClearEditText) findViewById(R.id.et_old_password);
		newPasswordEdit = (ClearEditText) findViewById(R.id.et_new_password);
		confirmPasswordEdit = (ClearEditText) findViewById(R.id.et_confirm_password);
		saveButton = (Button) findViewById(R.id.btn_save);
	}

	private void bindListeners()
	{
		backButton.setOnClickListener(new ChangePasswordBackListener(this));
		saveButton.setOnClickListener(new ChangePasswordSubmitListener(this));
	}

	/**
	 * Fields are trimmed first, so input of only spaces counts as empty; the checks stop at the
	 * first failure and show its toast.
	 */
	final boolean validateInput()
	{
		boolean validated = false;

		String oldPassword = oldPasswordEdit.getText().toString().trim();
		String newPassword = newPasswordEdit.getText().toString().trim();
		String confirmPassword = confirmPasswordEdit.getText().toString().trim();

		if (TextUtils.isEmpty(oldPassword) && "".equals(oldPassword))
		{
			ToastUtil.showCenterToast("Old Password cannot be empty");
		}
		else if (TextUtils.isEmpty(newPassword) && "".equals(newPassword))
		{
			ToastUtil.showCenterToast("New Password cannot be empty");
		}
		else if (TextUtils.isEmpty(confirmPassword) && "".equals(confirmPassword))
		{
			ToastUtil.showCenterToast("Confirm New Password cannot be empty");
		}
		else if (!newPassword.equals(confirmPassword))
		{
			ToastUtil.showCenterToast("Two Password disagree");
		}
		else
		{
			validated = true;
		}

		return validated;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);

		this.initViews();
		this.bindListeners();
	}

}
