package com.landalor.ss;

/**
 * 需求订单：已有商家报名，等待用户选择商家（de_id）。
 */
public class StayChooseActivity extends DemandOrderDetailActivity {

    @Override
    protected String getStateTitle() {
        return "待选择商家";
    }
}
