package com.server.Tools;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Addresses of outside data services: the weather of a city and the country's
 * province/city/district list.
 */
public class WhethorUtil {
    /** 天气接口 key (placeholder) */
    public static final String WEATHER_KEY = "YOUR_MOB_WEATHER_KEY";
    /** 高德 Web 服务 key (placeholder) */
    public static final String AMAP_WEB_KEY = "YOUR_AMAP_WEB_KEY";

    /**
     * 天气: answers {retCode, msg, result: [{city, future: [{date, dayTime, temperature}]}]}.
     */
    public static String getWhethor(String city) {
        return "http://apicloud.mob.com/v1/weather/query?key=" + WEATHER_KEY + "&city=" + encode(city);
    }

    /**
     * 全国省市区: answers {infocode ("10000" = ok), districts: [{districts: [province {name,
     * districts: [city {name, districts: [district]}]}]}]}.
     */
    public static String getAllCity() {
        return "https://restapi.amap.com/v3/config/district?keywords=" + encode("中国")
                + "&subdistrict=3&key=" + AMAP_WEB_KEY;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
