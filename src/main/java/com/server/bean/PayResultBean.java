/*
 * Maps the result text of an Alipay app payment, keeping only total_amount from
 * alipay_trade_app_pay_response.
 */
package com.server.bean;

/**
 * The result text of a finished Alipay app payment.
 */
public class PayResultBean {
    public AlipayTradeAppPayResponseBean alipay_trade_app_pay_response;

    public AlipayTradeAppPayResponseBean getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    public static class AlipayTradeAppPayResponseBean {
        /**
         * The total is text and must be parsed before it is compared with an order amount.
         */
        public String total_amount;

        public String getTotal_amount() {
            return total_amount;
        }
    }
}
