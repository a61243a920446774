/*
 * Lets a user file a complaint with one of four categories and free text, and sends it to the
 * server. Tapping a category row checks its box and clears the other three; the submit handler
 * checks that a box is checked and the text is not blank, prefixes the text with the checked row's
 * label and calls touSu. touSu posts user_id, de_id and content from a background thread, decrypts
 * the reply and closes the screen on code 200. A separate path through showDiglog and the
 * permission callback opens a photo picker of up to three images, whose result is kept in
 * imagePaths.
 */
package com.landalor.ss;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.foamtrace.photopicker.SelectModel;
import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.server.Tools.AESUtils;
import com.server.Tools.PhotoPickerMyIntent;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.bean.HomeEncryptBean;
import com.server.net.NetWork;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

public class UserTouSuServerActivity extends BaseActivity {
	/**
	 * Request code for launching the picker; onActivityResult matches it to store the returned
	 * paths.
	 */
	private static final int REQUEST_CAMERA_CODE = 10;
	private static final int REQUEST_PREVIEW_CODE = 20;

	@InjectView(R.id.tvShuangYue)
	TextView tvShuangYue;
	@InjectView(R.id.cbShaungYue)
	CheckBox cbShaungYue;
	@InjectView(R.id.rlShungYue)
	RelativeLayout rlShungYue;
	@InjectView(R.id.tvServer)
	TextView tvServer;
	@InjectView(R.id.cbServer)
	CheckBox cbServer;
	@InjectView(R.id.rlServer)
	RelativeLayout rlServer;
	@InjectView(R.id.tvTaiDu)
	TextView tvTaiDu;
	@InjectView(R.id.cbTaiDu)
	CheckBox cbTaiDu;
	@InjectView(R.id.rlTaiDu)
	RelativeLayout rlTaiDu;
	@InjectView(R.id.tvShouFei)
	TextView tvShouFei;
	@InjectView(R.id.cbShouFei)
	CheckBox cbShouFei;
	@InjectView(R.id.rlShouFei)
	RelativeLayout rlShouFei;
	@InjectView(R.id.etContent)
	EditText etContent;
	@InjectView(R.id.btnSubmit)
	Button btnSubmit;
	@InjectView(R.id.tvCallBack)
	ImageView tvCallBack;
	/**
	 * Paths from the photo picker; loadAdpater replaces its contents, and the list is handed back
	 * to the picker as the preselection each time the picker opens.
	 */
	private ArrayList<String> imagePaths = new ArrayList<>();
	private ArrayList<String> imageBsae64 = new ArrayList<>();
	String selectedType;//记录选择的投诉类型

	/**
	 * Replaces rather than appends: if two paths were preselected and the picker returns three,
	 * the list ends with those three, not five.
	 */
	private void loadAdpater(ArrayList<String> paths) {
		if (imagePaths != null && imagePaths.size() > 0) {
			imagePaths.clear();
		}
		imagePaths.addAll(paths);
	}

	OkHttpClient okHttpClient = new OkHttpClient();
	Map<String, String> params;// post的请求参数

	@Override
	protected int getLayoutId() {
		return R.layout.activity_user_tou_su_server;
	}

	@Override
	protected void initData2(Bundle savedInstanceState) {
		tvCallBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		//设置CheckBox的选中状态
		rlShungYue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each row handler checks its own box and clears the other three, so clicks on the
				// rows leave exactly one category checked.
				cbShaungYue.setChecked(true);
				cbServer.setChecked(false);
				cbTaiDu.setChecked(false);
				cbShouFei.setChecked(false);
			}
		});
		rlServer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cbShaungYue.setChecked(false);
				cbServer.setChecked(true);
				cbTaiDu.setChecked(false);
				cbShouFei.setChecked(false);
			}
		});
		rlTaiDu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cbShaungYue.setChecked(false);
				cbServer.setChecked(false);
				cbTaiDu.setChecked(true);
				cbShouFei.setChecked(false);
			}
		});
		rlShouFei.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cbShaungYue.setChecked(false);
				cbServer.setChecked(false);
				cbTaiDu.setChecked(false);
				cbShouFei.setChecked(true);
			}
		});
		// Both ids are read once when the listeners are set up and captured for every later
		// submission from this screen.
		final String deId = getIntent().getStringExtra("de_id");
		final String userId = getUserId_2();
		//提交投诉的内容
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Validation order: a category must be checked before the text is looked at; each
				// failure only shows a toast and sends nothing.
				if (!cbShaungYue.isChecked() && !cbServer.isChecked() && !cbTaiDu.isChecked() && !cbShouFei.isChecked()) {
					ToastUtil.showLong(context, "请您选择要投诉的选项");
				} else {
					// Trimmed, so text made only of spaces counts as empty.
					String content = etContent.getText().toString().trim();
					if (TextUtils.isEmpty(content)) {
						ToastUtil.showLong(context, "您要投诉的内容");
					} else {
						// The checks run in row order and each overwrites selectedType, so if more
						// than one box were checked the last one in this order would win.
						if (cbShaungYue.isChecked()) {
							selectedType = tvShuangYue.getText().toString();
						}
						if (cbServer.isChecked()) {
							selectedType = tvServer.getText().toString();
						}
						if (cbTaiDu.isChecked()) {
							selectedType = tvTaiDu.getText().toString();
						}
						if (cbShouFei.isChecked()) {
							selectedType = tvShouFei.getText().toString();
						}
						// For a row labelled "A" and the text "late", the content sent is "A
						// late", with two spaces between.
						String contentStr = selectedType+"  "+content;
						// The progress dialog is shown before the request; each reply branch in
						// touSu dismisses it.
						cloudProgressDialog.show();
						touSu(userId,deId, contentStr);
					}
				}
			}
		});
	}

	/**
	 * OkHttp callbacks do not run on the UI thread, so every branch moves its toast and dialog
	 * work into runOnUiThread.
	 */
	private void touSu(String userId, String deId, String content) {
		params = new HashMap<>();
		params.put("user_id", userId);
		params.put("de_id", deId);
		params.put("content", content);
		new Thread(new Runnable() {
			@Override
			public void run() {
				NetWork.doPost(okHttpClient,
						"https://www.shop-server.example/app.php/Apiv3/Order/apply_dispute", params, new Callback() {
							@Override
							public void onFailure(Call call, IOException e) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										ToastUtil.showShort(context, getResources().getString(R.string.loading_error));
										cloudProgressDialog.dismiss();
									}
								});
							}

							@Override
							public void onResponse(Call call, Response response) throws IOException {
								// The body is read to a string once; an OkHttp body can be
								// consumed only a single time.
								String result = response.body().string();
								if (Util.isJson(result)) {
									// The reply is a JSON envelope whose encrypt_data field is
									// AES-decrypted with a fixed key; the decrypted text must
									// itself be JSON with an integer code.
									String decrypData = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(result.toString(), HomeEncryptBean.class).getEncrypt_data());
									// The try covers parsing the decrypted text and reading code;
									// a missing or non-integer code lands in the catch and shows
									// the data error toast.
									try {
										JSONObject object = new JSONObject(decrypData.toString());
										int code = object.getInt("code");
										// Only code 200 closes the screen; any other code leaves
										// it open with the typed text so the user can submit
										// again.
										if (code == 200) {
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													cloudProgressDialog.dismiss();
													ToastUtil.showShort(context, "投诉成功");
													finish();
												}
											});
										} else {
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													ToastUtil.showShort(context, "投诉失败");
													cloudProgressDialog.dismiss();
												}
											});
										}
									} catch (Exception e) {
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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Results are acted on only when the launched screen returned RESULT_OK; a cancelled picker
	 * leaves imagePaths as it was.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case REQUEST_CAMERA_CODE:
					// The picker returns the full selection under select_result, which loadAdpater
					// puts in place of the old list.
					loadAdpater(data.getStringArrayListExtra("select_result"));
					break;
				case REQUEST_PREVIEW_CODE:
					data.getStringArrayListExtra("preview_result");
					break;
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case 22:
				// 权限请求被中断时结果数组可能为空
				boolean cameraGranted = grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
				// Indexes 0 and 1 follow the order CAMERA, WRITE_EXTERNAL_STORAGE in which
				// showDiglog requests the permissions with code 22; both must be granted to open
				// the picker.
				boolean writeExternalGranted = grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED;
				if (cameraGranted && writeExternalGranted) {
					PhotoPickerMyIntent intent = new PhotoPickerMyIntent(context);
					intent.setSelectModel(SelectModel.MULTI);
					intent.setShowCarema(true); // 是否显示拍照
					intent.setMaxTotal(3);// 最多选择照片数量
					intent.setSelectedPaths(imagePaths); // 已选中的照片地址
					startActivityForResult(intent, REQUEST_CAMERA_CODE);
				} else {
					ToastUtil.showShort(context, "请开启应用权限");
				}
				break;
		}

	}

	/**
	 * Shows a dialog with a single entry; choosing it opens the photo picker directly when both
	 * permissions are held or the device is below Android 6.0, and otherwise asks for them,
	 * continuing in onRequestPermissionsResult.
	 */
	public void showDiglog() {
		final String items[] = {"相册或拍照"};
		CircleDialog.Builder builder = new CircleDialog.Builder(this);
		builder.configDialog(new ConfigDialog() {// 对话框的动画的样式修改
			@Override
			public void onConfig(DialogParams params) {
				params.animStyle = R.style.dialogWindowAnim;

			}
		}).setTitle("选择方式").setTitleColor(Color.BLUE)
				.setItems(items, new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view
							,
											int position, long id) {
						// The items array holds one entry, so position 0 is the only choice.
						if (position == 0) {
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
								if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
										&& ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
									PhotoPickerMyIntent intent = new PhotoPickerMyIntent(context);
									intent.setSelectModel(SelectModel.MULTI);
									intent.setShowCarema(true); // 是否显示拍照
									intent.setMaxTotal(3);// 最多选择照片数量
									intent.setSelectedPaths(imagePaths); // 已选中的照片地址
									startActivityForResult(intent, REQUEST_CAMERA_CODE);
								} else {
									// The order of this array fixes the grantResults indexes read
									// in onRequestPermissionsResult.
									String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
									ActivityCompat.requestPermissions(UserTouSuServerActivity.this, permissions, 22);
								}
							} else {// 6.0以下的直接跳转
								PhotoPickerMyIntent intent = new PhotoPickerMyIntent(context);
								intent.setSelectModel(SelectModel.MULTI);
								intent.setShowCarema(true); // 是否显示拍照
								intent.setMaxTotal(3);// 最多选择照片数量
								intent.setSelectedPaths(imagePaths); // 已选中的照片地址
								startActivityForResult(intent, REQUEST_CAMERA_CODE);
							}

						}
					}
				})

				.setNegative("取消", null).configNegative(new ConfigButton() {
			// Only the cancel button's text colour is set here; it is given no click listener of
			// its own.
			@Override
			public void onConfig(ButtonParams params) {
				//取消按钮字体颜色
				params.textColor = Color.RED;
			}
		}).show();

	}


}
