package com.server.Tools;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 实名认证: the address of the ID card check (name + ID number). Its JSON answer is
 * {error_code, reason, result: {res}}; res 1 means name and number belong together.
 */
public class RealName {
    /** 身份证实名认证接口 key (placeholder, like the app's other keys) */
    public static final String APP_KEY = "YOUR_JUHE_IDCARD_KEY";
    private static final String URL = "https://op.juhe.cn/idcard/query";

    public static String getReal(String realName, String idCard) {
        return URL + "?key=" + APP_KEY + "&idcard=" + encode(idCard) + "&realname=" + encode(realName);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
