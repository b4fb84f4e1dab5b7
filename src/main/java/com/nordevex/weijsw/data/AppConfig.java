/*
 * Shared static settings that the app can read and reassign: app and ad IDs, cache paths and a
 * message ID, plus two constant key names.
 */
package com.nordevex.weijsw.data;

public class AppConfig {


    public static String APPID = "YOUR_APP_ID";
    public static String PATH_CACHE_IMAGES;//获取用户上传图片缓存存放路径
    public static String PATH_CACHE_MUSIC;
    public static int MESSAGEID;

    public static final String REGISTRATION_ID = "REGISTRATION_ID";
    public static final String UPLOAD_REGISTRATION_ID = "UPLOAD_REGISTRATION_ID";
    public static String SplashPosID = "YOUR_SPLASH_POS_ID";//开屏广告位置ID
}
