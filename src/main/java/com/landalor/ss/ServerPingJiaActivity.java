/*
 * Lets the user rate a service: they pick one of five satisfaction icons, write a text, optionally
 * attach up to nine photos, and submit everything as one multipart form. initData2 wires the
 * listeners. Icon taps set satisfiedScore, and the submit button checks the input, shows the
 * progress dialog and calls GoPingJia, which turns the fields and imagePaths into form parts for
 * RequestUtils.pingjia. Photos arrive by this path: showDiglog checks or requests camera and
 * storage permission, onRequestPermissionsResult or showDiglog starts the picker, and
 * onActivityResult hands the chosen paths to loadAdpater. imagePaths is the state shared by the
 * list, the picker and the upload.
 */
package com.landalor.ss;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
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
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.foamtrace.photopicker.SelectModel;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.server.Tools.PhotoPickerMyIntent;
import com.server.Tools.ToastUtil;
import com.server.adapter.MissionImgAdapter;
import com.server.request.RequestUtils;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/*服务器评价*/
public class ServerPingJiaActivity extends BaseActivity {

    /**
     * Extra keys for showPhotosActivity: the full path list and the index of the tapped image.
     */
    public static final String EXTRA_CURRENT_ITEM = "extra_current_item";
    public static final String EXTRA_PHOTOS = "extra_photos";

    @InjectView(R.id.tvCallBack)
    ImageView callBackView;

    @InjectView(R.id.rlUploadImage)
    LinearLayout uploadImageLayout;
    @InjectView(R.id.recyViewImg)
    RecyclerView imageRecyclerView;

    @InjectView(R.id.btnPingJia)
    Button pingJiaButton;

    @InjectView(R.id.etContent)
    EditText contentEditText;

    @InjectView(R.id.ivCha)
    ImageView chaIcon;
    @InjectView(R.id.ivYiBan)
    ImageView yiBanIcon;
    @InjectView(R.id.ivManYi)
    ImageView manYiIcon;
    @InjectView(R.id.ivHenManYi)
    ImageView henManYiIcon;
    @InjectView(R.id.ivTuiJian)
    ImageView tuiJianIcon;

    /**
     * Paths of the attached photos. The same list object is given to the adapter, to the preview
     * intent and to the picker as its preselection, and GoPingJia uploads whatever it holds at
     * submit time.
     */
    private ArrayList<String> imagePaths= new ArrayList<>();

    private ArrayList<String> imageBsae64=new ArrayList<>();

    OkHttpClient httpClient=new OkHttpClient();
    /**
     * Request code for the photo picker; onActivityResult matches it to load the selection.
     */
    private static final int REQUEST_CAMERA_CODE = 10;
    /**
     * Request code that onActivityResult checks for a preview result.
     */
    private static final int REQUEST_PREVIEW_CODE = 20;

    //满意度分值
    int satisfiedScore=100;

    /**
     * Action of the broadcast sent after a successful submission, carrying the extra "success". A
     * receiver must register this exact string to hear it.
     */
    public final static String action="jason.cvbvcndgddfd";


    /**
     * Sends the rating as text parts plus one part per image. The token goes out as user_id, and
     * the score is sent as its decimal text, e.g. 80 becomes "80". With no photos the part array
     * is empty, and only the four text fields are sent.
     */
    private void GoPingJia(String token,String de_id,int satisfied,String content){
        Map<String, okhttp3.RequestBody> params =new HashMap<>();
        okhttp3.RequestBody user_id = convertToRequestBody(token);
        okhttp3.RequestBody id = convertToRequestBody(de_id);
        okhttp3.RequestBody btype = convertToRequestBody(satisfied+"");
        okhttp3.RequestBody desc = convertToRequestBody(content);
        params.put("user_id", user_id);
        params.put("de_id", id);
        params.put("satisfied", btype);
        params.put("content", desc);

        // The array is sized to the list, and pos advances once per path, so every slot is filled
        // in list order.
        MultipartBody.Part[] multiBodyParts = new MultipartBody.Part[imagePaths.size()];
        int  pos=0;
        for (String imagePath : imagePaths) {
            File file = new File(imagePath);
            // OkHttp reads the file content when the request body is written, not at this point.
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
            // Every image uses the same field name discussimg[], and the file's own name becomes
            // the part's filename.
            MultipartBody.Part body = MultipartBody.Part.createFormData("discussimg[]", file.getName(), requestBody);
            multiBodyParts[pos++] = body;
        }

        //采用Form表单的方式上传
        RequestUtils.pingjia(params, multiBodyParts, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                try {
                    JSONObject object=new JSONObject(responseBody.string());
                    int code=object.getInt("code");
                    String msg=object.getString("msg");
                    if(code==200){
                        ToastUtil.showLong(context,msg);
                        cloudProgressDialog.dismiss();

                        // Other screens learn of the new rating through this broadcast, sent
                        // before the activity closes.
                        Intent intent = new Intent(
                                action);
                        intent.putExtra("success", "评价成功");
                        sendBroadcast(intent);

                        finish();


                    }else{
                        ToastUtil.showLong(context,msg);
                        cloudProgressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShort(context,getResources().getString(R.string.data_net_error));
                    cloudProgressDialog.dismiss();
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                ToastUtil.showShort(context,getResources().getString(R.string.data_net_error));
                cloudProgressDialog.dismiss();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 描述：将String类型的转换成RequestBody类型.
     *
     * @param value the value
     * @return the request body
     */
    private okhttp3.RequestBody convertToRequestBody(String value) {
        //产生媒体类型的RequestBody对象
        okhttp3.RequestBody autoBody = okhttp3.RequestBody.create(MediaType.parse("text/plain"), value);
        return autoBody;
    }


    /**
     * Replaces the attached photos with the picker's result. The picker is given the current paths
     * as preselected, so its result is the whole selection rather than an addition; clearing first
     * keeps paths from doubling. Because the list object stays the same, earlier references to it
     * see the new contents. paths must not be null, since ArrayList.addAll throws on null.
     */
    private void loadAdpater(ArrayList<String> paths) {
        //imagePaths集合不等于空且数量大于零则清空集合
        if (imagePaths != null && imagePaths.size() > 0) {
            imagePaths.clear();
        }
        imagePaths.addAll(paths);
        imageRecyclerView.setVisibility(View.VISIBLE);

        // A fresh adapter and horizontal layout manager are built on each call, replacing those
        // from any earlier selection.
        final MissionImgAdapter adapter=new MissionImgAdapter(context,imagePaths);
        final LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imageRecyclerView.setLayoutManager(linearLayoutManager);
        imageRecyclerView.setAdapter(adapter);

        // Tapping a thumbnail opens the viewer on the whole list at the tapped index. It starts a
        // plain activity, so no result comes back from it.
        adapter.setOnItemClickListener(new MissionImgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                Intent intent = new Intent(context, showPhotosActivity.class);
                intent.putStringArrayListExtra(EXTRA_PHOTOS, imagePaths);
                intent.putExtra(EXTRA_CURRENT_ITEM, pos);
                context.startActivity(intent);
            }
        });
        // Deleting goes through the adapter's removeData, passing the tapped position.
        adapter.setOnDelClickListener(new MissionImgAdapter.OnItemDelClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                adapter.removeData(pos);
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_server_ping_jia;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {

        callBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        final String de_id=getIntent().getStringExtra("de_id");
        uploadImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDiglog();
            }
        });
        // The five icons behave like a radio group: each tap shows its own selected image, resets
        // the other four, and sets the score. The scores are cha 50, yiBan 60, manYi 80, henManYi
        // 90 and tuiJian 100. With no tap the score stays at its initial 100.
        chaIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chaIcon.setImageResource(R.mipmap.cha_select);
                yiBanIcon.setImageResource(R.mipmap.yiban);
                manYiIcon.setImageResource(R.mipmap.manyi);
                henManYiIcon.setImageResource(R.mipmap.henmanyi);
                tuiJianIcon.setImageResource(R.mipmap.tuijian);

                satisfiedScore=50;
            }
        });
        yiBanIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chaIcon.setImageResource(R.mipmap.cha);
                yiBanIcon.setImageResource(R.mipmap.yiban_select);
                manYiIcon.setImageResource(R.mipmap.manyi);
                henManYiIcon.setImageResource(R.mipmap.henmanyi);
                tuiJianIcon.setImageResource(R.mipmap.tuijian);

                satisfiedScore=60;
            }
        });
        manYiIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chaIcon.setImageResource(R.mipmap.cha);
                yiBanIcon.setImageResource(R.mipmap.yiban);
                manYiIcon.setImageResource(R.mipmap.manyi_select);
                henManYiIcon.setImageResource(R.mipmap.henmanyi);
                tuiJianIcon.setImageResource(R.mipmap.tuijian);

                satisfiedScore=80;
            }
        });
        henManYiIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chaIcon.setImageResource(R.mipmap.cha);
                yiBanIcon.setImageResource(R.mipmap.yiban);
                manYiIcon.setImageResource(R.mipmap.manyi);
                henManYiIcon.setImageResource(R.mipmap.henmanyi_select);
                tuiJianIcon.setImageResource(R.mipmap.tuijian);

                satisfiedScore=90;
            }
        });
        tuiJianIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chaIcon.setImageResource(R.mipmap.cha);
                yiBanIcon.setImageResource(R.mipmap.yiban);
                manYiIcon.setImageResource(R.mipmap.manyi);
                henManYiIcon.setImageResource(R.mipmap.henmanyi);
                tuiJianIcon.setImageResource(R.mipmap.tuijian_select);
                satisfiedScore=100;
            }
        });


        // In this class satisfiedScore starts at 100 and is only set to 50, 60, 80, 90 or 100, so
        // the zero check guards a value that none of these listeners produce.
        pingJiaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(satisfiedScore==0){
                    ToastUtil.showLong(context,"请选择满意度");
                }else{
                    // The text is trimmed, so input of only spaces becomes "" and gets the prompt
                    // instead of a request.
                    String content=contentEditText.getText().toString().trim();
                    if(TextUtils.isEmpty(content)){
                        ToastUtil.showLong(context,"请写入您的服务感受吧");
                    }else{
                    String token=getUserId_2();
                    // The dialog opens before the request starts, and every callback path in
                    // GoPingJia closes it.
                    cloudProgressDialog.show();
                    GoPingJia(token,de_id,satisfiedScore,content);
                    }
                }
            }
        });
    }

    @Override
    protected boolean isSlideBackEnabled() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only RESULT_OK is handled, so a cancelled picker leaves the attached photos as they
        // were.
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    if (resultCode == Activity.RESULT_OK && intent != null) {
                        // "select_result" holds the full list of paths chosen in the picker.
                        ArrayList<String> list = intent.getStringArrayListExtra("select_result");
                        loadAdpater(list);
                    }
                    break;
                case REQUEST_PREVIEW_CODE:
                    intent.getStringArrayListExtra("preview_result");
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


    @Override
    public void onRequestPermissionsResult(int requestCode, @android.support.annotation.NonNull String[] permissions, @android.support.annotation.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 22:
                boolean getcamera = grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean getstorage = grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED;
                if (getcamera && getstorage) {
                    PhotoPickerMyIntent intent = new PhotoPickerMyIntent(context);
                    intent.setSelectModel(SelectModel.MULTI);
                    intent.setShowCarema(true); // 是否显示拍照
                    intent.setMaxTotal(9); // 最多选择照片数量
                    intent.setSelectedPaths(imagePaths); // 已选中的照片地址， 用于回显选中状态
                    startActivityForResult(intent, REQUEST_CAMERA_CODE);
                } else {
                    ToastUtil.showShort(context, "请开启应用权限");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows a one-item choice dialog whose only entry, position 0, leads to the photo picker. The
     * picker allows multiple selection and the camera, caps the total at nine, and receives the
     * current paths as preselected. Its result returns through onActivityResult with
     * REQUEST_CAMERA_CODE.
     */
    public void showDiglog() {
        String[] items = {"相册或拍照"};
        new CircleDialog.Builder(this)
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        //配置对话框的动画
                        params.animStyle = R.style.dialogWindowAnim;
                    }
                })
                .setTitle("选择方式")
                .setTitleColor(Color.BLUE)
                .setItems(items, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                // Runtime permission checks exist from API 23 on; below that,
                                // permissions are granted at install, so the picker opens
                                // directly.
                                if (Build.VERSION.SDK_INT >= 23) {
                                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) ==
                                            PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                        //选择图片
                                        PhotoPickerMyIntent intent = new PhotoPickerMyIntent(context);
                                        intent.setSelectModel(SelectModel.MULTI);
                                        intent.setShowCarema(true); // 是否显示拍照
                                        intent.setMaxTotal(9); // 最多选择照片数量
                                        intent.setSelectedPaths(imagePaths); // 已选中的照片地址， 用于回显选中状态
                                        startActivityForResult(intent, REQUEST_CAMERA_CODE);
                                    } else {
                                        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                        // The code 22 must match the case in
                                        // onRequestPermissionsResult; the picker opens there only
                                        // if the user grants both permissions.
                                        ActivityCompat.requestPermissions(ServerPingJiaActivity.this, permissions, 22);
                                    }
                                } else {
                                    PhotoPickerMyIntent intent = new PhotoPickerMyIntent(context);
                                    intent.setSelectModel(SelectModel.MULTI);
                                    intent.setShowCarema(true); // 是否显示拍照
                                    intent.setMaxTotal(9); // 最多选择照片数量
                                    intent.setSelectedPaths(imagePaths); // 已选中的照片地址， 用于回显选中状态
                                    startActivityForResult(intent, REQUEST_CAMERA_CODE);
                                }
                                break;
                        }
                    }
                })
                .setNegative("取消", null)
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        //取消按钮字体颜色
                        params.textColor = Color.RED;
                    }
                })
                .show();
    }

}
