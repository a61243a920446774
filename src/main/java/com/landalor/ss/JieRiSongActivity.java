/*
 * Presents five image buttons from activity_jie_ri_song. One closes the screen, and three open
 * other activities with no check. The last opens RelaxPostActivity only when getUserId_2 returns a
 * non-empty id; otherwise a long toast asks the user to log in. The fields are filled by the
 * generated injector and initData2 attaches every listener, so the fields must be bound before
 * initData2 runs.
 */
package com.landalor.ss;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.server.Tools.ToastUtil;

public class JieRiSongActivity extends BaseActivity {
    @InjectView(R.id.tvCallBack)
    ImageView callBackIcon;
    @InjectView(R.id.ivMianFei)
    ImageView mianFeiIcon;

    @InjectView(R.id.ivGetRedPack)
    ImageView getRedPackIcon;
    @InjectView(R.id.ivApplyFriends)
    ImageView applyFriendsIcon;
    @InjectView(R.id.ivRelaxMoney)
    ImageView relaxMoneyIcon;


    /**
     * The layout must contain all five ids that the injector requires, or the injection fails.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_jie_ri_song;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        callBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mianFeiIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_help=new Intent(context, HelpMianActivity.class);
                startActivity(intent_help);


            }
        });
        getRedPackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent_PackAge=new Intent(context, GetRedPackageActivity.class);
                startActivity(intent_PackAge);

            }
        });
        applyFriendsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_Apply=new Intent(context, ApplyPartnerActivity.class);
                startActivity(intent_Apply);
            }
        });
        relaxMoneyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // TextUtils.isEmpty is true for both null and an empty string, so a missing user
                // id and a blank one both get the login toast instead of opening the post screen.
                if (TextUtils.isEmpty(getUserId_2())) {
                    ToastUtil.showLong(context, "请登录后使用");
                } else {
                    Intent intent_Post=new Intent(context, RelaxPostActivity.class);
                    startActivity(intent_Post);
                }

            }
        });

    }
}
