/*
 * Detail screen of a published demand order waiting for a merchant, differing from the base only
 * in its state title.
 */
package com.landalor.ss;

/**
 * 需求订单详情：发布后等待商家接单（de_id）。
 */
public class OrderDetailActivity extends DemandOrderDetailActivity {

    @Override
    protected String getStateTitle() {
        return "订单详情";
    }
}
