/*
 * Shows a template image chosen by the is_show extra and passes the incoming amounts on to
 * ServerActivity. initData2 reads the four extras once and picks the image, which Glide loads. The
 * button forwards the same four values unchanged, and the back arrow just closes the screen.
 */
package com.landalor.ss;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.InjectView;

import com.bumptech.glide.Glide;

public class ToServerTemplateActivity extends BaseActivity {
    @InjectView(R.id.ivImgLoad)
    ImageView ivImgLoad;
    @InjectView(R.id.btnToServer)
    Button btnToServer;
    @InjectView(R.id.tvCallBack)
    ImageView mCallBack;
    String imgUrl;
    @Override
    protected void initData2(Bundle savedInstanceState) {
        mCallBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The extras are final so the click listener below can capture them. Any extra the caller
        // did not set comes back null, and the null is forwarded as it is.
        final String isShow = getIntent().getStringExtra("is_show");
        final String TotalMoney = getIntent().getStringExtra("TotalMoney");
        final String depmoney = getIntent().getStringExtra("depmoney");
        final String serMoney = getIntent().getStringExtra("serMoney");
        // Only the exact string "0" selects the first image. Any other value, including a missing
        // extra, selects the second.
        if ("0".equals(isShow)){
            imgUrl = "http://www.shop-app.example/Public/eg/service_user_person_android.png";
        }else {
            imgUrl = "http://www.shop-app.example/Public/eg/service_user_company_android.png";
        }
        Glide.with(context).load(imgUrl).into(ivImgLoad);
        btnToServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,ServerActivity.class);
                intent.putExtra("TotalMoney", TotalMoney);
                intent.putExtra("depmoney", depmoney);
                intent.putExtra("serMoney", serMoney);
                intent.putExtra("is_show", isShow);
                startActivity(intent);
            }
        });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_to_server_template;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
