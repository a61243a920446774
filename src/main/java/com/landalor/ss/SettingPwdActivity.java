/*
 * Collects a new password twice, checks it, then registers the account with the server from a
 * background thread and, on success, stores the returned profile and opens the main screen.
 * initData2 reads the phone and "yaoqing" extras from the intent and loads a stored uuid, city and
 * district into fields that postRequestRegister later adds to the form. The server reply is a JSON
 * wrapper whose encrypted payload is decrypted with AESUtils and parsed as Register. Code 200
 * stores the profile and calls reginHuanxin to create the chat account; 201 and 204 only show the
 * server message.
 */
package com.landalor.ss;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.server.Tools.AESUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.bean.HomeEncryptBean;
import com.server.bean.Register;
import com.server.chat.DemoHelper;
import com.server.net.NetWork;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * 注册界面设置密码
 */

public class SettingPwdActivity extends BaseActivity {

    @InjectView(R.id.tvCallBack)
    ImageView callBackView;
    @InjectView(R.id.btnFinish)
    Button finishButton;//完成按钮
    @InjectView(R.id.tvInputPwd)
    EditText pwdInput;//输入密码
    @InjectView(R.id.tvSubmitPwd)
    EditText submitPwdInput;//重复输入密码
    @InjectView(R.id.cbDisplayPassword)
    CheckBox displayPasswordBox;//是否显示密码

    /**
     * Filled by postRequestRegister and then read from its worker thread; a new map is built on
     * every submit.
     */
    Map<String,String> params;//注册参数
    /**
     * One client shared by every registration request this activity sends.
     */
    OkHttpClient httpClient=new OkHttpClient();

    /**
     * These three are set in initData2 from stored preferences and are an empty string when
     * absent, in which case postRequestRegister leaves them out of the form.
     */
    String uuid;
    String city;
    String district;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Relies on the injected views already being set, since it attaches listeners to them
     * directly, and loads the values the submit handler and postRequestRegister need.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        callBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();//返回
            }
        });

        //获取邀请码
        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry extras, as bundle is used without a null check; a
        // missing key gives null here.
        final String yaoqingMa=bundle.getString("yaoqing");
        final String name=bundle.getString("phone");


        //读取临时存储的uuid
        SharedPreferences sp = getSharedPreferences("PayTempCodeRegin", Context.MODE_PRIVATE);
        uuid = sp.getString("uuid","");

        //手机所处的地址
        SharedPreferences userJingAndWei = context.getSharedPreferences("userJingAndWei", MODE_PRIVATE);
        city=userJingAndWei.getString("city", "");
        // The district is read under the key "ditrct", so whatever writes these preferences must
        // use that same spelling.
        district=userJingAndWei.getString("ditrct", "");


        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The length test uses the untrimmed text, so six spaces pass here, trim to an
                // empty string and are then caught by the empty check below.
                if (pwdInput.getText().toString().length()<6){
                    ToastUtil.showLong(context, "密码不能少于六位哦");
                }else {
                    String paw = pwdInput.getText().toString().trim();
                    String subPaw = submitPwdInput.getText().toString().trim();
                    // From here on only the trimmed values are compared and sent, so leading or
                    // trailing spaces in either field are ignored.
                    if (TextUtils.isEmpty(paw)||TextUtils.isEmpty(subPaw)){
                        ToastUtil.showShort(context,"请输入密码或确认密码");
                        return;
                    }
                    if (!paw.equals(subPaw)){
                        //提示用户密码不一致
                        ToastUtil.showShort(context,"密码与确认密码不一致");
                        return;
                    }

                    // Shown before the request starts; the failure callback and the handled reply
                    // branches in postRequestRegister dismiss it.
                    cloudProgressDialog.show();
                    // A null or empty "yaoqing" extra is passed as "", which postRequestRegister
                    // treats as having no parent_id.
                    if (!TextUtils.isEmpty(yaoqingMa)){
                        postRequestRegister(context,name,paw,yaoqingMa);
                    }else {
                        postRequestRegister(context,name,paw,"");
                    }
                }

            }
        });
        pwdInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch to the EditText's own handling, so focus and
                // typing still work; this only makes the cursor visible again after the checkbox
                // listener hid it.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    pwdInput.setCursorVisible(true);
                }
                return false;
            }
        });
        displayPasswordBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only pwdInput switches between a visible and a masked input type, and
                // submitPwdInput is left as it is; both branches hide the cursor, which comes back
                // on the next touch of the field.
                if (isChecked){
                    pwdInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    pwdInput.setCursorVisible(false);
                }else {
                    pwdInput.setInputType(InputType.TYPE_CLASS_TEXT| InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    pwdInput.setCursorVisible(false);
                }
            }
        });

    }

    /**
     * 注册环信账号
     */
    private void reginHuanxin(final String name, final String paw) {
        // createAccount blocks, so it runs on a new thread; both the success and the error
        // handling go back through runOnUiThread because they touch the activity and show toasts.
        new Thread(new Runnable() {
            public void run() {
                try {
                    EMClient.getInstance().createAccount(name, paw);//同步方法
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // On success the name is recorded with DemoHelper before the activity
                            // closes.
                            DemoHelper.getInstance().setCurrentUserName(name);
                            finish();
                        }
                    });
                } catch (final HyphenateException e) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // Maps each known EMError code to its own string resource; any other
                            // code shows the generic registration failure text.
                            int errorCode=e.getErrorCode();
                            if(errorCode== EMError.NETWORK_ERROR){
                                Toast.makeText(context, getResources().getString(R.string.network_anomalies), Toast.LENGTH_SHORT).show();
                            }else if(errorCode == EMError.USER_ALREADY_EXIST){
                                Toast.makeText(context, getResources().getString(R.string.User_already_exists), Toast.LENGTH_SHORT).show();
                            }else if(errorCode == EMError.USER_AUTHENTICATION_FAILED){
                                Toast.makeText(context, getResources().getString(R.string.registration_failed_without_permission), Toast.LENGTH_SHORT).show();
                            }else if(errorCode == EMError.USER_ILLEGAL_ARGUMENT){
                                Toast.makeText(context, getResources().getString(R.string.illegal_user_name), Toast.LENGTH_SHORT).show();
                            }else if(errorCode == EMError.EXCEED_SERVICE_LIMIT){
                                Toast.makeText(context, getResources().getString(R.string.register_exceed_service_limit), Toast.LENGTH_SHORT).show();
                            }else{
                                Toast.makeText(context, getResources().getString(R.string.Registration_failed), Toast.LENGTH_SHORT).show();
                            }

                        }

                    });
                }
            }
        }).start();

    }

    /**
     * 注册
     */
    public void postRequestRegister(final Context context, final String mobile_phone, final String password,String parent_id) {
        // mobile_phone and password are always sent and parent_id only when non-empty; for
        // example, with an empty parent_id, a stored city and no district or uuid, the form holds
        // mobile_phone, password and city_name.
        params=new HashMap<>();
        if (!TextUtils.isEmpty(parent_id)){
            params.put("mobile_phone",mobile_phone);
            params.put("password",password);
            params.put("parent_id",parent_id);
        }else {
            params.put("mobile_phone",mobile_phone);
            params.put("password",password);
        }
        //添加所在城市和区县
        if (!TextUtils.isEmpty(district))
            params.put("district_name",district);
        if (!TextUtils.isEmpty(city))
            params.put("city_name",city);
        //添加临时存储的uuid
        if (!TextUtils.isEmpty(uuid))
            params.put("uuid",uuid);

        // The post starts from a new thread, and every UI change inside the callbacks is posted
        // with runOnUiThread rather than made directly.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://api.shop.example/app.php/Apiv3/NewA/newRegister", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {//请求失败
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A failed request shows the loading error and closes the dialog,
                                // so the user can press the finish button again.
                                ToastUtil.showShort(context,getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // string() reads the whole body at once, and the body cannot be read a
                        // second time.
                        String str = response.body().string();
                        //确认返回的是JSON
                        if (Util.isJson(str)) {
                            HomeEncryptBean homeEncryptBean = new Gson().fromJson(str.toString(), HomeEncryptBean.class);
                            // The wrapper's encrypt_data field holds the real reply; the decrypted
                            // text is what gets parsed as Register below.
                            String dataString = AESUtils.decrypt("YOUR_AES_KEY_16B", homeEncryptBean.getEncrypt_data());//进行解密，获取的唯一的数据
                            //解析注册结果
                            final Register register = new Gson().fromJson(dataString.toString(), Register.class);
                            int code = register.getCode();
                            // 200 is the success path; 201 and 204 show the server's message and
                            // close the dialog without storing anything.
                            if (code == 200) {
                                //清空红包领取记录
                                SharedPreferences isFisrtRedpackage = getSharedPreferences("isFisrtRedpackage", MODE_PRIVATE);
                                SharedPreferences.Editor edit1 = isFisrtRedpackage.edit();
                                edit1.clear();
                                edit1.commit();

                                // The "user" preferences are filled from register.data plus the
                                // password that was typed, and commit writes them synchronously on
                                // this worker thread.
                                SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
                                SharedPreferences.Editor edit = sp.edit();
                                edit.putString("name", register.data.getUser_name());
                                edit.putString("phone", register.data.getMobile_phone());
                                edit.putString("image", register.data.getHeadimg());
                                edit.putString("user_id", register.data.getUser_id());
                                edit.putString("orderCount", register.data.getOrder_count());
                                edit.putString("idnumber",register.data.getIdnumber());
                                edit.putString("wait_pj", register.data.getWait_pj());
                                // login_type and beReal are appended to "" so they are stored as
                                // strings like the other fields.
                                edit.putString("login_type", register.data.getLogin_type() + "");
                                edit.putString("beReal", register.data.getBeReal() + "");
                                //存储密码
                                edit.putString("password",password);
                                edit.commit();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        cloudProgressDialog.dismiss();
                                        ToastUtil.showShort(context,register.getMsg());
                                    }
                                });
                                // reginHuanxin runs on its own thread, so MainActivity starts
                                // without waiting for the chat account to be created.
                                reginHuanxin(register.data.getMobile_phone(), "CHAT_PASSWORD_PLACEHOLDER");
                                Intent intent = new Intent(context, MainActivity.class);
                                startActivity(intent);
                                finish();
                            } else if (code == 201) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showShort(context,register.getMsg());
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }else if (code == 204){
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showShort(context,register.getMsg());
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }
                        }else {
                            // Reached only for a non-JSON body; the return ends the callback, and
                            // nothing is stored in this case.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context,getResources().getString(R.string.data_net_error));
                                    cloudProgressDialog.dismiss();
                                }
                            });
                            return;
                        }
                    }
                });
            }
        }).start();

    }

}
