/*
 * Merchant-side detail of a finished demand order. The screen shows a fixed state title and marks
 * the merchant side. The note is the user's rating text, or null when no rating was given.
 */
package com.landalor.ss;

import com.server.bean.OrderDetailInfo;

/**
 * 商家的需求订单：已完成，说明栏显示用户的评价（de_id）。
 */
public class MerchantXuQiuFinishActivity extends DemandOrderDetailActivity {

    @Override
    protected String getStateTitle() {
        return "已完成";
    }

    @Override
    protected boolean isMerchantSide() {
        return true;
    }

    @Override
    protected String getNote(OrderDetailInfo.DataInfo data) {
        return data.getDiscuss_content() == null ? null : "评价：" + data.getDiscuss_content();
    }
}
