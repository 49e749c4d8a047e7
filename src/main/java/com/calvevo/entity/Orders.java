/*
 * Mutable line entry nested inside a MyOrders summary, carrying one item's name, image, prices,
 * quantity and stock together with a copy of the recipient address and payment method id. Every
 * field is a String set only by its setter, and getters return fields unchanged.
 */
package com.calvevo.entity;

import java.io.Serializable;

public class Orders implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Capitalised field names let the matching setters assign without this, since the parameters
	 * are lower case.
	 */
	private String City;
	private String CompleteAddress;
	private String District;
	private String FirstName;
	private String LastName;
	private String MobileNumber;
	private String Province;
	private String giftcard;
	private String imgUrl;
	private String listPrice;
	private String name;
	private String paymentMethodId;
	/**
	 * price, quantity and subtotal are independent strings; nothing here multiplies price by
	 * quantity, so a caller setting one must keep subtotal consistent itself, for example price
	 * "5" and quantity "3" need subtotal "15".
	 */
	private String price;
	private String quantity;
	private String regionId;
	private String shipping;
	/**
	 * stock is text, so any comparison with quantity requires parsing both values first.
	 */
	private String stock;
	private String subtotal;
	public String getCity() {
		return City;
	}

	public String getCompleteAddress() {
		return CompleteAddress;
	}
	public String getDistrict() {
		return District;
	}
	public String getFirstName() {
		return FirstName;
	}
	public String getGiftcard() {
		return giftcard;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public String getLastName() {
		return LastName;
	}
	public String getListPrice() {
		return listPrice;
	}
	public String getMobileNumber() {
		return MobileNumber;
	}
	public String getName() {
		return name;
	}
	public String getPaymentMethodId() {
		return paymentMethodId;
	}
	public String getPrice() {
		return price;
	}
	public String getProvince() {
		return Province;
	}
	public String getQuantity() {
		return quantity;
	}
	public String getRegionId() {
		return regionId;
	}
	public String getShipping() {
		return shipping;
	}
	public String getStock() {
		return stock;
	}
	public String getSubtotal() {
		return subtotal;
	}
	/**
	 * Returns the fixed serialization version constant 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	/**
	 * Setters accept null and empty values and overwrite the previous field.
	 */
	public void setCity(String city) {
		City = city;
	}
	public void setCompleteAddress(String completeAddress) {
		CompleteAddress = completeAddress;
	}
	public void setDistrict(String district) {
		District = district;
	}
	public void setFirstName(String firstName) {
		FirstName = firstName;
	}
	public void setGiftcard(String giftcard) {
		this.giftcard = giftcard;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public void setLastName(String lastName) {
		LastName = lastName;
	}
	public void setListPrice(String listPrice) {
		this.listPrice = listPrice;
	}
	public void setMobileNumber(String mobileNumber) {
		MobileNumber = mobileNumber;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPaymentMethodId(String paymentMethodId) {
		this.paymentMethodId = paymentMethodId;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setProvince(String province) {
		Province = province;
	}
	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}
	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}
	public void setShipping(String shipping) {
		this.shipping = shipping;
	}
	public void setStock(String stock) {
		this.stock = stock;
	}
	public void setSubtotal(String subtotal) {
		this.subtotal = subtotal;
	}

}
