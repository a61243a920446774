/*
 * A thin BaseTimeSelector subclass, built with flag true where TimeHourSelector passes false,
 * whose onPicked passes the picked time string to the ResultHandler, skipping the call when none
 * was given.
 */
package com.server.time;

import android.content.Context;

/**
 * 预约时间选择框：在开始和结束时间之间选日期、小时和分钟，"确定"后把 "yyyy-MM-dd HH:mm" 交给 ResultHandler。
 */
public class MyTimeSelector extends BaseTimeSelector {

    public interface ResultHandler {
        void handle(String time);
    }

    private ResultHandler handler;

    public MyTimeSelector(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        super(context, startDate, endDate, true);
        this.handler = resultHandler;
    }

    @Override
    void onPicked(String time) {
        if (handler != null) {
            handler.handle(time);
        }
    }
}
