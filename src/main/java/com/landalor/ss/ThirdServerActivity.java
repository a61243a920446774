/*
 * Shows a screen of tappable rows, each opening one fixed mobile web address in
 * WebViewMineActivity, plus a back image that closes the screen. The views arrive through the
 * generated ThirdServerActivity$$ViewInjector. initData2 attaches every click listener, so those
 * fields must already be bound when it runs, or the first setOnClickListener call fails with a
 * NullPointerException.
 */
package com.landalor.ss;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.InjectView;

public class ThirdServerActivity extends BaseActivity {

    /**
     * These fields stay non-private because the injector, in the same package, assigns them
     * directly.
     */
    @InjectView(R.id.rlXieCheng)
    RelativeLayout xieChengLayout;
    @InjectView(R.id.rlJingDong)
    RelativeLayout jingDongLayout;
    @InjectView(R.id.tvCallBack)
    ImageView callBackView;
    @InjectView(R.id.rlHuoLaLa)
    RelativeLayout huoLaLaLayout;
    @InjectView(R.id.rlGaoDe)
    RelativeLayout gaoDeLayout;
    @InjectView(R.id.rlele)
    RelativeLayout eleLayout;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_third_server;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        // Finishing returns to the previous screen in the back stack.
        callBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        xieChengLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every row listener here uses the same target activity and "url" key, and only
                // the address differs. A new row therefore needs a view, a field and one more
                // listener like this.
                Intent intent = new Intent(context, WebViewMineActivity.class);
                intent.putExtra("url", "https://m.ctrip.com/html5/?&allianceid=ALLIANCE_ID&sid=SID&popup=close&openapp=3/");
                startActivity(intent);
            }
        });
        jingDongLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebViewMineActivity.class);
                intent.putExtra("url", "https://m.jd.com");
                startActivity(intent);
            }
        });
        huoLaLaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebViewMineActivity.class);
                intent.putExtra("url", "https://m.huolala.cn/?channel=CHANNEL_ID&_ref=CHANNEL_ID#/");
                startActivity(intent);
            }
        });
        gaoDeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebViewMineActivity.class);
                intent.putExtra("url", "http://m.amap.com/");
                startActivity(intent);
            }
        });
        eleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebViewMineActivity.class);
                // Each tap starts WebViewMineActivity on top without finishing this screen, so
                // pressing back returns here.
                intent.putExtra("url", "https://h5.ele.me/msite/");
                startActivity(intent);
            }
        });
    }
}
