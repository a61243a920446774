package com.server.Tools;

/**
 * Holds the app id, API key and merchant number as fixed strings; nothing here validates them.
 */
public class Constants {

   public static final String  APP_ID = "YOUR_WECHAT_APP_ID";      // 微信的APPID

    public static final String  API_KEY = "YOUR_WECHAT_API_KEY";      // 微信API密匙

    public static final String  MCH_ID = "YOUR_WECHAT_MCH_ID";      //微信商户平台的商户号

}
