/*
 * Merchant-side detail of a cancelled demand order. The screen shows a fixed state title and marks
 * the merchant side. The note is the cancel time, or null when the order data has no cancel time.
 */
package com.landalor.ss;

import com.server.bean.OrderDetailInfo;

/**
 * 商家的需求订单：订单已取消，说明栏显示取消时间（de_id）。
 */
public class MerchantOrderCancelActivity extends DemandOrderDetailActivity {

    @Override
    protected String getStateTitle() {
        return "订单已取消";
    }

    @Override
    protected boolean isMerchantSide() {
        return true;
    }

    @Override
    protected String getNote(OrderDetailInfo.DataInfo data) {
        return data.getCancel_time() == null ? null : "取消时间：" + data.getCancel_time();
    }
}
