/*
 * Mutable record for one SKU line of an order: identifiers, name and image, flags, price,
 * quantities, subtotal and weight, each stored as text and reached only through plain getters and
 * setters. It carries no reference to a parent order, so callers group these records themselves.
 */
package com.calvevo.entity;

import java.io.Serializable;

public class OrdersSku implements Serializable{
	
	/**
	 * Fixed serialization version; serialized instances only deserialize into a class declaring
	 * the same value.
	 */
	private static final long serialVersionUID = 1L;
	private String deliveryQuantity;	//发货数量
	private String displaySkuOptions;	//Sku名称
	/**
	 * Flags such as isOnSale and isWholesale are Strings rather than booleans, so an unset flag
	 * reads as null and tests must compare text.
	 */
	private String isOnSale;	//是否上架
	private String isWholesale;	//是否为批发价
	private String itemType;	//配置类别
	private String orderSkuId;	//配置编号
	private String price;	//sku价格
	private String productId;	//商品id
	private String productImg;	//商品图片
	private String productName;	//商品名称
	private String productSkuCode;	//sku编码
	private String productSkuId;	//sku id
	/**
	 * quantity and deliveryQuantity are held separately, and subtotal is never computed from price
	 * and quantity here, so callers keep them consistent.
	 */
	private String quantity;	//数量
	private String subtotal;	//小计
	/**
	 * weight is text with no unit attached in this class.
	 */
	private String weight;	//重量
	
	public String getDeliveryQuantity() {
		return deliveryQuantity;
	}
	public String getDisplaySkuOptions() {
		return displaySkuOptions;
	}
	public String getIsOnSale() {
		return isOnSale;
	}
	public String getIsWholesale() {
		return isWholesale;
	}
	public String getItemType() {
		return itemType;
	}
	public String getOrderSkuId() {
		return orderSkuId;
	}
	public String getPrice() {
		return price;
	}
	public String getProductId() {
		return productId;
	}
	public String getProductImg() {
		return productImg;
	}
	public String getProductName() {
		return productName;
	}
	public String getProductSkuCode() {
		return productSkuCode;
	}
	public String getProductSkuId() {
		return productSkuId;
	}
	public String getQuantity() {
		return quantity;
	}
	public String getSubtotal() {
		return subtotal;
	}
	public String getWeight() {
		return weight;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	/**
	 * Each setter stores its argument unchanged, null included.
	 */
	public void setDeliveryQuantity(String deliveryQuantity) {
		this.deliveryQuantity = deliveryQuantity;
	}
	public void setDisplaySkuOptions(String displaySkuOptions) {
		this.displaySkuOptions = displaySkuOptions;
	}
	public void setIsOnSale(String isOnSale) {
		this.isOnSale = isOnSale;
	}
	public void setIsWholesale(String isWholesale) {
		this.isWholesale = isWholesale;
	}
	public void setItemType(String itemType) {
		this.itemType = itemType;
	}
	public void setOrderSkuId(String orderSkuId) {
		this.orderSkuId = orderSkuId;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public void setProductImg(String productImg) {
		this.productImg = productImg;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public void setProductSkuCode(String productSkuCode) {
		this.productSkuCode = productSkuCode;
	}
	public void setProductSkuId(String productSkuId) {
		this.productSkuId = productSkuId;
	}
	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}
	public void setSubtotal(String subtotal) {
		this.subtotal = subtotal;
	}
	public void setWeight(String weight) {
		this.weight = weight;
	}
	
	

}
