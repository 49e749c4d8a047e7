/*
 * Holds one address record as thirteen String fields with plain getters and setters, none of which
 * checks or converts its value; it is Serializable, so an instance can go through Java object
 * serialization.
 */
package com.calvevo.entity;

import java.io.Serializable;

public class Address implements Serializable {
	private String address;
	private String addressId;
	private String addressType;
	private String appuserId;
	private String email;
	private String firstname;
	/**
	 * Kept as text, not a boolean; nothing here parses it, so the code that sets and reads it
	 * decides which strings mean yes.
	 */
	private String isDefaultShippingAddress;
	private String lastname;
	private String paymentMethodId;
	private String regionFullName;
	/**
	 * Separate from regionFullName: setting one does not update the other.
	 */
	private String regionId;
	private String telephone;
	private String zip;

	/**
	 * Leaves every field null, to be filled through the setters.
	 */
	public Address() {
	}

	/**
	 * Sets only these seven fields; addressType, appuserId, isDefaultShippingAddress,
	 * paymentMethodId, regionId and zip stay null until their setters run. The parameter order
	 * puts the names first and addressId last, which differs from the field order.
	 */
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

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public void setAddressType(String addressType) {
		this.addressType = addressType;
	}

	public void setAppuserId(String appuserId) {
		this.appuserId = appuserId;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}

	public void setIsDefaultShippingAddress(String isDefaultShippingAddress) {
		this.isDefaultShippingAddress = isDefaultShippingAddress;
	}

	public void setLastname(String lastname) {
		this.lastname = lastname;
	}

	public void setPaymentMethodId(String paymentMethodId) {
		this.paymentMethodId = paymentMethodId;
	}

	public void setRegionFullName(String regionFullName) {
		this.regionFullName = regionFullName;
	}

	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}
}
