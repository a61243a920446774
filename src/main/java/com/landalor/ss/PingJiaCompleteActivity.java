/*
 * Detail screen of a finished and rated demand order. The note is the rating text, or null when
 * there is none.
 */
package com.landalor.ss;

import com.server.bean.OrderDetailInfo;

/**
 * 需求订单：已完成并已评价，说明栏显示评价内容（de_id）。
 */
public class PingJiaCompleteActivity extends DemandOrderDetailActivity {

    @Override
    protected String getStateTitle() {
        return "评价完成";
    }

    @Override
    protected String getNote(OrderDetailInfo.DataInfo data) {
        return data.getDiscuss_content() == null ? null : "评价：" + data.getDiscuss_content();
    }
}
