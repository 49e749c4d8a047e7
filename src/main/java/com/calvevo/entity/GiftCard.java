/*
 * Holds one gift certificate as text: orderNoInUse and status are public fields read and written
 * directly, while the other five go through getters and setters.
 */
package com.calvevo.entity;

public class GiftCard {
	public String orderNoInUse;
	public String status;
	/**
	 * Expiry is text too; nothing here compares it with the current time.
	 */
	private String expireTime;
	/**
	 * Amounts stay Strings, so any sum or comparison needs the caller to parse them first.
	 */
	private String giftCertAmt;
	private String giftCertificateId;
	private String giftCertificateNo;
	private String remainedAmt;

	public String getExpireTime() {
		return expireTime;
	}

	public String getGiftCertAmt() {
		return giftCertAmt;
	}

	public String getGiftCertificateId() {
		return giftCertificateId;
	}

	public String getGiftCertificateNo() {
		return giftCertificateNo;
	}

	public String getRemainedAmt() {
		return remainedAmt;
	}

	public void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}

	public void setGiftCertAmt(String giftCertAmt) {
		this.giftCertAmt = giftCertAmt;
	}

	public void setGiftCertificateId(String giftCertificateId) {
		this.giftCertificateId = giftCertificateId;
	}

	public void setGiftCertificateNo(String giftCertificateNo) {
		this.giftCertificateNo = giftCertificateNo;
	}

	public void setRemainedAmt(String remainedAmt) {
		this.remainedAmt = remainedAmt;
	}
}
