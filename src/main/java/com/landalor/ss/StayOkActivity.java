/*
 * Detail screen of a demand order a merchant has taken, waiting for the user to confirm
 * completion; only the state title differs.
 */
package com.landalor.ss;

/**
 * 需求订单：商家已接单，等待用户确认完成（de_id）。
 */
public class StayOkActivity extends DemandOrderDetailActivity {

    @Override
    protected String getStateTitle() {
        return "待确认完成";
    }
}
