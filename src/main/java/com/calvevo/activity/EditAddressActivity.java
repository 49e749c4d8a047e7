/*
 * Lets a user edit a saved shipping address. It reads a region table from the bundled region.json
 * asset, fills the province spinner from it, and prefills the form fields and spinner positions
 * from the Address passed in the intent. onCreate must call loadRegionJson before initViews,
 * because initViews builds the province adapter from loadProvinceNames, which reads regionJson.
 * City and district data are built as parallel name and id lists, so a spinner position can be
 * mapped back to a region id. When saving, validateForm checks the form and buildAddressJson turns
 * the fields, regionId and the three region names into one JSON string.
 */
package com.calvevo.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import com.calvevo.adapter.RegionAdapter;
import com.calvevo.entity.Address;
import com.calvevo.goods.R;
import com.calvevo.session.AppPrefs;
import com.calvevo.util.EmailValidator;
import com.calvevo.util.LoadingDialog;
import com.calvevo.util.LogUtil;
import com.calvevo.util.ToastUtil;
import com.calvevo.views.ClearEditText;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditAddressActivity extends Activity {
	private Button backButton, saveButton;
	private ClearEditText firstNameEdit, lastNameEdit, emailEdit, phoneEdit,
			addressEdit;
	private Spinner provinceSpinner;
	View viewsContainer;
	int lastSelection;
	/**
	 * Per-parent district name lists, filled by loadDistrictLists. Each inner list lines up index
	 * for index with the matching list in districtIds.
	 */
	private List<List<String>> districtNames;
	List<List<String>> cityNames;
	List<List<String>> districtIds;
	/**
	 * Region ids for the entries in cityNames, in the same order, so a city's position in its name
	 * list also gives its id.
	 */
	List<List<String>> cityIds;
	private RegionAdapter regionAdapter;// 省份适配器
	Spinner citySpinner, districtSpinner;

	/**
	 * Spinner positions found in onCreate by matching the saved region full name. Each stays 0
	 * when no name matches.
	 */
	int provinceSelection = 0, citySelection = 0, districtSelection = 0;
	/**
	 * Parsed region.json. Its RECORDS array holds flat entries with regionId, parentRegionId and
	 * regionName, and every load method rescans the whole array.
	 */
	private JSONObject regionJson;
	private List<String> provinceNames;
	Address shippingAddress;
	private String addressId;
	/**
	 * Read by buildAddressJson as the regionId value. No method of this class assigns it.
	 */
	String regionId;
	/**
	 * The one loading dialog kept by showLoading, or null when none has been made yet.
	 */
	Dialog loadingDialog = null;
	/**
	 * Joined into regionFullName by buildAddressJson. A null districtName drops the third part.
	 */
	String provinceName, cityName, districtName;
	int pendingIndex;

	/**
	 * 初始化View
	 */
	private void initViews() {
		// 返回按钮
		backButton = (Button) findViewById(R.id.btn_back);
		// 保存按钮
		saveButton = (Button) findViewById(R.id.btn_save);

		/* 输入框 */
		firstNameEdit = (ClearEditText) findViewById(R.id.et_first_name);
		lastNameEdit = (ClearEditText) findViewById(R.id.et_last_name);
		emailEdit = (ClearEditText) findViewById(R.id.et_email);
		phoneEdit = (ClearEditText) findViewById(R.id.et_mobile_number);
		addressEdit = (ClearEditText) findViewById(R.id.et_complete_address);

		provinceSpinner = (Spinner) findViewById(R.id.spinner_province);
		citySpinner = (Spinner) findViewById(R.id.spinner_city);
		districtSpinner = (Spinner) findViewById(R.id.spinner_district);

		viewsContainer = findViewById(R.id.views);

		// loadProvinceNames reads regionJson, so the asset must already be parsed when initViews
		// runs.
		regionAdapter = new RegionAdapter(EditAddressActivity.this,
				loadProvinceNames());

		provinceSpinner.setAdapter(regionAdapter);
	}

	/**
	 * 绑定监听事件
	 */
	private void bindListeners() {

		backButton.setOnClickListener(new EditAddressCloseListener(this));
		saveButton.setOnClickListener(new EditAddressSaveListener(this));

		provinceSpinner.setOnItemSelectedListener(new AddressProvinceSelectedListener(
				this));
		citySpinner.setOnItemSelectedListener(new AddressCitySelectedListener(
				this));
		districtSpinner
				.setOnItemSelectedListener(new EditAddressSpinnerListener(this));

		provinceSpinner.setPrompt("Province");
		citySpinner.setPrompt("City");
		districtSpinner.setPrompt("District");
	}

	/**
	 * 显示加载动画
	 */
	final void showLoading() {
		// Any dialog left from an earlier call is dismissed first, so at most one loading dialog
		// is on screen.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		loadingDialog = LoadingDialog.createDialog(EditAddressActivity.this,
				"Loading...");
		loadingDialog.show();
	}

	/**
	 * 加载地Json
	 */
	private void loadRegionJson() {
		// On IOException or JSONException the stack trace is printed and regionJson keeps its
		// previous value.
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			
			InputStream is = this.getAssets().open("region.json");
			
			int len = -1;
			byte[] buf = new byte[1024];
			
			// 先读取全部字节再解码，避免多字节字符被缓冲区截断
			while ((len = is.read(buf)) != -1) {
				out.write(buf, 0, len);
			
			}
			is.close();
			// The bytes are decoded as GBK, so the asset must be stored in that encoding or region
			// names will not match the saved full name.
			regionJson = new JSONObject(new String(out.toByteArray(), "gbk"));
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 加载一级地区（省）名称列表
	 */
	private List<String> loadProvinceNames() {
		// Rebuilds the provinceNames field on each call and returns that same list. Only records
		// whose parentRegionId equals one fixed id are taken, in file order.
		provinceNames = new ArrayList<String>();
		String parentId, name;
		try {
			// A JSONException on any record stops the scan, and the names gathered so far are
			// returned.
			JSONArray records = regionJson.getJSONArray("RECORDS");

			for (int i = 0; i < records.length(); i++) {
				JSONObject region = records.getJSONObject(i);
				parentId = region.getString("parentRegionId");// parentID
				name = region.getString("regionName");// region name
				if (parentId.equals("78254")) {
					provinceNames.add(name);
				}
			}

		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return provinceNames;

	}

	/**
	 * 加载二级地区（城市）名称列表
	 */
	final List<List<String>> loadCityLists() {
		// Both fields are replaced with fresh lists on every call.
		cityNames = new ArrayList<List<String>>();
		cityIds = new ArrayList<List<String>>();

		String parentId, name, regionId;
		List<String> guangdong = null, guangxi = null, guizhou = null, jilin = null, heilongjiang = null;
		List<String> guangdongId = null, guangxiId = null, guizhouId = null, jilinId = null, heilongjiangId = null;

		try {

			guangdong = new ArrayList<String>();
			guangxi = new ArrayList<String>();
			guizhou = new ArrayList<String>();
			jilin = new ArrayList<String>();
			heilongjiang = new ArrayList<String>();

			guangdongId = new ArrayList<String>();
			guangxiId = new ArrayList<String>();
			guizhouId = new ArrayList<String>();
			jilinId = new ArrayList<String>();
			heilongjiangId = new ArrayList<String>();

			JSONArray records = regionJson.getJSONArray("RECORDS");
			for (int i = 0; i < records.length(); i++) {
				JSONObject region = records.getJSONObject(i);
				parentId = region.getString("parentRegionId");  /* parent ID */
				name = region.getString("regionName");  /* Region name */
				regionId = region.getString("regionId");  /* Region ID */

				// Each record is sorted into one of five name/id list pairs by its parentRegionId,
				// and records with any other parent are skipped. The name and id are added
				// together, so position i in a name list and in its id list describe the same
				// region.
				if (parentId.equals("82597")) {
					guangdong.add(name);
					guangdongId.add(regionId);
				} else if (parentId.equals("82616")) {
					guangxi.add(name);
					guangxiId.add(regionId);
				} else if (parentId.equals("82617")) {
					guizhou.add(name);
					guizhouId.add(regionId);
				} else if (parentId.equals("82618")) {
					jilin.add(name);
					jilinId.add(regionId);
				} else if (parentId.equals("82785")) {
					heilongjiang.add(name);
					heilongjiangId.add(regionId);
				} 
				cityNames.add(guangdong);
				cityNames.add(guangxi);
				cityNames.add(guizhou);
				cityNames.add(jilin);
				cityNames.add(heilongjiang);
				cityIds.add(guangdongId);
				cityIds.add(guangxiId);
				cityIds.add(guizhouId);
				cityIds.add(jilinId);
				cityIds.add(heilongjiangId);
		}
		
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// Returns the cityNames field; cityIds is built alongside it and is read separately.
		return cityNames;
	}

	/**
	 * 加载三级地区（地区）名称列表
	 */
	final List<List<String>> loadDistrictLists() {

		// Both fields are replaced with fresh lists on every call.
		districtNames = new ArrayList<List<String>>();
		districtIds = new ArrayList<List<String>>();

		String parentId, name, districtId;

		List<String> paozhuDistrict = null, liwanDistrict = null, yuexiuDistrict = null, tianhedistrict = null, haizhuDistrict = null, fohsanDistrict = null, dongguanDistrict = null;

		List<String> paozhuDistrictId = null, liwanDistrictId = null, yuexiuDistrictId = null, tianheDistrictId = null, haizhuDistrictId = null, fohsanDistrictId = null, dongguanDistrictId = null;

		try {

			paozhuDistrict = new ArrayList<String>();
			liwanDistrict = new ArrayList<String>();
			yuexiuDistrict = new ArrayList<String>();
			tianhedistrict = new ArrayList<String>();
			haizhuDistrict = new ArrayList<String>();
			fohsanDistrict = new ArrayList<String>();
			dongguanDistrict = new ArrayList<String>();

			paozhuDistrictId = new ArrayList<String>();
			liwanDistrictId = new ArrayList<String>();
			yuexiuDistrictId = new ArrayList<String>();
			tianheDistrictId = new ArrayList<String>();
			haizhuDistrictId = new ArrayList<String>();
			fohsanDistrictId = new ArrayList<String>();
			dongguanDistrictId = new ArrayList<String>();

			JSONArray records = regionJson.getJSONArray("RECORDS");
			for (int i = 0; i < records.length(); i++) {

				JSONObject region = records.getJSONObject(i);

				name = region.getString("regionName");
				parentId = region.getString("parentRegionId");
				districtId = region.getString("regionId");

				// Same scheme as loadCityLists with seven parent ids. A record's name and its own
				// regionId go to the same position in the paired lists.
				if (parentId.equals("82619")) {
					paozhuDistrict.add(name);
					paozhuDistrictId.add(districtId);
				} else if (parentId.equals("82620")) {
					liwanDistrict.add(name);
					liwanDistrictId.add(districtId);
				} else if (parentId.equals("82621")) {
					yuexiuDistrict.add(name);
					yuexiuDistrictId.add(districtId);
				} else if (parentId.equals("82622")) {
					tianhedistrict.add(name);
					tianheDistrictId.add(districtId);
				} else if (parentId.equals("82623")) {
					haizhuDistrict.add(name);
					haizhuDistrictId.add(districtId);
				} else if (parentId.equals("82624")) {
					fohsanDistrict.add(name);
					fohsanDistrictId.add(districtId);
				} else if (parentId.equals("82625")) {
					dongguanDistrict.add(name);
					dongguanDistrictId.add(districtId);
				} 

				districtNames.add(paozhuDistrict);
				districtNames.add(liwanDistrict);
				districtNames.add(yuexiuDistrict);
				districtNames.add(tianhedistrict);
				districtNames.add(haizhuDistrict);
				districtNames.add(fohsanDistrict);
				districtNames.add(dongguanDistrict);
				districtIds.add(paozhuDistrictId);
				districtIds.add(liwanDistrictId);
				districtIds.add(yuexiuDistrictId);
				districtIds.add(tianheDistrictId);
				districtIds.add(haizhuDistrictId);
				districtIds.add(fohsanDistrictId);
				districtIds.add(dongguanDistrictId); 

			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return districtNames;

	}

	/**
	 * 
	 * 检查表单是否全部填写
	 */
	final boolean validateForm() {
		// The checks run in a fixed order and stop at the first failure, so each call shows at
		// most one toast.
		boolean isCompleted=true;
		if (TextUtils.isEmpty(firstNameEdit.getText().toString().trim())) {
			ToastUtil.showBottomToast("First name is required");
			isCompleted=false;
		} else if (TextUtils.isEmpty(lastNameEdit.getText().toString().trim())) {
			ToastUtil.showBottomToast("Last name is required");
			isCompleted=false;
		} else if (TextUtils.isEmpty(emailEdit.getText().toString().trim())) {
			ToastUtil.showBottomToast("Email is required");
			isCompleted=false;
		} else if (!(EmailValidator.isValid(emailEdit.getText().toString().trim()))) {
			ToastUtil.showBottomToast("Invalidated mailbox");
			isCompleted=false;
		} else if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
			ToastUtil.showBottomToast("Phone Number is required");
			isCompleted=false;
		} else if (phoneEdit.getText().toString().trim().length() != 11) {
			ToastUtil.showBottomToast("Invalidated Phone Number");
			isCompleted=false;
		} else if (TextUtils.isEmpty(addressEdit.getText().toString().trim())) {
			ToastUtil.showBottomToast("Complete address is required");
			isCompleted=false;
		}
		return  isCompleted;
	}

	/**
	 * 创建收货地址的json
	 */
	final String buildAddressJson() {
		// Fields are read, trimmed, at call time. A JSONException prints its trace and makes the
		// method return null, so callers must handle a null result.
		JSONObject jsonObj = null;
		try {
			jsonObj = new JSONObject();
			jsonObj.put("regionId", regionId);
			jsonObj.put("address", addressEdit.getText().toString().trim());
			jsonObj.put("isDefaultShippingAddress", "0");
			// addressId is the id read in onCreate from the intent's Address.
			jsonObj.put("addressId",addressId);
			
			jsonObj.put("firstname", firstNameEdit.getText().toString().trim());
			jsonObj.put("lastname", lastNameEdit.getText().toString().trim());
			jsonObj.put("zip", "2222");
			jsonObj.put("email", emailEdit.getText().toString().trim());
			jsonObj.put("telephone", phoneEdit.getText().toString().trim());
			jsonObj.put("appuserId", AppPrefs.getUserId());
			jsonObj.put("addressType", "1");
			// Joined with commas, e.g. "A,B,C", or "A,B" when the city has no district.
			jsonObj.put("regionFullName",provinceName+ ","+cityName+ (districtName != null ? ","+districtName : ""));
			
		} catch (JSONException e1) {
			e1.printStackTrace();
			return null;
		}
		return jsonObj.toString();
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_address);
		// The region table is loaded first because initViews fills the province spinner from it.
		loadRegionJson();
		this.initViews();
		this.bindListeners();

		// The intent must carry an Address under "shippingAddr"; without it the next line
		// throws NullPointerException.
		shippingAddress = (Address) getIntent().getSerializableExtra(
				"shippingAddr");
		addressId=shippingAddress.getAddressId();
		/***初始化地址选择***/
		String regionName[]=shippingAddress.getRegionFullName().split(",");
		List<String> provinceNames = this.loadProvinceNames();
		// When several provinces share the name, the last match wins. With no match,
		// provinceSelection stays 0.
		for (int index = 0; index < provinceNames.size(); index++) {
			if (provinceNames.get(index).equals(regionName[0])) {
				provinceSelection = index;
			}
		}

		provinceSpinner.setSelection(provinceSelection);
		
		List<List<String>> cityLists = this.loadCityLists();

		// Every city list is searched for the saved city name. citySelection carries over between
		// lists, so it ends as the index of the last match found, and the spinner is set again
		// after each list.
		for (int ind = 0; ind < cityLists.size(); ind++) {
			List<String> citynames = cityLists.get(ind);
			for (int index = 0; index < citynames.size(); index++) {
				if (citynames.get(index).equals(regionName[1])) {
					citySelection = index;
				}
			}
			citySpinner.setSelection(citySelection);

		}
		// The saved region's district, where it names one, is selected when
		// AddressCitySelectedListener lays in its city's districts.
		List<List<String>> districtLists = this.loadDistrictLists();
		// The regionName.length > 2 test skips this search for a two-part name, which leaves
		// districtSelection at 0.
		for (int ind = 0; regionName.length > 2 && ind < districtLists.size(); ind++) {
			List<String> districts = districtLists.get(ind);
			for (int index = 0; index < districts.size(); index++) {
				if (districts.get(index).equals(regionName[2])) {
					districtSelection = index;
				}
			}
		}
		LogUtil.logError("EditAddressActivity", "addressId ="+addressId);
		// Text fields are filled last, from the same Address.
		firstNameEdit.setText(shippingAddress.getFirstname());
		lastNameEdit.setText(shippingAddress.getLastname());
		emailEdit.setText(shippingAddress.getEmail());
		phoneEdit.setText(shippingAddress.getTelephone());
		addressEdit.setText(shippingAddress.getAddress());
	}

}
