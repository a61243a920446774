/*
 * Shows the activity_discount layout; its only behaviour is the back button, wired in initData2,
 * which finishes the activity, while onCreate just defers to BaseActivity.
 */
package com.landalor.ss;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

//抵用券
public class DiscountActivity extends BaseActivity {

    @InjectView(R.id.tvCallBack)
    ImageView backView;
    @Override
    protected void initData2(Bundle savedInstanceState) {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
