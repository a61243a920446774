/*
 * Shows the current user's service items in a pull-to-refresh list and lets the user take an item
 * off sale, put it back on sale, or open it for editing. getHttpData fetches the list and passes
 * the raw JSON to the handler, which rebuilds the adapter, the category lists and the row
 * listeners. The sale buttons go through a confirm dialog to xiaJia, which posts on a background
 * thread, decrypts the reply and reloads the list on code 200. Reloads also come from
 * pull-to-refresh and from two broadcasts.
 */
package com.server.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.DiglogUtils;
import com.server.Tools.SnackbarHelper;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.InCangKuAdapter;
import com.server.base.BaseLazyLoadFragment;
import com.server.bean.HomeEncryptBean;
import com.server.bean.ServerlistBean;
import com.server.net.NetWork;
import com.server.request.RequestUtils;
import com.server.widget.MyAlertDialog;
import com.server.widget.MyXRecyclerView;
import com.landalor.ss.R;
import com.landalor.ss.ServerProjectEditActivity;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class InCangKuFragment extends BaseLazyLoadFragment {

	/**
	 * Filled by the injector from R.id.recyView, so it is null before injection and after reset.
	 */
	@InjectView(R.id.recyView)
	MyXRecyclerView recyclerView; // 列表
	/**
	 * Shared by getHttpData and xiaJia; each call replaces the whole map, so the latest request's
	 * parameters win.
	 */
	Map<String, String> requestParams;
	InCangKuAdapter adapter;
	OkHttpClient httpClient = new OkHttpClient();
	/**
	 * Parallel to catIds: index i in both lists comes from the same category entry of the last
	 * successful load.
	 */
	ArrayList<String> catNames = new ArrayList<>();
	ArrayList<String> catIds = new ArrayList<>();

	/**
	 * Replaced on each successful load; the click listeners read it by adapter position, so it
	 * must be the same list the adapter was built with.
	 */
	private List<ServerlistBean.ServerInfo> serverInfos = new ArrayList<>();
	/**
	 * Bound to the looper of the thread that constructs the fragment; it receives the list body as
	 * message 1 and does all list view work.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					String dataJson = (String) msg.obj;
					// This body is read as plain JSON, unlike the encrypted reply in xiaJia; any
					// code other than 200 leaves the current list untouched.
					ServerlistBean serverlistBean = new Gson().fromJson(dataJson.toString(), ServerlistBean.class);
					if (serverlistBean.getCode() == 200) {
						if (serverInfos.size() > 0) {
							serverInfos.clear();
						}
						serverInfos = serverlistBean.getData();
						// A new adapter and layout manager are set on every load, so the listeners
						// below must be attached again each time.
						adapter = new InCangKuAdapter(activity, serverInfos);
						LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
						recyclerView.setLayoutManager(linearLayoutManager);
						recyclerView.setAdapter(adapter);

						// Cleared first so repeated loads do not pile up; two loads that each
						// return 3 categories still leave 3 entries.
						catNames.clear();
						catIds.clear();
						List<ServerlistBean.ServerCatInfo> categoryList = serverlistBean.getCat();
						for (int i = 0; i < categoryList.size(); i++) {
							String catId = categoryList.get(i).getCat_id();
							String catName = categoryList.get(i).getCat_name();
							catNames.add(catName);
							catIds.add(catId);
						}

						// The off-sale button looks up the service id at the clicked position and
						// asks for confirmation before sending is_sell "0".
						adapter.setOnXiaJiaClickListener(new InCangKuAdapter.OnXiaJiaClickListener() {
							@Override
							public void onXiaJiaClick(View view, int position) {
								String serviceId = serverInfos.get(position).getService_id();
								String userId = getUserId();
								showDiglog(serviceId, userId, position);
							}
						});

						// The on-sale button follows the same flow, but its confirmation sends
						// is_sell "1".
						adapter.setOnShangJiaClickListener(new InCangKuAdapter.OnShangJiaClickListener() {
							@Override
							public void onShangJiaClick(View view, int position) {
								String serviceId = serverInfos.get(position).getService_id();
								String userId = getUserId();
								showShangDiglog(serviceId, userId, position);
							}
						});

						// A row tap copies the item's fields and both full category lists into
						// extras; these key strings are what ServerProjectEditActivity receives.
						adapter.setOnItemClickListener(new InCangKuAdapter.OnItemClickListener() {
							@Override
							public void onItemClick(View view, int position) {
								String catId = serverInfos.get(position).getCat_id();
								String catName = serverInfos.get(position).getCat_name();
								String serverName = serverInfos.get(position).getService_name();
								String serverId = serverInfos.get(position).getService_id();
								String serverPrice = serverInfos.get(position).getService_price();
								String serverSpec = serverInfos.get(position).getService_spec();
								String serverHour = serverInfos.get(position).getService_hours();
								String serverDay = serverInfos.get(position).getService_day();
								String serverDetail = serverInfos.get(position).getService_process();
								ArrayList<String> serverImages = serverInfos.get(position).getService_image();
								String serverType = serverInfos.get(position).getService_type();
								String goodsNum = serverInfos.get(position).getGoods_num();
								Intent intent = new Intent(activity, ServerProjectEditActivity.class);
								intent.putStringArrayListExtra("dataCatName", catNames);
								intent.putStringArrayListExtra("dataCatId", catIds);
								intent.putStringArrayListExtra("images", serverImages);
								intent.putExtra("cat_id", catId);
								intent.putExtra("catName", catName);
								intent.putExtra("server_name", serverName);
								intent.putExtra("server_id", serverId);
								intent.putExtra("serverPrice", serverPrice);
								intent.putExtra("server_spec", serverSpec);
								intent.putExtra("server_hour", serverHour);
								intent.putExtra("server_day", serverDay);
								intent.putExtra("server_detail", serverDetail);
								intent.putExtra("serverType", serverType);
								intent.putExtra("goods_num", goodsNum);
								startActivity(intent);
							}
						});
					}
					break;
			}
		}
	};

	/**
	 * Requests the list with type "2" for the given user; the observer only forwards the body text
	 * and ends the progress dialog and the refresh state.
	 */
	private void getHttpData(String userId) {
		requestParams = new HashMap<>();
		requestParams.put("user_id", userId);
		requestParams.put("type", "2");
		RequestUtils.getList(requestParams, new Observer<ResponseBody>() {
			@Override
			public void onComplete() {
			}

			@Override
			public void onError(@NonNull Throwable throwable) {
				SnackbarHelper.showSnackbar(activity, recyclerView, getString(R.string.loading_error));
				cloudProgressDialog.dismiss();
				recyclerView.refreshComplete(false);
			}

			@Override
			public void onNext(@NonNull ResponseBody responseBody) {
				// If reading the body throws, the catch routes to onError, so the snackbar shows
				// and the refresh is marked failed.
				try {
					Message msg = Message.obtain();
					msg.what = 1;
					msg.obj = responseBody.string();
					handler.sendMessage(msg);
					// sendMessage only queues the message, so the dialog and refresh state can end
					// before handleMessage rebuilds the list.
					cloudProgressDialog.dismiss();
					recyclerView.refreshComplete(true);
				} catch (Exception e) {
					e.printStackTrace();
					onError(e);
				}
			}

			@Override
			public void onSubscribe(@NonNull Disposable disposable) {
			}
		});
	}

	/**
	 * The progress dialog is shown only when the user confirms; the cancel button runs no action
	 * here.
	 */
	private void showDiglog(final String serviceId, final String userId, final int position) {
		MyAlertDialog myAlertDialog = DiglogUtils.diglogInstance(activity, "是否下架该商品？");
		myAlertDialog.setPositiveButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cloudProgressDialog.show();
				xiaJia(serviceId, userId, position, "0");
			}
		}).setNegativeButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		myAlertDialog.show();
	}

	/**
	 * Both confirm dialogs lead to xiaJia and differ only in the is_sell value.
	 */
	private void showShangDiglog(final String serviceId, final String userId, final int position) {
		MyAlertDialog myAlertDialog = DiglogUtils.diglogInstance(activity, "是否上架该商品？");
		myAlertDialog.setPositiveButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cloudProgressDialog.show();
				xiaJia(serviceId, userId, position, "1");
			}
		}).setNegativeButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		myAlertDialog.show();
	}

	/**
	 * Sends the new sale state ("0" off, "1" on); each callback path that finds the host activity
	 * dismisses the progress dialog shown on confirm.
	 */
	private void xiaJia(String serviceId, String userId, final int position, String isSell) {
		requestParams = new HashMap<>();
		requestParams.put("service_id", serviceId);
		requestParams.put("user_id", userId);
		requestParams.put("is_sell", isSell);
		// The callbacks run off the UI thread, so every view or toast step is posted back with
		// runOnUiThread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/Publish/handle_price_service", requestParams, new Callback() {
					@Override
					public void onFailure(Call call, IOException e) {
						// Null once the fragment is detached; all UI work is then skipped.
						final Activity hostActivity = getActivity();
						if (hostActivity == null) {
							return;
						}
						hostActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								ToastUtil.showLong(activity, getResources().getString(R.string.loading_error));
								cloudProgressDialog.dismiss();
							}
						});
					}

					@Override
					public void onResponse(Call call, Response response) throws IOException {
						// The body is read before the host check, so it is consumed even when the
						// result is then dropped.
						String dataJson = response.body().string();
						final Activity hostActivity = getActivity();
						if (hostActivity == null) {
							return;
						}
						// The reply wraps an encrypt_data field whose AES-decrypted text is the
						// inner JSON that carries code and msg.
						if (Util.isJson(dataJson)) {
							String original = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(dataJson.toString(), HomeEncryptBean.class).getEncrypt_data());
							try {
								JSONObject jsonObject = new JSONObject(original);
								int solveCode = jsonObject.getInt("code");
								final String solveMsg = jsonObject.getString("msg");
								// On success the whole list is reloaded rather than the row
								// patched, so the item's new state comes from the server.
								if (solveCode == 200) {
									hostActivity.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											String userId = getUserId();
											getHttpData(userId);
											cloudProgressDialog.dismiss();
										}
									});
								} else {
									hostActivity.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											ToastUtil.showLong(activity, solveMsg);
											cloudProgressDialog.dismiss();
										}
									});
								}
							} catch (Exception e) {
								// Errors from reading the decrypted JSON land here and get the
								// same generic message as a non-JSON reply.
								e.printStackTrace();
								hostActivity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										ToastUtil.showLong(activity, getResources().getString(R.string.data_net_error));
										cloudProgressDialog.dismiss();
									}
								});
							}
						} else {
							hostActivity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									ToastUtil.showLong(activity, getResources().getString(R.string.data_net_error));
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
	public int getRootViewId() {
		// This layout must contain R.id.recyView, since the injector requires that view.
		return R.layout.fragment_in_cang_ku;
	}

	@Override
	public void initData() {
		String userId = getUserId();
		cloudProgressDialog.show();
		getHttpData(userId);
	}

	@Override
	public void initUI() {
		recyclerView.setRefreshProgressStyle(5);
		recyclerView.setLoadingMoreProgressStyle(17);
		recyclerView.setArrowImageView(R.drawable.default_ptr_flip);
		// The user id is read once here, so every pull-to-refresh reuses this value.
		final String userId = getUserId();
		//下拉刷新数据
		recyclerView.setLoadingListener(new MyXRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				getHttpData(userId);
			}

			@Override
			public void onLoadMore() {
				// There is no paging, so load-more is ended at once to stop the footer's loading
				// state.
				recyclerView.loadMoreComplete();
			}
		});

		//注册广播
		IntentFilter filter = new IntentFilter("ghkghghgxdryeye");
		// The same receiver is registered for two actions; either one reloads the list.
		activity.registerReceiver(refreshReceiver, filter);
		IntentFilter filter1 = new IntentFilter("jason.broadcast.asfsasfafsff");
		activity.registerReceiver(refreshReceiver, filter1);
	}

	BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only intents with a non-empty "success" string trigger a reload; others are ignored.
			String success = intent.getExtras().getString("success");
			if (!TextUtils.isEmpty(success)) {
				String userId = getUserId();
				getHttpData(userId);
			}
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		//注销广播
		if (refreshReceiver != null) {
			// One unregister call removes both action registrations made in initUI.
			activity.unregisterReceiver(refreshReceiver);
		}
	}
}
