/*
 * Holds a weather answer. retCode is text, so compare it as a string. Each result entry gives a
 * city and its future list of date, daytime weather and temperature, all as text.
 */
package com.server.bean;

import java.util.List;

/**
 * Weather service answer: retCode "200" on success, one result per city.
 */
public class WeatherBean {
    public String retCode;
    public String msg;
    public List<WeatherInfo> result;

    public String getRetCode() {
        return retCode;
    }

    public String getMsg() {
        return msg;
    }

    public List<WeatherInfo> getResult() {
        return result;
    }

    public static class WeatherInfo {
        public String city;
        /**
         * Keeps the entries in the order given; nothing here sorts them.
         */
        public List<WeatherDetailInfo> future;

        public String getCity() {
            return city;
        }

        public List<WeatherDetailInfo> getFuture() {
            return future;
        }
    }

    public static class WeatherDetailInfo {
        public String date;
        public String dayTime;
        public String temperature;

        public String getDate() {
            return date;
        }

        public String getDayTime() {
            return dayTime;
        }

        public String getTemperature() {
            return temperature;
        }
    }
}
