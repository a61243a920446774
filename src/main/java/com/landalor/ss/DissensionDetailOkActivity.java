/*
 * Dispute-resolved demand order: the title is 纠纷已解决, and the note shows the dispute result, or is
 * hidden when there is none.
 */
package com.landalor.ss;

import com.server.bean.OrderDetailInfo;

/**
 * 需求订单：纠纷已处理，说明栏显示处理结果（de_id）。
 */
public class DissensionDetailOkActivity extends DemandOrderDetailActivity {

    @Override
    protected String getStateTitle() {
        return "纠纷已解决";
    }

    @Override
    protected String getNote(OrderDetailInfo.DataInfo data) {
        return data.getDispute_result() == null ? null : "处理结果：" + data.getDispute_result();
    }
}
