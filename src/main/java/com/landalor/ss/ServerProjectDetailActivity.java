/*
 * Screen for adding a service item. It collects category, name, stock, price, time, service mode,
 * price details and up to six images, then posts them as one multipart request. On start it shows
 * a progress dialog and fetches an encrypted list of options into serverCategories for the
 * typeText picker; category names and ids come from the launching intent. Service time arrives
 * through a broadcast handled by timeReceiver, and picked images come back through
 * onActivityResult into imagePaths, which both validation and upload read. The two submit buttons
 * share the same checks and differ only in the is_sell value, and a successful add broadcasts
 * action1 and closes the screen.
 */
package com.landalor.ss;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.foamtrace.photopicker.SelectModel;
import com.google.gson.Gson;
import com.jaiky.imagespickers.ImageConfig;
import com.jaiky.imagespickers.ImageSelector;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.server.Tools.AESUtils;
import com.server.Tools.BitmapUtils;
import com.server.Tools.DiglogUtils;
import com.server.Tools.FileUtils;
import com.server.Tools.MD5Utils;
import com.server.Tools.PhotoPickerMyIntent;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.MissionImgAdapter;
import com.server.adapter.ServerTypeAdapter;
import com.server.bean.HomeEncryptBean;
import com.server.bean.ServerCategoryBean;
import com.server.net.NetWork;
import com.server.request.RequestUtils;
import com.server.widget.GlideLoader;
import com.server.widget.MyGridView;
import com.server.widget.NewItemTouchHelper;
import com.server.widget.ScrollEditText;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 技术服务的项目详情
 */

public class ServerProjectDetailActivity extends BaseActivity {

    /**
     * Intent extra keys under which loadAdpater's item click handler passes the whole imagePaths
     * list and the tapped position to showPhotosActivity.
     */
    public static final String EXTRA_PHOTOS = "extra_photos";
    public static final String EXTRA_CURRENT_ITEM = "extra_current_item";
    /**
     * Request code given to both image pickers, the one in showDiglog and the one in the code-22
     * permission branch. onActivityResult routes it to loadAdpater.
     */
    private static final int REQUEST_CAMERA_CODE = 10;

    /**
     * Action of the broadcast sent after a successful add, which carries a success extra. Any
     * receiver must register this exact string.
     */
    public static final String action1 = "jason.broadcast.asfsasfafsff";
    private OptionsPickerView mOptionsPickerView;

    @InjectView(R.id.tvServerName)
    EditText serverNameEdit;
    @InjectView(R.id.tvServerHouse)
    EditText serverHouseEdit;
    @InjectView(R.id.rlServerCate)
    RelativeLayout cateLayout;
    @InjectView(R.id.btnFinish)
    Button finishButton;
    @InjectView(R.id.btnShangJia)
    Button shangJiaButton;
    @InjectView(R.id.etOldPrice)
    EditText oldPriceEdit;
    @InjectView(R.id.tvCallBack)
    ImageView callBackButton;
    @InjectView(R.id.tvlei)
    TextView typeText;
    @InjectView(R.id.rlTime)
    RelativeLayout timeLayout;
    @InjectView(R.id.etPriceDetail)
    ScrollEditText priceDetailEdit;
    @InjectView(R.id.tvServerCate)
    TextView cateText;
    @InjectView(R.id.rlServerType)
    RelativeLayout typeLayout;
    @InjectView(R.id.tvServerType)
    TextView serverTypeText;
    @InjectView(R.id.rlUploadImage)
    LinearLayout uploadLayout;
    @InjectView(R.id.recyViewImg)
    RecyclerView imageRecycler;
    /**
     * File paths of the chosen images. loadAdpater replaces them wholesale and shares the list by
     * reference with the adapter, the touch helper and the pickers. Submit requires it to be
     * non-empty, and getHttpData turns each entry into one file part.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Base64 of each image after compression, built by loadAdpater in the same order as
     * imagePaths. uniqueImageBase64 is its copy with duplicates removed by
     * FileUtils.removeDuplicate.
     */
    private ArrayList<String> imageBsae64 = new ArrayList<>();
    ArrayList<String> uniqueImageBase64;
    @InjectView(R.id.ivVideoImage)
    ImageView videoImage;
    @InjectView(R.id.ivVideoPlay)
    ImageView videoPlayIcon;
    @InjectView(R.id.llVideoPlay)
    RelativeLayout videoPlayLayout;
    @InjectView(R.id.ivDelVideo)
    ImageView videoDelButton;

    @InjectView(R.id.tvServerTime)
    TextView serverTimeText;
    /**
     * Request code for the video recorder started by video(), matched in onActivityResult.
     */
    public static final int CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE = 4;//视频请求码
    /**
     * Category names and ids come from the launching intent's dataCatName and dataCatId extras.
     * chooseCatName reads both lists at the same index, so they must be parallel and catIds must
     * be at least as long as catNames.
     */
    ArrayList<String> catNames;
    ArrayList<String> catIds;
    /**
     * Id of the picked category, set together with cateText in chooseCatName and sent as cat_id.
     * It stays null until a pick is made.
     */
    String selectedCatId;
    /**
     * Base64 of a frame from each captured video. It accumulates across recordings and is
     * deduplicated into uniqueVideoBase64.
     */
    private ArrayList<String> imageBsae64Video = new ArrayList<>();
    ArrayList<String> uniqueVideoBase64;
    /**
     * Set only by timeReceiver and read by getHttpData as service_day and service_hours. Both are
     * null until a time broadcast arrives.
     */
    String serviceDay;
    String serviceHours;

    /**
     * Fetches the option list for typeText and copies it into serverCategories. The work starts on
     * a new thread, and UI work in the callback is posted with runOnUiThread. Each handled outcome
     * dismisses the progress dialog that initData2 showed before calling this. The body is
     * expected to be JSON whose encrypt_data field, once AES-decrypted, is JSON carrying code, msg
     * and data.
     */
    private void ToGetData()
    {
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, 
                        "https://api.shop.example/app.php/Apiv3/NewA/get_unit",
                         new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e)
                    {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context, getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });

                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        // An OkHttp body can be read only once, so it is kept as a string for both
                        // the JSON check and the parse.
                        String resultStr = response.body().string();
                        boolean json = Util.isJson(resultStr);
                        if (json) {

                            Gson gson = new Gson();
                            HomeEncryptBean bean = gson.fromJson(resultStr.toString(), HomeEncryptBean.class);
                            String response_string = bean.getEncrypt_data();
                            String Pkey = "YOUR_AES_KEY_16B";
                            final ServerCategoryBean catBean;
                            int code;
                            // Decryption or parse failures land in the catch, which shows
                            // net_error and returns before code or catBean is used.
                            try {
                                String decrypt = AESUtils.decrypt(Pkey, response_string);
                                catBean = gson.fromJson(decrypt.toString(), ServerCategoryBean.class);
                                code =catBean.getCode();
                            } catch (Exception e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(context, getResources().getString(R.string.net_error));
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                                return;
                            }
                            // Only code 200 fills the list; any other code shows the server's msg
                            // instead.
                            if (code == 200)
                            {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                                final List<String> list = catBean.getData();
                                // A null data list leaves serverCategories as it was. The copy
                                // runs on the UI thread, the same thread on which typeText's click
                                // handler reads the list.
                                if ((list!= null)){
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            serverCategories.clear();
                                            serverCategories.addAll(list);
                                        }
                                    });
                                }
                            }
                            else
                            {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(context, catBean.getMsg());
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }
                        }
                        else
                        {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context, getResources().getString(R.string.net_error));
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
     * Wires the upload area. Each tap asks Acp for storage, camera and audio permissions, opens
     * the source dialog when they are granted, and otherwise toasts the names of the denied
     * permissions.
     */
    private void addImages() {
        uploadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Acp.getInstance(context).request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                showDiglog();
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                ToastUtil.showLong(context, permissions.toString() + "权限拒绝将无法正常使用");
                            }
                        });


            }
        });
    }

    /**
     * Wraps one form value as a text/plain part for the multipart map.
     */
    private RequestBody convertToRequestBody(String param) {
        return RequestBody.create(MediaType.parse("text/plain"), param);
    }

    /**
     * Builds the add-item multipart request: one text part per form field plus one service_image[]
     * file part per entry of imagePaths, in list order. The remark argument goes to
     * service_process, catName to service_spec, goodsNum to goods_num and flag to is_sell.
     * serviceHours and serviceDay are read from fields set by timeReceiver, not passed in.
     */
    private void getHttpData(String userId, String catId, String remark, String price, String catName, String serviceName,
                             String serviceType, String goodsNum, String flag) {
        Map<String, RequestBody> params = new HashMap<>();
        params.put("user_id", convertToRequestBody(userId));
        params.put("cat_id", convertToRequestBody(catId));
        params.put("service_process", convertToRequestBody(remark));
        params.put("service_spec", convertToRequestBody(catName));
        params.put("service_price", convertToRequestBody(price));
        params.put("service_hours", convertToRequestBody(serviceHours));
        params.put("service_day", convertToRequestBody(serviceDay));
        params.put("service_name", convertToRequestBody(serviceName));
        params.put("service_type", convertToRequestBody(serviceType));
        params.put("goods_num", convertToRequestBody(goodsNum));
        params.put("is_sell", convertToRequestBody(flag));
        // Builds one file part per path in imagePaths order, all under the same service_image[]
        // name. The file is only read when the request body is written, so a missing file fails
        // the upload rather than this loop.
        MultipartBody.Part[] imgParts = new MultipartBody.Part[imagePaths.size()];
        int index1 = 0;
        for (String path : imagePaths) {
            File file = new File(path);
            RequestBody imageFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("service_image[]", file.getName(), imageFile);
            imgParts[index1] = part;
            ++index1;
        }


        // On code 200 the server's msg is shown, action1 is broadcast and the screen closes; any
        // other code keeps the form open for another try. The success path, the non-200 path, the
        // parse failure and onError each dismiss the progress dialog that the submit handler
        // showed.
        RequestUtils.addProduct(params, imgParts, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                try {
                    // A body that is not JSON, or lacks code or msg, throws here and is handled
                    // below.
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    // getInt and getString throw when code or msg is absent, so such a body is
                    // reported as net_error by the catch below.
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (code == 200) {

                        ToastUtil.showLong(context, msg);
                        cloudProgressDialog.dismiss();

                        Intent intent = new Intent(ServerProjectDetailActivity.action1);
                        intent.putExtra("success", "添加成功");
                        sendBroadcast(intent);
                        finish();

                    } else {
                        ToastUtil.showLong(context, msg);
                        cloudProgressDialog.dismiss();

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showLong(context, getResources().getString(R.string.net_error));
                    cloudProgressDialog.dismiss();
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Transport or server errors show loading_error, while net_error is kept for
                // bodies that cannot be read.
                ToastUtil.showLong(context, getResources().getString(R.string.loading_error));
                cloudProgressDialog.dismiss();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Client used by ToGetData; the multipart upload goes through RequestUtils instead.
     */
    OkHttpClient httpClient = new OkHttpClient();
    int pendingIndex = 0;
    String pendingValue = null;

    /**
     * Replaces the image list with paths, which must not be null because addAll rejects null, then
     * recomputes the base64 list and rebuilds the horizontal RecyclerView. Each call creates a new
     * adapter and attaches a new ItemTouchHelper, and both hold imagePaths itself, so reordering
     * or deleting in the list changes what getHttpData uploads. Example: picking a.jpg and b.jpg
     * gives imagePaths [a.jpg, b.jpg] and two base64 entries.
     */
    private void loadAdpater(ArrayList<String> paths) {
        // Clearing an already empty list changes nothing, so this size check only skips a no-op.
        if (imagePaths != null && imagePaths.size() > 0) {
            imagePaths.clear();
            imageBsae64.clear();
        }
        imagePaths.addAll(paths);
        // Each image is compressed by BitmapUtils.compressBySize with 700 and 500 before encoding,
        // so the base64 list does not hold the original file bytes.
        for (int i = 0; i < imagePaths.size(); i++) {
            // 压缩图片并获得其base64字符串
            String bitmapStrBase64 = MD5Utils.getBitmapStrBase64(BitmapUtils.compressBySize(imagePaths.get(i), 700, 500));
            imageBsae64.add(bitmapStrBase64);
        }

        uniqueImageBase64 = FileUtils.removeDuplicate(imageBsae64);


        //设置RecyclerView显示适配器
        imageRecycler.setVisibility(View.VISIBLE);
        MissionImgAdapter missionImgAdapter = new MissionImgAdapter(context, imagePaths);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imageRecycler.setLayoutManager(mLayoutManager);
        imageRecycler.setAdapter(missionImgAdapter);

        NewItemTouchHelper newItemTouchHelper = new NewItemTouchHelper(this,missionImgAdapter,imagePaths);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(newItemTouchHelper);
        itemTouchHelper.attachToRecyclerView(imageRecycler);

        missionImgAdapter.setOnItemClickListener(new MissionImgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The viewer receives the shared list and the tapped position, so it opens on the
                // image that was tapped.
                Intent intent = new Intent(context, showPhotosActivity.class);
                intent.putStringArrayListExtra(EXTRA_PHOTOS, imagePaths);
                intent.putExtra(EXTRA_CURRENT_ITEM, position);
                context.startActivity(intent);
            }
        });
        missionImgAdapter.setOnDelClickListener(new MissionImgAdapter.OnItemDelClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Removal is done by the adapter on the list it was built with.
                missionImgAdapter.removeData(position);
            }
        });


    }


    /**
     * Options for the typeText picker, filled by ToGetData. The typeText click handler will not
     * open the picker while this list is empty.
     */
    ArrayList<String> serverCategories = new ArrayList<>();

    /**
     * Shows a one-column picker over serverCategories. options1 is the picked index, and its
     * string becomes typeText, which submit later sends as service_spec.
     */
    private void severType() {
        OptionsPickerView build = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String s = serverCategories.get(options1);
                typeText.setText(s);

            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("")//标题
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                .setCancelColor(Color.BLUE)//取消按钮文字颜色
                .setContentTextSize(20)//滚轮文字大小
                .setLinkage(false)//设置是否联动
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)
                .setSelectOptions(1, 1, 1)
                .setOutSideCancelable(false)
                .isDialog(true)//以对话框形式显示
                .build();
        build.setPicker(serverCategories);
        build.show();
    }

    /**
     * The two service modes, refilled each time the dialog opens.
     */
    private List<String> datas = new ArrayList<>();
    /**
     * Labels toggled on in the open dialog, kept in a raw ArrayList of Strings. It is cleared when
     * the dialog opens and after a successful submit.
     */
    ArrayList selectedTypes = new ArrayList();

    /**
     * Bottom-sheet dialog for choosing service modes. Tapping a grid item toggles its label in
     * selectedTypes, and submit needs at least one selected. The shown text is that label plus 服务
     * when the joined selection equals one label, and both modes otherwise. Example: tapping 上门
     * twice adds it and then removes it, leaving the list empty, so submit only shows a toast.
     */
    private void severType1() {
        datas.clear();
        datas.add("上门");
        datas.add("到店");
        selectedTypes.clear();
        View view = View.inflate(context, R.layout.bottom_project_item, null);
        Dialog dialog = DiglogUtils.showBottomDiglog(context, view);
        MyGridView gridView = view.findViewById(R.id.gridView);
        Button btnSubmit = view.findViewById(R.id.btnSubmit);
        ServerTypeAdapter adapter = new ServerTypeAdapter(context, datas);
        gridView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ServerTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The label is read from the tapped cell's button, so selectedTypes holds display
                // text rather than positions.
                Button mBtnType = view.findViewById(R.id.btnType);
                String type = mBtnType.getText().toString();
                adapter.chiceState(position);
                if (selectedTypes != null) {
                    if (!selectedTypes.contains(type)) {
                        selectedTypes.add(type);
                    } else {
                        selectedTypes.remove(type);
                    }
                }
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedTypes.size() == 0) {
                    ToastUtil.showLong(context, "请选择服务方式");
                } else {
                    String itemsOnClick = Util.listToString3(selectedTypes);
                    if ("上门".equals(itemsOnClick)) {
                        serverTypeText.setText(itemsOnClick + "服务");
                    } else if ("到店".equals(itemsOnClick)) {
                        serverTypeText.setText(itemsOnClick + "服务");
                    } else {
                        serverTypeText.setText("上门服务" + " " + "到店服务");
                    }

                    dialog.dismiss();
                    // The selection is cleared on a successful submit and when the dialog opens.
                    // Submitting with nothing selected keeps the dialog open with a toast.
                    selectedTypes.clear();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_server_project_detail;
    }

    @Override
    protected boolean isSlideBackEnabled() {
        return false;
    }

    /**
     * Sets up the screen. It reads the category extras and shows the progress dialog before
     * ToGetData so that its callbacks have a dialog to dismiss. It then wires every click handler
     * and registers timeReceiver, which onDestroy unregisters. userId is captured once here and
     * reused by both submit handlers.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        catNames = getIntent().getStringArrayListExtra("dataCatName");
        catIds = getIntent().getStringArrayListExtra("dataCatId");
        final String userId = getUserId_2();
        cloudProgressDialog.show();
        ToGetData();
        callBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        cateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseCatName();
            }
        });

        typeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                severType1();
            }
        });

        // The picker opens only after ToGetData has filled serverCategories. Until then, or if
        // loading failed, a getData_error toast is shown instead.
        typeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (serverCategories.size() == 0) {
                    ToastUtil.showLong(context, getResources().getString(R.string.getData_error));
                } else {
                    severType();
                }
            }
        });

        // Checks the fields in a fixed order and toasts only the first missing one, then uploads
        // with is_sell "2". Example: with category and name filled but stock empty, the user gets
        // the stock prompt and no request is sent. typeText's value is sent as service_spec
        // without a check.
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String serverName = serverNameEdit.getText().toString().trim();
                String oldPrice = oldPriceEdit.getText().toString().trim();
                String serverTime = serverTimeText.getText().toString().trim();
                String priceDetail = priceDetailEdit.getText().toString().trim();
                String typeName = typeText.getText().toString();
                String serverCateName = cateText.getText().toString();
                String serverType = serverTypeText.getText().toString();
                String count = serverHouseEdit.getText().toString().trim();
                if (TextUtils.isEmpty(serverCateName)) {
                    ToastUtil.showLong(context, "请选择商品分类");
                } else if (TextUtils.isEmpty(serverName)) {
                    ToastUtil.showLong(context, "请输入商品名称");
                } else if (TextUtils.isEmpty(count)) {
                    ToastUtil.showLong(context, "请输入商品库存");
                } else if (TextUtils.isEmpty(oldPrice)) {
                    ToastUtil.showLong(context, "请输入服务价格");

                } else if (TextUtils.isEmpty(serverTime)) {
                    ToastUtil.showLong(context, "请选择服务时间");

                } else if (TextUtils.isEmpty(serverType)) {
                    ToastUtil.showLong(context, "请选择服务方式");

                } else if (TextUtils.isEmpty(priceDetail)) {
                    ToastUtil.showLong(context, "请输入价格详情");

                } else if (imagePaths.size() == 0) {
                    ToastUtil.showLong(context, "请添加图片");

                } else {
                    // The dialog shown here is dismissed by getHttpData's result callbacks.
                    cloudProgressDialog.show();
                    String serverType1 = selectedCatId;
                    getHttpData(userId, serverType1, priceDetail, oldPrice, typeName, serverName,
                            serverType, count, "2");

                }
            }
        });
        // Same checks and request as finishButton; only is_sell differs, "1" here.
        shangJiaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String serverName = serverNameEdit.getText().toString().trim();
                String oldPrice = oldPriceEdit.getText().toString().trim();
                String serverTime = serverTimeText.getText().toString().trim();
                String priceDetail = priceDetailEdit.getText().toString().trim();
                String typeName = typeText.getText().toString();
                String serverCateName = cateText.getText().toString();
                String serverType = serverTypeText.getText().toString();
                String count = serverHouseEdit.getText().toString().trim();

                if (TextUtils.isEmpty(serverCateName)) {
                    ToastUtil.showLong(context, "请选择商品分类");
                } else if (TextUtils.isEmpty(serverName)) {
                    ToastUtil.showLong(context, "请输入商品名称");
                } else if (TextUtils.isEmpty(count)) {
                    ToastUtil.showLong(context, "请输入商品库存");
                } else if (TextUtils.isEmpty(oldPrice)) {
                    ToastUtil.showLong(context, "请输入服务价格");

                } else if (TextUtils.isEmpty(serverTime)) {
                    ToastUtil.showLong(context, "请选择服务时间");

                } else if (TextUtils.isEmpty(serverType)) {
                    ToastUtil.showLong(context, "请选择服务方式");

                } else if (TextUtils.isEmpty(priceDetail)) {
                    ToastUtil.showLong(context, "请输入价格详情");

                } else if (imagePaths.size() == 0) {
                    ToastUtil.showLong(context, "请添加图片");

                } else {
                    cloudProgressDialog.show();
                    String serverType1 = selectedCatId;
                    getHttpData(userId, serverType1, priceDetail, oldPrice, typeName, serverName,
                            serverType, count, "1");
                }

            }
        });
        // The time screen is started without a request code; the choice comes back as a broadcast
        // to timeReceiver.
        timeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, YingYeActivity.class);
                startActivity(intent);
            }
        });
        // Registered here and unregistered in onDestroy. The action string must match the sender's
        // exactly.
        IntentFilter filter = new IntentFilter();
        filter.addAction("asfasasasfgjffjfgjf");
        registerReceiver(timeReceiver, filter);
        addImages();
    }
    /**
     * Takes the display text from the total extra and the raw day and hour values from week and
     * time. serverTimeText gates submit, while serviceDay and serviceHours are what gets uploaded.
     */
    BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String total = intent.getStringExtra("total");
            serviceDay = intent.getStringExtra("week");
            serviceHours = intent.getStringExtra("time");
            serverTimeText.setText(total);
        }
    };
    /**
     * Handles only OK results that carry data. The video branch rebuilds the recorded file's path
     * and shows a frame as a preview; the image branch replaces the picked image list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && null != data) {
            switch (requestCode) {
                // 拍摄视频
                case CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE:
                    if (resultCode == RESULT_OK) {
                        final String str1 = data.getStringExtra("path");
                        // Keeps only the text after the last slash and rebuilds the path under
                        // external storage's im/video folder. For example, a path ending in
                        // /clip.mp4 becomes <external>/im/video/clip.mp4, so the recorder must
                        // have saved the file there.
                        String subStr1 = str1.substring(str1.lastIndexOf("/") + 1, str1.length());
                        //获取sd视频保存路径
                        final String videoPath = Environment.getExternalStorageDirectory().getPath() + "/im/video/" + subStr1;
                        // setDataSource throws if the file cannot be opened. release runs in its
                        // own try so that a release error does not stop the preview.
                        MediaMetadataRetriever media = new MediaMetadataRetriever();
                        media.setDataSource(videoPath);
                        Bitmap bitmap = media.getFrameAtTime();
                        try {
                            media.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A timestamp name keeps each saved frame from overwriting an earlier one,
                        // and the same name is used later to delete it.
                        String timeStamp = System.currentTimeMillis() + "";
                        final String fileName = timeStamp + ".jpg";
                        // With no frame, no preview is shown and nothing is added to the base64
                        // list, but the delete and play handlers below are still set.
                        if (bitmap != null) {

                            //保存到相册
                            BitmapUtils.saveImageToGallery(context, bitmap, fileName);
                            //获取sd视频截屏保存路径
                            final String bitmapPath = Environment.getExternalStorageDirectory().getPath() + "/pic/" + fileName;

                            //把整个布局显示出来
                            videoPlayLayout.setVisibility(View.VISIBLE);
                            videoPlayIcon.setVisibility(View.VISIBLE);
                            videoImage.setImageBitmap(bitmap);
                            String bitmapStrBase64 = MD5Utils.getBitmapStrBase64(bitmap);
                            imageBsae64Video.add(bitmapStrBase64);
                            uniqueVideoBase64 = FileUtils.removeDuplicate(imageBsae64Video);

                        }


                        //删除缩略图和视频
                        final String sdPath = Environment.getExternalStorageDirectory().getPath() + "/pic/";
                        // Deletes the saved frame and the video file, then hides the preview. Each
                        // new recording replaces this listener with one bound to its own paths.
                        videoDelButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                File file = new File(sdPath + fileName);
                                file.delete();//删除缩略图

                                File file1 = new File(videoPath);
                                file1.delete();
                                //把整个布局隐藏
                                videoPlayLayout.setVisibility(View.GONE);
                            }
                        });

                        //查看视频
                        videoPlayIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The player receives the path exactly as the recorder returned
                                // it, not the rebuilt videoPath.
                                Intent intent = new Intent(context, VideoActivity.class);
                                intent.putExtra("path", str1);
                                startActivity(intent);
                            }
                        });



                    }
                    break;
                case REQUEST_CAMERA_CODE:
                    // The image pickers return their selection under select_result, and it
                    // replaces the list rather than adding to it.
                    loadAdpater(data.getStringArrayListExtra("select_result"));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Shows a picker over catNames. The picked index sets cateText from catNames and selectedCatId
     * from catIds.
     */
    public void chooseCatName() {
        mOptionsPickerView = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String catName = catNames.get(options1);
                selectedCatId = catIds.get(options1);
                cateText.setText(catName);

            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("选择")//标题
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                .setCancelColor(Color.BLUE)//取消按钮文字颜色
                .setContentTextSize(20)//滚轮文字大小
                .setLinkage(false)//设置是否联动
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)
                .setSelectOptions(1, 1, 1)
                .setOutSideCancelable(false)
                .isDialog(true)//以对话框形式显示
                .build();
        mOptionsPickerView.setPicker(catNames);
        mOptionsPickerView.show();
    }

    /**
     * Unregisters the receiver that initData2 registered. timeReceiver is assigned when the
     * activity is constructed, so the null check does not skip it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timeReceiver != null) {
            unregisterReceiver(timeReceiver);
        }
    }
    /**
     * Request code 22 reads grantResults at index 0 and 1, so it needs at least two results. When
     * both are granted it opens the multi-select picker with up to six images and the current
     * paths preselected. Code 11 starts recording once index 0 is granted. Any other code is
     * ignored here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 22:
                boolean grantCamera = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean writeAcc = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                if (grantCamera && writeAcc) {
                    PhotoPickerMyIntent intent = new PhotoPickerMyIntent(context);
                    intent.setSelectModel(SelectModel.MULTI);
                    intent.setShowCarema(true); // 是否显示拍照
                    intent.setMaxTotal(6); // 最多选择照片数量
                    intent.setSelectedPaths(imagePaths); // 已选中的照片地址， 用于回显选中状态
                    startActivityForResult(intent, REQUEST_CAMERA_CODE);

                } else {
                    ToastUtil.showShort(context, "请开启应用权限");
                }
                break;
            // 视频权限
            case 11:
                boolean isTrue = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (isTrue) {
                    video();
                } else {
                    ToastUtil.showShort(context, "请开启应用录制权限");
                }
                break;
        }
    }

    /**
     * Offers a single source, so only position 0 is handled. It opens ImageSelector in
     * multi-select mode with at most six images, the current paths preselected and
     * REQUEST_CAMERA_CODE, so the result returns to loadAdpater.
     */
    public void showDiglog() {
        String[] items = {"选择照片"};

        new CircleDialog
                .Builder(this)
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.animStyle = R.style.dialogWindowAnim; //Dialog弹出动画
                    }
                })
                .setTitle("选择方式")
                .setTitleColor(Color.BLUE) //设置Title的颜色
                .setItems(items, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (position == 0) {

                            ImageConfig imageConfig = new ImageConfig.Builder(new GlideLoader())
                                    .steepToolBarColor(getResources().getColor(R.color.orange))//设置标题栏颜色
                                    .titleBgColor(getResources().getColor(R.color.orange))
                                    .titleSubmitTextColor(getResources().getColor(R.color.myWhite))
                                    .titleTextColor(getResources().getColor(R.color.myWhite))
                                    // 开启多选
                                    .mutiSelect()
                                    // 多选时的最大数量
                                    .mutiSelectMaxSize(6)
                                    .pathList(imagePaths)
                                    .requestCode(REQUEST_CAMERA_CODE)
                                    .build();
                            ImageSelector.open(ServerProjectDetailActivity.this, imageConfig);
                        }

                    }
                })
                .setNegative("取消", null)
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textColor = Color.RED; //设置按钮的字体颜色
                    }
                })

                .show();
    }
    // 打开视频
    public void video() {
        // The recorder's result arrives under CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE and must carry
        // the recorded file's path in a path extra.
        Intent intent = new Intent(context, RecorederVideoActivity.class);
        startActivityForResult(intent, CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE);

    }




}
