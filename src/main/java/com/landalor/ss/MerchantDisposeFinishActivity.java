/*
 * Merchant-side detail of a demand order whose refund has been handled. The screen shows a fixed
 * state title and marks the merchant side. The note is the refund reason, or null when no reason
 * was given.
 */
package com.landalor.ss;

import com.server.bean.OrderDetailInfo;

/**
 * 商家的需求订单：退款已处理，说明栏显示退款理由（de_id）。
 */
public class MerchantDisposeFinishActivity extends DemandOrderDetailActivity {

    @Override
    protected String getStateTitle() {
        return "退款已处理";
    }

    @Override
    protected boolean isMerchantSide() {
        return true;
    }

    @Override
    protected String getNote(OrderDetailInfo.DataInfo data) {
        return data.getRefund_desc() == null ? null : "退款理由：" + data.getRefund_desc();
    }
}
