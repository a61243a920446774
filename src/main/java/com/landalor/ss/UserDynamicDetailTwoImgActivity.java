/*
 * Shows one post with its images or videos in a two-column grid, its author, counts, a history
 * strip and its comments, and lets the user like, share, comment, open a chat or send a friend
 * request. initData2 reads the info_id extra and calls getHttpData, whose result goes to handler
 * as message 1. handleMessage binds the views and wires every click listener, so none of them
 * exist until a load succeeds. The like, share-count and comment requests each post from a new
 * thread with the shared OkHttpClient, decrypt the encrypt_data field of the reply with AESUtils,
 * and return to the UI thread through runOnUiThread before touching views. A successful comment
 * reloads the whole page through getHttpData.
 */
package com.landalor.ss;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.server.Tools.AESUtils;
import com.server.Tools.DiglogUtils;
import com.server.Tools.ScreenUtils;
import com.server.Tools.SnackbarHelper;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.CommentInformationAdapter;
import com.server.adapter.InformationTwoImageDetailAdapter;
import com.server.adapter.ServerLishiAdapter;
import com.server.bean.CommentInfo;
import com.server.bean.CommentSuccessBean;
import com.server.bean.HomeEncryptBean;
import com.server.bean.InformationServerBean;
import com.server.chat.ChatChatActivity;
import com.server.net.NetWork;
import com.server.request.RequestUtils;
import com.server.video.HxShortVideoPlayActivity;
import com.server.widget.CommentDialog;
import com.server.widget.CommonLoadingLayout;
import com.server.widget.MyAlertDialog;
import com.server.widget.MyScrollViews;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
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

import org.json.JSONObject;

public class UserDynamicDetailTwoImgActivity extends BaseActivity {
	@InjectView(R.id.tvCallBack)
	ImageView back;
	@InjectView(R.id.loadingLayout)
	CommonLoadingLayout mLoadingLayout;
	@InjectView(R.id.ivHead)
	CircleImageView ivHead;
	@InjectView(R.id.tvUserName)
	TextView tvUserName;
	@InjectView(R.id.tvUserCate)
	TextView tvUserCate;
	@InjectView(R.id.ivGuanZhu)
	ImageView mIvGuanZhu;
	@InjectView(R.id.tvContent)
	TextView tvContent;
	@InjectView(R.id.ivRecyType_2)
	RecyclerView ivRecyType2;
	@InjectView(R.id.tvAdress)
	TextView tvAdress;
	@InjectView(R.id.time)
	TextView mTime;
	@InjectView(R.id.tvYueDu)
	TextView tvYueDu;
	@InjectView(R.id.rlZan)
	RelativeLayout rlZan;
	@InjectView(R.id.tvDianZan)
	TextView tvDianZan;
	@InjectView(R.id.ivDianZan)
	ImageView mZan;
	@InjectView(R.id.rlComment)
	RelativeLayout rlComment;
	@InjectView(R.id.tvLiuLan)
	TextView tvLiuLan;
	@InjectView(R.id.rlShare)
	RelativeLayout rlShare;
	@InjectView(R.id.tvShare)
	TextView tvShare;
	@InjectView(R.id.recyPingComment)
	RecyclerView recyPingComment;
	@InjectView(R.id.recyViewHistory)
	RecyclerView recyViewHistory;
	@InjectView(R.id.fabActionButton)
	FloatingActionButton fabActionButton;
	@InjectView(R.id.scrollView)
	MyScrollViews scrollView;
	@InjectView(R.id.LLAll)
	LinearLayout LLAll;

	Map<String, String> params;
	/**
	 * Set once in initData2 and passed to the comment adapter and the comment requests. The like
	 * and share clicks instead re-read getUserId_2 at click time.
	 */
	String userId;
	CommentDialog commentDialog;
	CommentDialog.SendBackListener sendBackListener;
	Dialog inputDialog;
	/**
	 * Written when a comment row is tapped and cleared by rlComment. Read by sendBackListener when
	 * isReply is false.
	 */
	String commentId;
	/**
	 * Written when a reply inside a comment is tapped. Sent instead of commentId while isReply is
	 * true.
	 */
	String replyCommentId;
	InformationServerBean.DataBean infoBean;
	/**
	 * One client shared by commentItem, setHttpData and setHttpDianZan.
	 */
	OkHttpClient httpClient = new OkHttpClient();
	boolean isReply = false;
	/**
	 * Non-empty when the screen was started with the comment_show extra; getHttpData then scrolls
	 * to the bottom after loading.
	 */
	String commentShow;
	String infoId;

	/**
	 * Intent keys for the photo viewer: the image URL list and the start index within it.
	 */
	public static final String EXTRA_CURRENT_ITEM = "extra_current_item";
	public static final String EXTRA_PHOTOS = "extra_photos";
	/**
	 * Sends the typed text for post infoId. Each argument that is null or empty is left out of the
	 * form, so a null commentId sends no comment_id field at all. commentItem is called only from
	 * sendBackListener, after inputDialog has been created and shown, which the callbacks below
	 * rely on when they dismiss it.
	 */
	private void commentItem(final String infoId, final String userId, String comment, String commentId) {
		final Map<String, String> params = new HashMap<>();
		if (!TextUtils.isEmpty(userId)) {
			params.put("user_id", userId);
		}
		if (!TextUtils.isEmpty(infoId)) {
			params.put("info_id", infoId);
		}
		if (!TextUtils.isEmpty(comment)) {
			params.put("comment", comment);
		}
		if (!TextUtils.isEmpty(commentId)) {
			params.put("comment_id", commentId);
		}


		// The request is issued from a fresh thread. Its Callback methods must not touch views
		// directly, which is why every UI step below goes through runOnUiThread.
		new Thread(new Runnable() {

			@Override
			public void run() {
				NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/Infomation/infomation_comment", params, new Callback() {

					@Override
					public void onFailure(Call arg0, IOException arg1) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// On a network failure the progress indicator and the input dialog
								// are both closed, so the typed text is lost.
								commentDialog.hideProgressdialog();
								inputDialog.dismiss();
								ToastUtil.showShort(context, context.getResources().getString(R.string.loading_error));
							}
						});
					}

					@Override
					public void onResponse(Call arg0, Response arg1) throws IOException {
						// body().string() reads the whole body and can be called only once per
						// response.
						final String data = arg1.body().string();
						if (Util.isJson(data)) {
							Gson gson = new Gson();
							// The outer JSON carries only encrypt_data. Decrypting it gives the
							// real JSON, which is parsed as CommentSuccessBean.
							String decryptData = gson.fromJson(data.toString(), HomeEncryptBean.class).getEncrypt_data();
							String json = AESUtils.decrypt("YOUR_AES_KEY_16B", decryptData);
							final CommentSuccessBean bean = gson.fromJson(json, CommentSuccessBean.class);
							if (bean.getCode() == 200) {
								// On success the page is fetched again, which rebuilds every
								// adapter so the new comment appears. No local insert is done.
								getHttpData(infoId, userId);

							} else {
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										// Any non-200 code only shows the server's msg.
										ToastUtil.showLong(context, bean.getMsg());

									}
								});
							}
							// Runs after both the success and the server-error branch, so the
							// dialogs close in either case.
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									commentDialog.hideProgressdialog();
									inputDialog.dismiss();

								}
							});
						} else {
							// When the reply is not JSON, only the progress indicator is hidden.
							// The input dialog stays open with its text, so the user can retry.
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									ToastUtil.showShort(context, context.getResources().getString(R.string.data_net_error));
									commentDialog.hideProgressdialog();

								}
							});
						}
					}
				});
			}
		}).start();
	}

	/**
	 * Loads the post detail. userId is optional, while info_id is always put, even when null.
	 * Rather than binding views here, onNext hands the bean to handler as message 1.
	 */
	private void getHttpData(String infoId, String userId) {
		final Map<String, String> params = new HashMap<>();
		params.put("info_id", infoId);
		if (!TextUtils.isEmpty(userId)) {
			params.put("user_id", userId);
		}

		RequestUtils.informationDetail(params, new Observer<InformationServerBean>() {

			@Override
			public void onSubscribe(@NonNull Disposable d) {

			}

			@Override
			public void onNext(@NonNull InformationServerBean bean) {
				Message msg = Message.obtain();
				msg.what = 1;
				msg.obj = bean;
				handler.sendMessage(msg);

				// Called even when the bean's code is not 200. handleMessage then switches the
				// layout to its error state for that case.
				mLoadingLayout.loadSuccess();
				// 从评论入口进入时滚动到底部
				if(!TextUtils.isEmpty(commentShow)){
				// Scrolls only when commentShow is non-empty. The 200 ms delay defers reading
				// LLAll.getBottom() until after this callback has returned.
				new android.os.Handler().postDelayed(new Runnable() {
					public void run() {
						scrollView.smoothScrollTo(0, LLAll.getBottom());
					}
				}, 200);
				}
			}

			@Override
			public void onError(@NonNull Throwable e) {
				// Network or parse errors leave the screen in the error state, with no listeners
				// wired.
				ToastUtil.showLong(context, getResources().getString(R.string.net_error));
				mLoadingLayout.loadError();
			}

			@Override
			public void onComplete() {

			}
		});
	}

	/**
	 * Reports a completed share. It is called only from the share callback with type 2, posts to
	 * the same endpoint as setHttpDianZan, and on code 200 puts data.sharecount into tvShare.
	 */
	private void setHttpData(final String userId, final String infoId, final int type) {
		final Map<String, String> params = new HashMap<>();
		params.put("user_id", userId);
		params.put("info_id", infoId);
		params.put("type", "" + type);
		new Thread(new Runnable() {

			@Override
			public void run() {
				NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/Infomation/infomation_like", params, new Callback() {

					@Override
					public void onFailure(Call arg0, IOException arg1) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								ToastUtil.showLong(context, "网络连接失败,请稍后重试");
							}
						});

					}

					@Override
					public void onResponse(Call arg0, Response arg1) throws IOException {
						final String data = arg1.body().string();
						if (Util.isJson(data)) {
							Gson gson = new Gson();
							String decryptData = gson.fromJson(data.toString(), HomeEncryptBean.class).getEncrypt_data();
							String json = AESUtils.decrypt("YOUR_AES_KEY_16B", decryptData);
							// A missing key or malformed JSON throws here. The exception is only
							// printed, so the user sees no message.
							try {
								JSONObject jsonObject = new JSONObject(json.toString());
								int code = jsonObject.getInt("code");
								final String msg = jsonObject.getString("msg");
								if (code == 200) {
									JSONObject jsonObjectData = jsonObject.getJSONObject("data");
									final String shareCount = jsonObjectData.getString("sharecount");

									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											ToastUtil.showLong(context, msg);
											// 这里刷新界面
											tvShare.setText(shareCount);

										}
									});

								} else if (code == 201) {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											ToastUtil.showLong(context, msg);
										}
									});
								}

							} catch (Exception e) {
								e.printStackTrace();
							}

						} else {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									ToastUtil.showLong(context, getString(R.string.data_net_error));

								}
							});
						}
					}
				});
			}
		}).start();
	}

	/**
	 * Sends a like with type 1 from the mZan click. On code 200 it shows the returned likecount
	 * and switches the icon to the selected state. Code 201 only shows msg.
	 */
	private void setHttpDianZan(final String userId, final String infoId, final int type) {
		final Map<String, String> params = new HashMap<>();
		params.put("user_id", userId);
		params.put("info_id", infoId);
		params.put("type", "" + type);
		new Thread(new Runnable() {

			@Override
			public void run() {
				NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/Infomation/infomation_like", params, new Callback() {

					@Override
					public void onFailure(Call arg0, IOException arg1) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								ToastUtil.showLong(context, getResources().getString(R.string.loading_error));
							}
						});

					}

					@Override
					public void onResponse(Call arg0, Response arg1) throws IOException {
						final String data = arg1.body().string();
						if (Util.isJson(data)) {
							Gson gson = new Gson();
							String decryptData = gson.fromJson(data.toString(), HomeEncryptBean.class).getEncrypt_data();
							String json = AESUtils.decrypt("YOUR_AES_KEY_16B", decryptData);
							try {
								JSONObject jsonObject = new JSONObject(json.toString());
								int code = jsonObject.getInt("code");
								final String msg = jsonObject.getString("msg");
								if (code == 200) {
									JSONObject jsonObjectData = jsonObject.getJSONObject("data");
									final String likecount = jsonObjectData.getString("likecount");

									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											ToastUtil.showLong(context, msg);
											// 这里刷新界面
											tvDianZan.setText(likecount);
											// The icon is set to selected only after the server
											// confirms, never before the request.
											mZan.setImageResource(R.mipmap.dianzan_select);

										}
									});

								} else if (code == 201) {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											ToastUtil.showLong(context, msg);
										}
									});
								}

							} catch (Exception e) {
								e.printStackTrace();
							}

						} else {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));

								}
							});
						}
					}
				});
			}
		}).start();
	}

	/**
	 * Asks for confirmation, then sends a chat contact request to mobilePhone with the
	 * Add_a_friend text as the reason. The negative button's listener is empty.
	 */
	private void showDiglog(final String mobilePhone) {
		MyAlertDialog dialog = DiglogUtils.diglogInstance(context, "是否申请添加好友?");
		dialog.setPositiveButton("确认", new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				new Thread(new Runnable() {
					public void run() {
						try {
							String s = getResources().getString(R.string.Add_a_friend);
							// addContact runs on its own thread. A thrown exception is caught and
							// its message is appended to the failure toast.
							EMClient.getInstance().contactManager().addContact(mobilePhone, s);//需异步处理
							runOnUiThread(new Runnable() {
								public void run() {
									String s1 = getResources().getString(R.string.send_successful);
									Toast.makeText(getApplicationContext(), s1, Toast.LENGTH_LONG).show();
								}
							});
						} catch (final Exception e) {
							runOnUiThread(new Runnable() {
								public void run() {
									String s2 = getResources().getString(R.string.Request_add_buddy_failure);
									Toast.makeText(getApplicationContext(), s2 + e.getMessage(), Toast.LENGTH_LONG).show();
								}
							});
						}
					}
				}).start();
			}
		}).setNegativeButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});
		dialog.show();
	}

	/**
	 * Opens the share sheet for the post. Only onComplete acts: it calls setHttpData, so the share
	 * count is reported only after a platform reports success. Errors and cancels are ignored.
	 */
	private void showShare(final String iconUrl, String name, String info,final int type, final String infoId, final String userId) {
		OnekeyShare oks = new OnekeyShare();
		oks.setCallback(new PlatformActionListener() {
			@Override
			public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
				setHttpData(userId, infoId, type);
			}


			@Override
			public void onError(Platform platform, int i, Throwable throwable) {
			}

			@Override
			public void onCancel(Platform platform, int i) {
			}
		});
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// title标题
		oks.setTitle(name);
		// titleUrl跳转链接
		oks.setTitleUrl("https://www.shop.example/index.php/Share/share/id/"+infoId);
		// text是分享文本
		oks.setText(info);
		oks.setImageUrl(iconUrl);
		// The title link, the URL and the site URL all point to the same share page, built by
		// appending infoId.
		oks.setUrl("https://www.shop.example/index.php/Share/share/id/"+infoId);
		oks.setSiteUrl("https://www.shop.example/index.php/Share/share/id/"+infoId);
		// 启动分享GUI
		oks.show(context);
	}

	/**
	 * Order matters here: commentDialog must be set before any comment can be sent, and load()
	 * shows the loading state that onNext or onError later replaces.
	 */
	@Override
	protected void initData2(Bundle bundle) {
		ScreenUtils.setTheme(context, this);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		// The id shown on this screen comes only from the info_id extra. A missing extra gives
		// null, which is still put into the request.
		infoId = getIntent().getStringExtra("info_id");
		userId = getUserId_2();
		commentShow = getIntent().getStringExtra("comment_show");
		commentDialog = CommentDialog.getInstance();
		mLoadingLayout.load();
		getHttpData(infoId, userId);
	}


	/**
	 * Rebuilt on every grid click, because clear() empties it before the image URLs are collected.
	 */
	ArrayList<String> imageUrls = new ArrayList<String>();
	/**
	 * Created with the activity, so it is tied to the main looper and handleMessage can update
	 * views directly.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case 1:
					final InformationServerBean bean = (InformationServerBean) msg.obj;
					// Only code 200 binds data and wires listeners. Any other code shows the error
					// state and the server's msg.
					if (bean.getCode() == 200) {
						infoBean = bean.getData();
						final String headImage = infoBean.getHeadimg();
						final String userName = infoBean.getUser_name();
						infoBean.getIs_collect();
						String content = infoBean.getContent();
						final String info_address = infoBean.getInfo_address();
						String time = infoBean.getTime();
						final List<InformationServerBean.DataBean.VideoImgInfo> imageList = infoBean.getImage_obj();
						// A two-column grid shows the post's images and videos through one
						// adapter.
						GridLayoutManager manager = new GridLayoutManager(context, 2);
						InformationTwoImageDetailAdapter adapter = new InformationTwoImageDetailAdapter(context, imageList);
						ivRecyType2.setLayoutManager(manager);
						ivRecyType2.setAdapter(adapter);
						adapter.setOnItemClickListener(new InformationTwoImageDetailAdapter.OnItemClickListener() {
							@Override
							public void onItemClick(View view, int position) {
								// The clicked item's type decides whether to open the photo viewer
								// or the video player.
								String type = imageList.get(position).getType();
								String url = imageList.get(position).getUrl();
								imageUrls.clear();
								// 只收集图片地址，并把位置换算成图片列表中的下标
								for (int j = 0; j < imageList.size(); j++) {
									if("image".equals( imageList.get(j).getType()) ){
										imageUrls.add(imageList.get(j).getUrl());
									}else{
										// Converts the grid position into an index among images
										// only by decrementing once for each non-image item
										// checked. Example: items video, image, image with a tap
										// at position 2: at j=0 the video lowers position to 1,
										// the two images are collected, and the viewer opens at
										// index 1, the second image.
										if(position>=j){
											position--;
										}

									}
								}
								if ("image".equals(type)) {
									Intent photosIntent = new Intent(context, showPhotosActivity.class);
									photosIntent.putStringArrayListExtra(EXTRA_PHOTOS, imageUrls);
									photosIntent.putExtra(EXTRA_CURRENT_ITEM, position);
									context.startActivity(photosIntent);
								} else {
									// Video items open the player with the clicked URL plus the
									// author, the content and the info id.
									Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
									intent.putExtra("url", url);
									intent.putExtra("head", headImage);
									intent.putExtra("userName", userName);
									intent.putExtra("content", content);
									intent.putExtra("info_id", infoId);
									startActivity(intent);
								}

							}
						});
						// Despite its name, type holds the comment count, which is shown in
						// tvLiuLan.
						String type = infoBean.getCommentcount();
						String likecount = infoBean.getLikecount();
						String sharecount = infoBean.getSharecount();
						String lookcount = infoBean.getLookcount();
						String cat_name = infoBean.getCat_name();
						final ArrayList<InformationServerBean.DataBean.ListBean> histroy = infoBean.getHistroy();

						tvUserCate.setText(cat_name);
						tvShare.setText(sharecount);
						int isLike = infoBean.getIs_like();
						// Glide loads the avatar only when the context is still usable for it.
						if (Util.isValidContextForGlide(context)) {
							Glide.with(context)
									.load(headImage)
									.asBitmap()
									.into(ivHead);
						}
						tvUserName.setText(userName);
						if (!TextUtils.isEmpty(lookcount)) {
							// lookcount must parse as a number, because Double.valueOf throws
							// otherwise. Above 10000 it is shown in units of ten thousand with one
							// decimal, so 25000 becomes 2.5 followed by 万+. Exactly 10000 is shown
							// as is, because the test is strict.
							double readNum = Double.valueOf(lookcount);
							if (readNum > 10000) {
								String dd = String.format("%.1f", readNum / 10000);
								tvYueDu.setText("阅读" + dd + "万+");
							} else {
								tvYueDu.setText("阅读" + lookcount);
							}
						}
						final String mobilePhone = infoBean.getMobile_phone();
						// Opens a chat with the author's mobile phone number as the chat user id,
						// but only when userName is non-empty.
						fabActionButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								if (!TextUtils.isEmpty(userName)) {
									startActivity(new Intent(context, ChatChatActivity.class)
											.putExtra("userId", mobilePhone)
											.putExtra("name", userName));
								} else {
									ToastUtil.showLong(context, "获取数据错误");
								}
							}
						});

						// isLike equal to 1 shows the selected icon. Any other value shows the
						// normal one.
						if (isLike == 1) {
							mZan.setImageResource(R.mipmap.dianzan_select);
						} else {
							mZan.setImageResource(R.mipmap.dianzan_normal);
						}
						tvContent.setText(content);
						tvAdress.setText(info_address);
						mTime.setText(time);
						tvDianZan.setText(likecount);
						tvLiuLan.setText(type);
						// The history items are shown as a horizontal strip.
						ServerLishiAdapter serverLishiAdapter = new ServerLishiAdapter(context, histroy);
						LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
						linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
						recyViewHistory.setLayoutManager(linearLayoutManager);
						recyViewHistory.setAdapter(serverLishiAdapter);
						serverLishiAdapter.setOnItemClickListener(new ServerLishiAdapter.OnItemClickListener() {
							@Override
							public void onItemClick(View view, int position) {
								// This infoId shadows the field and refers to the tapped history
								// item, not to the post on this screen.
								String infoId = histroy.get(position).getInfo_id();
								int imageSize = histroy.get(position).getImagess_count();
								int infoType = histroy.get(position).getInfo_type();
								// Chooses the detail screen from infoType (1, 2 or anything else)
								// and the image count. Counts 1, 2, 4, 5, 7 and 8 have their own
								// screens, while 3, 6 and any other count use the general one. For
								// example, infoType 2 with 7 images opens
								// MerchantDynamicSevenImgDetailActivity, and infoType 1 with 0
								// images opens UserDynamicDetailActivity.
								if (infoType == 1) {
									// 个人日志的跳转
									if (imageSize == 1) {
										Intent intent = new Intent(context, UserDynamicDetailOneImgActivity.class);
										intent.putExtra("info_id", infoId);
										startActivity(intent);
									} else if (imageSize == 2) {
										Intent intent = new Intent(context, UserDynamicDetailTwoImgActivity.class);
										intent.putExtra("info_id", infoId);
										startActivity(intent);
									} else if (imageSize == 3) {
										Intent intent = new Intent(context, UserDynamicDetailActivity.class);
										intent.putExtra("info_id", infoId);
										startActivity(intent);
									} else if (imageSize == 4) {
										Intent intent = new Intent(context, UserDynamicDetailFourImgActivity.class);
										intent.putExtra("info_id", infoId);
										startActivity(intent);
									} else if (imageSize == 5) {
										Intent intent = new Intent(context, UserDynamicDetailFiveImgActivity.class);
										intent.putExtra("info_id", infoId);
										startActivity(intent);
									} else if (imageSize == 6) {
										Intent intent = new Intent(context, UserDynamicDetailActivity.class);
										intent.putExtra("info_id", infoId);
										startActivity(intent);
									} else if (imageSize == 7) {
										Intent intent = new Intent(context, UserDynamicDetailSevenImgActivity.class);
										intent.putExtra("info_id", infoId);
										startActivity(intent);
									} else if (imageSize == 8) {
										Intent intent = new Intent(context, UserDynamicDetailEightImgActivity.class);
										intent.putExtra("info_id", infoId);
										startActivity(intent);
									} else {
										Intent intent = new Intent(context, UserDynamicDetailActivity.class);
										intent.putExtra("info_id", infoId);
										startActivity(intent);
									}
								} else if (infoType == 2) {
									// 商家日志的跳转
									if (imageSize == 1) {
										Intent intent = new Intent(context, MerchantDynamicOneImgDetailActivity.class);
										intent.putExtra("info_id", infoId);
										startActivity(intent);
									} else if (imageSize == 2) {
										Intent intent = new Intent(context, MerchantDynamicTwoImgDetailActivity.class);
										intent.putExtra("info_id", infoId);
										startActivity(intent);
									} else if (imageSize == 3) {
										Intent intent = new Intent(context, MerchantDynamicDetailActivity.class);
										intent.putExtra("info_id", infoId);
										startActivity(intent);
									} else if (imageSize == 4) {
										Intent intent = new Intent(context, MerchantDynamicFourImgDetailActivity.class);
										intent.putExtra("info_id", infoId);
										startActivity(intent);
									} else if (imageSize == 5) {
										Intent intent = new Intent(context, MerchantDynamicFiveImgDetailActivity.class);
										intent.putExtra("info_id", infoId);
										startActivity(intent);
									} else if (imageSize == 6) {
										Intent intent = new Intent(context, MerchantDynamicDetailActivity.class);
										intent.putExtra("info_id", infoId);
										startActivity(intent);
									} else if (imageSize == 7) {
										Intent intent = new Intent(context, MerchantDynamicSevenImgDetailActivity.class);
										intent.putExtra("info_id", infoId);
										startActivity(intent);
									} else if (imageSize == 8) {
										Intent intent = new Intent(context, MerchantDynamicEightImgDetailActivity.class);
										intent.putExtra("info_id", infoId);
										startActivity(intent);
									} else {
										Intent intent = new Intent(context, MerchantDynamicDetailActivity.class);
										intent.putExtra("info_id", infoId);
										startActivity(intent);
									}
								} else {
									// 咨询日志的跳转
									if (imageSize == 1) {
										Intent intent = new Intent(context, InforMationDetailOneImgActivity.class);
										intent.putExtra("info_id", infoId);
										startActivity(intent);
									} else if (imageSize == 2) {
										Intent intent = new Intent(context, InforMationDetailTwoImgActivity.class);
										intent.putExtra("info_id", infoId);
										startActivity(intent);
									} else if (imageSize == 3) {
										Intent intent = new Intent(context, InforMationDetailActivity.class);
										intent.putExtra("info_id", infoId);
										startActivity(intent);
									} else if (imageSize == 4) {
										Intent intent = new Intent(context, InforMationDetailFourImgActivity.class);
										intent.putExtra("info_id", infoId);
										startActivity(intent);
									} else if (imageSize == 5) {
										Intent intent = new Intent(context, InforMationDetailFiveImgActivity.class);
										intent.putExtra("info_id", infoId);
										startActivity(intent);
									} else if (imageSize == 6) {
										Intent intent = new Intent(context, InforMationDetailActivity.class);
										intent.putExtra("info_id", infoId);
										startActivity(intent);
									} else if (imageSize == 7) {
										Intent intent = new Intent(context, InforMationDetailSevenImgActivity.class);
										intent.putExtra("info_id", infoId);
										startActivity(intent);
									} else if (imageSize == 8) {
										Intent intent = new Intent(context, InforMationDetailEightImgActivity.class);
										intent.putExtra("info_id", infoId);
										startActivity(intent);
									} else {
										Intent intent = new Intent(context, InforMationDetailActivity.class);
										intent.putExtra("info_id", infoId);
										startActivity(intent);
									}
								}
							}
						});
						// info_id from the response, not the extra, is what comment requests send.
						final ArrayList<InformationServerBean.DataBean.CommentBean> comment = infoBean.getComment();
						final String info_id = infoBean.getInfo_id();
						CommentInformationAdapter commentInformationAdapter = new CommentInformationAdapter(context, comment, info_id, userId, activity);
						LinearLayoutManager commentManager = new LinearLayoutManager(context);
						recyPingComment.setLayoutManager(commentManager);
						recyPingComment.setAdapter(commentInformationAdapter);
						// Turning off nested scrolling lets the outer scroll view move the comment
						// list together with the rest of the page.
						recyPingComment.setNestedScrollingEnabled(false);
						commentInformationAdapter.setOnItemClickListener(new CommentInformationAdapter.OnItemClickListener() {
							@Override
							public void onItemClick(View view, int positionPInglun, int positionHuiFu, List<CommentInfo> list) {
								// A null list means a top-level comment row was tapped, so its id
								// becomes commentId. Otherwise the tapped reply's id becomes
								// replyCommentId and isReply is set.
								if (list == null) {
									commentId = comment.get(positionPInglun).getComment_id();
									isReply = false;
								} else {
									replyCommentId = list.get(positionHuiFu).getComment_id();
									isReply = true;
								}
								// The listener is registered again before each dialog is created,
								// so the dialog always reports to the current sendBackListener.
								commentDialog.setOnsendBackListener(sendBackListener);
								inputDialog = commentDialog.onCreateDialog(context);
								inputDialog.show();
							}
						});
						rlComment.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								// Clears both ids for a new comment on the post. isReply keeps its
								// last value, but with both ids null no comment_id is sent either
								// way.
								commentId = null;
								replyCommentId = null;
								commentDialog.setOnsendBackListener(sendBackListener);
								inputDialog = commentDialog.onCreateDialog(context);
								inputDialog.show();
							}
						});
						// Assigned after the listeners above that read this field. Those listeners
						// read it only when clicked, by which time it is set.
						sendBackListener = new CommentDialog.SendBackListener() {
							@Override
							public void sendBack(String text) {
								if (isReply) {
									commentItem(info_id, userId, text, replyCommentId);
								} else {
									commentItem(info_id, userId, text, commentId);
								}
							}
						};
						commentDialog.setOnsendBackListener(sendBackListener);
						rlShare.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								// Sharing requires a logged-in user, checked at click time. The
								// share is later reported with type 2.
								String userIds = getUserId_2();
								if (TextUtils.isEmpty(userIds)) {
									ToastUtil.showLong(context, "请登录后使用");
								} else {
									showShare(headImage, userName, content, 2, infoId, userIds);
								}
							}
						});
						mZan.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								// Liking also requires a logged-in user, checked at click time.
								String userIds = getUserId_2();
								if (TextUtils.isEmpty(userIds)) {
									ToastUtil.showLong(context, "请登录后使用");
								} else {
									setHttpDianZan(userIds, infoId, 1);
								}
							}
						});
						// 关注
						final String mobile_phone = infoBean.getMobile_phone();
						mIvGuanZhu.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								// Compares the logged-in chat user with the author's phone number
								// to block sending a friend request to oneself.
								if (EMClient.getInstance().getCurrentUser().equals(mobile_phone)) {
									SnackbarHelper.showSnackbarToast(context, mIvGuanZhu, getString(R.string.not_add_myself));
								} else {
									showDiglog(mobile_phone);
								}
							}
						});
					} else {
						// A non-200 response leaves all listeners unset.
						mLoadingLayout.loadError();
						ToastUtil.showLong(context, bean.getMsg());
					}
					break;
				default:
					break;

			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getLayoutId() {
		// This layout must contain every id bound by the view injector, or the binding fails.
		return R.layout.activity_user_dynamic_detail_two_img;
	}
}
