/*
 * Holds one product record as twenty-five String fields plus a fixed serial version id, all
 * reached through plain accessors with no validation. Some values are exposed twice: getName and
 * setName act on the same productName field as getProductName and setProductName, so whichever
 * setter runs last wins. Several similar-looking fields are fully independent, such as the three
 * price fields and the two start-time fields, and nothing here keeps them in step.
 */
package com.calvevo.entity;

import java.io.Serializable;

public class Goods implements Serializable {
	/**
	 * A fixed id keeps serialized instances readable across builds while the field layout stays
	 * compatible; change it only when older serialized data should stop loading.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * ColorSize and Quantity start with a capital, unlike the other fields; their accessors are
	 * still getColorSize/setColorSize and getQuantity/setQuantity.
	 */
	private String ColorSize;
	private String Quantity;
	private String brandId;
	private String brandName;
	private String categoryId;
	private String categoryName;
	private String defaultName;
	private String defaultProductSkuId;
	private String endPublishTime;
	private String favoriteId;
	/**
	 * imageUrl and productImg are separate fields; setting one leaves the other as it was.
	 */
	private String imageUrl;
	/**
	 * listPrice, price and productPrice are three independent text values; none is derived from
	 * another here, and they are stored without parsing.
	 */
	private String listPrice;
	private String offPublishTime;
	private String price;
	private String productCode;
	private String productCount;
	private String productId;
	private String productImg;
	private String productName;
	private String productPrice;
	private String productProperties;
	private String productType;
	private String startPublishTime;
	/**
	 * A distinct field from startPublishTime, with its own getter and setter; writing one never
	 * changes the other.
	 */
	private String startPublistTime;
	private String store;

	/**
	 * Static, so it returns the constant without needing an instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getBrandId() {
		return brandId;
	}

	public String getBrandName() {
		return brandName;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public String getColorSize() {
		return ColorSize;
	}

	public String getDefaultName() {
		return defaultName;
	}

	public String getDefaultProductSkuId() {
		return defaultProductSkuId;
	}

	public String getEndPublishTime() {
		return endPublishTime;
	}

	public String getFavoriteId() {
		return favoriteId;
	}

	public String getImageUrl() {
		return this.imageUrl;
	}

	public String getListPrice() {
		return listPrice;
	}

	/**
	 * Reads productName, the same field getProductName returns.
	 */
	public String getName() {
		return productName;
	}

	public String getOffPublishTime() {
		return offPublishTime;
	}

	public String getPrice() {
		return price;
	}

	public String getProductCode() {
		return productCode;
	}

	public String getProductCount() {
		return productCount;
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

	public String getProductPrice() {
		return productPrice;
	}

	public String getProductProperties() {
		return productProperties;
	}

	public String getProductType() {
		return productType;
	}

	public String getQuantity() {
		return Quantity;
	}

	public String getStartPublishTime() {
		return startPublishTime;
	}

	public String getStartPublistTime() {
		return startPublistTime;
	}

	public String getStore() {
		return store;
	}

	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setColorSize(String colorSize) {
		this.ColorSize = colorSize;
	}

	public void setDefaultName(String defaultName) {
		this.defaultName = defaultName;
	}

	public void setDefaultProductSkuId(String defaultProductSkuId) {
		this.defaultProductSkuId = defaultProductSkuId;
	}

	public void setEndPublishTime(String endPublishTime) {
		this.endPublishTime = endPublishTime;
	}

	public void setFavoriteId(String favoriteId) {
		this.favoriteId = favoriteId;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setListPrice(String listPrice) {
		this.listPrice = listPrice;
	}

	/**
	 * Writes productName, as setProductName does; the two setters overwrite each other.
	 */
	public void setName(String productName) {
		this.productName = productName;
	}

	public void setOffPublishTime(String offPublishTime) {
		this.offPublishTime = offPublishTime;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public void setProductCount(String productCount) {
		this.productCount = productCount;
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

	public void setProductPrice(String productPrice) {
		this.productPrice = productPrice;
	}

	public void setProductProperties(String productProperties) {
		this.productProperties = productProperties;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public void setQuantity(String quantity) {
		this.Quantity = quantity;
	}

	public void setStartPublishTime(String startPublishTime) {
		this.startPublishTime = startPublishTime;
	}

	public void setStartPublistTime(String startPublistTime) {
		this.startPublistTime = startPublistTime;
	}

	public void setStore(String store) {
		this.store = store;
	}
}
