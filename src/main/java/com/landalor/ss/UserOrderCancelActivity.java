/*
 * Detail screen of a demand order the user cancelled. The note is the cancel time, or null when
 * the order data has none.
 */
package com.landalor.ss;

import com.server.bean.OrderDetailInfo;

/**
 * 需求订单：用户已取消，说明栏显示取消时间（de_id）。
 */
public class UserOrderCancelActivity extends DemandOrderDetailActivity {

    @Override
    protected String getStateTitle() {
        return "已取消";
    }

    @Override
    protected String getNote(OrderDetailInfo.DataInfo data) {
        return data.getCancel_time() == null ? null : "取消时间：" + data.getCancel_time();
    }
}
