/*
 * Shows the refund request screen for an order: it loads the order's goods and amounts, lets the
 * user attach photos, and posts the refund with a reason and the photos as Base64 text. initData2
 * builds the photo grid and then, when online, starts the info request. Its decrypted reply
 * reaches handler on the main thread, which fills the goods list and the three prices and stores
 * the amounts that the submit listener later sends through getTuiKuan. After addImages and after
 * each loadAdpater call, imagePaths ends with the camera placeholder, and imageBsae64 holds one
 * string for every path before it. Network calls run on new threads and return to the UI through
 * runOnUiThread or handler; the shared progress dialog is shown before each request and dismissed
 * once its reply or failure is handled.
 */
package com.landalor.ss;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.foamtrace.photopicker.SelectModel;
import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.BitmapUtils;
import com.server.Tools.FileUtils;
import com.server.Tools.MD5Utils;
import com.server.Tools.PhotoPickerMyIntent;
import com.server.Tools.PhotoPreviewMyIntent;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.OrderTuiKuanGoodsAdapter;
import com.server.adapter.TuiKuangDetailAdapter;
import com.server.bean.FreshTuiKuangBean;
import com.server.bean.HomeEncryptBean;
import com.server.net.NetWork;
import com.server.widget.MyGridView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

public class FreshTuiKuangDetailActivity extends BaseActivity {
    /**
     * Action of the broadcast sent after a successful refund, carrying the server's message under
     * "msg"; a receiver must register for this exact string to get it.
     */
    public static final String action1 = "jason.broadcast.asfasffgjjjjdt";

    @InjectView(R.id.tvCallBack)
    ImageView backButton;
    @InjectView(R.id.gridView1)
    MyGridView photoGrid;
    @InjectView(R.id.tvShiJiPrice)
    TextView actualPriceText;
    @InjectView(R.id.tvWeiYuePrice)
    TextView penaltyPriceText;
    @InjectView(R.id.tvYuiKuanPrice)
    TextView refundPriceText;
    @InjectView(R.id.etSayDetail)
    EditText describeEdit;
    @InjectView(R.id.button2)
    Button submitButton;
    @InjectView(R.id.recyView)
    RecyclerView goodsRecyclerView;

    /**
     * Order amount as text from the info reply; it stays null until that reply arrives, and in
     * that case getTuiKuan leaves the amount parameter out.
     */
    String amount;
    /**
     * Penalty and refund stay 0.0 until the info reply arrives, and getTuiKuan sends them through
     * string concatenation, so a penalty of 5 goes out as "5.0".
     */
    double penalty;
    double refundAmount;
    /**
     * Parameters of the latest request. Each request builds a new map here before its thread
     * starts, and that thread reads this field rather than a local copy.
     */
    Map<String, String> requestParams;

    /**
     * Grid data source: chosen photo paths followed by the placeholder "000000". The adapter and
     * the picker are both handed this same list object.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Base64 text of each real photo in imagePaths, in the same order, rebuilt by loadAdpater;
     * submit is refused while this list is empty.
     */
    private ArrayList<String> imageBsae64 = new ArrayList<>();

    //选择图片和预览界面请求码
    private static final int REQUEST_CAMERA_CODE = 10;
    /**
     * Request codes that onActivityResult uses to tell a picker result from a preview result.
     */
    private static final int REQUEST_PREVIEW_CODE = 20;
    /**
     * Item of the last grid click, kept so that onRequestPermissionsResult can carry out the same
     * choice once permission is granted.
     */
    String selectedPath;
    /**
     * Position given to the preview when it is opened after a permission grant; nothing in this
     * class changes it from 0.
     */
    int currentIndex = 0;

    /**
     * Rebuilt on each loadAdpater call by passing imageBsae64 to FileUtils.removeDuplicate.
     */
    ArrayList<String> uniqueBase64s;
    TuiKuangDetailAdapter photoAdapter;
    /**
     * One client shared by the info request and the submit request.
     */
    OkHttpClient httpClient=new OkHttpClient();
    /**
     * Fetches the refund info for order_id on a new thread. A JSON reply is unwrapped from its
     * encrypted field and decrypted, and the plain text goes to handler with what set to 1. A
     * failure or a non-JSON reply shows a toast and closes the progress dialog, which the caller
     * has shown beforehand.
     */
    private void ToGetData(String order_id){
        requestParams=new HashMap<>();
        requestParams.put("order_id",order_id);

        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.kuaigou.example/app.php/Apiv3/Fresh/cancel_fresh_order_info", requestParams, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // OkHttp callbacks arrive on a background thread, so the toast and the
                        // dialog are handled on the UI thread.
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
                        // body().string() reads the whole reply and can be called only once per
                        // response.
                        String string = response.body().string();


                        if (Util.isJson(string)) {
                            // Decryption runs here on the network thread; only the resulting
                            // string is passed to the handler.
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(string.toString(), HomeEncryptBean.class).getEncrypt_data());
                            Message message=Message.obtain();
                            message.what=1;
                            message.obj=decrypt;
                            // handler was created with the activity on the main thread, so it uses
                            // the main looper, and the views are filled there.
                            handler.sendMessage(message);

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
     * Receives the decrypted info reply on the main thread. With code 200 it shows the goods list
     * and the three amounts and stores them for the submit request; with any other code it shows
     * the server's msg. In both cases the dialog is closed.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what)
            {
                case 1:
                    String decryptData= (String) msg.obj;
                    FreshTuiKuangBean freshTuiKuangBean=new Gson().fromJson(decryptData.toString(),FreshTuiKuangBean.class);
                    int code = freshTuiKuangBean.getCode();
                    if (code == 200) {
                        cloudProgressDialog.dismiss();
                        FreshTuiKuangBean.FreshTuiKuangInfo data = freshTuiKuangBean.getData();
                        ArrayList<FreshTuiKuangBean.TuiKuangGoodsInfo> goods = data.getGoods();

                        OrderTuiKuanGoodsAdapter goodsAdapter=new OrderTuiKuanGoodsAdapter(context,goods);
                        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
                        goodsRecyclerView.setLayoutManager(linearLayoutManager);
                        goodsRecyclerView.setAdapter(goodsAdapter);

                        // Stored so that getTuiKuan sends back the values shown here; a penalty of
                        // 5.0, for example, shows as "¥ 5.0" and is sent as "5.0".
                        amount = data.getAmount();
                        penalty = data.getPenalty();
                        refundAmount = data.getRefund_amount();

                        actualPriceText.setText("¥ "+amount);
                        penaltyPriceText.setText("¥ "+penalty);
                        refundPriceText.setText("¥ "+refundAmount);

                    }else {
                        cloudProgressDialog.dismiss();
                        String msgInfo = freshTuiKuangBean.getMsg();
                        ToastUtil.showLong(context,msgInfo);
                    }
                    break;
            }
        }
    };



    /**
     * Sets up the photo grid. A click on the placeholder opens the picker with at most one photo,
     * the camera shown and the current paths preselected; a click on any other item opens the
     * preview at that position. On Android 6.0 and later, when camera permission is missing, the
     * click asks for camera and storage permission with request code 22 instead, and
     * onRequestPermissionsResult completes the action. The placeholder is added last, so an empty
     * grid still offers the camera.
     */
    private void addImages() {
        photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击事件中只有两种情况,一种跳转到相机,一种跳转到预览界面,见适配器的操作

                selectedPath = (String) parent.getItemAtPosition(position);
                //Android 6.0之前是默认授权的,这里进行了android6.0动态权限的适配
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //开启权限检测
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        //如果返回的字符串是"000000"即相机路径
                        if ("000000".equals(selectedPath)) {
                            PhotoPickerMyIntent intent = new PhotoPickerMyIntent(context);
                            intent.setSelectModel(SelectModel.MULTI);//设置模式是单选还是多选,SelectModel.SINGLE或者SelectModel.MULTI
                            intent.setShowCarema(true); // 是否显示拍照
                            intent.setMaxTotal(1);//限制最大选择图片的数目
                            //默认的已选数据源
                            intent.setSelectedPaths(imagePaths);
                            startActivityForResult(intent, REQUEST_CAMERA_CODE);
                        } else {
                            //选了图片直接预览,这里如果是拍照的路径也跳转预览是没有意义的
                            PhotoPreviewMyIntent intent = new PhotoPreviewMyIntent(context);
                            intent.setCurrentItem(position);
                            intent.setPhotoPaths(imagePaths);
                            startActivityForResult(intent, REQUEST_PREVIEW_CODE);
                        }
                    } else {
                        //请求相机和存储权限
                        String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        ActivityCompat.requestPermissions(FreshTuiKuangDetailActivity.this, permissions, 22);
                    }
                } else {
                    //如果返回的字符串是"000000"即相机路径
                    if ("000000".equals(selectedPath)) {
                        PhotoPickerMyIntent intent = new PhotoPickerMyIntent(context);
                        intent.setSelectModel(SelectModel.MULTI);//设置模式是单选还是多选,SelectModel.SINGLE或者SelectModel.MULTI
                        intent.setShowCarema(true); // 是否显示拍照
                        intent.setMaxTotal(1);//限制最大选择图片的数目
                        //默认的已选数据源
                        intent.setSelectedPaths(imagePaths);
                        startActivityForResult(intent, REQUEST_CAMERA_CODE);
                    } else {
                        //选了图片直接预览,这里如果是拍照的路径也跳转预览是没有意义的
                        PhotoPreviewMyIntent intent = new PhotoPreviewMyIntent(context);
                        intent.setCurrentItem(position);
                        intent.setPhotoPaths(imagePaths);
                        startActivityForResult(intent, REQUEST_PREVIEW_CODE);
                    }
                }
            }
        });

        //默认添加相机占位项
        imagePaths.add("000000");
        // The adapter shares imagePaths; loadAdpater sets a new adapter on the same list after
        // each change.
        photoAdapter = new TuiKuangDetailAdapter(imagePaths, context);
        photoGrid.setAdapter(photoAdapter);
    }
    /**
     * Builds the grid, then checks the network. When offline a toast is shown and only the back
     * listener is attached; the submit listener is not.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {

        // The grid is built before the network check, so it is set up whether or not the device is
        // online.
        addImages();
        Intent intent=getIntent();
        // Captured by both the info request and the submit listener below.
        final String order_id= intent.getStringExtra("order_id");
        if (!NetWork.isNetworkAvailable(context)) {
            ToastUtil.showShort(context, "请检查网络设置");
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FreshTuiKuangDetailActivity.this.finish();
                }
            });
        }else {
            // Shown before the request; every reply path of ToGetData and handler dismisses it.
            cloudProgressDialog.show();
            ToGetData(order_id);

            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String describe = describeEdit.getText().toString();


                    // The checks run in order: a reason is required first, then at least one
                    // photo. Only then is the dialog shown and the request sent.
                    if (TextUtils.isEmpty(describe)){
                        ToastUtil.showLong(context,"请阐述您的退款理由");
                    }else {
                        if (imageBsae64.size()==0){
                            ToastUtil.showLong(context,"请上传您出现问题的图片");
                        }else {
                            cloudProgressDialog.show();
                            getTuiKuan(order_id, describe);
                        }
                    }


                }
            });

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FreshTuiKuangDetailActivity.this.finish();
                }
            });
        }
    }

    /**
     * Posts the refund for order_id on a new thread, with the reason, the amounts from the info
     * reply and every photo's Base64 text joined by "|"; two photos, for example, give "AAA|BBB".
     * On code 200 the server's msg is shown, broadcast under action1, and the screen finishes; any
     * other code only shows msg. The caller must show the progress dialog first, because every
     * outcome dismisses it.
     */
    private void getTuiKuan(String order_id, String describe) {
        requestParams=new HashMap<>();
        requestParams.put("order_id",order_id);
        // amount is left out when the info reply never set it, while penalty and refund are always
        // sent, as "0.0" if no reply arrived.
        if (!TextUtils.isEmpty(amount)){
            requestParams.put("amount",amount);
        }

        requestParams.put("penalty",penalty+"");
        requestParams.put("refund",refundAmount+"");
        requestParams.put("describe",describe);
        if (imageBsae64!=null){
            String join = StringUtils.join(imageBsae64.toArray(), "|");
            requestParams.put("image",join);
        }


        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.kuaigou.example/app.php/Apiv3/Fresh/cancel_fresh_order", requestParams, new Callback() {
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
                        String string = response.body().string();


                        if (Util.isJson(string)) {
                            // Same encrypted envelope as the info request. The decrypted JSON must
                            // hold "code" and "msg". A parse failure shows the network error and
                            // closes the dialog.
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(string.toString(), HomeEncryptBean.class).getEncrypt_data());
                            try {
                                JSONObject jsonObject=new JSONObject(decrypt.toString());
                                int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                if (code == 200) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context,msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });

                                    // The broadcast carries the same msg under "msg" and is sent
                                    // before the screen finishes.
                                    Intent intent=new Intent(action1);
                                    intent.putExtra("msg",msg);
                                    sendBroadcast(intent);

                                    FreshTuiKuangDetailActivity.this.finish();

                                }else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context,msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }
                            }catch (Exception e){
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

    @Override
    protected int getLayoutId() {
        // Layout that holds the ids the injector binds.
        return R.layout.activity_fresh_tui_kuang_detail;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Completes the grid click that asked for permission, opening the picker or the preview
     * according to selectedPath. Only the first grant result, for the camera, is checked; a denial
     * or an empty result shows a toast instead.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 22:
                //用户同意授权的时候
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //如果返回的字符串是"000000"即相机路径
                    if ("000000".equals(selectedPath)) {
                        PhotoPickerMyIntent intent = new PhotoPickerMyIntent(context);
                        intent.setSelectModel(SelectModel.MULTI);//设置模式是单选还是多选,SelectModel.SINGLE或者SelectModel.MULTI
                        intent.setShowCarema(true); // 是否显示拍照
                        intent.setMaxTotal(1);//限制最大选择图片的数目
                        //默认的已选数据源
                        intent.setSelectedPaths(imagePaths);
                        startActivityForResult(intent, REQUEST_CAMERA_CODE);
                    } else {
                        //选了图片直接预览,这里如果是拍照的路径也跳转预览是没有意义的
                        PhotoPreviewMyIntent intent = new PhotoPreviewMyIntent(context);
                        intent.setCurrentItem(currentIndex);
                        intent.setPhotoPaths(imagePaths);
                        startActivityForResult(intent, REQUEST_PREVIEW_CODE);
                    }
                } else {
                    ToastUtil.showShort(context, "请开启应用权限");
                }
                break;
        }
    }

    /**
     * Only RESULT_OK is handled. A picker result rebuilds the grid from "select_result". A preview
     * result rebuilds it from the photos kept there ("preview_result").
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled picker or preview leaves the grid and the Base64 list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //从相机选择或者多选图片情况
                case REQUEST_CAMERA_CODE:
                    ArrayList<String> list = intent.getStringArrayListExtra("select_result");
                    loadAdpater(list);
                    break;
                //预览图片返回后的情况
                case REQUEST_PREVIEW_CODE:
                    loadAdpater(intent.getStringArrayListExtra("preview_result"));

                    break;
            }
        }
    }


    /**
     * Replaces the grid contents with paths and rebuilds the Base64 list. The placeholder is
     * removed from paths if present and appended at the end, so it ends up last: ["a", "000000"]
     * and ["a"] both become ["a", "000000"]. The list passed in is modified in place.
     */
    private void loadAdpater(ArrayList<String> paths) {
        if (imagePaths != null && imagePaths.size() > 0) {
            imagePaths.clear();
        }
        if (paths.contains("000000")) {
            paths.remove("000000");
        }
        paths.add("000000");
        imagePaths.addAll(paths);

        imageBsae64.clear();
        // Stops one item before the end to skip the placeholder; 3 entries (2 photos plus the
        // placeholder) give 2 strings. Each photo is shrunk with getSmallBitmap before it is
        // encoded.
        for (int i = 0; i < imagePaths.size() - 1; i++) {
            String imageB = imagePaths.get(i);
            Bitmap bitmap = BitmapUtils.getSmallBitmap(imageB);
            String bitmapStrBase64 = MD5Utils.getBitmapStrBase64(bitmap);
            imageBsae64.add(bitmapStrBase64);
        }

        uniqueBase64s = FileUtils.removeDuplicate(imageBsae64);
        // A new adapter is set so that the grid redraws from the updated list.
        photoAdapter = new TuiKuangDetailAdapter(imagePaths, context);
        photoGrid.setAdapter(photoAdapter);
    }
}
