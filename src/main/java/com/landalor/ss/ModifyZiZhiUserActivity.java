/*
 * A screen that inflates activity_modify_zi_zhi_user through getLayoutId; its initData2 does no
 * setup.
 */
package com.landalor.ss;

import android.os.Bundle;

public class ModifyZiZhiUserActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_zi_zhi_user;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
    }
}
