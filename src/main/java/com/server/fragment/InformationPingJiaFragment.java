/*
 * Loads one information item by id and lists its discussList entries in pingRecyclerView through
 * InformationPingJiaAdaper. newInstance stores the id in the arguments, and initData reads it,
 * shows the progress dialog and calls getHttpData. getHttpData posts info_id and an optional
 * user_id from a new thread. A JSON reply's encrypt_data field is AES-decrypted and sent as
 * message 1 to handler, which parses it and either fills the list or toasts the server's msg.
 * Network failures and non-JSON replies are posted to handler, which dismisses the dialog and
 * shows a toast.
 */
package com.server.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.InformationPingJiaAdaper;
import com.server.base.BaseFragment;
import com.server.bean.HomeEncryptBean;
import com.server.bean.InformationServerBean;
import com.server.net.NetWork;
import com.landalor.ss.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class InformationPingJiaFragment extends BaseFragment {
	@InjectView(R.id.recyPing)
	RecyclerView pingRecyclerView;

	OkHttpClient httpClient = new OkHttpClient();
	Map<String, String> requestParams;

	/**
	 * Argument key shared by newInstance and initData for the item id.
	 */
	public static String TABLAYOUT_FRAGMENT = "tab_fragment2";

	String infoId;

	@Override
	public int getRootViewId() {
		return R.layout.fragment_information_ping_jia;
	}

	@Override
	public void initData() {
		//判断传参是否为空,避免空指针异常
		if (getArguments() != null) {
			// Without arguments infoId stays null and is still sent as info_id.
			infoId = (String) getArguments().getSerializable(TABLAYOUT_FRAGMENT);
		}
		String userId = getUserId();

		// Dismissed in the failure path, the non-JSON path and both handler branches.
		cloudProgressDialog.show();//显示等待框
		getHttpData(infoId, userId);
	}

	private void getHttpData(String infoId, final String userId) {
		//post请求的参数键值对
		requestParams = new HashMap<>();
		requestParams.put("info_id", infoId);
		// A null or empty user id leaves user_id out of the request.
		if (!TextUtils.isEmpty(userId)) {
			requestParams.put("user_id", userId);
		}


		// The OkHttp callbacks run off the main thread, so every UI change is routed through
		// handler.
		new Thread(new Runnable() {
			@Override
			public void run() {
				NetWork.doPost(httpClient, "https://www.api.example/app.php/Apiv3/Infomation/infomationInfo", requestParams, new Callback() {
					@Override
					public void onFailure(Call call, IOException e) {
						// handler.post runs this runnable on the same Looper thread that handles
						// message 1.
						handler.post(new Runnable() {
							@Override
							public void run() {
								cloudProgressDialog.dismiss();
								ToastUtil.showShort(activity, "网络异常,请稍后重试");
							}
						});

					}

					@Override
					public void onResponse(Call call, Response response) throws IOException {
						String result = response.body().string();

						if (Util.isJson(result)) {
							//如果是json数据格式,就解密,转易读型
							String values = new Gson().fromJson(result.toString(), HomeEncryptBean.class).getEncrypt_data();
							String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", values);
							Message message = Message.obtain();
							message.what = 1;
							message.obj = decrypt;
							// Must match case 1 in handleMessage, or the message falls to default
							// and is dropped.
							handler.sendMessage(message);

						} else {
							handler.post(new Runnable() {
								@Override
								public void run() {
									ToastUtil.showLong(activity, "服务器异常,请稍后重试");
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
	 * A no-argument Handler binds to the Looper of the thread that constructs the fragment, and
	 * the view updates here depend on that being the main thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					String result = (String) msg.obj;
					Gson gson = new Gson();
					InformationServerBean informationBean = gson.fromJson(result.toString(), InformationServerBean.class);

					// Only code 200 fills the list; any other code shows the server's msg instead.
					if (informationBean.getCode() == 200) {
						cloudProgressDialog.dismiss();
						ArrayList<InformationServerBean.DataBean.DiscussListBean> discussList = informationBean.getData().getDiscussList();
						InformationPingJiaAdaper adaper = new InformationPingJiaAdaper(activity, discussList);
						LinearLayoutManager init = new LinearLayoutManager(activity);
						pingRecyclerView.setLayoutManager(init);
						pingRecyclerView.setAdapter(adaper);
					} else {
						cloudProgressDialog.dismiss();
						ToastUtil.showLong(activity, informationBean.getMsg());
					}

					break;

				default:
					break;
			}
		}
	};


	// 创建新实例,并通过Bundle传入资讯id
	public static InformationPingJiaFragment newInstance(String agency) {
		InformationPingJiaFragment informationPingJiaFragment = new InformationPingJiaFragment();
		Bundle bundle = new Bundle();
		// For example, newInstance("42") stores "42" under "tab_fragment2", and initData reads it
		// back as infoId.
		bundle.putSerializable(TABLAYOUT_FRAGMENT, agency);
		informationPingJiaFragment.setArguments(bundle);
		return informationPingJiaFragment;
	}

	@Override
	public void initUI() {

	}

}
