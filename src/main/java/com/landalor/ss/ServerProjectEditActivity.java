/*
 * Edits an existing service listing. initData2 fills the form from intent extras, starts a
 * background load of spec options, and wires pickers, an hours screen that answers by broadcast,
 * and a horizontal image strip. Three lists describe the images: savePics holds the original
 * server images still kept, AllImages backs the strip, and AllBenDiImages holds local files added
 * in this session. On submit the form is checked field by field, and the local files are
 * compressed and base64-encoded. They are joined with the kept images using "|" and sent through
 * RequestUtils.modifyProduct. Success broadcasts action and closes the screen.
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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
import android.widget.Toast;

import butterknife.InjectView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.server.Tools.AESUtils;
import com.server.Tools.BitmapUtils;
import com.server.Tools.DiglogUtils;
import com.server.Tools.ImageCaptureMyManager;
import com.server.Tools.MD5Utils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.MissionImgAdapter;
import com.server.adapter.ServerTypeAdapter;
import com.server.bean.HomeEncryptBean;
import com.server.bean.ServerCategoryBean;
import com.server.net.NetWork;
import com.server.request.RequestUtils;
import com.server.widget.MyGridView;
import com.server.widget.NewItemTouchHelper;
import com.server.widget.ScrollEditText;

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
import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

/**
 * 描述：编辑服务项目
 */
public class ServerProjectEditActivity extends BaseActivity {
    @InjectView(R.id.tvServerName)
    EditText serverNameEdit;
    @InjectView(R.id.rlServerCate)
    RelativeLayout serverCateLayout;
    @InjectView(R.id.btnFinish)
    Button finishButton;
    @InjectView(R.id.etOldPrice)
    EditText oldPriceEdit;
    @InjectView(R.id.tvCallBack)
    ImageView callBackView;
    @InjectView(R.id.tvlei)
    TextView leiText;
    @InjectView(R.id.rlTime)
    RelativeLayout timeLayout;
    @InjectView(R.id.tvServerTime)
    TextView serverTimeText;
    @InjectView(R.id.etPriceDetail)
    ScrollEditText priceDetailEdit;
    @InjectView(R.id.tvServerCate)
    TextView serverCateText;
    @InjectView(R.id.rlUploadImage)
    LinearLayout uploadImageLayout;
    @InjectView(R.id.recyViewImg)
    RecyclerView imageRecycler;
    @InjectView(R.id.rlServerType)
    RelativeLayout serverTypeLayout;
    @InjectView(R.id.tvServerType)
    TextView serverTypeText;
    @InjectView(R.id.tvServerHouse)
    EditText serverHouseEdit;
    /**
     * Set only by chooseCatName. While it is empty, getHttpData sends defaultCatId from the intent
     * instead.
     */
    String catId;
    /**
     * week and time are filled only by dataReceiver. getHttpData sends them when non-empty,
     * otherwise the intent's serverDay and serverHour.
     */
    String week;
    String time;
    /**
     * catNames and catIds are parallel lists by index. The category picker reads the same position
     * from both, so they must have equal length and order.
     */
    ArrayList<String> catNames, catIds;
    String defaultCatId;
    String serverId;      //服务的id包括上门服务和到店服务的
    String serverHour;  //营业小时
    String serverDay;    //营业天数
    String serviceImages;    //服务图片
    /**
     * Rebuilt from scratch on every submission, so no key from an earlier attempt carries over.
     */
    Map<String, String> params;
    private OptionsPickerView mOptionsPickerView;
    public static final int PHOTO_REQUEST_GALLERY = 1;
    public static final int PHOTO_REQUEST_CAREMA = 2;
    private static final int REQUEST_PREVIEW_CODE = 20;
    /**
     * Intent action broadcast after a successful modify, carrying a "success" extra. Receivers
     * registered for it get notified before this screen finishes.
     */
    public static final String action = "ghkghghgxdryeye";

    private ImageCaptureMyManager captureManager;
    int count = 0;
    /**
     * Reused by ToGetData for the spec-option request.
     */
    OkHttpClient httpClient = new OkHttpClient();//创建OkHttpClient对象
    String lastValue = null;
    /**
     * Starts as the image list from the intent. Delete handlers remove entries from it, and on
     * submit it is joined after the new images.
     */
    private ArrayList<String> savePics = new ArrayList<>();        //保存的图片集合
    private ArrayList<String> choosePics = new ArrayList<>();     //选择的图片集合
    /**
     * The adapter's backing list. Its size is checked against the six-image limit and against zero
     * during validation, and it is passed whole to the photo viewer.
     */
    private ArrayList<String> AllImages = new ArrayList<>();     //所有图片的集合
    /**
     * Only these local paths are encoded and uploaded on submit. Deleting a new image from the
     * strip removes it here, so it is not sent.
     */
    private ArrayList<String> AllBenDiImages = new ArrayList<>();     //本地选择图片的集合
    /**
     * Cleared at the start of each submit, so repeated taps do not send the same images twice.
     */
    private ArrayList<String> listBase64Feng = new ArrayList<>();     //Base64编码的集合字符
    /**
     * Options for the service-mode dialog. severType1 rebuilds them on each opening.
     */
    private List<String> datas = new ArrayList<>();
    /**
     * Toggled by item taps in the service-mode dialog. Each tap adds the label if absent and
     * removes it if present.
     */
    ArrayList selectedTypes = new ArrayList<>();  //选择了服务方式的集合
    /**
     * Filled by ToGetData on the UI thread. The spec picker refuses to open while it is empty.
     */
    ArrayList<String> serverTypes = new ArrayList<>();
    /**
     * Intent extra keys read by showPhotosActivity: the full image list and the tapped position.
     */
    public final static String EXTRA_PHOTOS = "extra_photos";//图片对象列表
    public final static String EXTRA_CURRENT_ITEM = "extra_current_item";//当前显示图片的位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setup happens in initData2 rather than here.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_server_project_edit;
    }

    private static final int IMAGE = 1;

    /**
     * @Title: ToGetData()
     * @Description: 获取规格选项列表-每次打开都去加载
     */

    private void ToGetData() {

        // Runs the request off the UI thread. Every callback branch posts its view and dialog work
        // back through runOnUiThread. Each branch also dismisses the progress dialog that
        // initData2 shows before calling this.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://api.example/app.php/Apiv3/NewA/get_unit", new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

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

                        // The body can be read only once, so it is kept as a string. Anything that
                        // Util.isJson rejects goes to the net_error branch.
                        String value = response.body().string();
                        if (Util.isJson(value)) {
                            Gson gson = new Gson();
                            // The reply is nested. The outer JSON carries encrypt_data, which
                            // AESUtils.decrypt turns into the JSON text parsed as
                            // ServerCategoryBean.
                            HomeEncryptBean homeBean = gson.fromJson(value.toString(), HomeEncryptBean.class);
                            String homeListenvalue = homeBean.getEncrypt_data();//加密的数据
                            String decvalue = AESUtils.decrypt("YOUR_AES_KEY_16B", homeListenvalue);//解密的数据
                            Gson homgson = new Gson();
                            final ServerCategoryBean categoryBean = homgson.fromJson(decvalue.toString(), ServerCategoryBean.class);
                            // Code 200 means the data list holds the spec strings. Any other code
                            // shows the server's msg and leaves serverTypes unchanged.
                            if (categoryBean.getCode() == 200) {
                                final List<String> list = categoryBean.getData();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        cloudProgressDialog.dismiss();
                                        // A null list still dismisses the dialog but keeps
                                        // whatever serverTypes held before.
                                        if (list != null) {
                                            // The contents are replaced inside the existing list,
                                            // so severType reads the new options the next time it
                                            // is opened.
                                            serverTypes.clear();
                                            serverTypes.addAll(list);
                                        }
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(context, categoryBean.getMsg());
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }
                        } else {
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
     * @Title: getHttpData()
     * @Description: 修改服务商品
     */
    private void getHttpData(String user_id, String process, String price, String spec, String name, String images, String type, String num) {
        // Parameters come from the submit handler, except three. cat_id, service_hours and
        // service_day use the user's picks when non-empty and the intent values otherwise. For
        // example, with no category chosen, catId is null and defaultCatId is sent.
        params = new HashMap<>();
        params.put("user_id", user_id);
        if (!TextUtils.isEmpty(catId)) {
            params.put("cat_id", catId);
        } else {
            params.put("cat_id", defaultCatId);
        }
        params.put("service_id", serverId);
        params.put("service_process", process);
        params.put("service_spec", spec);
        params.put("service_price", price);
        params.put("service_type", type);
        params.put("goods_num", num);

        if (!TextUtils.isEmpty(time)) {
            params.put("service_hours", time);
        } else {
            params.put("service_hours", serverHour);
        }
        if (!TextUtils.isEmpty(week)) {
            params.put("service_day", week);
        } else {
            params.put("service_day", serverDay);
        }
        params.put("service_name", name);
        params.put("service_images", images);
        // The request goes through RequestUtils.modifyProduct. Every result path dismisses the
        // progress dialog that the finish button showed, so none leaves it spinning.
        RequestUtils.modifyProduct(params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull ResponseBody value) {
                try {
                    // The body must be JSON with an integer "code" and a string "msg". A missing
                    // key or bad JSON throws and falls into the catch, which shows net_error.
                    JSONObject object = new JSONObject(value.string());
                    int code = object.getInt("code");
                    String msg = object.getString("msg");
                    // On code 200 the broadcast goes out before finish, so listeners learn of the
                    // change even as this screen closes. Other codes keep the form open for
                    // another try.
                    if (code == 200) {
                        ToastUtil.showLong(context, msg);
                        cloudProgressDialog.dismiss();
                        Intent intent = new Intent(action);
                        intent.putExtra("success", "修改成功");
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
                // Transport errors show loading_error and leave the form filled in.
                ToastUtil.showLong(context, getResources().getString(R.string.loading_error));
                cloudProgressDialog.dismiss();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * @Title: severType()
     * @Description: 服务加载左右列表选择
     */
    private void severType() {
        // The picker shows serverTypes as one wheel. Only the first-level index is used, and it
        // writes the chosen spec into leiText, which the submit handler sends as service_spec.
        OptionsPickerView pvCustomOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String item1 = serverTypes.get(options1);
                leiText.setText(item1);
            }
        }).setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("")//标题
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                .setCancelColor(Color.BLUE)//取消按钮文字颜色
                .setContentTextSize(20)//滚轮文字大小
                .setLinkage(false)//设置是否连动
                .isCenterLabel(false)//是否只显示中间选中项的label文字，false则每项item全部都带有label
                .setCyclic(false, false, false) //循环与否
                .setSelectOptions(1, 1, 1)  //设置默认选中项
                .setOutSideCancelable(false)//点击外部dismiss
                .isDialog(true)//是否显示为对话框样式
                .build();
        // The data is set on every opening, so the wheel reflects the latest contents of
        // serverTypes.
        pvCustomOptions.setPicker(serverTypes);//添加数据
        pvCustomOptions.show();
    }

    /**
     * @Title: severType1()
     * @Description: 服务方式选择
     */
    private void severType1() {
        // The options and the selection are rebuilt on every opening, so each dialog starts with
        // nothing selected, whatever serverTypeText currently shows.
        datas.clear();
        datas.add("上门");
        datas.add("到店");
        selectedTypes.clear();
        View view = View.inflate(context, R.layout.bottom_project_item, null);
        final Dialog dialog = DiglogUtils.showBottomDiglog(context, view);
        MyGridView gridView = (MyGridView) view.findViewById(R.id.gridView);
        Button btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        final ServerTypeAdapter serverTypeAdapter = new ServerTypeAdapter(context, datas);
        gridView.setAdapter(serverTypeAdapter);
        serverTypeAdapter.setOnItemClickListener(new ServerTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The label is read from the tapped cell's button, so the text toggled in
                // selectedTypes is whatever the adapter shows. Tapping the same option twice
                // returns it to unselected.
                Button btnType = (Button) view.findViewById(R.id.btnType);
                final String items = btnType.getText().toString();
                serverTypeAdapter.chiceState(postion);
                if (selectedTypes != null) {
                    if (!selectedTypes.contains(items)) {
                        selectedTypes.add(items);
                    } else {
                        selectedTypes.remove(items);
                    }
                }
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing selected, a toast appears and the dialog stays open.
                if (selectedTypes.size() == 0) {
                    ToastUtil.showLong(context, "请选择服务方式");
                } else {
                    // If the joined text equals one option alone, that option plus the service
                    // suffix is shown. Any other result, such as both chosen, shows both labels.
                    // The submit handler later sends this text as service_type.
                    String s = Util.listToString3(selectedTypes);
                    if ("上门".equals(s)) {
                        serverTypeText.setText(s + "服务");
                    } else if ("到店".equals(s)) {
                        serverTypeText.setText(s + "服务");
                    } else {
                        serverTypeText.setText("上门服务 到店服务");
                    }
                    dialog.dismiss();
                    // The selection is cleared after closing, matching the reset at the next
                    // opening.
                    selectedTypes.clear();
                }
            }
        });
    }

    @Override
    protected boolean isSlideBackEnabled() {
        return false;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        // The dialog is shown before ToGetData because each of that method's callbacks dismisses
        // it.
        cloudProgressDialog.show();
        ToGetData();
        captureManager = new ImageCaptureMyManager(this);
        // catNames and catIds feed chooseCatName. The remaining extras fill the form and supply
        // the defaults that getHttpData sends when the user changes nothing.
        catNames = getIntent().getStringArrayListExtra("dataCatName");
        catIds = getIntent().getStringArrayListExtra("dataCatId");
        ArrayList<String> images = getIntent().getStringArrayListExtra("images");
        defaultCatId = getIntent().getStringExtra("cat_id");
        String catNameDefault = getIntent().getStringExtra("catName");
        String serverName = getIntent().getStringExtra("server_name");
        serverId = getIntent().getStringExtra("server_id");
        String oldPrice = getIntent().getStringExtra("serverPrice");
        String serverLei = getIntent().getStringExtra("server_spec");
        serverHour = getIntent().getStringExtra("server_hour");
        serverDay = getIntent().getStringExtra("server_day");
        String server_detail = getIntent().getStringExtra("server_detail");
        String server_type = getIntent().getStringExtra("serverType");
        String cha_house = getIntent().getStringExtra("goods_num");
        // The time row shows the intent's hours and days joined by a space, until dataReceiver
        // replaces it with the "total" extra.
        String serverTime = serverHour + " " + serverDay;
        serverCateText.setText(catNameDefault);
        serverNameEdit.setText(serverName);
        oldPriceEdit.setText(oldPrice);
        leiText.setText(serverLei);
        serverTimeText.setText(serverTime);
        priceDetailEdit.setText(server_detail);
        // Moves the cursor to the end of the prefilled detail text.
        priceDetailEdit.setSelection(priceDetailEdit.getText().length());
        serverTypeText.setText(server_type);
        serverHouseEdit.setText(cha_house);


        // The "images" extra must be present, because addAll on null throws. At start AllImages
        // equals savePics, and there are no local images yet.
        savePics.clear();
        AllImages.clear();
        AllBenDiImages.clear();
        savePics.addAll(images);
        AllImages.addAll(savePics);
        imageRecycler.setVisibility(View.VISIBLE);
        final MissionImgAdapter adapter = new MissionImgAdapter(context, AllImages);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        //设置布局管理器
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imageRecycler.setLayoutManager(layoutManager);
        imageRecycler.setAdapter(adapter);
        // Drag handling comes from NewItemTouchHelper. It is given the adapter and savePics.
        NewItemTouchHelper itemTouchHelper = new NewItemTouchHelper(this, adapter, savePics);
        ItemTouchHelper helper = new ItemTouchHelper(itemTouchHelper);
        helper.attachToRecyclerView(imageRecycler);
        // Opens the viewer with the whole current list and the tapped index.
        adapter.setOnItemClickListener(new MissionImgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(context, showPhotosActivity.class);
                intent.putStringArrayListExtra(EXTRA_PHOTOS, AllImages);
                intent.putExtra(EXTRA_CURRENT_ITEM, position);
                context.startActivity(intent);
            }
        });
        adapter.setOnDelClickListener(new MissionImgAdapter.OnItemDelClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes AllImages, so the path is read before removeData. The matching
                // entry is dropped from savePics so it is not sent as a kept image.
                String delImg = AllImages.get(position);//删除之前保存集合图片
                for (int j = 0; j < savePics.size(); j++) {
                    if (savePics.get(j).equals(delImg)) {
                        savePics.remove(j);
                    }
                }
                adapter.removeData(position);

            }
        });
        // Read once at setup and captured by the submit listener.
        final String userId = getUserId_2();
        serverCateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseCatName();
            }
        });
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order: category, name, stock, price, time, service mode,
                // detail, then at least one image. The first empty one shows its toast and stops
                // the submit.
                final String serverName = serverNameEdit.getText().toString().trim();//服务名称
                final String oldPrice = oldPriceEdit.getText().toString().trim();     //服务的价格
                final String time = serverTimeText.getText().toString().trim();      //服务的时间
                final String des = priceDetailEdit.getText().toString().trim();      //服务的简要描述
                final String mold = leiText.getText().toString();           //服务的规格
                final String mCatName = serverCateText.getText().toString();
                final String num = serverHouseEdit.getText().toString().trim();      //获取服务商品的库存
                final String serverType = serverTypeText.getText().toString();
                if (TextUtils.isEmpty(mCatName)) {
                    ToastUtil.showLong(context, "请选择商品分类");
                } else if (TextUtils.isEmpty(serverName)) {
                    ToastUtil.showLong(context, "请输入商品名称");
                } else if (TextUtils.isEmpty(num)) {
                    ToastUtil.showLong(context, "请输入商品库存");
                } else if (TextUtils.isEmpty(oldPrice)) {
                    ToastUtil.showLong(context, "请输入服务价格");
                } else if (TextUtils.isEmpty(time)) {
                    ToastUtil.showLong(context, "请选择服务时间");
                } else if (TextUtils.isEmpty(serverType)) {
                    ToastUtil.showLong(context, "请选择服务方式");
                } else if (TextUtils.isEmpty(des)) {
                    ToastUtil.showLong(context, "请输入价格详情");
                } else if (AllImages.size() == 0) {
                    ToastUtil.showLong(context, "请添加图片");
                } else {
                    listBase64Feng.clear();
                    if (AllBenDiImages.size() > 0) {
                        for (int i = 0; i < AllBenDiImages.size(); i++) {
                            // Each local path is shrunk with BitmapUtils.getSmallBitmap and then
                            // turned into a base64 string by MD5Utils.getBitmapStrBase64.
                            Bitmap smallBitmap = BitmapUtils.getSmallBitmap(AllBenDiImages.get(i));
                            String bitmapStrBase64 = MD5Utils.getBitmapStrBase64(smallBitmap);
                            listBase64Feng.add(bitmapStrBase64);
                        }
                    }
                    // New images come first. For example, new encodings A and B with kept image x
                    // give "A|B|x". With only one side non-empty, that side is sent alone.
                    String save_images = StringUtils.join(listBase64Feng.toArray(), "|");//新上传的图片数据
                    String old_images = StringUtils.join(savePics.toArray(), "|");//之前图片数据
                    // When both joined strings are empty, none of the branches assigns, so
                    // serviceImages keeps its earlier value.
                    if (!TextUtils.isEmpty(save_images) && !TextUtils.isEmpty(old_images)) {
                        serviceImages = save_images + "|" + old_images;
                    } else if (!TextUtils.isEmpty(old_images) && TextUtils.isEmpty(save_images)) {
                        serviceImages = old_images;
                    } else if (!TextUtils.isEmpty(save_images) && TextUtils.isEmpty(old_images)) {
                        serviceImages = save_images;
                    }
                    // Shown here and dismissed in getHttpData's callbacks.
                    cloudProgressDialog.show();
                    getHttpData(userId, des, oldPrice, mold, serverName, serviceImages, serverType, num);
                }
            }
        });
        callBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        leiText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Waits until ToGetData has filled serverTypes. Before that, the getData_error
                // toast appears instead of an empty picker.
                if (serverTypes.size() == 0) {
                    ToastUtil.showLong(context, getResources().getString(R.string.getData_error));
                } else {
                    severType();
                }
            }
        });
        timeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the hours screen. Any chosen hours come back through dataReceiver, not
                // through onActivityResult.
                Intent intent = new Intent(context, YingYeActivity.class);
                startActivity(intent);
            }
        });
        // Registered here, unregistered in onDestroy. Its broadcasts update the time row and the
        // week and time fields.
        IntentFilter filter_next = new IntentFilter("asfasasasfgjffjfgjf");
        registerReceiver(dataReceiver, filter_next);
        uploadImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Caps the strip at six images. At six or more, a toast asks the user to delete
                // one before adding another.
                if (AllImages.size() >= 6) {
                    ToastUtil.showLong(context, "图片数量已经上限,您可以进行删除再上传");
                } else {
                    showDiglog();
                }
            }
        });
        serverTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                severType1();
            }
        });
    }

    /**
     * "total" is only displayed. week and time are stored so getHttpData sends them instead of the
     * intent's serverDay and serverHour.
     */
    BroadcastReceiver dataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String total = intent.getStringExtra("total");
            week = intent.getStringExtra("week");
            time = intent.getStringExtra("time");
            serverTimeText.setText(total);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in initData2.
        if (dataReceiver != null) {
            unregisterReceiver(dataReceiver);
        }
    }


    /**
     * @Title: chooseCatName()
     * @Description: 获取商品选择分类的名称
     */

    public void chooseCatName() {
        // The chosen position indexes both catNames and catIds. It sets catId and shows the name,
        // and getHttpData then sends catId instead of defaultCatId.
        mOptionsPickerView = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String item = catNames.get(options1);
                catId = catIds.get(options1);
                serverCateText.setText(item);
            }
        }).setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("选择")//标题
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                .setCancelColor(Color.BLUE)//取消按钮文字颜色
                .setContentTextSize(20)//滚轮文字大小
                .setLinkage(false)//设置是否连动
                .isCenterLabel(false)//是否只显示中间选中项的label文字，false则每项item全部都带有label
                .setCyclic(false, false, false) //循环与否
                .setSelectOptions(1, 1, 1)  //设置默认选中项
                .setOutSideCancelable(false)//点击外部dismiss
                .isDialog(true)//是否显示为对话框样式
                .build();
        mOptionsPickerView.setPicker(catNames);//添加数据
        mOptionsPickerView.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on the request code used by photos, camera or the preview.
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            //用户从图库选择图片
            //取出图片的路径
            if (requestCode == PHOTO_REQUEST_GALLERY && resultCode == RESULT_OK && data != null) {
                Uri uri = data.getData();
                // Resolves the picked URI to a file path and compresses it with bounds 700 by 500.
                // It saves the result under myPhotos with a millisecond-timestamp name. retPath is
                // built from the same folder and file name.
                String imagePath = BitmapUtils.getRealFilePath(context, uri);    //获取选择图片的路径
                Bitmap bm = BitmapUtils.compressBySize(imagePath, 700, 500);
                String time = System.currentTimeMillis() + ".jpg";
                if (bm != null) {
                    BitmapUtils.saveImageToBenDi(context, bm, time, "myPhotos");
                    String retPath = Environment.getExternalStorageDirectory().getPath() + "/" + "myPhotos/" + time;//这张图片在手机的路径

                    // choosePics holds only the newest pick. It is appended to both the displayed
                    // list and the local upload list.
                    choosePics.clear();
                    choosePics.add(retPath);
                    AllImages.addAll(choosePics);
                    AllBenDiImages.addAll(choosePics);
                    imageRecycler.setVisibility(View.VISIBLE);
                    // A new adapter and touch helper are built over AllImages, so the strip shows
                    // the added image. The click and delete listeners are attached again to this
                    // new adapter.
                    final MissionImgAdapter adapter = new MissionImgAdapter(context, AllImages);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    //设置布局管理器
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    imageRecycler.setLayoutManager(layoutManager);
                    imageRecycler.setAdapter(adapter);
                    NewItemTouchHelper itemTouchHelper = new NewItemTouchHelper(this, adapter, AllImages);
                    ItemTouchHelper helper = new ItemTouchHelper(itemTouchHelper);
                    helper.attachToRecyclerView(imageRecycler);
                    adapter.setOnItemClickListener(new MissionImgAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Intent intent = new Intent(context, showPhotosActivity.class);
                            intent.putStringArrayListExtra(EXTRA_PHOTOS, AllImages);
                            intent.putExtra(EXTRA_CURRENT_ITEM, position);
                            context.startActivity(intent);
                        }
                    });
                    adapter.setOnDelClickListener(new MissionImgAdapter.OnItemDelClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // The deleted path is dropped from savePics, choosePics and
                            // AllBenDiImages. A removed server image is then not sent back, and a
                            // removed new image is not encoded on submit.
                            String delImg = AllImages.get(position);//获取删除图片的内容
                            for (int j = 0; j < savePics.size(); j++) {
                                if (delImg.equals(savePics.get(j))) {
                                    savePics.remove(j);
                                }
                            }
                            String delImg1 = AllImages.get(position);
                            for (int i = 0; i < choosePics.size(); i++) {
                                if (delImg1.equals(choosePics.get(i))) {
                                    choosePics.remove(i);
                                }
                            }
                            AllBenDiImages.remove(delImg1);
                            adapter.removeData(position);
                        }
                    });
                }
            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {
            // Proceeds only when external storage is mounted and the capture returned RESULT_OK,
            // because BITMapPic saves to external storage.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { //判断SD卡是否可用
                if (resultCode == RESULT_OK) {
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {  //判断SD卡是否可用
                        BITMapPic(data);
                    } else {
                        ToastUtil.showShort(context, "SD卡不可用");
                    }
                }
            }
        } else if (REQUEST_PREVIEW_CODE == requestCode) {
            data.getStringArrayListExtra("preview_result");
        }
    }

    /**
     * Takes the capture intent's "data" extra, which the platform camera returns as a small bitmap
     * when no output URI was supplied. It saves the bitmap under cameraPhotos and then refreshes
     * the strip the same way as a gallery pick.
     */
    private void BITMapPic(Intent data) {
        Bitmap bm = (Bitmap) data.getExtras().get("data");
        String time = System.currentTimeMillis() + ".jpg";
        // A result without a bitmap leaves every list and the strip unchanged.
        if (bm == null) {
            return;
        }
        BitmapUtils.saveImageToBenDi(context, bm, time, "cameraPhotos");
        String retPath = Environment.getExternalStorageDirectory().getPath() + "/" + "cameraPhotos/" + time;//这张图片在手机的路径
        choosePics.clear();
        choosePics.add(retPath);
        AllImages.addAll(choosePics);
        AllBenDiImages.addAll(choosePics);
        imageRecycler.setVisibility(View.VISIBLE);
        final MissionImgAdapter adapter = new MissionImgAdapter(context, AllImages);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        //设置布局管理器
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imageRecycler.setLayoutManager(layoutManager);
        imageRecycler.setAdapter(adapter);
        NewItemTouchHelper itemTouchHelper = new NewItemTouchHelper(this, adapter, AllImages);
        ItemTouchHelper helper = new ItemTouchHelper(itemTouchHelper);
        helper.attachToRecyclerView(imageRecycler);
        adapter.setOnItemClickListener(new MissionImgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(context, showPhotosActivity.class);
                intent.putStringArrayListExtra(EXTRA_PHOTOS, AllImages);
                intent.putExtra(EXTRA_CURRENT_ITEM, position);
                context.startActivity(intent);
            }
        });
        // The delete handler matches the gallery one: the path leaves savePics, choosePics and
        // AllBenDiImages before the adapter drops the item.
        adapter.setOnDelClickListener(new MissionImgAdapter.OnItemDelClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String delImg = AllImages.get(position);//获取删除图片的名称
                for (int j = 0; j < savePics.size(); j++) {
                    if (delImg.equals(savePics.get(j))) {
                        savePics.remove(j);
                    }
                }
                String delImg1 = AllImages.get(position);
                for (int i = 0; i < choosePics.size(); i++) {
                    if (delImg1.equals(choosePics.get(i))) {
                        choosePics.remove(i);
                    }
                }
                AllBenDiImages.remove(delImg1);
                adapter.removeData(position);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes 22 and 33 are the request codes used in showDiglog. 22 asks for camera and storage
        // together, and 33 asks for storage alone for the gallery.
        switch (requestCode) {
            case 22:
                // Both results must be present, length above 1, before either index is read. The
                // camera starts only when camera and storage are both granted.
                boolean isAllGranted = grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED;//相机权限

                boolean isAllGranted1 = grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED;//存储权限
                if (isAllGranted && isAllGranted1) {
                    camera();
                } else {
                    ToastUtil.showShort(context, "请开启应用权限");
                }
                break;
            case 33:
                // A single granted storage result opens the gallery. A denial or an empty result
                // array shows a toast instead.
                boolean readPhoneStatus = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;//存储权限
                if (readPhoneStatus) {
                    photos();
                } else {
                    ToastUtil.showShort(context, "请开启获取sd卡权限");
                }
                break;
        }
    }

    public void camera() {
        // 激活相机
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // 判断存储卡是否可以用，可用进行存储
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The result returns to onActivityResult under PHOTO_REQUEST_CAREMA and is handled by
            // BITMapPic.
            startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
        } else {
            Toast.makeText(context, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    public void photos() {
        // 激活系统图库，选择一张图片
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // 判断存储卡是否可以用，可用进行存储
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The picked image's URI returns to onActivityResult under PHOTO_REQUEST_GALLERY.
            startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
        } else {
            Toast.makeText(context, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT)
                    .show();
        }
    }


    /**
     * @Title: showDiglog()
     * @Description: 相机或者相册的选择
     */
    public void showDiglog() {
        // Item 0 leads to the camera and item 1 to the gallery. On API 23 and above, runtime
        // permissions are checked first, and missing ones are requested with codes 22 or 33, which
        // onRequestPermissionsResult handles. Below 23, permissions come with install, so the
        // launch happens directly.
        String[] items = {"拍照", "从相册选择"};
        new CircleDialog.Builder(this)
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.animStyle = R.style.dialogWindowAnim;
                    }
                })
                .setTitle("选择方式")
                .setTitleColor(Color.BLUE)
                .setItems(items, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        if (position == 0) {
                            if (Build.VERSION.SDK_INT >= 23) {
                                int k = ContextCompat.checkSelfPermission(context,
                                        Manifest.permission.CAMERA);
                                int z = ContextCompat.checkSelfPermission(context,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                if (k != PackageManager.PERMISSION_GRANTED ||
                                        z != PackageManager.PERMISSION_GRANTED) {
                                    String[] permissions = new String[]{
                                            Manifest.permission.CAMERA,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    };
                                    ActivityCompat.requestPermissions(ServerProjectEditActivity.this,
                                            permissions, 22);
                                } else {
                                    camera();
                                }
                            } else {
                                camera();
                            }
                        }
                        if (position == 1) {
                            if (Build.VERSION.SDK_INT >= 23) {
                                int z = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                if (z != PackageManager.PERMISSION_GRANTED) {
                                    String[] permissions = new String[]{
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    };
                                    ActivityCompat.requestPermissions(ServerProjectEditActivity.this,
                                            permissions, 33);
                                } else {
                                    photos();
                                }
                            } else {
                                photos();
                            }
                        }

                    }
                })
                .setNegative("取消", null)
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textColor = Color.RED; //取消按钮字体颜色
                    }
                })
                .show();
    }
}
