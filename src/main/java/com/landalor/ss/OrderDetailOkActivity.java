/*
 * Detail screen of a finished demand order, differing from the base only in its state title.
 */
package com.landalor.ss;

/**
 * 需求订单：已完成（de_id）。
 */
public class OrderDetailOkActivity extends DemandOrderDetailActivity {

    @Override
    protected String getStateTitle() {
        return "已完成";
    }
}
