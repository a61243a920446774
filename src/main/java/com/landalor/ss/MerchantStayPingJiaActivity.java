/*
 * Merchant-side detail of a finished demand order awaiting the user's rating, with a fixed state
 * title and no note override.
 */
package com.landalor.ss;

/**
 * 商家的需求订单：已完成，等待用户评价（de_id）。
 */
public class MerchantStayPingJiaActivity extends DemandOrderDetailActivity {

    @Override
    protected String getStateTitle() {
        return "待评价";
    }

    @Override
    protected boolean isMerchantSide() {
        return true;
    }
}
