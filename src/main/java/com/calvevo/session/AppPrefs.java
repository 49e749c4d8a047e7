/*
 * Static accessors over two private SharedPreferences files read through the application context:
 * "config" holds session and account values such as the login flag, token, user id, names, email,
 * cart count and product id, while "syscfg" holds the server host, the port and the first-run
 * flag. Every setter opens an editor and calls commit, which writes synchronously before
 * returning, so a value set here can be read at once by any later getter. Each getter supplies its
 * own default when the key is absent, so a missing key never yields null.
 */
package com.calvevo.session;

import android.content.Context;

import com.calvevo.application.AppContext;

public class AppPrefs {
    /**
     * Captured once at class load, so AppContext.getInstance must already return a usable context
     * before any method of this class is first called.
     */
    private static final Context appContext = AppContext.getInstance();

    public static String getCartNum() {
        // The count is kept as a string and reads as "0" when nothing has been stored.
        return appContext.getSharedPreferences("config", Context.MODE_PRIVATE)
                .getString("CartNum", "0");
    }

    public static void setLogin(Boolean isLogin) {

        appContext.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putBoolean("IsLogin", isLogin).commit();
    }

    public static void setCartNum(String cartNum) {

        appContext.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("CartNum", cartNum).commit();
    }

    public static void setFirstRun(boolean isFirstRun) {
        appContext.getSharedPreferences("syscfg", Context.MODE_PRIVATE)
                .edit().putBoolean("firstRun", isFirstRun).commit();
    }

    public static String getEmail() {
        return appContext.getSharedPreferences("config", Context.MODE_PRIVATE)
                .getString("email", "");
    }

    public static void setEmail(String email) {
        appContext.getSharedPreferences("config", Context.MODE_PRIVATE)
                .edit().putString("email", email).commit();
    }

    public static String getLoginTime(){
        return appContext.getSharedPreferences("config", Context.MODE_PRIVATE)
                .getString("LoginTime", "");
    }

    public static void setLoginTime(String time){
        appContext.getSharedPreferences("config", Context.MODE_PRIVATE)
                .edit().putString("LoginTime", time).commit();
    }

    /**
     * False until setLogin(true) has been committed; the boxed result is never null because the
     * default is a primitive false.
     */
    public static Boolean isLogin(){
        return appContext.getSharedPreferences("config", Context.MODE_PRIVATE)
                .getBoolean("IsLogin",false);
    }

    public static void setToken(String token){
        // The key is spelled "T0ken" here and in getToken; both must change together or a stored
        // token can no longer be read.
        appContext.getSharedPreferences("config",Context.MODE_PRIVATE)
                .edit().putString("T0ken", token).commit();
    }
    public static String getToken(){
        return appContext.getSharedPreferences("config", Context.MODE_PRIVATE)
                .getString("T0ken", "");
    }

    public static void setUsername(String username){
        appContext.getSharedPreferences("config", Context.MODE_PRIVATE)
                .edit().putString("username", username).commit();
    }


    public static String getIp() {
        return appContext.getSharedPreferences("syscfg", Context.MODE_PRIVATE)
                .getString("Ip", "");
    }

    public static void setIp(String ip) {
        appContext.getSharedPreferences("syscfg", Context.MODE_PRIVATE)
                .edit().putString("Ip", ip).commit();
    }

    public static void setPort(String port) {
        appContext.getSharedPreferences("syscfg", Context.MODE_PRIVATE)
                .edit().putString("Port", port).commit();
    }

    public static void setName(String name) {
        // Stored under "name", which is the key getNickname reads back.
        appContext.getSharedPreferences("config", Context.MODE_PRIVATE)
                .edit().putString("name", name).commit();
    }

    public static String getPort() {
        // "8443" is returned only when no port was stored; SysConfigManager writes a port on the
        // first run, and the stored value is returned after that.
        return appContext.getSharedPreferences("syscfg", Context.MODE_PRIVATE)
                .getString("Port", "8443");
    }

    public static void setUserId(String userId){
        appContext.getSharedPreferences("config", Context.MODE_PRIVATE)
                .edit().putString("userId", userId).commit();
    }

    public static void setProductId(String productId){
        appContext.getSharedPreferences("config", Context.MODE_PRIVATE)
                .edit().putString("productId", productId).commit();
    }

    public static boolean isFirstRun() {
        // Defaults to true, so a fresh install reports a first run until setFirstRun(false) is
        // committed.
        return appContext.getSharedPreferences("syscfg", Context.MODE_PRIVATE)
                .getBoolean("firstRun", true);
    }

    public static String getUsername() {
        return appContext.getSharedPreferences("config", Context.MODE_PRIVATE)
                .getString("username", "");
    }

    public static String getNickname(){
        return appContext.getSharedPreferences("config", Context.MODE_PRIVATE)
                .getString("name", "");
    }

    public static String getUserId(){
        return appContext.getSharedPreferences("config", Context.MODE_PRIVATE)
                .getString("userId", "");
    }

    public static String getProductId(){
        return appContext.getSharedPreferences("config", Context.MODE_PRIVATE)
                .getString("productId", "");
    }
}
