package com.calvevo.util;

import android.os.Environment;
import android.util.Log;

import com.calvevo.session.SysConfigManager;

import java.io.File;

public class ApiConfig {

	private static ApiConfig instance = null;


	public static String middleIp   = "mobile.shop.example";
	public static String middlePort = "8080";
	/**
	 * Starts without a port; refreshUrls replaces it with the host-and-port form.
	 */
	public static String baseUrl   = "http://" + middleIp;


	public static String indexUrl = baseUrl +"/indexPage/getAll.html";
	public String categoryUrl = baseUrl + "/product/productCategory.html";
	public String loginUrl = baseUrl + "/login.html";
	public String registerUrl = baseUrl + "/register/submit.html";
	public String userUrl = baseUrl + "/account/appUser.html";
	public String updateUserUrl = baseUrl + "/account/updateAppUser.html";
	public String addressUrl = baseUrl + "/account/shippingAddress.html";
	public String saveAddressUrl = baseUrl + "/account/saveShippingAddress.html";
	public String deleteAddressUrl = baseUrl + "/account/deleteShippingAddress.html";
	public String productByCategoryUrl = baseUrl + "/product/productByCategory.html";
	public String productByIdUrl = baseUrl + "/product/productById.html";
	public String changePasswordUrl = baseUrl + "/account/changePassword.html";
	public String cartUrl = baseUrl + "/cart/shoppingcart.html";
    public String deleteCartUrl = baseUrl + "/cart/deleteCartProduct.html";
    public String changeCartCountUrl = baseUrl + "/cart/changeCartProductCount.html";
    public String addWishUrl = baseUrl + "/account/addWishList.html";
    public String wishListUrl = baseUrl + "/account/wishList.html";
    public String deleteWishUrl = baseUrl + "/account/dellWishList.html";
    public String ordersUrl = baseUrl + "/account/myOrders.html";
    public String giftCardUrl = baseUrl + "/account/myGiftCard.html";
    public String addCartUrl = baseUrl + "/cart/addCart.html";
    public String productSearchUrl = baseUrl + "/product/search.html";
    public String checkoutUrl = baseUrl + "/order/checkout.html";
    public String saveGiftCardUrl = baseUrl + "/order/saveGiftCertificateData.html";
    public String saveConsigneeUrl = baseUrl + "/order/saveConsignee.html";
    public String brandSearchUrl = baseUrl + "/brand/search.html";
    public String dailySaleUrl = baseUrl + "/product/daliySaleList.html";
    public String wholesaleUrl = baseUrl + "/product/wholesaleList.html";
    public String newArrivalsUrl = baseUrl + "/product/newArrivals.html";
    public String appPackage = "com.calvevo.goods";
	public String liveUpdateDir = "liveupdate/";
	public String searchProductUrl = baseUrl + "/product/search.html";
    public String logoutUrl = baseUrl + "/loginOut.html";
    public String placeOrderUrl = baseUrl + "/order/placeOrder.html";
    public String paymentMethodUrl = baseUrl + "/order/savePaymentMethod.html";
    public String checkoutSuccUrl = baseUrl + "/order/checkoutSucc.html";
    public String orderDetailUrl = baseUrl + "/account/orderDetail.html";
    public String cancelOrderUrl = baseUrl + "/order/salesOrderCancel.html";
    public String confirmOrderUrl = baseUrl + "/order/salesOrderConfirm.html";
    public String skuInfoUrl = baseUrl + "/product/getSkuInfo.html";
    public String clickAndShipUrl = baseUrl + "/product/clickAndShip.html";

    /**
     * The instance field initializers have already run with the current static baseUrl;
     * refreshUrls then reassigns them from the stored host and port.
     */
    public ApiConfig(){
		refreshUrls();
	}

	/**
	 * The first call builds the instance and its URLs; later calls return the same object, whose
	 * URLs change only when refreshUrls is called again.
	 */
	public static ApiConfig getInstance(){
		if(instance == null){
			instance = new ApiConfig();
		}
		return instance;
	}
	/**
	 * Every endpoint field declared from indexUrl through clickAndShipUrl is rebuilt here; a new
	 * endpoint field must be added here too, or it keeps the baseUrl from construction time.
	 */
	public void refreshUrls(){
		// SysConfigManager.getInstance is evaluated before this assignment, so on a first run its
		// constructor still sees the original static middleIp and middlePort.
		middleIp   = SysConfigManager.getInstance().getMiddleIp();
		middlePort = SysConfigManager.getInstance().getMiddlePort();
		baseUrl = "http://" + middleIp + ":" + middlePort;
		indexUrl = baseUrl + "/indexPage/getAll.html";
		categoryUrl = baseUrl + "/product/productCategory.html";
		loginUrl = baseUrl + "/login.html";
		registerUrl = baseUrl + "/register/submit.html";
		userUrl = baseUrl + "/account/appUser.html";
		updateUserUrl = baseUrl + "/account/updateAppUser.html";
		addressUrl = baseUrl + "/account/shippingAddress.html";
		saveAddressUrl = baseUrl + "/account/saveShippingAddress.html";
		deleteAddressUrl = baseUrl + "/account/deleteShippingAddress.html";
		productByCategoryUrl = baseUrl + "/product/productByCategory.html";
		productByIdUrl = baseUrl + "/product/productById.html";
		changePasswordUrl = baseUrl + "/account/changePassword.html";
		cartUrl = baseUrl + "/cart/shoppingcart.html";
        deleteCartUrl = baseUrl + "/cart/deleteCartProduct.html";
        changeCartCountUrl = baseUrl + "/cart/changeCartProductCount.html";
        giftCardUrl = baseUrl + "/account/myGiftCard.html";
        productSearchUrl = baseUrl + "/product/search.html";
        checkoutUrl = baseUrl + "/order/checkout.html";
        saveGiftCardUrl = baseUrl + "/order/saveGiftCertificateData.html";
        saveConsigneeUrl = baseUrl + "/order/saveConsignee.html";
        addWishUrl = baseUrl + "/account/addWishList.html";
        wishListUrl = baseUrl + "/account/wishList.html";
        deleteWishUrl = baseUrl + "/account/dellWishList.html";
        addCartUrl = baseUrl + "/cart/addCart.html";
        ordersUrl = baseUrl + "/account/myOrders.html";
        brandSearchUrl = baseUrl + "/brand/search.html";
        dailySaleUrl = baseUrl + "/product/daliySaleList.html";
        wholesaleUrl = baseUrl + "/product/wholesaleList.html";
        newArrivalsUrl = baseUrl + "/product/newArrivals.html";
        searchProductUrl = baseUrl + "/product/search.html";
        logoutUrl = baseUrl + "/loginOut.html";
        placeOrderUrl = baseUrl + "/order/placeOrder.html";
        paymentMethodUrl = baseUrl + "/order/savePaymentMethod.html";
        checkoutSuccUrl = baseUrl + "/order/checkoutSucc.html";
        orderDetailUrl = baseUrl + "/account/orderDetail.html";
        cancelOrderUrl = baseUrl + "/order/salesOrderCancel.html";
        confirmOrderUrl = baseUrl + "/order/salesOrderConfirm.html";
        skuInfoUrl = baseUrl + "/product/getSkuInfo.html";
        clickAndShipUrl = baseUrl + "/product/clickAndShip.html";
		// Logs the values just read so the active server shows up in logcat.
		Log.d("App_Config", "config param, middleIp=" + middleIp + ",middlePort=" + middlePort);
	}

	public String versionFileName = "version_Goods.json";
	public String apkFileName = "Goods.apk";

	public int timeout = 5000;

	private String dirName = "SHOPDEMO" ;
	/**
	 * Evaluated when an instance is created: the external storage root with dirName appended.
	 */
	public String storageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + dirName;

	public String wholesaleTag = "goodswow";
	public String newArrivalTag = "new_arrival";

	/**
	 * refreshUrls does not reassign this field, so it keeps the baseUrl current when the instance
	 * was built; for the first instance that is the static initial value without a port.
	 */
	public String taskLimitUrl = baseUrl + "/client/android.getTaskLimit.do";
}
