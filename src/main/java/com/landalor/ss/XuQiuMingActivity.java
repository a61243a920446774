/*
 * Asks for a requirement description and sends it out as a broadcast. The confirm button rejects
 * empty input; otherwise it broadcasts the trimmed text under the XuQiu extra with the action
 * constant and closes the screen. The back image just closes the screen.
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

public class XuQiuMingActivity extends BaseActivity {
    @InjectView(R.id.tvCallBack)
    ImageView mCallBack;
    @InjectView(R.id.etXuQiu)
    EditText mEtXuqiu;
    @InjectView(R.id.bttOk)
    Button mBtnOk;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xu_qiu_ming;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        mCallBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String xuQiu = mEtXuqiu.getText().toString().trim();
                // Trimmed first, so input of only spaces is rejected with a toast and nothing is
                // sent.
                if (TextUtils.isEmpty(xuQiu)) {
                    ToastUtil.showLong(context, "请输入需求说明");
                    return;
                }
                Intent intent = new Intent(action);
                intent.putExtra("XuQiu", xuQiu);
                sendBroadcast(intent);
                finish();
            }
        });
    }

    /**
     * Public, so other classes can filter for this broadcast's action.
     */
    public static final String action = "afafnjgfsdfsdsdsdsdgsd";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
