/*
 * Screen for choosing a delivery address for an order. onCreate reads the "modify" and
 * "addAddress" flags from the intent extras. On each onStart, one of two paths takes the address
 * list from AppContext and posts a message with what = 1 to OrderAddressHandler, which does the
 * work on the UI thread. Saving, going back, adding an address and choosing a list item are each
 * handled by a separate listener built with this activity.
 */
package com.calvevo.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.calvevo.adapter.AddressAdapter;
import com.calvevo.application.AppContext;
import com.calvevo.entity.Address;
import com.calvevo.goods.R;

import java.util.ArrayList;
import java.util.List;

public class OrderAddressActivity extends Activity {
	ListView addressList;
	Address selectedAddress;
	AddressAdapter adapter;
	ImageView progressBar;
	Button addAddressButton,saveButton;
	Boolean modify = false;
	Boolean addAddress = false;
	private int messageWhat = 1;
	private Dialog dialog = null;
	private Handler handler  = new OrderAddressHandler(this);
	
	
	
	List<Address> addresses = new ArrayList<Address>();
	
	/**
	 * Posts the message only when AppContext returns a non-null list.
	 */
	private void loadAddresses() {
		
		addresses = AppContext.getInstance().getAddresses(); 
			if (addresses != null) {
				Message message = new Message();
				message.what = messageWhat;
				handler.sendMessage(message);
			} 
		
	}

	/**
	 * Unlike loadAddresses, this posts the message even when the list is null.
	 */
	private void refreshAddresses() {
		
		addresses = AppContext.getInstance().getAddresses(); 
		
		
	
		Message message = new Message();
		message.what = messageWhat;
		handler.sendMessage(message);
		
		
	}
	
	private void initViews() {
		addressList = (ListView) findViewById(R.id.lv_address);
		progressBar = (ImageView) findViewById(R.id.progressBar);
		saveButton = (Button) findViewById(R.id.btn_save);
		Button backButton = (Button) findViewById(R.id.bt_back);
		addAddressButton = (Button) findViewById(R.id.btn_addaddress);
		addAddressButton.setVisibility(View.GONE);
		saveButton.setOnClickListener(new OrderAddressSubmitListener(this));
		backButton.setOnClickListener(new OrderAddressBackListener(this));
		addAddressButton.setOnClickListener(new AddAddressClickListener(this));
		addressList.setOnItemClickListener(new OrderAddressItemListener(this));
		
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_address);
		initViews();
		// getExtras must be non-null, so callers have to start this screen with extras.
		// OrderDetailsActivity passes "modify" as true. A missing key reads as false.
		modify = getIntent().getExtras().getBoolean("modify");
		addAddress = getIntent().getExtras().getBoolean("addAddress");
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Both flags can be true, in which case both paths run and two messages are posted.
		if (modify == true) {
			refreshAddresses();
		}
		
		if (addAddress == true) {
			loadAddresses();

		}
		// The selection is reset to a new empty Address each time the screen becomes visible.
		selectedAddress = new Address();
	}

}
