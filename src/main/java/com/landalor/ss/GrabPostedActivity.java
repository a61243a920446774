/*
 * Shows a screen of grabbed orders with three circular avatars and a back image. initData2 wires
 * the injected views: the back image finishes the activity, and all three avatars share this
 * class's onClick. That method opens GrabPostedDetailActivity with no extras, so each avatar leads
 * to the same detail screen.
 */
package com.landalor.ss;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import de.hdodenhof.circleimageview.CircleImageView;

//已抢到订单
public class GrabPostedActivity extends BaseActivity implements View.OnClickListener {


    @InjectView(R.id.tvCallBack)
    ImageView backView;

    @InjectView(R.id.civIcon)
    CircleImageView firstIcon;
    @InjectView(R.id.civIcon2)
    CircleImageView secondIcon;
    @InjectView(R.id.civIcon3)
    CircleImageView thirdIcon;


    /**
     * Expects the injected fields to be set already; a null field would fail on the first
     * setOnClickListener call.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
       backView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               finish();
           }
       });

        //三个订单头像点击均跳转到详情
        firstIcon.setOnClickListener(this);
        secondIcon.setOnClickListener(this);
        thirdIcon.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_grab_posted;
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. The three avatar cases build identical intents, and a click from
        // any other view is ignored.
        switch (view.getId()) {
            case R.id.civIcon:
                startActivity(new Intent(context,GrabPostedDetailActivity.class));
                break;
            case R.id.civIcon2:
                startActivity(new Intent(context,GrabPostedDetailActivity.class));
                break;
            case R.id.civIcon3:
                startActivity(new Intent(context,GrabPostedDetailActivity.class));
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
