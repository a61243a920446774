/*
 * Detail screen of a demand order whose refund is complete. The note is the refund reason, or null
 * when no reason was given.
 */
package com.landalor.ss;

import com.server.bean.OrderDetailInfo;

/**
 * 需求订单：退款完成，说明栏显示退款理由（de_id）。
 */
public class TuiKuangFinishActivity extends DemandOrderDetailActivity {

    @Override
    protected String getStateTitle() {
        return "退款完成";
    }

    @Override
    protected String getNote(OrderDetailInfo.DataInfo data) {
        return data.getRefund_desc() == null ? null : "退款理由：" + data.getRefund_desc();
    }
}
