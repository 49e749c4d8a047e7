/*
 * Mutable result of a server operation holding an access token, its type and expiry, a mobile
 * number and a generic value, all exposed through plain getters and setters.
 */
package com.calvevo.entity;

import java.io.Serializable;

/**
 * 操作结果
 */
public class OperationResult implements Serializable {
	/**
	 * 序列化的版本号
	 */

	private static final long serialVersionUID = 1L;
	private String access_token;
	private String token_type;
	/**
	 * expires_in is an int, so an unset expiry reads as 0, not null.
	 */
	private int expires_in;
	private String Mobile;
	private String value;

	public String getAccess_token() {
		return access_token;
	}

	public int getExpires_in() {
		return expires_in;
	}

	public String getMobile() {
		return Mobile;
	}

	public String getToken_type() {
		return token_type;
	}

	public String getValue() {
		return value;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public void setExpires_in(int expires_in) {
		this.expires_in = expires_in;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	public void setToken_type(String token_type) {
		this.token_type = token_type;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
