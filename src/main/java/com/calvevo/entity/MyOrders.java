/*
 * Mutable summary of one placed order as shown in an order list: status values, totals, recipient
 * address and name, payment method, display fields and the nested line entries. Every value except
 * the nested list is kept as a String, and each getter returns its field unchanged. The nested
 * list holds Orders objects, which repeat the address and payment fields, so the two levels are
 * filled separately and nothing here keeps them in step.
 */
package com.calvevo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 我的订单
 */
public class MyOrders implements Serializable {

	/**
	 * Fixed serialization version; changing it makes previously serialized instances fail to
	 * deserialize into this class.
	 */
	private static final long serialVersionUID = 1L;

	private String orderNo;//订单编号
	private String orderStatus;//订单状态
	private String paymentStatus;//支付状态
	private String shipmentStatus;//配送状态
	/**
	 * Monetary values such as total, subprice, listPrice and shipping are text; no method here
	 * sums the nested entries into total, so the caller must supply a matching value.
	 */
	private String total;//订单总金额
	/**
	 * The address and name fields start with a capital letter, which lets their setters assign
	 * them without this because the lower-case parameter is a different name.
	 */
	private String City;
	private String CompleteAddress;
	private String Province;
	private String District;
	private String FirstName;
	private String LastName;
	private String MobileNumber;
	private String paymentMethodId;
	private String paymentMethodType;
	private String regionId;
	private String name;
	private String giftcard;
	private String listPrice;
	private String shipping;
	private String stock;
	private String imgUrl;
	private String createTime;
	private String customerId;
	/**
	 * isCod is a String flag, so callers compare its text rather than test a boolean, and an unset
	 * flag is null.
	 */
	private String isCod;
	/**
	 * placetime and createTime are separate strings; no code here derives one from the other or
	 * checks a date format.
	 */
	private String placetime;
	private String statusIocCode;
	private String statusOfButtonValue;
	private String statusValue;
	/**
	 * Nested order entries; null until setOrders runs, and the setter keeps the passed list
	 * reference, so later changes to that list show through getOrders.
	 */
	private List<Orders> orders;
	private String subprice;
	public String getCity() {
		return City;
	}
	public String getCompleteAddress() {
		return CompleteAddress;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getCustomerId() {
		return customerId;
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
	public String getIsCod() {
		return isCod;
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
	public String getOrderNo() {
		return orderNo;
	}
	public String getOrderStatus() {
		return orderStatus;
	}
	public List<Orders> getOrders() {
		return orders;
	}
	public String getPaymentMethodId() {
		return paymentMethodId;
	}
	public String getPaymentMethodType() {
		return paymentMethodType;
	}
	public String getPaymentStatus() {
		return paymentStatus;
	}
	public String getPlacetime() {
		return placetime;
	}
	public String getProvince() {
		return Province;
	}
	public String getRegionId() {
		return regionId;
	}
	public String getShipmentStatus() {
		return shipmentStatus;
	}
	public String getShipping() {
		return shipping;
	}
	public String getStatusIocCode() {
		return statusIocCode;
	}
	public String getStatusOfButtonValue() {
		return statusOfButtonValue;
	}
	public String getStatusValue() {
		return statusValue;
	}
	public String getStock() {
		return stock;
	}
	public String getSubprice() {
		return subprice;
	}
	public String getTotal() {
		return total;
	}
	/**
	 * Static accessor for the serialization version, returning the constant 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	/**
	 * Each setter overwrites its field with the argument as given, null included, without
	 * validation.
	 */
	public void setCity(String city) {
		City = city;
	}
	public void setCompleteAddress(String completeAddress) {
		CompleteAddress = completeAddress;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setCustomerId(String customerId) {
		this.customerId = customerId;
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
	public void setIsCod(String isCod) {
		this.isCod = isCod;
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
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}
	public void setOrders(List<Orders> orders) {
		this.orders = orders;
	}
	public void setPaymentMethodId(String paymentMethodId) {
		this.paymentMethodId = paymentMethodId;
	}
	public void setPaymentMethodType(String paymentMethodType) {
		this.paymentMethodType = paymentMethodType;
	}
	public void setPaymentStatus(String paymentStatus) {
		this.paymentStatus = paymentStatus;
	}
	public void setPlacetime(String placetime) {
		this.placetime = placetime;
	}
	public void setProvince(String province) {
		Province = province;
	}
	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}
	public void setShipmentStatus(String shipmentStatus) {
		this.shipmentStatus = shipmentStatus;
	}
	public void setShipping(String shipping) {
		this.shipping = shipping;
	}
	public void setStatusIocCode(String statusIocCode) {
		this.statusIocCode = statusIocCode;
	}
	public void setStatusOfButtonValue(String statusOfButtonValue) {
		this.statusOfButtonValue = statusOfButtonValue;
	}
	public void setStatusValue(String statusValue) {
		this.statusValue = statusValue;
	}
	public void setStock(String stock) {
		this.stock = stock;
	}
	public void setSubprice(String subprice) {
		this.subprice = subprice;
	}
	public void setTotal(String total) {
		this.total = total;
	}

}
