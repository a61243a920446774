package com.server.bean;

/**
 * Whether the merchant's annual fee is due (is_service_charge) and its amount.
 */
public class YearMoneyBean {
    public int code;
    public String msg;
    public int is_service_charge;
    public String money;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getIs_service_charge() {
        return is_service_charge;
    }

    public String getMoney() {
        return money;
    }
}
