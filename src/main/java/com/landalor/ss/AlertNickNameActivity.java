/*
 * Screen for changing the user's nickname. The OK button reads the trimmed text and, if it is not
 * empty, shows the progress dialog and calls AlterNickName with the user id from the "user"
 * preferences. AlterNickName posts on a background thread, decrypts a JSON reply and hands it to
 * parseJSONWithJSONObject. On code 200 the returned name and id are saved to the same preferences,
 * the name is broadcast under action1 and the screen closes. Other outcomes show a message and
 * dismiss the dialog.
 */
package com.landalor.ss;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.bean.HomeEncryptBean;
import com.server.net.NetWork;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

public class AlertNickNameActivity extends BaseActivity {

	@InjectView(R.id.tvCallBack)
	ImageView callBackView;
	@InjectView(R.id.etNickName)
	EditText nickNameEdit;
	@InjectView(R.id.btnOk)
	Button okButton;
	Map<String, String> params;

	/**
	 * Action of the broadcast sent after a successful change, with the new name in the extra
	 * userName.
	 */
	public static final String action1 = "jason.broadcast.actionasfff";
	OkHttpClient httpClient = new OkHttpClient();

	@Override
	protected int getLayoutId() {
		return R.layout.activity_alert_nick_name;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	@Override
	protected void initData2(Bundle savedInstanceState) {
		callBackView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		SharedPreferences preferences = getSharedPreferences("user", MODE_PRIVATE);
		// Read once when the screen is set up; if no id is stored, an empty string is sent.
		final String userId = preferences.getString("user_id", "");
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				String trim = nickNameEdit.getText().toString().trim();
				if (TextUtils.isEmpty(trim)) {
					ToastUtil.showShort(context, "请输入新的昵称");
				} else {
					cloudProgressDialog.show();
					AlterNickName(userId, trim);
				}

			}
		});
	}

	/**
	 * 修改昵称请求
	 */
	public void AlterNickName(String userId, String nikname) {
		// Built per call and read from the worker thread started below.
		params = new HashMap<String, String>();

		params.put("user_name", nikname);
		params.put("user_id", userId);
		new Thread(new Runnable() {
			@Override
			public void run() {
				String url = "https://www.shop-server.example/app.php/Apiv3/User/edit_name";
				NetWork.doPost(httpClient, url, params, new Callback() {
					@Override
					public void onFailure(Call call, IOException e) {
						ToastUtil.showShort(context, getResources().getString(R.string.loading_error));
						cloudProgressDialog.dismiss();
					}

					@Override
					public void onResponse(Call call, Response response) throws IOException {
						String string = response.body().string();
                        // Non-JSON replies skip decryption and show the data error. JSON replies
                        // carry the real payload encrypted in encrypt_data, which is decrypted
                        // before parsing.
                        if (Util.isJson(string)) {
                        	
                            string = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(string.toString(),HomeEncryptBean.class).getEncrypt_data());
                            parseJSONWithJSONObject(string);
						} else {

							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									ToastUtil.showShort(context, getResources().getString(R.string.data_net_error));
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
	 * Called from the network callback with the decrypted text. Code 200 stores the data object's
	 * user_name under "name" and its user_id under "user_id"; any other code shows msg. Text that
	 * is not a JSON object, or that lacks code or msg, is caught by the outer handler and shows
	 * the data error.
	 */
	public void parseJSONWithJSONObject(String string) {
		try {
			JSONObject jsonObject = new JSONObject(string);
			Integer code = jsonObject.getInt("code");
			final String msg = jsonObject.getString("msg");
			if (code == 200) {// 修改成功
				cloudProgressDialog.dismiss();

				// A success reply without a data object, user_name or user_id is only logged. The
				// preferences are then not updated, no broadcast is sent and the screen stays
				// open.
				try {
					String userName = null;
					JSONObject data = jsonObject.getJSONObject("data");
					userName = data.getString("user_name");
					String user_id = data.getString("user_id");
					SharedPreferences mySharePreferences = getSharedPreferences(
							"user", MODE_PRIVATE);
					// 存储用户名和用户id
					SharedPreferences.Editor editor = mySharePreferences
							.edit();
					editor.putString("name", userName);
					editor.putString("user_id", user_id);
					// commit writes synchronously, so the saved name and id are in place before
					// the broadcast goes out.
					editor.commit();
					Intent intent = new Intent(action1);
					intent.putExtra("userName", userName);
					sendBroadcast(intent);
					finish();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ToastUtil.showShort(context,msg);
							cloudProgressDialog.dismiss();
						}
					});

				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ToastUtil.showShort(context, msg);
						cloudProgressDialog.dismiss();
					}
				});
			}

		} catch (Exception e) {
			e.printStackTrace();
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ToastUtil.showShort(context, getResources().getString(R.string.data_net_error));
					cloudProgressDialog.dismiss();
				}
			});
		}
	}
}
