/*
 * Screen for putting a service on sale at an experience price, with a stock count and a start and
 * end hour. The service is picked in a list screen opened from either of two layouts. A broadcast
 * matching the filter registered in initData2 reaches serverReceiver, which fills in the picture,
 * name, price and serviceId and swaps which layout shows. The finish button checks the inputs in
 * order, shows the progress dialog and hands them to sendData. sendData posts them on a background
 * thread, decrypts the reply and, on code 200, broadcasts action and closes. serverReceiver is
 * registered in initData2 and unregistered in onDestroy.
 */
package com.landalor.ss;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.SnackbarHelper;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.bean.HomeEncryptBean;
import com.server.net.NetWork;
import com.server.time.TimeHourSelector;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

public class AddTiYanActivity extends BaseActivity {


	public static final int REQUEST_CAMERA_CODE = 100;
	@InjectView(R.id.rlTimeStart)
	RelativeLayout timeStartLayout;												//开始时间布局
	@InjectView(R.id.tvStarTime)
	TextView timeStartView;														//开始时间
	@InjectView(R.id.rlTimeOver)
	RelativeLayout timeOverLayout;												//结束时间布局
	@InjectView(R.id.tvOverTime)
	TextView timeOverView;  													//结束时间
	@InjectView(R.id.etNum)
	EditText numEdit;              												//库存数量
	@InjectView(R.id.rlDetailInfo)
	RelativeLayout detailInfoLayout;   											//详细信息布局
	@InjectView(R.id.rlServer)
	RelativeLayout serverLayout;    											//服务布局
	@InjectView(R.id.ivHead)
	ImageView headImage;														//服务头像
	@InjectView(R.id.tvTextProject)
	TextView projectNameView;														//服务名字
	@InjectView(R.id.tvNowMoney)                                                 //服务价格
			TextView moneyView;
	@InjectView(R.id.etYouHui)
	EditText discountEdit;                                                    //优惠价
	@InjectView(R.id.tvFinish)                                                  //完成
			Button finishButton;
	@InjectView(R.id.tvCallBack)                                               //回退
			ImageView callBackButton;


	/**
	 * Filled fresh by each sendData call and then read from the worker thread that call starts.
	 */
	Map<String, String> params;
	OkHttpClient httpClient = new OkHttpClient();
	/**
	 * Read from getUserId_2 in initData2 and sent unchanged with every upload.
	 */
	String userId;
	/**
	 * Set only by serverReceiver, so it stays null until a service broadcast arrives. The same
	 * broadcast is what makes detailInfoLayout visible, which the finish button requires.
	 */
	String serviceId;

	/**
	 * Action of the broadcast sent after a successful upload, carrying the extra success=success.
	 */
	public static final String action = "hghkgd.action";         //广播常量
	@Override
	protected int getLayoutId() {
		return R.layout.activity_add_ti_yan;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * 广播接收
	 */
	BroadcastReceiver serverReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String image = intent.getExtras().getString("image");
			String serverName = intent.getExtras().getString("servername");
			String serverPrice = intent.getExtras().getString("serverPrice");
			serviceId = intent.getExtras().getString("server_id");
			String spec = intent.getExtras().getString("spec");

			// A non-empty name means a service was picked: show its detail layout and hide the
			// picker prompt. An empty or missing name reverts to the picker, which the finish
			// button then rejects.
			if (!TextUtils.isEmpty(serverName)) {
				detailInfoLayout.setVisibility(View.VISIBLE);
				serverLayout.setVisibility(View.GONE);
			} else {
				detailInfoLayout.setVisibility(View.GONE);
				serverLayout.setVisibility(View.VISIBLE);
			}
			Glide.with(context).load(image).into(headImage);
			projectNameView.setText(serverName);
			// Price and spec are joined with no separator, so price 99 and spec /item give
			// 99/item. A missing extra prints as null.
			moneyView.setText(serverPrice + spec);
		}
	};


	/**
	 * 上传数据
	 */
	private void sendData(String startTime, String limitTime, String price, String num) {
		// Every value is a string taken straight from the views' text or the cached ids; the keys
		// are the names the endpoint reads.
		params = new HashMap<String, String>();
		params.put("service_id", serviceId);//商品id
		params.put("user_id", userId);//用户id
		params.put("price", price);
		params.put("start_time", startTime);
		params.put("limit_time", limitTime);
		params.put("num", num);


		// The post runs off the main thread. Each callback branch below moves its toast and dialog
		// dismissal back with runOnUiThread, because the callback may arrive on a worker thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				String url = "https://www.shop-server.example/app.php/Apiv3/NewB/add_experience_price_service";
				NetWork.doPost(httpClient, url, params, new Callback() {
					@Override
					public void onFailure(Call call, IOException e) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								ToastUtil.showLong(context, getString(R.string.loading_error));
								cloudProgressDialog.dismiss();
							}
						});

					}

					@Override
					public void onResponse(Call call, Response response) throws IOException {
						// The body is read once into a string. A reply that is not JSON skips
						// decryption and shows the data error.
						String string = response.body().string();
                        if (Util.isJson(string)) {
                            // The JSON wrapper carries the real reply encrypted in encrypt_data.
                            // AESUtils decrypts it, and the resulting text is parsed as the reply
                            // object below.
                            string = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(string.toString(),HomeEncryptBean.class).getEncrypt_data());
                            try {
								JSONObject jsonObject = new JSONObject(string);
								// Code 200 is success; any other code shows the server's msg. A
								// missing code or msg, or decrypted text that is not a JSON
								// object, lands in the catch.
								int code = jsonObject.getInt("code");
								final String msg = jsonObject.getString("msg");
								if (code == 200) {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											cloudProgressDialog.dismiss();
											ToastUtil.showLong(context,"上架成功");
											 // Announces the new listing to any receiver of
											 // action, then closes this screen.
											 Intent intent = new Intent(action);
											 intent.putExtra("success", "success");
											 sendBroadcast(intent);
											finish();
										}
									});
								} else {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											cloudProgressDialog.dismiss();
											ToastUtil.showLong(context, msg);
										}
									});
								}
							} catch (Exception e) {
								// Parse failures show the generic data error and close the dialog,
								// so the screen is not left blocked.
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

	@Override
	protected void initData2(Bundle savedInstanceState) {
        callBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });
		userId = getUserId_2();
		// Both this layout and detailInfoLayout open the same service list, so a service can be
		// picked the first time or changed later.
		serverLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, ServerListNewsActivity.class);
				intent.putExtra("title", "商品列表");
				startActivity(intent);
			}
		});
		detailInfoLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, ServerListNewsActivity.class);
				intent.putExtra("title", "商品列表");
				startActivity(intent);

			}
		});

		timeStartLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				time();
			}
		});
		timeOverLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				timeOver();
			}
		});

		finishButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The checks run in a fixed order and stop at the first failure, each with its own
				// snackbar. The order is: service chosen, experience price, stock, start time, end
				// time, then start different from end.
				if (detailInfoLayout.getVisibility() == View.GONE) {
					SnackbarHelper.showSnackbarToast(context, finishButton, "请选择商品");
					return;
				}
				String youHuiJia = discountEdit.getText().toString().trim();
				if (TextUtils.isEmpty(youHuiJia)) {
					SnackbarHelper.showSnackbarToast(context, finishButton, "请输入体验价");
					return;
				}

				String haveNum = numEdit.getText().toString().trim();
				if (TextUtils.isEmpty(haveNum)) {
					SnackbarHelper.showSnackbarToast(context, finishButton, "请输入库存量");
					return;
				}

				String startTime = timeStartView.getText().toString().trim();
				if (TextUtils.isEmpty(startTime)) {
					SnackbarHelper.showSnackbarToast(context, finishButton, "请选择开始时间");
					return;
				}

				String endTime = timeOverView.getText().toString().trim();
				if (TextUtils.isEmpty(endTime)) {
					SnackbarHelper.showSnackbarToast(context, finishButton, "请选择结束时间");
					return;
				}
                
                
			 // The two times are compared as text, so identical strings such as 10:00 and 10:00
			 // are refused.
			 if(startTime.equals(endTime)){
				 SnackbarHelper.showSnackbarToast(context,finishButton,"活动开始时间不能等于活动结束时间");
				 return;
				}

                
                

				// The dialog is shown before the upload so that each reply branch in sendData can
				// dismiss it.
				cloudProgressDialog.show();
				sendData(startTime, endTime, youHuiJia, haveNum);

			}
		});

		// Only broadcasts with exactly this action reach serverReceiver. On Android 13 and newer
		// the receiver is registered as not exported, so broadcasts from other apps are not
		// delivered to it.
		IntentFilter filter = new IntentFilter("dfeyeryweewrjyikkkdtweweer");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(serverReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(serverReceiver, filter);
		}
	}

	/*多级界面联动选择时间*/
	private void time() {
		// The picker offers the window from Util.getCurrentTimeHour to Util.getNextTimeHour. The
		// handler appends ':00' to whatever string the selector returns.
		String beginTime = Util.getCurrentTimeHour();
		String endTime = Util.getNextTimeHour();
		TimeHourSelector timeHourSelector = new TimeHourSelector(context, new TimeHourSelector.ResultHandler() {
			@Override
			public void handle(String time) {
				timeStartView.setText(time + ":00");
			}
		}, beginTime, endTime);
		timeHourSelector.show();
	}

	/*多级界面联动选择时间*/
	private void timeOver() {
		// Same window and suffix as time; the only difference is that the result goes to the
		// end-time view.
		String beginTime = Util.getCurrentTimeHour();
		String endTime = Util.getNextTimeHour();
		TimeHourSelector timeHourSelector = new TimeHourSelector(context, new TimeHourSelector.ResultHandler() {
			@Override
			public void handle(String time) {
				timeOverView.setText(time + ":00");
			}
		}, beginTime, endTime);
		timeHourSelector.show();
	}






	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The receiver was registered in initData2, and unregistering it here keeps it from
		// outliving the activity.
		if(serverReceiver != null){
			unregisterReceiver(serverReceiver);
		}
	}
}
