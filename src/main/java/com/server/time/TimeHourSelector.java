/*
 * A BaseTimeSelector subclass built with flag false, where MyTimeSelector passes true, whose
 * onPicked hands the picked time string to the ResultHandler, and does nothing when no handler was
 * supplied.
 */
package com.server.time;

import android.content.Context;

/**
 * 选到小时的时间选择框：在开始和结束时间之间选日期和小时，"确定"后把 "yyyy-MM-dd HH" 交给 ResultHandler
 * （调用方在后面补 ":00"）。
 */
public class TimeHourSelector extends BaseTimeSelector {

    public interface ResultHandler {
        void handle(String time);
    }

    private ResultHandler handler;

    public TimeHourSelector(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        super(context, startDate, endDate, false);
        this.handler = resultHandler;
    }

    @Override
    void onPicked(String time) {
        if (handler != null) {
            handler.handle(time);
        }
    }
}
