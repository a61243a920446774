/*
 * Shows the detail screen of a grabbed order. initData2 makes the back image finish the activity
 * and sends clicks on the tower image to this class's onClick, which switches on the view id.
 */
package com.landalor.ss;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

//已抢订单详情
public class GrabPostedDetailActivity extends BaseActivity implements View.OnClickListener {


    @InjectView(R.id.tvCallBack)
    ImageView backView;
    @InjectView(R.id.ivJiuta)
    ImageView jiutaImage;

    /**
     * Sets the listeners; both fields must already hold views, or the first setOnClickListener
     * call fails.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              finish();
            }
        });

        //酒塔点击事件
        jiutaImage.setOnClickListener(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_grab_posted_detail;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivJiuta:

                break;
            default:
                break;
        }
    }

    /**
     * Adds nothing to the base onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
