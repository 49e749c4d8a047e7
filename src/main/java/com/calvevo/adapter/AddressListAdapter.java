/*
 * Binds shipping addresses to reusable rows, caching each row's child views in an
 * AddressViewHolder kept as the view tag, and wires each row's edit and remove icons to listeners.
 * It also owns an AddressHandler and the shared addressId field, which the remove listener fills
 * before a DeleteAddressTask reads it and reports back through that handler.
 */
package com.calvevo.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvevo.entity.Address;
import com.calvevo.goods.R;

import java.util.List;

/**
 * 地址列表适配器
 * 
 */
public class AddressListAdapter extends BaseAdapter {
	Context context;
	/** 布局渲染对象 **/
	private LayoutInflater inflater;

	/** 地址数据 **/
	List<Address> addresses;
	/**
	 * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
	 * that creates the adapter; delete results are shown through it.
	 */
	Handler handler = new AddressHandler(this);
	/**
	 * Scratch fields overwritten on every getView call; they only ever hold the values of the row
	 * bound most recently.
	 */
	private String firstName;
	private String lastName;
	private String telephone;
	private String email;
	private String address;
	private String regionFullName;
	/**
	 * Package-visible so the remove listener can set it and the delete task can read it; getView
	 * also overwrites it with each bound row's id.
	 */
	String addressId;

	public AddressListAdapter(Context context,
			List<Address> addresses) {
		super();
		this.context = context;
		this.addresses = addresses;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * 发送错误消息的方法
	 * 
	 * @param errorMessage
	 *            错误信息
	 */
	final void sendErrorMessage(String errorMessage) {
		Message msg = Message.obtain();
		msg.what = 0;
		Bundle bundle = new Bundle();
		bundle.putString("errmsg", errorMessage);
		msg.setData(bundle);
		handler.sendMessage(msg);
	}

	@Override
	public int getCount() {
		return addresses.size();
	}

	@Override
	public Object getItem(int position) {
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AddressViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new AddressViewHolder();
			convertView = inflater
					.inflate(R.layout.item_shipping_address, null);
			viewHolder.firstNameView = (TextView) convertView
					.findViewById(R.id.tv_first_name);
			viewHolder.lastNameView = (TextView) convertView
					.findViewById(R.id.tv_last_name);
			viewHolder.telephoneView = (TextView) convertView
					.findViewById(R.id.tv_telephone);
			viewHolder.addressView = (TextView) convertView
					.findViewById(R.id.tv_address);
			viewHolder.regionView = (TextView) convertView
					.findViewById(R.id.tv_regionFullName);
			viewHolder.editIcon = (ImageView) convertView
					.findViewById(R.id.iv_edit);
			viewHolder.removeIcon = (ImageView) convertView
					.findViewById(R.id.iv_remove);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AddressViewHolder) convertView.getTag();
		}
		firstName = addresses.get(position).getFirstname();
		lastName = addresses.get(position).getLastname();
		telephone = addresses.get(position).getTelephone();
		email = addresses.get(position).getEmail();
		address = addresses.get(position).getAddress();
		regionFullName = addresses.get(position).getRegionFullName();
		addressId = addresses.get(position).getAddressId();

		// A fresh Address built from the row's values goes to the edit listener; the constructor
		// takes email before telephone, and email is carried to the edit screen though the row
		// never shows it.
		Address beAddress = new Address(firstName, lastName,
				email, telephone, address, regionFullName, addressId);

		viewHolder.firstNameView.setText(firstName);
		viewHolder.lastNameView.setText(lastName);
		viewHolder.addressView.setText(address);
		viewHolder.regionView.setText(regionFullName);
		viewHolder.telephoneView.setText(telephone);
		// New listeners are attached on every bind, so a recycled view never keeps the previous
		// row's address or position.
		viewHolder.editIcon.setOnClickListener(new AddressEditClickListener(
				this, beAddress));
		viewHolder.removeIcon.setOnClickListener(new AddressRemoveClickListener(
				this, position));
		return convertView;
	}

}
