/*
 * Sets its layout to activity_post_video and holds three injected views: a close icon, a video
 * play area and a video image. Its setup step adds no listeners or data.
 */
package com.landalor.ss;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.InjectView;

public class PostVideoActivity extends BaseActivity {
    @InjectView(R.id.tvCallBack)
    ImageView callBackView;
    @InjectView(R.id.llVideoPlay)
    RelativeLayout videoPlayLayout;
    @InjectView(R.id.ivVideoImage)
    ImageView videoImageView;


    @Override
    protected void initData2(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
