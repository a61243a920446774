package com.server.IView;

/**
 * The home page as its presenter sees it.
 */
public interface HomeIView {

    /**
     * The home data arrived: saveValue is its JSON text; the other values are those the request
     * was made with (city, longitude, latitude, distance text, district, whether to cache it).
     */
    void resultSuccess(String saveValue, String city, String jingDu, String weiDu, String juLi, String disc, boolean isFlag);

    void resultFailure(String error);
}
