package com.server.calendar;

/**
 * 日历上点了某一天：年、月（1 到 12）、日
 */
public interface ClickDataListener {
    void onClickData(int year, int month, int day);
}
