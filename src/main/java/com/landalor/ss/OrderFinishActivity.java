/*
 * Finish screen that only gives BaseActivity its layout, activity_order_finish; its data hook and
 * onCreate add nothing of their own.
 */
package com.landalor.ss;

import android.os.Bundle;

public class OrderFinishActivity extends BaseActivity {


    @Override
    protected void initData2(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_finish;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
