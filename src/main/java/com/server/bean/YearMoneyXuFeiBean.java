/*
 * Holds the single renewal plan under data: its id, fee and fee time as text and a list of content
 * lines. data is null when unset.
 */
package com.server.bean;

import java.util.List;

/**
 * The annual-fee renewal plan.
 */
public class YearMoneyXuFeiBean {
    public int code;
    public String msg;
    public YearMoneyXuFeiInfo data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public YearMoneyXuFeiInfo getData() {
        return data;
    }

    public static class YearMoneyXuFeiInfo {
        /**
         * A String here while the plan list uses an int id; Integer.parseInt bridges them and
         * throws on non-digit text.
         */
        public String id;
        public String service_charge;
        public String service_charge_time;
        public List<String> content_array;

        public String getId() {
            return id;
        }

        public String getService_charge() {
            return service_charge;
        }

        public String getService_charge_time() {
            return service_charge_time;
        }

        public List<String> getContent_array() {
            return content_array;
        }
    }
}
