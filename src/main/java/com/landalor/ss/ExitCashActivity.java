/*
 * Lets a user pick one or more reasons for a deposit refund, confirm them in a notice dialog,
 * enter a payment password and post the request. Control runs from the next button set up in
 * initData2, which updates the selectedReasons list from the checked boxes and joins it, to
 * showDigLog's notice dialog, then showDiaLog's password dialog, then ToGetData, which posts from
 * a background thread. The reply carries encrypted data that is decrypted and read as JSON; its
 * code chooses between a success path that stores a login type and returns to the main screen, and
 * a path that only shows the server message.
 */
package com.landalor.ss;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.DensityUtil;
import com.server.Tools.DiglogUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.bean.HomeEncryptBean;
import com.server.bean.IndexBean;
import com.server.cache.ACache;
import com.server.net.NetWork;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 退保证金
 */
public class ExitCashActivity extends BaseActivity {
    @InjectView(R.id.tvCallBack)
    ImageView backButton;
    @InjectView(R.id.rlCaoZuo)
    RelativeLayout caoZuoLayout;
    @InjectView(R.id.cbCaoZuo)
    CheckBox caoZuoCheckBox;
    @InjectView(R.id.tvCaoZuo)
    TextView caoZuoText;
    @InjectView(R.id.rlShao)
    RelativeLayout shaoLayout;
    @InjectView(R.id.cbShao)
    CheckBox shaoCheckBox;
    @InjectView(R.id.tvShao)
    TextView shaoText;
    @InjectView(R.id.rlLiDu)
    RelativeLayout liDuLayout;
    @InjectView(R.id.cbLiDu)
    CheckBox liDuCheckBox;
    @InjectView(R.id.tvLiDu)
    TextView liDuText;
    @InjectView(R.id.rlOther)
    RelativeLayout otherLayout;
    @InjectView(R.id.cbOther)
    CheckBox otherCheckBox;
    @InjectView(R.id.tvOther)
    TextView otherText;
    @InjectView(R.id.ivNext)
    ImageView nextButton;
    /**
     * Client handed to NetWork.doPost for the refund request.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * builder and dialog hold the notice dialog and dialog1 the password dialog; they are fields
     * so the button listeners can dismiss them.
     */
    private AlertDialog.Builder builder;
    private AlertDialog dialog;
    private AlertDialog dialog1;
    /**
     * Form fields for the request, replaced by a new map on each ToGetData call and read from the
     * background thread that posts them.
     */
    Map<String, String> params;
    /**
     * Reason labels from the last press of the next button; the list lives across presses and is
     * added to or pruned rather than rebuilt from empty.
     */
    List<String> selectedReasons=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exit_cash;
    }

    /**
     * 点击了确定支付密码按钮的请求
     */
    private void ToGetData(final String user_id, final String reason, final String pay_pwd) {
        // Puts the user id, joined reasons and password under the keys user_id, reason and
        // password, then posts from a new thread. The callbacks may run off the UI thread, so
        // every toast and dialog change below is wrapped in runOnUiThread, and each branch
        // dismisses the progress dialog that showDiaLog opened.
        params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("reason", reason);
        params.put("password", pay_pwd);
        new Thread(new Runnable() {
            @Override
            public void run() {
               NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/Recharge/return_deposit", params, new Callback() {
                   @Override
                   public void onFailure(Call call, IOException e) {
                       runOnUiThread(new Runnable() {
                           @Override
                           public void run() {
                               ToastUtil.showLong(context,getResources().getString(R.string.loading_error));
                               cloudProgressDialog.dismiss();
                           }
                       });
                   }
                   @Override
                   public void onResponse(Call call, Response response) throws IOException {
                       // The body is read once into a string, since an OkHttp response body can
                       // only be consumed once.
                       String data = response.body().string();
                       // Only a body that Util.isJson accepts is parsed; anything else falls to
                       // the data error toast in the last branch.
                       if (Util.isJson(data)) {
                           Gson gson = new Gson();
                           // The outer JSON is mapped to HomeEncryptBean just to pull out
                           // encrypt_data, which is then AES-decrypted to get the inner reply.
                           HomeEncryptBean jsonData = gson.fromJson(data.toString(), HomeEncryptBean.class);
                           String encryptData = jsonData.getEncrypt_data();
                           String result = AESUtils.decrypt("YOUR_AES_KEY_16B", encryptData);
                           try {
                               // The decrypted text must be JSON with an int code and a string
                               // msg; bad JSON or a missing key throws and lands in the catch
                               // below.
                               JSONObject json = new JSONObject(result.toString());
                               int code = json.getInt("code");
                               final String msg = json.getString("msg");
                               // Only code 200 counts as success; any other code shows the
                               // server's msg and leaves the user on this screen to try again.
                               if (code == 200) {
                                   runOnUiThread(new Runnable() {
                                       @Override
                                       public void run() {
                                           ToastUtil.showLong(context, msg);
                                           cloudProgressDialog.dismiss();
                                           // login_type is stored as "1" in the user preferences
                                           // with commit, which writes synchronously before the
                                           // screen moves on.
                                           SharedPreferences sp = getSharedPreferences("user", Context.MODE_PRIVATE);
                                           SharedPreferences.Editor editor = sp.edit();
                                           editor.putString("login_type", "1");
                                           editor.commit();
                                           ToastUtil.showLong(context, getResources().getString(R.string.exit_cash_text));
                                           // The cached homeData object is read back as an
                                           // IndexBean and passed to MainActivity as the indexBean
                                           // extra, after which this screen finishes.
                                           IndexBean indexBean = (IndexBean) ACache.get(context).getAsObject("homeData");
                                           Intent intent = new Intent(context, MainActivity.class);
                                           intent.putExtra("indexBean", indexBean);
                                           startActivity(intent);
                                           finish();
                                       }
                                   });

                               } else {
                                   runOnUiThread(new Runnable() {
                                       @Override
                                       public void run() {
                                           ToastUtil.showLong(context, msg);
                                           cloudProgressDialog.dismiss();
                                       }
                                   });
                               }
                           } catch (Exception e) {
                               // Reached when the decrypted reply is not usable JSON; the user
                               // gets the data error toast and the progress dialog closes.
                               e.printStackTrace();
                               runOnUiThread(new Runnable() {
                                   @Override
                                   public void run() {
                                       ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
                                       cloudProgressDialog.dismiss();
                                   }
                               });
                           }
                       } else {
                           runOnUiThread(new Runnable() {
                               @Override
                               public void run() {
                                   ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
                                   cloudProgressDialog.dismiss();
                               }
                           });
                       }
                   }
               });
            }
        }).start();
    }

    /**
     * 创建設置支付密碼的diolog
     */
    private void showDiaLog(final String user_id, final String reason) {
        // Shows the password dialog for the chosen reasons; cancel just closes it, while submit
        // trims the input and turns away an empty password with a toast.
        View view = LayoutInflater.from(context).inflate(R.layout.input_pay_pwd_diglog, null);
        dialog1 = DiglogUtils.showDiglogs(context, view);
        Button button = (Button) view.findViewById(R.id.btnSubmit);
        Button button2 = (Button) view.findViewById(R.id.btnCacel);
        final EditText pay_pwd = (EditText) view.findViewById(R.id.etPayPwd);
        //取消按钮的点击事件
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 dialog1.dismiss();
            }
        });
        //确定按钮的点击事件
         button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String passwd = pay_pwd.getText().toString().trim();
                if (TextUtils.isEmpty(passwd)) {
                    ToastUtil.showLong(context, "请输入支付密码");
                } else {
                    // The password dialog closes and the progress dialog opens before the request
                    // starts; ToGetData's callbacks are what dismiss that progress dialog.
                    dialog1.dismiss();
                    cloudProgressDialog.show();
                    ToGetData(user_id, reason, passwd);
                }
            }
        });
    }

    /**
     * 创建提示diolog
     */
    private void showDigLog(Context context, final String user_id, final String reason, String need_shop_deposit) {
        // Builds a notice dialog whose text depends on need_shop_deposit; the btnAgain button only
        // closes it, while btnOut closes it and opens the password dialog with the same user id
        // and reasons.
        builder = new AlertDialog.Builder(context, R.style.UpdateDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.cancel_cash_diglog, null);
        builder.setView(view);
        // The dialog from create is not kept; show builds and shows its own dialog, and that one
        // is stored in dialog.
        builder.create();
        // Set before show so that back presses and outside taps cannot close the notice; only its
        // two buttons do.
        builder.setCancelable(false);
        dialog = builder.show();
        DensityUtil.setWindowSize(context, dialog);
        Button button = (Button) view.findViewById(R.id.btnAgain);
        Button button2 = (Button) view.findViewById(R.id.btnOut);
        TextView textView=(TextView)view.findViewById(R.id.tvTextDetail);
        // Only the exact string "1000" selects the merchant text; any other value, including null
        // from a missing extra, selects the personal text.
        if("1000".equals(need_shop_deposit)){
            textView.setText(getResources().getString(R.string.merchant_exit_cash));
        }else{
            textView.setText(getResources().getString(R.string.person_exit_cash));
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                  dialog.dismiss();
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showDiaLog(user_id, reason);
            }
        });

    }

    /**
     * Wires the back icon, the four reason rows and the next button; the extra and the user id are
     * read once here and captured by the next button's listener.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Tapping a row only checks its box and never unchecks it; unchecking happens by tapping
        // the check box itself.
        caoZuoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                caoZuoCheckBox.setChecked(true);
            }
        });
        shaoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shaoCheckBox.setChecked(true);
            }
        });
        liDuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                liDuCheckBox.setChecked(true);
            }
        });
        otherLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otherCheckBox.setChecked(true);
            }
        });
        Intent intent=getIntent();
        // Passed through only to pick the notice text in showDigLog.
        final String need_shop_deposit=intent.getStringExtra("need_shop_deposit");
        final String user_id = getUserId_2();
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At least one box must be checked; otherwise a toast asks for a reason and no
                // dialog opens.
                if (caoZuoCheckBox.isChecked() || shaoCheckBox.isChecked() || liDuCheckBox.isChecked() || otherCheckBox.isChecked()) {
                    String caoZuoValue = caoZuoText.getText().toString();
                    String shaoValue = shaoText.getText().toString();
                    String liDuValue = liDuText.getText().toString();
                    String otherValue = otherText.getText().toString();
                    // Each label is added when its box is checked and not yet listed, and removed
                    // otherwise, so a label unchecked since an earlier press drops out. Example: a
                    // first press with the first two rows checked gives [first, second]; uncheck
                    // the second and press again, and it is removed, leaving [first].
                    if(caoZuoCheckBox.isChecked()){
                        if(!selectedReasons.contains(caoZuoValue)){
                              selectedReasons.add(caoZuoValue);
                        }
                    }else{
                        // Removal matches any entry that contains the label as a substring, not
                        // only an equal entry.
                        for(int i=0;i<selectedReasons.size();i++){
                            if(selectedReasons.get(i).contains(caoZuoValue)){
                                selectedReasons.remove(i);
                            }
                        }
                    }
                    if(shaoCheckBox.isChecked()){
                        if(!selectedReasons.contains(shaoValue)){
                            selectedReasons.add(shaoValue);
                        }
                    }else{
                        for(int i=0;i<selectedReasons.size();i++){
                            if(selectedReasons.get(i).contains(shaoValue)){
                                selectedReasons.remove(i);
                            }
                        }
                    }
                    if(liDuCheckBox.isChecked()){
                        if(!selectedReasons.contains(liDuValue)){
                            selectedReasons.add(liDuValue);
                        }
                    }else{
                        for(int i=0;i<selectedReasons.size();i++){
                            if(selectedReasons.get(i).contains(liDuValue)){
                                selectedReasons.remove(i);
                            }
                        }
                    }
                    if(otherCheckBox.isChecked()){
                        if(!selectedReasons.contains(otherValue)){
                            selectedReasons.add(otherValue);
                        }
                    }else{
                        for(int i=0;i<selectedReasons.size();i++){
                            if(selectedReasons.get(i).contains(otherValue)){
                                selectedReasons.remove(i);
                            }
                        }
                    }
                    // Util.listToString joins the list into the single reason string sent to the
                    // server; the list itself is kept for the next press.
                    String reasons=Util.listToString(selectedReasons);
                    showDigLog(context, user_id, reasons,need_shop_deposit);
                } else {
                    ToastUtil.showLong(context, "请选择原因");
                }

            }
        });
    }
}
