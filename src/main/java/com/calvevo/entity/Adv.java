/*
 * Holds one advertisement entry as ten String fields with plain accessors; nothing is validated or
 * converted, so every value stays exactly as set.
 */
package com.calvevo.entity;

/**
 * Not Serializable, unlike Address and Goods, so Java object serialization of an instance fails
 * with NotSerializableException.
 */
public class Adv {
	private String activityName;
	private String advertisementName;
	private String categoryId;
	private String categoryName;
	/**
	 * Stored alongside categoryId and categoryName with no consistency check between them.
	 */
	private String categoryPath;
	/**
	 * Publish times are plain text; nothing here parses them or checks that the start comes before
	 * the end.
	 */
	private String endPublishTime;
	/**
	 * Stored as given; no code in this class links it to url, productId or the category fields.
	 */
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

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public void setAdvertisementName(String advertisementName) {
		this.advertisementName = advertisementName;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setCategoryPath(String categoryPath) {
		this.categoryPath = categoryPath;
	}

	public void setEndPublishTime(String endPublishTime) {
		this.endPublishTime = endPublishTime;
	}

	public void setLinkType(String linkType) {
		this.linkType = linkType;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setStartPublishTime(String startPublishTime) {
		this.startPublishTime = startPublishTime;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
