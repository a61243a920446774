/*
 * Reads the "de_id" extra once and wires three controls. The order button opens
 * OrderDetailActivity with that same id while this screen stays open, and both the cancel button
 * and the close icon just finish the activity.
 */
package com.landalor.ss;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.InjectView;

public class PostSuccessActivity extends BaseActivity {
    @InjectView(R.id.btnLookOrder)
    Button lookOrderButton;
    @InjectView(R.id.btnCancel)
    Button cancelButton;
    @InjectView(R.id.tvCallBack)
    ImageView callBackView;

    @Override
    protected void initData2(Bundle savedInstanceState) {
        callBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Read before the listeners are set so each click forwards the same value; it is null if
        // the extra was never supplied.
        final String deId = getIntent().getStringExtra("de_id");
        lookOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,OrderDetailActivity.class);
                intent.putExtra("de_id",deId);
                // There is no finish here, so pressing back returns to this screen.
                startActivity(intent);

            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
