/*
 * Holds one cart row's product data as plain fields, each with a getter and a setter, and checks
 * nothing: any price, count or null string is stored as given. CartFragment multiplies
 * productPrice by productCount for its totals, sends cartProductId when a row is removed, and
 * skips the wishlist add when isInFavorate is true.
 */
package com.calvevo.entity;

public class ShoppingCart {
	private String cartId;
	/**
	 * CartFragment sends this id, not cartId, to RemoveCartProductTask.
	 */
	private String cartProductId;
	private String productId;
	private String productSkuId;
	private String productImg;
	private String productName;
	private String productProperties;
	private double productPrice;
	/**
	 * CartFragment's total reads only productPrice, never this value.
	 */
	private double comparePrice;
	/**
	 * CartFragment's decrease button stops at 1, and its edit path turns an empty or "0" entry
	 * into 1; this setter itself takes any int.
	 */
	private int productCount;
	private boolean isInFavorate;
	
	public String getCartId() {
		return cartId;
	}
	public String getCartProductId() {
		return cartProductId;
	}
	public double getComparePrice() {
		return comparePrice;
	}
	public int getProductCount() {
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
	public double getProductPrice() {
		return productPrice;
	}
	public String getProductProperties() {
		return productProperties;
	}
	public String getProductSkuId() {
		return productSkuId;
	}
	public boolean isInFavorate() {
		return isInFavorate;
	}
	public void setCartId(String cartId) {
		this.cartId = cartId;
	}
	public void setCartProductId(String cartProductId) {
		this.cartProductId = cartProductId;
	}
	public void setComparePrice(double comparePrice) {
		this.comparePrice = comparePrice;
	}
	public void setInFavorate(boolean isInFavorate) {
		this.isInFavorate = isInFavorate;
	}
	public void setProductCount(int productCount) {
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
	public void setProductPrice(double productPrice) {
		this.productPrice = productPrice;
	}
	public void setProductProperties(String productProperties) {
		this.productProperties = productProperties;
	}
	public void setProductSkuId(String productSkuId) {
		this.productSkuId = productSkuId;
	}
}
