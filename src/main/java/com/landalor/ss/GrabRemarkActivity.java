/*
 * Collects a free-text requirement and hands it back by broadcast rather than as an activity
 * result. The OK button trims the text. Empty input shows a toast and keeps the screen open.
 * Otherwise it broadcasts an intent whose action is the action constant, carrying the text under
 * the XuQiu extra, and then finishes.
 */
package com.landalor.ss;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.InjectView;

import com.server.Tools.ToastUtil;

public class GrabRemarkActivity extends BaseActivity {
    /**
     * Used as the broadcast's action string; a receiver must filter on exactly this string to get
     * the requirement.
     */
    public static final String action = "GrabRemarkActivity";
    @InjectView(R.id.tvCallBack)
    ImageView backView;
    @InjectView(R.id.etXuQiu)
    EditText requirementEdit;
    @InjectView(R.id.bttOk)
    Button okButton;


    @Override
    protected void initData2(Bundle savedInstanceState) {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //确认按钮点击后通过广播返回需求说明
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Trimming makes input of only spaces, such as three blanks, count as empty, so it
                // is rejected.
                String requirement = requirementEdit.getText().toString().trim();
                if (TextUtils.isEmpty(requirement)) {
                    ToastUtil.showLong(context, "请输入需求说明");
                } else {
                    Intent intent = new Intent(action);
                    // Receivers read the text from the XuQiu extra, so that key and this one must
                    // match.
                    intent.putExtra("XuQiu", requirement);
                    sendBroadcast(intent);
                    finish();
                }

            }
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_grab_remark;
    }

    /**
     * Adds nothing to the base onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
