/*
 * Mutable description of one payment method offered to the user, holding its id, name, type, fee,
 * gateway code, icon, help link, status, sort position and flags as text. Getters return fields
 * unchanged and setters overwrite them without checks, so every value is null until set.
 */
package com.calvevo.entity;

import java.io.Serializable;

public class Payment implements Serializable{

	private static final long serialVersionUID = 1L;
	private String configFile;
	private String gatewayIcon;
	private String helpLink;
	private String isAdded;
	/**
	 * iscod and isAdded are String flags, so callers test them by comparing text and must handle
	 * null for an unset value.
	 */
	private String iscod;
	/**
	 * paymentGatewayCode, configFile and processorFile are stored only; this class never reads
	 * them to pick a processor.
	 */
	private String paymentGatewayCode;
	private String paymentMethodDetail;
	/**
	 * The fee is text, so adding it to an order total requires parsing it first.
	 */
	private String paymentMethodFee;
	private String paymentMethodId;
	private String paymentMethodName;
	private String paymentMethodType;
	private String processorFile;
	private String protocol;
	/**
	 * sortOrder is a String; sorting methods by it as text puts "10" before "2", so numeric
	 * ordering needs a parse.
	 */
	private String sortOrder;
	private String status;

	public String getConfigFile() {
		return configFile;
	}

	public String getGatewayIcon() {
		return gatewayIcon;
	}

	public String getHelpLink() {
		return helpLink;
	}

	public String getIsAdded() {
		return isAdded;
	}

	public String getIscod() {
		return iscod;
	}

	public String getPaymentGatewayCode() {
		return paymentGatewayCode;
	}

	public String getPaymentMethodDetail() {
		return paymentMethodDetail;
	}

	public String getPaymentMethodFee() {
		return paymentMethodFee;
	}

	public String getPaymentMethodId() {
		return paymentMethodId;
	}

	public String getPaymentMethodName() {
		return paymentMethodName;
	}

	public String getPaymentMethodType() {
		return paymentMethodType;
	}

	public String getProcessorFile() {
		return processorFile;
	}

	public String getProtocol() {
		return protocol;
	}

	public String getSortOrder() {
		return sortOrder;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * Static accessor returning the fixed serialization version 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * Setters keep the argument as given, including empty strings.
	 */
	public void setConfigFile(String configFile) {
		this.configFile = configFile;
	}

	public void setGatewayIcon(String gatewayIcon) {
		this.gatewayIcon = gatewayIcon;
	}

	public void setHelpLink(String helpLink) {
		this.helpLink = helpLink;
	}

	public void setIsAdded(String isAdded) {
		this.isAdded = isAdded;
	}

	public void setIscod(String iscod) {
		this.iscod = iscod;
	}

	public void setPaymentGatewayCode(String paymentGatewayCode) {
		this.paymentGatewayCode = paymentGatewayCode;
	}

	public void setPaymentMethodDetail(String paymentMethodDetail) {
		this.paymentMethodDetail = paymentMethodDetail;
	}

	public void setPaymentMethodFee(String paymentMethodFee) {
		this.paymentMethodFee = paymentMethodFee;
	}

	public void setPaymentMethodId(String paymentMethodId) {
		this.paymentMethodId = paymentMethodId;
	}

	public void setPaymentMethodName(String paymentMethodName) {
		this.paymentMethodName = paymentMethodName;
	}

	public void setPaymentMethodType(String paymentMethodType) {
		this.paymentMethodType = paymentMethodType;
	}

	public void setProcessorFile(String processorFile) {
		this.processorFile = processorFile;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	public void setSortOrder(String sortOrder) {
		this.sortOrder = sortOrder;
	}

	public void setStatus(String status) {
		this.status = status;
	}
	

}
