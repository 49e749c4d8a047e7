package com.calvevo.entity;

/**
 * Plain advertisement data holder with only String fields. A field never set reads back as null.
 */
public class Adv {
	private String activityName;
	private String advertisementName;
	private String categoryId;
	private String categoryName;
	private String categoryPath;
	/**
	 * Publish times are kept as the strings given. They are not parsed, and nothing checks them
	 * against startPublishTime.
	 */
	private String endPublishTime;
	private String linkType;
	private String productId;
	private String startPublishTime;
	private String url;

	public String getActivityName() {
		return this.activityName;
	}

	public String getAdvertisementName() {
		return this.advertisementName;
	}

	public String getCategoryId() {
		return this.categoryId;
	}

	public String getCategoryName() {
		return this.categoryName;
	}

	public String getCategoryPath() {
		return this.categoryPath;
	}

	public String getEndPublishTime() {
		return this.endPublishTime;
	}

	public String getLinkType() {
		return this.linkType;
	}

	public String getProductId() {
		return this.productId;
	}

	public String getStartPublishTime() {
		return this.startPublishTime;
	}

	public String getUrl() {
		return this.url;
	}

	public void setActivityName(String paramString) {
		this.activityName = paramString;
	}

	public void setAdvertisementName(String paramString) {
		this.advertisementName = paramString;
	}

	public void setCategoryId(String paramString) {
		this.categoryId = paramString;
	}

	public void setCategoryName(String paramString) {
		this.categoryName = paramString;
	}

	public void setCategoryPath(String paramString) {
		this.categoryPath = paramString;
	}

	public void setEndPublishTime(String paramString) {
		this.endPublishTime = paramString;
	}

	public void setLinkType(String paramString) {
		this.linkType = paramString;
	}

	public void setProductId(String paramString) {
		this.productId = paramString;
	}

	public void setStartPublishTime(String paramString) {
		this.startPublishTime = paramString;
	}

	public void setUrl(String paramString) {
		this.url = paramString;
	}
}
