/*
 * Shows one message text passed in by the starting intent, with a back icon that closes the
 * screen.
 */
package com.landalor.ss;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

public class EmailMessageDetailActivity extends BaseActivity {
    @InjectView(R.id.tvText)
    TextView contentText;
    @InjectView(R.id.tvCallBack)
    ImageView callBackIcon;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_email_message_detail;
    }

    /**
     * Dereferences both injected views, so it must run only after they have been bound.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        callBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The text comes from the "content" extra; if the extra is missing, getStringExtra returns
        // null and that null goes straight to the text view.
        Intent intent=getIntent();
        String content=intent.getStringExtra("content");
        contentText.setText(content);
    }
}
