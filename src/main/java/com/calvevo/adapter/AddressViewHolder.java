/*
 * Caches the five text views and two icons of an address row, filled once at inflation.
 */
package com.calvevo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * View Holder For the AddressListAdapter
 * 
 */
class AddressViewHolder {
	TextView firstNameView;
	TextView lastNameView;
	TextView telephoneView;
	TextView addressView;
	TextView regionView;
	ImageView removeIcon;
	ImageView editIcon;
}
