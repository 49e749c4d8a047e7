/*
 * Builds a form for a new shipping address from name, email, mobile and street fields, plus a
 * province, city and district choice taken from a bundled region table. onCreate must load that
 * table before initViews, because the province spinner's adapter is filled from it at once.
 * bindListeners then hands this activity to the listener classes for the buttons and the three
 * spinners. loadCities and loadDistricts group the records into parallel name and id lists.
 * buildAddressJson turns the form and the selected region fields into one request string, and
 * showMessage queues text to handler.
 */
package com.calvevo.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import com.calvevo.adapter.RegionAdapter;
import com.calvevo.goods.R;
import com.calvevo.session.AppPrefs;
import com.calvevo.util.EmailValidator;
import com.calvevo.util.LoadingDialog;
import com.calvevo.util.ToastUtil;
import com.calvevo.views.ClearEditText;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddAddressActivity extends Activity
{
	/**
	 * Parsed region table, filled once by loadRegionJson and read by every loader through its
	 * RECORDS array; it stays null if the asset cannot be read or parsed.
	 */
	private JSONObject regionJson;
	View container;

	Dialog loadingDialog = null;

	private Button backButton;
	private Button saveButton;

	private ClearEditText firstNameEdit;
	private ClearEditText lastNameEdit;
	private ClearEditText emailEdit;
	private ClearEditText mobileEdit;
	private ClearEditText addressEdit;

	private Spinner provinceSpinner;
	private RegionAdapter regionAdapter;
	Spinner citySpinner;
	Spinner districtSpinner;

	String provinceName;
	String cityName;
	String districtName;
	String regionId;

	int selectedCityIndex;
	int selectedDistrictIndex;

	private List<String> provinceNames;
	private List<List<String>> districtNames;

	/**
	 * Taken from the launching Intent's addAddress extra in onCreate; the false here holds only
	 * until then.
	 */
	Boolean fromAddAddress = false;

	List<List<String>> cityNames;
	List<List<String>> cityIds;

	List<List<String>> districtIds;

	/**
	 * Target of every message built by showMessage.
	 */
	Handler handler = new AddAddressHandler(this);

	/**
	 * Wraps the text in a message with what set to 0 and the text under the key msg, so it is
	 * handled in the handler's message loop rather than inside the caller.
	 */
	final void showMessage(String text)
	{
		Message msg = Message.obtain();
		msg.what = 0;
		Bundle data = new Bundle();
		data.putString("msg", text);
		msg.setData(data);
		this.handler.sendMessage(msg);
	}

	private void initViews()
	{
		backButton = (Button) findViewById(R.id.btn_back);
		saveButton = (Button) findViewById(R.id.btn_save);

		firstNameEdit = (ClearEditText) findViewById(R.id.et_first_name);
		lastNameEdit = (ClearEditText) findViewById(R.id.et_last_name);

		emailEdit = (ClearEditText) findViewById(R.id.et_email);
		mobileEdit = (ClearEditText) findViewById(R.id.et_mobile_number);
		addressEdit = (ClearEditText) findViewById(R.id.et_complete_address);

		provinceSpinner = (Spinner) findViewById(R.id.spinner_province);
		citySpinner = (Spinner) findViewById(R.id.spinner_city);
		districtSpinner = (Spinner) findViewById(R.id.spinner_district);
		container = findViewById(R.id.views);
		// The province adapter is filled here, so regionJson must already be loaded; onCreate
		// keeps that order.
		regionAdapter = new RegionAdapter(AddAddressActivity.this, this.loadProvinces());

		provinceSpinner.setAdapter(regionAdapter);
		provinceSpinner.setPrompt("Province");
		citySpinner.setPrompt("City");
		districtSpinner.setPrompt("District");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_address);
		// getExtras() gives null when the Intent carries no extras, so the caller must always
		// supply some; a missing addAddress key reads as false.
		fromAddAddress = this.getIntent().getExtras().getBoolean("addAddress");
		// Must run before initViews, which builds the province list from regionJson.
		this.loadRegionJson();
		this.initViews();
		this.bindListeners();
	}

	// Reads the GBK-encoded region table from the assets.
	private void loadRegionJson()
	{
		try
		{
			StringBuffer sb = new StringBuffer();
			InputStream fis = this.getAssets().open("region.json");
			// The asset is read in 1024-byte chunks; each chunk is decoded as GBK and appended,
			// then the whole text is parsed once.
			byte[] buffer = new byte[1024];
			int n = -1;

			while ((n = fis.read(buffer)) != -1)
			{
				String content = new String(buffer, 0, n, "gbk");
				sb.append(content);
			}

			fis.close();

			// The text must be a single JSON object; a parse failure is only logged and leaves
			// regionJson null.
			regionJson = new JSONObject(sb.toString());
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	private List<String> loadProvinces()
	{
		// Each call starts a fresh list; names keep the order of the records in the file, and no
		// ids are kept.
		provinceNames = new ArrayList<String>();

		try
		{
			JSONArray jsonArray = regionJson.getJSONArray("RECORDS");

			for (int i = 0; i < jsonArray.length(); i++)
			{
				JSONObject jsonObject = jsonArray.getJSONObject(i);

				String parentId = jsonObject.getString("parentRegionId");
				String name = jsonObject.getString("regionName");

				// provinces are the children of region 78254
				if (parentId.equals("78254"))
				{
					provinceNames.add(name);
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return provinceNames;
	}

	final List<List<String>> loadCities()
	{
		// Each record whose parentRegionId matches one of five fixed ids goes into the group for
		// that id; records with any other parent are skipped.
		cityNames = new ArrayList<List<String>>();
		cityIds = new ArrayList<List<String>>();

		try
		{
			List<String> cityNames0 = new ArrayList<String>();
			List<String> cityNames1 = new ArrayList<String>();
			List<String> cityNames2 = new ArrayList<String>();
			List<String> cityNames3 = new ArrayList<String>();
			List<String> cityNames4 = new ArrayList<String>();

			List<String> citiesId0 = new ArrayList<String>();
			List<String> citiesId1 = new ArrayList<String>();
			List<String> citiesId2 = new ArrayList<String>();
			List<String> citiesId3 = new ArrayList<String>();
			List<String> citiesId4 = new ArrayList<String>();

			JSONArray jsonArray = regionJson.getJSONArray("RECORDS");

			for (int i = 0; i < jsonArray.length(); i++)
			{
				JSONObject jsonObject = jsonArray.getJSONObject(i);

				String parentId = jsonObject.getString("parentRegionId");
				String name = jsonObject.getString("regionName");
				String id = jsonObject.getString("regionId");

				// The order of this chain sets the group index: the first id feeds group 0 and the
				// last feeds group 4, so cityNames.get(k) and cityIds.get(k) describe the same
				// parent.
				if (parentId.equals("82597"))
				{
					// Name and id are added together, so position j in a name group matches
					// position j in the id group.
					cityNames0.add(name);
					citiesId0.add(id);
				}
				else if (parentId.equals("82616"))
				{
					cityNames1.add(name);
					citiesId1.add(id);
				}
				else if (parentId.equals("82617"))
				{
					cityNames2.add(name);
					citiesId2.add(id);
				}
				else if (parentId.equals("82618"))
				{
					cityNames3.add(name);
					citiesId3.add(id);
				}
				else if (parentId.equals("82785"))
				{
					cityNames4.add(name);
					citiesId4.add(id);
				}

				cityNames.add(cityNames0);
				cityNames.add(cityNames1);
				cityNames.add(cityNames2);
				cityNames.add(cityNames3);
				cityNames.add(cityNames4);

				cityIds.add(citiesId0);
				cityIds.add(citiesId1);
				cityIds.add(citiesId2);
				cityIds.add(citiesId3);
				cityIds.add(citiesId4);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return cityNames;
	}

	final List<List<String>> loadDistricts()
	{
		// Works like loadCities but with seven parent ids, filling districtNames and districtIds
		// in step.
		districtNames = new ArrayList<List<String>>();
		districtIds = new ArrayList<List<String>>();

		try
		{
			List<String> districtNames0 = new ArrayList<String>();
			List<String> districtNames1 = new ArrayList<String>();
			List<String> districtNames2 = new ArrayList<String>();
			List<String> districtNames3 = new ArrayList<String>();
			List<String> districtNames4 = new ArrayList<String>();
			List<String> districtNames5 = new ArrayList<String>();
			List<String> districtNames6 = new ArrayList<String>();

			List<String> districtId0 = new ArrayList<String>();
			List<String> districtId1 = new ArrayList<String>();
			List<String> districtId2 = new ArrayList<String>();
			List<String> districtId3 = new ArrayList<String>();
			List<String> districtId4 = new ArrayList<String>();
			List<String> districtId5 = new ArrayList<String>();
			List<String> districtId6 = new ArrayList<String>();

			JSONArray jsonArray = regionJson.getJSONArray("RECORDS");

			for (int i = 0; i < jsonArray.length(); i++)
			{
				JSONObject jsonObject = jsonArray.getJSONObject(i);

				String name = jsonObject.getString("regionName");
				String parentId = jsonObject.getString("parentRegionId");
				String id = jsonObject.getString("regionId");

				// Group index follows this chain: the first id fills group 0, and so on through
				// the seventh, which fills group 6.
				if (parentId.equals("82619"))
				{
					districtNames0.add(name);
					districtId0.add(id);
				}
				else if (parentId.equals("82620"))
				{
					districtNames1.add(name);
					districtId1.add(id);
				}
				else if (parentId.equals("82621"))
				{
					districtNames2.add(name);
					districtId2.add(id);
				}
				else if (parentId.equals("82622"))
				{
					districtNames3.add(name);
					districtId3.add(id);
				}
				else if (parentId.equals("82623"))
				{
					districtNames4.add(name);
					districtId4.add(id);
				}
				else if (parentId.equals("82624"))
				{
					districtNames5.add(name);
					districtId5.add(id);
				}
				else if (parentId.equals("82625"))
				{
					districtNames6.add(name);
					districtId6.add(id);
				}

				districtNames.add(districtNames0);
				districtNames.add(districtNames1);
				districtNames.add(districtNames2);
				districtNames.add(districtNames3);
				districtNames.add(districtNames4);
				districtNames.add(districtNames5);
				districtNames.add(districtNames6);

				districtIds.add(districtId0);
				districtIds.add(districtId1);
				districtIds.add(districtId2);
				districtIds.add(districtId3);
				districtIds.add(districtId4);
				districtIds.add(districtId5);
				districtIds.add(districtId6);

			}

		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return districtNames;
	}

	private void bindListeners()
	{
		backButton.setOnClickListener(new AddAddressBackListener(this));
		saveButton.setOnClickListener(new AddAddressSubmitListener(this));

		provinceSpinner.setOnItemSelectedListener(new AddressSpinnerListener(this));
		citySpinner.setOnItemSelectedListener(new CitySelectedListener(this));
		districtSpinner.setOnItemSelectedListener(new AreaSelectedListener(this));
	}

	/**
	 * Checks run in a fixed order and stop at the first failure, which shows its own toast and
	 * returns false. For example, a filled form with a 10-character mobile passes the email checks
	 * and stops at the length test.
	 */
	final boolean validateInput()
	{
		boolean validated = false;

		if (TextUtils.isEmpty(firstNameEdit.getText().toString().trim()))
		{
			ToastUtil.showCenterToast("First name is required");
		}
		else if (TextUtils.isEmpty(lastNameEdit.getText().toString().trim()))
		{
			ToastUtil.showCenterToast("Last name is required");
		}
		else if (TextUtils.isEmpty(emailEdit.getText().toString().trim()))
		{
			ToastUtil.showCenterToast("Email is required");
		}
		else if (!EmailValidator.isValid((emailEdit.getText().toString().trim())))
		{
			ToastUtil.showCenterToast("Invalidated mailbox");
		}
		else if (TextUtils.isEmpty(mobileEdit.getText().toString().trim()))
		{
			ToastUtil.showCenterToast("Phone Number is required");
		}
		else if (mobileEdit.getText().toString().trim().length() != 11)
		{
			ToastUtil.showCenterToast("Invalidated Phone Number");

		}
		else if (TextUtils.isEmpty(addressEdit.getText().toString().trim()))
		{
			ToastUtil.showCenterToast("Complete address cannot be empty");
		}
		else
		{
			validated = true;
		}

		return validated;
	}

	final void showLoading()
	{
		// Any dialog still held is dismissed first, so repeated calls leave one loading dialog
		// open.
		if (loadingDialog != null)
		{
			loadingDialog.dismiss();
			loadingDialog = null;
		}

		loadingDialog = LoadingDialog.createDialog(AddAddressActivity.this, "Loading...");
		loadingDialog.show();
	}

	/**
	 * Serialises the trimmed form fields, together with regionId and the chosen region names as
	 * they stand at call time; returns null if building the object throws.
	 */
	final String buildAddressJson()
	{
		String requestJson = null;

		try
		{
			JSONObject addressObject = new JSONObject();

			addressObject.put("regionId", regionId);
			addressObject.put("address", addressEdit.getText().toString().trim());
			// isDefaultShippingAddress, zip and addressType are fixed strings, not read from the
			// form.
			addressObject.put("isDefaultShippingAddress", "0");

			addressObject.put("firstname", firstNameEdit.getText().toString().trim());
			addressObject.put("lastname", lastNameEdit.getText().toString().trim());
			addressObject.put("zip", "2222");
			addressObject.put("email", emailEdit.getText().toString().trim());
			addressObject.put("telephone", mobileEdit.getText().toString().trim());
			// The user id comes from AppPrefs, not from the form.
			addressObject.put("appuserId", AppPrefs.getUserId());
			addressObject.put("addressType", "1");

			// District is optional. Without one, provinceName "A" and cityName "B" give "A,B"
			// instead of "A,B,C".
			if (districtName != null)
			{
				addressObject.put("regionFullName", provinceName + "," + cityName + "," + districtName);
			}
			else
			{
				addressObject.put("regionFullName", provinceName + "," + cityName);
			}

			requestJson = addressObject.toString();
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return requestJson;
	}

}
