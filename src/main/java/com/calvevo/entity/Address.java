package com.calvevo.entity;

import java.io.Serializable;

/**
 * Plain data holder for one address. Every field is a String, ids and the default-shipping flag
 * included. Nothing is validated or defaulted, so a field never set reads back as null.
 */
public class Address implements Serializable {
	private String address;
	private String addressId;
	private String addressType;
	private String appuserId;
	private String email;
	private String firstname;
	/**
	 * Stored as text rather than a boolean, so any check has to compare the string value.
	 */
	private String isDefaultShippingAddress;
	private String lastname;
	private String paymentMethodId;
	private String regionFullName;
	private String regionId;
	private String telephone;
	private String zip;

	public Address() {
	}

	public Address(String firstname, String lastname, String email, String telephone,
			String address, String regionFullName, String addressId) {
		this.firstname = firstname;
		this.lastname = lastname;
		this.email = email;
		this.telephone = telephone;
		this.address = address;
		this.regionFullName = regionFullName;
		this.addressId = addressId;
	}

	public String getAddress() {
		return this.address;
	}

	public String getAddressId() {
		return this.addressId;
	}

	public String getAddressType() {
		return this.addressType;
	}

	public String getAppuserId() {
		return this.appuserId;
	}

	public String getEmail() {
		return this.email;
	}

	public String getFirstname() {
		return this.firstname;
	}

	public String getIsDefaultShippingAddress() {
		return this.isDefaultShippingAddress;
	}

	public String getLastname() {
		return this.lastname;
	}

	public String getPaymentMethodId() {
		return this.paymentMethodId;
	}

	public String getRegionFullName() {
		return this.regionFullName;
	}

	public String getRegionId() {
		return this.regionId;
	}

	public String getTelephone() {
		return this.telephone;
	}

	public String getZip() {
		return this.zip;
	}

	public void setAddress(String paramString) {
		this.address = paramString;
	}

	public void setAddressId(String paramString) {
		this.addressId = paramString;
	}

	public void setAddressType(String paramString) {
		this.addressType = paramString;
	}

	public void setAppuserId(String paramString) {
		this.appuserId = paramString;
	}

	public void setEmail(String paramString) {
		this.email = paramString;
	}

	public void setFirstname(String paramString) {
		this.firstname = paramString;
	}

	public void setIsDefaultShippingAddress(String paramString) {
		this.isDefaultShippingAddress = paramString;
	}

	public void setLastname(String paramString) {
		this.lastname = paramString;
	}

	public void setPaymentMethodId(String paramString) {
		this.paymentMethodId = paramString;
	}

	public void setRegionFullName(String paramString) {
		this.regionFullName = paramString;
	}

	public void setRegionId(String paramString) {
		this.regionId = paramString;
	}

	public void setTelephone(String paramString) {
		this.telephone = paramString;
	}

	public void setZip(String paramString) {
		this.zip = paramString;
	}
}
