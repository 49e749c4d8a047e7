package com.calvevo.entity;

import java.io.Serializable;

/**
 * Serializable product data holder. All values are Strings, and any field never set stays null.
 */
public class Goods implements Serializable {
	/**
	 * A fixed value lets a serialized Goods be read back after compatible field changes. Changing
	 * it makes previously serialized copies fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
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
	private String imageUrl;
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
	 * Separate from startPublishTime: the two pairs of accessors do not share storage.
	 */
	private String startPublistTime;
	private String store;

	/**
	 * Static accessor for the version constant, not per-object data.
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
	 * getName and setName use productName, the same field as getProductName and setProductName.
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

	public void setBrandId(String paramString) {
		this.brandId = paramString;
	}

	public void setBrandName(String paramString) {
		this.brandName = paramString;
	}

	public void setCategoryId(String paramString) {
		this.categoryId = paramString;
	}

	public void setCategoryName(String paramString) {
		this.categoryName = paramString;
	}

	public void setColorSize(String paramString) {
		this.ColorSize = paramString;
	}

	public void setDefaultName(String paramString) {
		this.defaultName = paramString;
	}

	public void setDefaultProductSkuId(String paramString) {
		this.defaultProductSkuId = paramString;
	}

	public void setEndPublishTime(String paramString) {
		this.endPublishTime = paramString;
	}

	public void setFavoriteId(String paramString) {
		this.favoriteId = paramString;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setListPrice(String paramString) {
		this.listPrice = paramString;
	}

	public void setName(String paramString) {
		this.productName = paramString;
	}

	public void setOffPublishTime(String paramString) {
		this.offPublishTime = paramString;
	}

	public void setPrice(String paramString) {
		this.price = paramString;
	}

	public void setProductCode(String paramString) {
		this.productCode = paramString;
	}

	public void setProductCount(String paramString) {
		this.productCount = paramString;
	}

	public void setProductId(String paramString) {
		this.productId = paramString;
	}

	public void setProductImg(String paramString) {
		this.productImg = paramString;
	}

	public void setProductName(String paramString) {
		this.productName = paramString;
	}

	public void setProductPrice(String paramString) {
		this.productPrice = paramString;
	}

	public void setProductProperties(String paramString) {
		this.productProperties = paramString;
	}

	public void setProductType(String paramString) {
		this.productType = paramString;
	}

	public void setQuantity(String paramString) {
		this.Quantity = paramString;
	}

	public void setStartPublishTime(String paramString) {
		this.startPublishTime = paramString;
	}

	public void setStartPublistTime(String paramString) {
		this.startPublistTime = paramString;
	}

	public void setStore(String paramString) {
		this.store = paramString;
	}
}
