/*
 * A guide screen of five tappable images, each of which opens HomeBannerActivity with its own web
 * address in the "url" extra; the back button closes the screen. All listeners are attached in
 * initData2, which expects the injected views to be set already.
 */
package com.landalor.ss;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

public class RelaxNewGuideActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relax_new_guide;
    }

    @InjectView(R.id.tvCallBack)
    ImageView backButton;

    @InjectView(R.id.imageView1)
    ImageView guideImage1;

    @InjectView(R.id.imageView2)
    ImageView guideImage2;

    @InjectView(R.id.imageView3)
    ImageView guideImage3;

    @InjectView(R.id.imageView4)
    ImageView guideImage4;

    @InjectView(R.id.imageView5)
    ImageView guideImage5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Each image follows the same pattern. A new guide entry needs an injected ImageView field, a
     * matching line in the injector's inject and reset, and one more listener here.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        guideImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HomeBannerActivity.class);
                // "url" is the only extra passed, so the receiving activity must read the address
                // under exactly this key.
                intent.putExtra("url", "http://www.partner-shop.example/join_us/");
                startActivity(intent);
            }
        });
        guideImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HomeBannerActivity.class);
                intent.putExtra("url", "http://www.partner-shop.example/html/guide/");
                startActivity(intent);
            }
        });
        guideImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HomeBannerActivity.class);
                intent.putExtra("url", "https://jinshuju.net/f/2me5Yp");
                startActivity(intent);
            }
        });
        guideImage4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HomeBannerActivity.class);
                intent.putExtra("url", "https://mp.weixin.qq.com/s/xl6QkQHOOPZe2qcHGkuqNw");
                startActivity(intent);
            }
        });
        // Same launch pattern as the four entries above; only the address differs.
        guideImage5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HomeBannerActivity.class);
                intent.putExtra("url", "http://www.partner-shop.example/html/help/");
                startActivity(intent);
            }
        });
    }
}
