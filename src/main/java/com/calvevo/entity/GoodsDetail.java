/*
 * Mutable holder for one sellable variant of a product: identifiers, names, prices, images and the
 * option values that pick out the variant. Every field is a String that starts as null and changes
 * only through its setter, and each getter returns the field unchanged with no parsing or
 * checking. Code that fills one of these must call the setters it needs before readers use the
 * getters, since nothing here supplies defaults.
 */
package com.calvevo.entity;

/**
 * Has no behaviour beyond field access and no equals or hashCode override, so two instances
 * holding the same values are still compared as distinct objects.
 */
public class GoodsDetail {
    private String defproductSkuImg;
    /**
     * Both listPrice and price are kept as text, so any arithmetic or comparison needs a parse
     * first; for example, comparing "9.00" and "10.00" as strings puts "10.00" first.
     */
    private String listPrice;
    private String metaDescription;
    private String optionName;
    private String optionValues;
    private String price;
    private String productId;
    private String productName;
    /**
     * The SKU code and SKU id are separate fields, and nothing here keeps them consistent with
     * each other or with productId.
     */
    private String productSkuCode;
    private String productSkuId;
    private String serialImage;
    private String serialNo;
    /**
     * Colour and size each carry a value and a separate name field; the setters treat all four
     * independently, so a caller that changes a value must also update its matching name.
     */
    private String skuColorOptionValue;
    private String skuColorOptionValueName;
    /**
     * The generic option id, value, value id, info, name and type fields sit alongside the colour
     * and size fields with no code relating them.
     */
    private String skuOptionId;
    private String skuOptionValue;
    private String skuOptionValueId;
    private String skuOptionValueInfo;
    private String skuOptionValueName;
    private String skuOptionValueType;
    private String skuSizeOptionValue;
    private String skuSizeOptionValueName;

    public String getDefproductSkuImg() {
        return defproductSkuImg;
    }

    public String getListPrice() {
        return listPrice;
    }

    public String getMetaDescription() {
        return metaDescription;
    }

    public String getOptionName() {
        return optionName;
    }

    public String getOptionValues() {
        return optionValues;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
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

    public String getSerialImage() {
        return serialImage;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getSkuColorOptionValue() {
        return skuColorOptionValue;
    }

    public String getSkuColorOptionValueName() {
        return skuColorOptionValueName;
    }

    public String getSkuOptionId() {
        return skuOptionId;
    }

    public String getSkuOptionValue() {
        return skuOptionValue;
    }

    public String getSkuOptionValueId() {
        return skuOptionValueId;
    }

    public String getSkuOptionValueInfo() {
        return skuOptionValueInfo;
    }

    public String getSkuOptionValueName() {
        return skuOptionValueName;
    }

    public String getSkuOptionValueType() {
        return skuOptionValueType;
    }

    public String getSkuSizeOptionValue() {
        return skuSizeOptionValue;
    }

    public String getSkuSizeOptionValueName() {
        return skuSizeOptionValueName;
    }

    /**
     * Setters store the argument as given, including null or empty strings, and overwrite any
     * earlier value.
     */
    public void setDefproductSkuImg(String defproductSkuImg) {
        this.defproductSkuImg = defproductSkuImg;
    }

    public void setListPrice(String listPrice) {
        this.listPrice = listPrice;
    }

    public void setMetaDescription(String metaDescription) {
        this.metaDescription = metaDescription;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public void setOptionValues(String optionValues) {
        this.optionValues = optionValues;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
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

    public void setSerialImage(String serialImage) {
        this.serialImage = serialImage;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setSkuColorOptionValue(String skuColorOptionValue) {
        this.skuColorOptionValue = skuColorOptionValue;
    }

    public void setSkuColorOptionValueName(String skuColorOptionValueName) {
        this.skuColorOptionValueName = skuColorOptionValueName;
    }

    public void setSkuOptionId(String skuOptionId) {
        this.skuOptionId = skuOptionId;
    }

    public void setSkuOptionValue(String skuOptionValue) {
        this.skuOptionValue = skuOptionValue;
    }

    public void setSkuOptionValueId(String skuOptionValueId) {
        this.skuOptionValueId = skuOptionValueId;
    }

    public void setSkuOptionValueInfo(String skuOptionValueInfo) {
        this.skuOptionValueInfo = skuOptionValueInfo;
    }

    public void setSkuOptionValueName(String skuOptionValueName) {
        this.skuOptionValueName = skuOptionValueName;
    }

    public void setSkuOptionValueType(String skuOptionValueType) {
        this.skuOptionValueType = skuOptionValueType;
    }

    public void setSkuSizeOptionValue(String skuSizeOptionValue) {
        this.skuSizeOptionValue = skuSizeOptionValue;
    }

    public void setSkuSizeOptionValueName(String skuSizeOptionValueName) {
        this.skuSizeOptionValueName = skuSizeOptionValueName;
    }
}
