/*
 * Edits a user's profile fields: email is shown read-only, while first name, last name, telephone
 * and gender can be changed. onCreate wires the views and listeners, starts the progress
 * animation, then runs LoadBasicInfoTask on the thread pool. Gender is picked from a dialog rather
 * than typed. validateInput and buildUserJson read the same edit fields, the latter producing the
 * request string.
 */
package com.calvevo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvevo.goods.R;
import com.calvevo.util.LoadingDialog;
import com.calvevo.util.ToastUtil;
import com.calvevo.util.UiHelper;
import com.calvevo.session.AppPrefs;
import com.calvevo.views.GenderDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class BasicInformationActivity extends Activity
{
	InputMethodManager inputMethodManager;

	TextView emailText;
	EditText firstNameEdit;
	EditText lastNameEdit;
	EditText telephoneEdit;

	ImageView progressIcon;

	private Button backButton;
	private Button saveButton;

	private LinearLayout genderLayout;

	EditText genderEdit;

	Dialog loadingDialog = null;
	Dialog genderDialog = null;

	private void initViews()
	{
		backButton = (Button) findViewById(R.id.btn_back);
		saveButton = (Button) findViewById(R.id.btn_save);

		emailText = (TextView) findViewById(R.id.tv_email);
		firstNameEdit = (EditText) findViewById(R.id.tv_first_name);
		lastNameEdit = (EditText) findViewById(R.id.tv_last_name);
		telephoneEdit = (EditText) findViewById(R.id.tv_telephone);
		genderEdit = (EditText) findViewById(R.id.tv_gender);
		genderLayout = (LinearLayout) findViewById(R.id.ll_gender);

		progressIcon = (ImageView) findViewById(R.id.progressBar);
		// The progress animation starts here, before onCreate starts the load task.
		UiHelper.toggleAnimation(progressIcon, true);
	}

	private void bindListeners()
	{
		backButton.setOnClickListener(new BasicInfoBackListener(this));
		saveButton.setOnClickListener(new BasicInfoSaveListener(this));
		genderLayout.setOnClickListener(new GenderFieldClickListener(BasicInformationActivity.this));
		genderEdit.setOnClickListener(new ShowGenderDialogListener(this));
	}

	final String buildUserJson()
	{
		String requestJson = "";

		try
		{
			JSONObject userJson = new JSONObject();
			userJson.put("appUserId", AppPrefs.getUserId());
			userJson.put("firstName", firstNameEdit.getText().toString().trim());
			userJson.put("lastName", lastNameEdit.getText().toString().trim());
			// Gender is coded from the text: exactly Male gives 0, and anything else, including an
			// empty field, gives 1.
			if (genderEdit.getText().toString().trim().equals("Male"))
			{
				userJson.put("gender", "0");
			}
			else
			{
				userJson.put("gender", "1");
			}

			userJson.put("telePhone", telephoneEdit.getText().toString().trim());
			// If building the JSON throws, the empty string set above is returned instead.
			requestJson = userJson.toString();
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return requestJson;
	}

	final boolean validateInput()
	{
		boolean validated = false;

		if (TextUtils.isEmpty(firstNameEdit.getText().toString().trim()))
		{
			ToastUtil.showCenterToast("First name cannot be empty");
		}
		else if (TextUtils.isEmpty(lastNameEdit.getText().toString().trim()))
		{
			ToastUtil.showCenterToast("Last name cannot be empty");
		}
		else if (telephoneEdit.getText().toString().trim().length() != 11)
		{
			ToastUtil.showCenterToast("Mobile number size is not 11");

		}
		else
		{
			validated = true;
		}

		return validated;
	}

	final void showGenderDialog()
	{
		// Each call builds a new dialog and replaces the field. Its layout is set on the window
		// after show(), and then the two options get their labels and listeners.
		genderDialog = new GenderDialog(this);
		genderDialog.show();

		Window window = genderDialog.getWindow();
		window.setContentView(R.layout.dialog_gender);

		TextView txtMale = (TextView) window.findViewById(R.id.tv_male);
		txtMale.setText("Male");

		TextView txtFemale = (TextView) window.findViewById(R.id.tv_female);
		txtFemale.setText("Female");

		txtMale.setOnClickListener(new MaleOptionClickListener(this));
		txtFemale.setOnClickListener(new FemaleOptionClickListener(this));
	}

	final void showLoading()
	{
		if (loadingDialog != null)
		{
			loadingDialog.dismiss();
			loadingDialog = null;
		}

		loadingDialog = LoadingDialog.createDialog(BasicInformationActivity.this, "Loading...");
		loadingDialog.show();
	}

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_basic_information);

		inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);

		this.initViews();
		this.bindListeners();

		// executeOnExecutor with THREAD_POOL_EXECUTOR lets the load run in parallel with other
		// AsyncTasks instead of queueing on the serial default; the NewApi suppression covers this
		// call.
		new LoadBasicInfoTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
	}
}
