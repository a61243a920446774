/*
 * A screen for writing a post: the user types text, picks a category from the tabs passed in
 * through newInstance, chooses a reach radius, can attach images or videos, and then submits.
 * Attachments are uploaded through the MissionToos instance as soon as they are picked. For each
 * success that an upload callback reports, a ProductBean is added to inputDatas and the horizontal
 * preview list is rebuilt. The address starts as the location stored in the userJingAndWei
 * preferences. Picking a place replaces it and starts an async geocode, whose result takes
 * priority over the stored coordinates. On submit, postNet puts the text, category, radius,
 * location and the JSON of inputDatas into one POST request.
 */
package com.server.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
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

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.foamtrace.photopicker.SelectModel;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.server.Tools.BitmapUtils;
import com.server.Tools.DiglogUtils;
import com.server.Tools.FileUtils;
import com.server.Tools.MissionToos;
import com.server.Tools.PhotoPickerMyIntent;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.InformationKmAdapter;
import com.server.adapter.InformationPostCateAdapter;
import com.server.adapter.UploadVideoAdapter;
import com.server.base.BaseLazyLoadFragment;
import com.server.bean.ProductBean;
import com.server.request.RequestUtils;
import com.server.video.VideoRecorderActivity;
import com.server.widget.MyAlertDialog;
import com.landalor.ss.InputSearchTipsActivity;
import com.landalor.ss.R;
import com.landalor.ss.VideoActivity;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A lazily loaded fragment that is its own click listener, though only the address row is routed
 * here. It is also its own geocode listener and receives the results of getLatag.
 */
public class ProductPostFragment extends BaseLazyLoadFragment implements View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener {
    //当使用FragmentPagerAdapter的时候 给fragment 的bundle里面放一个表示 唯一id的key
    private static String TABLAYOUT_FRAGMENT = "infoNames";
    /**
     * Together with the key above, this is a Bundle key under which newInstance stores the
     * category ids. initUI reads both lists back, and they must keep the same index order.
     */
    private static String TABLAYOUT_IDs = "infoIds";
    @InjectView(R.id.etContent)
    EditText contentEdit;
    @InjectView(R.id.rlUploadImage)
    LinearLayout uploadImageLayout;
    @InjectView(R.id.recyViewCate)
    RecyclerView cateRecycler;
    /**
     * The saved location, loaded from the userJingAndWei preferences in initUI; each value
     * defaults to an empty string. postNet falls back to these values when the matching geocoded
     * value below is empty.
     */
    String savedCity;
    String savedLongitude;
    String savedLatitude;
    String savedDistrict;
    String savedAddress;
    @InjectView(R.id.rlAddress)
    RelativeLayout addressLayout;
    public GeocodeSearch geocodeSearch;
    /**
     * Set only by a successful geocode in onGeocodeSearched after a place is picked. While they
     * are null or empty, postNet sends the saved values instead.
     */
    String geocodeLatitude;
    String geocodeCity;
    String geocodeDistrict;
    String geocodeLongitude;
    String currentUserId;
    @InjectView(R.id.tvAddress)
    TextView addressText;
    @InjectView(R.id.recyViewImg)
    RecyclerView imageRecycler;
    @InjectView(R.id.rlLookArea)
    RelativeLayout lookAreaLayout;
    @InjectView(R.id.tvTextKm)
    TextView areaRangeText;
    @InjectView(R.id.tvFinish)
    Button finishButton;
    /**
     * The button view of the radius option tapped last in the area dialog. Null means nothing is
     * selected, and in that case the dialog's confirm button refuses to close.
     */
    Button selectedKmButton;
    ArrayList<String> cateNames;
    ArrayList<String> cateIds;
    /**
     * postNet builds a new map on every call, so no parameter carries over from an earlier
     * submission.
     */
    Map<String, String> postParams;
    /**
     * The radius in kilometres, sent as pub_range. It is assigned only when the range text matches
     * a known label; otherwise it keeps its earlier value, which starts at 0.
     */
    int pubRange;
    /**
     * The id of the tapped category tab. It stays empty until a tab is tapped, and until then
     * postNet sends defaultCatId, the first id, instead.
     */
    String selectedCatId;
    String defaultCatId;
    /**
     * The cover image URL most recently reported by a video cover upload.
     */
    String firstImageUrl;
    //=========================选择距离=======================================
    List<String> areaOptions = new ArrayList<>();
    /**
     * The fixed output file used by camera(). Each capture writes to the same path, and its Uri is
     * handed to the camera app as EXTRA_OUTPUT.
     */
    String cameraImagePath;
    Uri cameraImageUri;
    /**
     * The endpoint passed to every MissionToos upload call in this fragment.
     */
    private static final String OSS_ENDPOINT = "oss-cn-beijing.aliyuncs.com";
    private static final int CAPTURE_VIDEO = 4;
    private static final int REQUEST_CAMERA_CODE = 10;
    public static final int PHOTO_REQUEST_CAREMA = 2;//相机
    private static final int PHOTO_REQUEST_GALLERY = 10;
    /**
     * The place picker request. onActivityResult accepts its result only with the custom result
     * code 101.
     */
    private static final int REQUEST_PLACE = 100;        //地址
    private static final int CHOOSE_VIDEO_CODE = 20;
    // 用来存放选择的图片的
    private ArrayList<String> imagePaths = new ArrayList<String>();
    /**
     * Paths of the resized copies of imagePaths, in the same order. These copies, not the
     * originals, are what gets uploaded.
     */
    private ArrayList<String> imagePathSuo = new ArrayList<>();
    /**
     * Uploaded attachments, in the order their upload callbacks arrived. This list backs the
     * preview and becomes the image_obj JSON on submit. Nothing here clears it, so attachments
     * pile up across several gallery picks.
     */
    private List<ProductBean> inputDatas = new ArrayList<>();
    private List<ProductBean> inputVideoDatas = new ArrayList<>();
    OkHttpClient httpClient = new OkHttpClient();

    //获取本地图片路径，加载到recycleView上
    private void loadAdpater(List<String> paths) {
        // Empties both path lists before each new pick, so only the new selection is resized and
        // uploaded; inputDatas keeps the earlier uploads.
        if (imagePaths.size() > 0) {
            imagePaths.clear();
            imagePathSuo.clear();
        }
        if (paths != null) {
            imagePaths.addAll(paths);
        }
        // Each image is scaled to fit within 1000 by 1000 and saved in the myPhotos folder under a
        // name made from the current millisecond time. The expected path is recorded even when
        // decoding returned null and nothing was saved.
        for (int i = 0; i < imagePaths.size(); i++) {
            //更改大小
            Bitmap bitmap = BitmapUtils.compressBySize(imagePaths.get(i), 1000, 1000);
            String filePath = System.currentTimeMillis() + ".jpg";
            if (bitmap != null) {
                BitmapUtils.saveImageToBenDi(activity, bitmap, filePath, "myPhotos");//产生一个和图片大小不多的图片
            }
            String path = Environment.getExternalStorageDirectory().getPath() + "/myPhotos/" + filePath;
            imagePathSuo.add(path);
        }
        // Starts one upload per resized path, each tagged with the current user id. The results
        // come back through the listeners registered on the same instance below.
        MissionToos instance = MissionToos.getInstance(activity);
        String uuid = getUserId();
        for (int i = 0; i < imagePathSuo.size(); i++) {
            String path = imagePathSuo.get(i);
            MissionToos.beginupload(activity, path, OSS_ENDPOINT, getActivity(), uuid);
        }
        // For each reported success, adds an image bean whose cover URL is empty and whose signed
        // URL is used for display. It then rebuilds the adapter and the layout manager over the
        // whole inputDatas list, so the preview shows every attachment collected so far.
        instance.setLoadSuccessClickListener(new MissionToos.OnUploadSuccessListener() {
            @Override
            public void onSuccessClick(String url, String signUrl) {
                ProductBean productBean = new ProductBean();
                productBean.setType("image");
                productBean.setUrl(url);
                productBean.setImage_url("");
                productBean.setLoad_url(signUrl);
                inputDatas.add(productBean);
                final UploadVideoAdapter uploadVideoAdapter = new UploadVideoAdapter(activity, inputDatas);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                imageRecycler.setLayoutManager(linearLayoutManager);
                imageRecycler.setAdapter(uploadVideoAdapter);
                uploadVideoAdapter.setOnItemClickListener(new UploadVideoAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Only video items open the player, using the bean's load URL; tapping an
                        // image does nothing.
                        if ("video".equals(inputDatas.get(position).getType())) {
                            Intent intent = new Intent(activity, VideoActivity.class);
                            intent.putExtra("path", inputDatas.get(position).getLoad_url());
                            startActivity(intent);
                        }
                    }
                });
                uploadVideoAdapter.setOnDelClickListener(new UploadVideoAdapter.OnItemDelClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        showDeleteDiglog(position, uploadVideoAdapter);
                    }
                });
            }
        });
        // A failed upload only shows the error, and nothing is added to inputDatas.
        instance.setLoadFailListener(new MissionToos.OnUploadFailListener() {
            @Override
            public void onFailClick(String error) {
                ToastUtil.showLong(activity, "上传失败: " + error);
            }
        });
    }

    /**
     * Stores both lists in the arguments Bundle so they survive when the fragment is recreated.
     * cateIds must line up index by index with cateNames, because a tapped tab position is used to
     * index cateIds.
     */
    public static ProductPostFragment newInstance(ArrayList<String> cateNames, ArrayList<String> cateIds) {
        Bundle args = new Bundle();
        ProductPostFragment fragment = new ProductPostFragment();
        args.putStringArrayList(TABLAYOUT_FRAGMENT, cateNames);
        args.putStringArrayList(TABLAYOUT_IDs, cateIds);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * description:发布消息
     */
    private void postNet(String content, String kmText, String address) {
        // kmText is the label that the area dialog copied into the range text, and address is the
        // address text on screen. Each request callback path dismisses the progress dialog that
        // the finish button opened.
        String uuid = getUserId();
        postParams = new HashMap<>();
        postParams.put("user_id", uuid);
        // A tapped category takes priority; otherwise the first category id, set in initUI, is
        // sent.
        if (!TextUtils.isEmpty(selectedCatId)) {
            postParams.put("cat_id", selectedCatId);
        } else {
            postParams.put("cat_id", defaultCatId);
        }
        postParams.put("content", content);
        // Turns the displayed label into kilometres. For example, 10KM gives 10, and the last two
        // dialog options give 100 and 1000.
        if ("5KM".equals(kmText)) {
            pubRange = 5;
        } else if ("10KM".equals(kmText)) {
            pubRange = 10;
        } else if ("15KM".equals(kmText)) {
            pubRange = 15;
        } else if ("全城".equals(kmText)) {
            pubRange = 100;
        } else if ("全国".equals(kmText)) {
            pubRange = 1000;
        }
        postParams.put("pub_range", "" + pubRange);
        // For each of city, district, longitude and latitude, the geocoded value from a picked
        // place is used when present. Otherwise the preference value loaded in initUI is sent.
        if (!TextUtils.isEmpty(geocodeCity)) {
            postParams.put("city_name", geocodeCity);
        } else {
            postParams.put("city_name", savedCity);
        }
        if (!TextUtils.isEmpty(geocodeDistrict)) {
            postParams.put("district_name", geocodeDistrict);
        } else {
            postParams.put("district_name", savedDistrict);
        }
        if (!TextUtils.isEmpty(geocodeLongitude)) {
            postParams.put("info_lng", geocodeLongitude);
        } else {
            postParams.put("info_lng", savedLongitude);
        }
        if (!TextUtils.isEmpty(geocodeLatitude)) {
            postParams.put("info_lat", geocodeLatitude);
        } else {
            postParams.put("info_lat", savedLatitude);
        }

        // When the address text is empty, the address is left out of the request rather than sent
        // blank.
        if (!TextUtils.isEmpty(address)) {
            postParams.put("info_address", address);
        }
        // All attachments go as one JSON array string, which is left out when nothing was
        // uploaded.
        if(inputDatas.size()>0){
            JSONArray jsonArray = Util.listToJson(inputDatas);
            postParams.put("image_obj", jsonArray.toString());
        }
        RequestUtils.sendPost(postParams, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                // The body is read as JSON with code and msg fields. Code 200 means success and
                // closes the screen through finishActivity. Any other code shows msg and keeps the
                // form open. The UI work is posted with runOnUiThread.
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (code == 200) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                cloudProgressDialog.dismiss();
                                ToastUtil.showLong(activity, msg);
                                finishActivity();
                            }
                        });
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(activity, msg);
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }
                } catch (Exception e) {
                    // Failures while reading or parsing the body land here and are reported with
                    // the generic network error message.
                    e.printStackTrace();
                    ToastUtil.showLong(activity, getString(R.string.data_net_error));
                    cloudProgressDialog.dismiss();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Transport errors get the same generic message, and the dialog is dismissed so
                // the user can try again.
                ToastUtil.showLong(activity, getString(R.string.data_net_error));
                cloudProgressDialog.dismiss();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void showAreaDiglog() {
        // Clearing the list first keeps it at five options, however often the dialog is opened.
        areaOptions.clear();
        areaOptions.add("5KM");
        areaOptions.add("10KM");
        areaOptions.add("15KM");
        areaOptions.add("全城");
        areaOptions.add("全国");
        View view = LayoutInflater.from(activity).inflate(R.layout.km_diglog_item, null);
        AlertDialog dialog = DiglogUtils.showDiglogs(activity, view);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyViewItem);
        ImageView ivBack = (ImageView) view.findViewById(R.id.ivCancel);
        Button finishKm = (Button) view.findViewById(R.id.btnFinish);
        // Cancelling drops any pending selection, so the next time the dialog opens nothing is
        // selected.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (selectedKmButton != null) {
                    selectedKmButton = null;
                }
            }
        });
        final InformationKmAdapter informationKmAdapter = new InformationKmAdapter(activity, areaOptions);
        // Three columns, so the five options form two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(informationKmAdapter);
        informationKmAdapter.setOnItemClickListener(new InformationKmAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Remembers the button of the tapped cell; changeState updates which option
                // appears selected.
                selectedKmButton = (Button) view.findViewById(R.id.btnitem);
                informationKmAdapter.changeState(position);

            }
        });
        finishKm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming needs a tapped option first. The chosen label is trimmed and shown in
                // the range text, and postNet later reads it back from there to get the radius.
                if (selectedKmButton == null) {
                    ToastUtil.showLong(activity, "请选择距离");
                } else {
                    dialog.dismiss();
                    areaRangeText.setText(selectedKmButton.getText().toString().trim());
                    if (selectedKmButton != null) {
                        selectedKmButton = null;
                    }
                }
            }
        });
    }

    /**
     * description:删除信息
     * param:[position, uploadVideoAdapter]
     */
    private void showDeleteDiglog(int position, UploadVideoAdapter uploadVideoAdapter) {
        // Asks the user to confirm. Only the confirm button removes the item, through the
        // adapter's removeData at that position; the cancel handler does nothing.
        final UploadVideoAdapter finalUploadVideoAdapter = uploadVideoAdapter;
        final int positions = position;
        MyAlertDialog dialog = DiglogUtils.diglogInstance(activity, "是否删除？");
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //删除数据
                finalUploadVideoAdapter.removeData(positions);
            }
        })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
        dialog.show();
    }

    private void showDiglog() {
        // The item order matters: position 0 opens the photo picker, position 1 records a video,
        // and any other position picks an existing video.
        String[] items = {"相册或拍照", "录制视频", "选择视频"};
        new CircleDialog.Builder(getActivity())
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        //修改弹窗动画
                        params.animStyle = R.style.dialogWindowAnim;
                    }
                })
                .setTitle("选择方式")
                .setTitleColor(Color.BLUE)
                .setItems(items, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        if (position == 0) {
                            photos();
                        } else if (position == 1) {
                            video();
                        } else {
                            chooseVideo();
                        }
                    }
                })
                .setNegative("取消", null)
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textColor = Color.RED;
                    }
                })
                .show();
    }

    public void camera() {
        // The camera is launched only when external storage is mounted, because the photo is
        // written there.
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 判断存储卡是否可以用，可用进行存储
            cameraImagePath = Environment.getExternalStorageDirectory().getPath() + "/zizhi" + ".png";
            // From API 23 up, a FileProvider content Uri is used for the output file; older
            // versions pass a plain file Uri.
            if (Build.VERSION.SDK_INT >= 23) {
                cameraImageUri = FileProvider.getUriForFile(getActivity(),
                        "server.shop.com.shopserver.FileProvider", new File(cameraImagePath));
            } else {
                cameraImageUri = Uri.fromFile(new File(cameraImagePath));
            }
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            startActivityForResult(intentFromCapture, PHOTO_REQUEST_CAREMA);
        } else {
            Toast.makeText(activity, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
        }
    }

    public void chooseVideo() {
        // Opens any app that offers openable video content; the chosen Uri comes back under
        // CHOOSE_VIDEO_CODE.
        Intent getVideo = new Intent(Intent.ACTION_GET_CONTENT);

        getVideo.setType("video/*");
        getVideo.addCategory(Intent.CATEGORY_OPENABLE);

        startActivityForResult(getVideo, CHOOSE_VIDEO_CODE);
    }

    /**
     * 根据名称获取得到经纬度
     */
    public void getLatag(String name) {
        // Starts an async lookup with the trimmed name and no city. The result arrives in
        // onGeocodeSearched. This relies on geocodeSearch having been created in initData.
        GeocodeQuery query = new GeocodeQuery(name.trim(), null);
        geocodeSearch.getFromLocationNameAsyn(query);
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_product_post;
    }

    @Override
    public void initData() {
        // Registers this fragment as the listener, so geocode results fill in the geocoded
        // location fields.
        geocodeSearch = new GeocodeSearch(activity);
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    @Override
    public void initUI() {
        //拿到tablayout的标题和id
        if (getArguments() != null) {
            // Both lists are optional here; without arguments, cateNames and cateIds stay null.
            cateNames = (ArrayList<String>) getArguments().getSerializable(TABLAYOUT_FRAGMENT);
            cateIds = (ArrayList<String>) getArguments().getSerializable(TABLAYOUT_IDs);
        }
        currentUserId = getUserId();
        addressLayout.setOnClickListener(this);
        // The last known location, saved in preferences. Missing keys become empty strings, and
        // the full address is shown as the starting address text.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("userJingAndWei", Context.MODE_PRIVATE);
        savedCity = sharedPreferences.getString("city", "");
        savedLongitude = sharedPreferences.getString("jingdu", "");
        savedLatitude = sharedPreferences.getString("weidu", "");
        savedDistrict = sharedPreferences.getString("ditrct", "");
        savedAddress = sharedPreferences.getString("totalAddress", "");
        addressText.setText(savedAddress);
        //加载tablayout
        final InformationPostCateAdapter informationPostCateAdapter = new InformationPostCateAdapter(activity, cateNames);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        cateRecycler.setLayoutManager(linearLayoutManager);
        cateRecycler.setAdapter(informationPostCateAdapter);
        // The first tab is highlighted from the start to match defaultCatId; reading it with
        // get(0) assumes cateIds has at least one entry.
        informationPostCateAdapter.changeState(0);
        if (cateIds != null) {
            defaultCatId = cateIds.get(0);
        }
        informationPostCateAdapter.setOnItemClickListener(new InformationPostCateAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                informationPostCateAdapter.changeState(position);
                // The position in the tab list is used directly as an index into cateIds.
                selectedCatId = cateIds.get(position);
            }
        });
        lookAreaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAreaDiglog();
            }
        });
        uploadImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Storage, camera and microphone permissions are requested together. onGranted
                // opens the dialog for choosing a source, and onDenied lists the refused
                // permissions.
                Acp.getInstance(getActivity()).request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.RECORD_AUDIO)
                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                showDiglog();
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                ToastUtil.showLong(activity, permissions.toString() + "权限拒绝将无法正常使用");
                            }
                        });
            }
        });
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: empty text is rejected first, then an unset range. Only
                // after both pass is the progress dialog shown and the request sent. The address
                // is not required.
                String content = contentEdit.getText().toString().trim();
                String address = addressText.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showLong(activity, "请输入您的想法");
                } else {
                    String kmStr = areaRangeText.getText().toString();
                    if (TextUtils.isEmpty(kmStr)) {
                        ToastUtil.showLong(activity, "请选择区域");
                    } else {
                        cloudProgressDialog.show();
                        postNet(content, kmStr, address);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PHOTO_REQUEST_GALLERY://相册

                if (resultCode == Activity.RESULT_OK && data != null) {
                    // 获取返回的图片列表
                    List<String> paths = data.getStringArrayListExtra("select_result");
                    loadAdpater(paths);
                }
                break;
            // Extracts a cover frame from the recorded video, saves it under /pic/, then uploads
            // the cover and the video separately. If no frame is available, only the video is
            // uploaded.
            case CAPTURE_VIDEO:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The recorder returns the video file path under the path extra.
                    String videoPath = data.getStringExtra("path");
                    MediaMetadataRetriever media = new MediaMetadataRetriever();
                    media.setDataSource(videoPath);
                    Bitmap pic = media.getFrameAtTime();
                    try {
                        media.release();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (pic != null) {
                        String filePath = System.currentTimeMillis() + ".jpg";
                        BitmapUtils.saveImageToGallery(activity, pic, filePath);
                        String videoFirstImagePath = Environment.getExternalStorageDirectory().getPath() + "/pic/" + filePath;
                        MissionToos.photoVideoFirst(activity, videoFirstImagePath, OSS_ENDPOINT, getActivity(), currentUserId);
                    }
                    MissionToos instance = MissionToos.getInstance(activity);
                    MissionToos.uploadVideo(activity, videoPath, OSS_ENDPOINT, getActivity(), currentUserId);
                    // One bean collects both callbacks. The cover callback sets image_url, and the
                    // video callback fills in the type and URLs and adds the bean to the list.
                    // Because the list holds this same object, a cover URL that arrives after the
                    // video still shows up in inputDatas.
                    final ProductBean productBean = new ProductBean();
                    instance.setLoadFirstImgClickListener(new MissionToos.OnUploadFirstImgListener() {
                        @Override
                        public void onLoadFirstImgClick(String first_bgp, String load_url) {
                            // firstImageUrl is shared and is overwritten by each later cover
                            // upload.
                            firstImageUrl = first_bgp;
                            productBean.setImage_url(firstImageUrl);
                        }
                    });
                    instance.setLoadVideoClickListener(new MissionToos.OnUploadVideoListener() {
                        @Override
                        public void onLoadVideoClick(String url, String load_url) {
                            productBean.setType("video");
                            productBean.setUrl(url);
                            productBean.setLoad_url(load_url);
                            inputDatas.add(productBean);
                            final UploadVideoAdapter uploadVideoAdapter = new UploadVideoAdapter(activity, inputDatas);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            imageRecycler.setLayoutManager(linearLayoutManager);
                            imageRecycler.setAdapter(uploadVideoAdapter);
                            uploadVideoAdapter.setOnItemClickListener(new UploadVideoAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    if ("video".equals(inputDatas.get(position).getType())) {
                                        Intent intent = new Intent(activity, VideoActivity.class);
                                        intent.putExtra("path", inputDatas.get(position).getLoad_url());
                                        startActivity(intent);
                                    }
                                }
                            });
                            uploadVideoAdapter.setOnDelClickListener(new UploadVideoAdapter.OnItemDelClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    showDeleteDiglog(position, uploadVideoAdapter);

                                }
                            });
                        }
                    });
                    instance.setLoadFailListener(new MissionToos.OnUploadFailListener() {
                        @Override
                        public void onFailClick(String error) {
                            ToastUtil.showLong(activity, "上传失败: " + error);
                        }
                    });

                }

                break;
            case REQUEST_PLACE://地址
                // The place search screen reports a selection with result code 101, not RESULT_OK.
                if (resultCode == 101) {
                    if (data != null) {
                        PoiItem poiItems = data.getParcelableExtra("tip");
                        if (poiItems.getCityName() != null) {
                            // The query joins city, area name and place title to narrow the
                            // geocode, but only the title is displayed.
                            getLatag(poiItems.getCityName() + poiItems.getAdName() + poiItems.getTitle());
                            addressText.setText(poiItems.getTitle());
                        } else {
                            ToastUtil.showLong(activity, "请输入正确的地址信息");
                        }
                    }
                }
                break;
            case CHOOSE_VIDEO_CODE:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri mVideoUri = data.getData();
                    // The content Uri is turned into a file path, because both thumbnail creation
                    // and the upload take a path.
                    String mVideoPath = FileUtils.getPath(activity, mVideoUri);
                    try {
                        FileUtils.getFileSize(new File(mVideoPath));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // A micro-size thumbnail serves as the cover image. It is saved under a
                    // timestamp name before both uploads start.
                    Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(mVideoPath, MediaStore.Video.Thumbnails.MICRO_KIND);
                    String firstPath = FileUtils.saveBitmapToSDCard(bitmap, System.currentTimeMillis() + ".jpg");
                    MissionToos instance = MissionToos.getInstance(activity);
                    MissionToos.photoVideoFirst(activity, firstPath, OSS_ENDPOINT, getActivity(), currentUserId);
                    MissionToos.uploadVideo(activity, mVideoPath, OSS_ENDPOINT, getActivity(), currentUserId);
                    // The same pairing as in the recorded-video case: one bean receives the cover
                    // URL and the video URLs.
                    final ProductBean productBean = new ProductBean();
                    instance.setLoadFirstImgClickListener(new MissionToos.OnUploadFirstImgListener() {
                        @Override
                        public void onLoadFirstImgClick(String first_bgp, String load_url) {
                            firstImageUrl = first_bgp;
                            productBean.setImage_url(firstImageUrl);
                        }
                    });
                    instance.setLoadVideoClickListener(new MissionToos.OnUploadVideoListener() {
                        @Override
                        public void onLoadVideoClick(String url, String load_url) {
                            productBean.setType("video");
                            productBean.setUrl(url);
                            productBean.setLoad_url(load_url);
                            inputDatas.add(productBean);
                            final UploadVideoAdapter uploadVideoAdapter = new UploadVideoAdapter(activity, inputDatas);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            imageRecycler.setLayoutManager(linearLayoutManager);
                            imageRecycler.setAdapter(uploadVideoAdapter);
                            uploadVideoAdapter.setOnItemClickListener(new UploadVideoAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    if ("video".equals(inputDatas.get(position).getType())) {
                                        Intent intent = new Intent(activity, VideoActivity.class);
                                        intent.putExtra("path", inputDatas.get(position).getLoad_url());
                                        startActivity(intent);
                                    }
                                }
                            });
                            uploadVideoAdapter.setOnDelClickListener(new UploadVideoAdapter.OnItemDelClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    showDeleteDiglog(position, uploadVideoAdapter);

                                }
                            });
                        }
                    });
                    instance.setLoadFailListener(new MissionToos.OnUploadFailListener() {
                        @Override
                        public void onFailClick(String error) {
                            ToastUtil.showLong(activity, "上传失败: " + error);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Only the address row is wired to this listener. It opens the place search, whose result
        // is handled in the REQUEST_PLACE case.
        switch (view.getId()) {
            case R.id.rlAddress:
                startActivityForResult(new Intent(activity, InputSearchTipsActivity.class), REQUEST_PLACE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        // Only rCode 1000 is handled; any other code leaves the geocoded fields unchanged and
        // shows no message.
        if (rCode == 1000) {
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                    geocodeResult.getGeocodeAddressList().size() > 0) {
                // The first match supplies latitude and longitude as decimal strings, plus city
                // and district, and postNet prefers these over the saved location.
                GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                geocodeLatitude = Double.toString(address.getLatLonPoint().getLatitude());
                geocodeLongitude = Double.toString(address.getLatLonPoint().getLongitude());
                geocodeCity = address.getCity();
                geocodeDistrict = address.getDistrict();
            } else {
                ToastUtil.showShort(activity, "请输入正确的地址");
            }
        }
    }

    /**
     * Reverse geocoding is not used by this screen.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    public void photos() {
        // A multi-select picker with a camera shortcut, limited to nine images; the results come
        // back under PHOTO_REQUEST_GALLERY.
        PhotoPickerMyIntent intent = new PhotoPickerMyIntent(activity);
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(true); // 是否显示拍照
        intent.setMaxTotal(9); // 最多选择照片数量
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    public void video() {
        // The recorder's result comes back under CAPTURE_VIDEO.
        Intent intent = new Intent(activity, VideoRecorderActivity.class);
        startActivityForResult(intent, CAPTURE_VIDEO);
    }
}
