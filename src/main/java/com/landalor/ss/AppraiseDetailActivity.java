/*
 * Collects a rating for a finished service record and posts it to the server. Five star bars each
 * give a score of twice their star count. Five single-button radio groups act together as one
 * exclusive satisfaction choice. A trimmed text comment and up to three picked photos can be
 * added. initData2 sets the defaults, fills the header from intent extras and wires the listeners;
 * photos flow from onActivityResult through loadAdpater into encoded strings. Submitting calls
 * getHttpDatas, which posts every field on a background thread and, on a decrypted code of 200,
 * broadcasts action2 and closes the screen.
 */
package com.landalor.ss;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.foamtrace.photopicker.SelectModel;
import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.BitmapUtils;
import com.server.Tools.DensityUtil;
import com.server.Tools.FileUtils;
import com.server.Tools.MD5Utils;
import com.server.Tools.PhotoPickerMyIntent;
import com.server.Tools.PhotoPreviewMyIntent;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.GridAdapter;
import com.server.bean.HomeEncryptBean;
import com.server.net.NetWork;
import com.server.widget.MyGridView;
import com.server.widget.StarLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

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

/**
 * Implements OnCheckedChangeListener so that the one activity instance can serve as the listener
 * for all five satisfaction groups.
 */
public class AppraiseDetailActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @InjectView(R.id.slStarWeiSheng)
    StarLinearLayout hygieneStar;
    @InjectView(R.id.slArriveStar)
    StarLinearLayout arriveStar;
    @InjectView(R.id.slStarRes)
    StarLinearLayout resultStar;
    @InjectView(R.id.slStarTaiDu)
    StarLinearLayout attitudeStar;
    @InjectView(R.id.slStarPrice)
    StarLinearLayout priceStar;
    @InjectView(R.id.rgVery)
    RadioGroup veryGroup;
    @InjectView(R.id.rbVery)
    RadioButton veryButton;
    @InjectView(R.id.rgManYi)
    RadioGroup satisfiedGroup;
    @InjectView(R.id.rbManYi)
    RadioButton satisfiedButton;
    @InjectView(R.id.rgHaiXing)
    RadioGroup averageGroup;
    @InjectView(R.id.rbHaiXing)
    RadioButton averageButton;
    @InjectView(R.id.rgBuTaiMan)
    RadioGroup dissatisfiedGroup;
    @InjectView(R.id.rbBuTaiMan)
    RadioButton dissatisfiedButton;
    @InjectView(R.id.rgJiBuTaiMan)
    RadioGroup veryDissatisfiedGroup;
    @InjectView(R.id.rbJiBuTaiMan)
    RadioButton veryDissatisfiedButton;
    @InjectView(R.id.tvCallBack)
    ImageView backButton;
    @InjectView(R.id.ciUserIcon)
    CircleImageView userIcon;//用户头像
    @InjectView(R.id.tvTime)
    TextView timeView;
    @InjectView(R.id.tvPhone)
    TextView phoneView;
    @InjectView(R.id.tvDetail)
    TextView detailView;
    @InjectView(R.id.btnPingJIa)
    Button submitButton;
    @InjectView(R.id.gridView1)
    MyGridView imageGridView;
    @InjectView(R.id.etText)
    EditText commentEdit;
    /**
     * True only while onCheckedChanged is clearing the other groups, so the callbacks raised by
     * those clearCheck calls return at once instead of recursing.
     */
    private boolean isChangeGroup = false;
    /**
     * Static, so a single client is shared by every instance of this activity and passed to
     * NetWork.doPost for each submission.
     */
    static OkHttpClient httpClient=new OkHttpClient();
    /**
     * Set true in initData2 and set false by any star change, by any satisfaction choice and by
     * getHttpDatas.
     */
    boolean defaultScore;
    /**
     * Each of these five scores holds twice the star count of its bar; the default of 5 stars
     * gives 10.
     */
    int onTimeScore;
    int serverScore;
    int attitudeScore;
    int addPriceScore;
    int bathroomScore;
    /**
     * Path of the last tapped grid item; it is compared with the "000000" entry to choose between
     * the picker and the preview.
     */
    String selectedPath;
    /**
     * The two request codes let onActivityResult tell picker results apart from preview results.
     */
    private static final int REQUEST_CAMERA_CODE = 10;
    private static final int REQUEST_PREVIEW_CODE = 20;
    private GridAdapter gridAdapter;
    /**
     * Backing list of the grid: the chosen photo paths followed by exactly one trailing "000000"
     * entry, once addImages or loadAdpater has run.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * One encoded string per real photo, in imagePaths order; it is rebuilt from scratch on every
     * loadAdpater call.
     */
    private ArrayList<String> imageBase64 = new ArrayList<>();
    String joinedImages = null;
    /**
     * Stays null until the first loadAdpater call, and getHttpDatas sends "images" only once it
     * has been set.
     */
    ArrayList<String> uniqueImageBase64;
    /**
     * Read from the "de_id" extra in initData2 and sent under the same key.
     */
    String deId;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_appraise_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {

        defaultScore=true;

        // The button is checked before the group listeners are attached below, so no callback
        // fires; satisfactionScore is therefore set by hand to 80, the value of this choice.
        averageButton.setChecked(true);

        satisfactionScore = 80;

        // Each bar's default of 5 stars is paired with a score of 10, the same value its listener
        // would compute for 5 stars (5*2).
        onTimeScore=10;
        arriveStar.setScore(5);

        serverScore=10;
        resultStar.setScore(5);

        attitudeScore=10;
        attitudeStar.setScore(5);

        addPriceScore=10;
        priceStar.setScore(5);

        bathroomScore=10;
        hygieneStar.setScore(5);

        // One listener serves all five groups; onCheckedChanged works out which group fired.
        veryGroup.setOnCheckedChangeListener(this);
        satisfiedGroup.setOnCheckedChangeListener(this);
        averageGroup.setOnCheckedChangeListener(this);
        dissatisfiedGroup.setOnCheckedChangeListener(this);
        veryDissatisfiedGroup.setOnCheckedChangeListener(this);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
         String head=getIntent().getStringExtra("head");
        String finishTime= getIntent().getStringExtra("finish_time");
        String mobilePhone= getIntent().getStringExtra("mobile_phone");
        String cateName=getIntent().getStringExtra("cat_name");
         deId=getIntent().getStringExtra("de_id");
        // The header is filled when any one of the four extras is non-empty; the head URL itself
        // is not checked before Glide loads it.
        if(!TextUtils.isEmpty(finishTime) || !TextUtils.isEmpty(mobilePhone) || !TextUtils.isEmpty(cateName) || !TextUtils.isEmpty(deId)){
            Glide.with(context).load(head).into(userIcon);
            String finishtime= DensityUtil.serverToClientTime(finishTime);
            timeView.setText(finishtime);
            if(!TextUtils.isEmpty(mobilePhone)){
            StringBuilder sb = new StringBuilder(mobilePhone);
            // Keeps the first three characters, then "****", then everything from index 7 on,
            // since length minus (length minus 3) is 3. For example, 12345678901 becomes
            // 123****8901. The number must have at least 7 characters, because substring(7) throws
            // on a shorter string.
            String m=mobilePhone.substring(0, mobilePhone.length()-sb.substring(3).length()) + "****" + mobilePhone.substring(7);
            phoneView.setText(m);
            }
        }
        // This line runs whether or not the header check above passed.
        detailView.setText(cateName+"已完成");
        // Each star listener stores twice the new star count and clears defaultScore; for example,
        // 3 stars give a score of 6.
        arriveStar.setChangeListener(new StarLinearLayout.ChangeListener() {
            @Override
            public void Change(int starNum) {
                    defaultScore=false;
                    onTimeScore=(starNum)*2;

            }
        });
        resultStar.setChangeListener(new StarLinearLayout.ChangeListener() {
            @Override
            public void Change(int starNum) {
                defaultScore=false;
                serverScore=(starNum)*2;

            }
        });
        attitudeStar.setChangeListener(new StarLinearLayout.ChangeListener() {
            @Override
            public void Change(int starNum) {
                defaultScore=false;
                attitudeScore=(starNum)*2;

            }
        });
        priceStar.setChangeListener(new StarLinearLayout.ChangeListener() {
            @Override
            public void Change(int starNum) {
                defaultScore=false;
                addPriceScore=(starNum)*2;

            }
        });
        hygieneStar.setChangeListener(new StarLinearLayout.ChangeListener() {
            @Override
            public void Change(int starNum) {
                defaultScore=false;
                bathroomScore=(starNum)*2;

            }
        });
        // Reads the trimmed comment. Without a network it shows a toast and returns before any
        // request is made. Otherwise it shows the progress dialog, which the response handlers
        // dismiss. Either value of defaultScore leads to the same getHttpDatas call with the
        // current scores.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content=commentEdit.getText().toString().trim();

                if(!NetWork.isNetworkAvailable(context)){
                    ToastUtil.showShort(context,"请检查网络设置");
                    cloudProgressDialog.dismiss();
                    return ;
                }else{
                    cloudProgressDialog.show();
                    if(defaultScore){
                        getHttpDatas(onTimeScore,serverScore,attitudeScore,addPriceScore,bathroomScore,satisfactionScore,content);
                    }else{
                        defaultScore=false;
                        getHttpDatas(onTimeScore,serverScore,attitudeScore,addPriceScore,bathroomScore,satisfactionScore,content);
                    }
                }
            }
        });
        // Seeds the grid with its single "000000" entry and attaches the tap handling.
        addImages();
    }

    /**
     * Replaced on each getHttpDatas call and read later by the posting thread.
     */
    private Map<String,String>maps;
    /**
     * The parameters shadow the score fields of the same names, so the values posted are the ones
     * passed in. The method builds the form in maps and posts it from a new thread, and every
     * outcome is handled in the callback.
     */
    private void getHttpDatas(int onTimeScore,int serverScore,int attitudeScore,int addPriceScore,int bathroomScore,int satisfactionScore,String content) {
        defaultScore=false;
        String userId=getUserId_2();
        maps=new HashMap<>();
        // "content" is sent only when the trimmed text is non-empty, and "images" only after at
        // least one photo result has gone through loadAdpater.
        if(!TextUtils.isEmpty(content)){
            maps.put("content",content);
        }
        if(uniqueImageBase64!=null){
            // The photo strings are joined with "|"; for example, encoded strings A and B become
            // "A|B".
            joinedImages = StringUtils.join(uniqueImageBase64.toArray(), "|");//图片集合
            maps.put("images",joinedImages);
        }
        maps.put("de_id",deId);
        maps.put("user_id",userId);
        maps.put("ontime",onTimeScore+"");
        maps.put("server",serverScore+"");
        maps.put("attitude",attitudeScore+"");
        maps.put("addprice",addPriceScore+"");
        maps.put("bathroom",bathroomScore+"");
        maps.put("satisfied",satisfactionScore+"");
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://api.appraise-service.example/app.php/Apiv3/Publish/comment", maps, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                        // Every UI change in this callback is posted through runOnUiThread, and
                        // each path dismisses the progress dialog.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context,getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read once as a JSON envelope whose encrypt_data field is
                        // decrypted with a fixed key; the decrypted text must itself be JSON that
                        // carries an integer "code".
                        String s=response.body().string();
                        if (Util.isJson(s)) {
                            Gson gson = new Gson();
                            HomeEncryptBean homeEncryptBean = gson.fromJson(s.toString(), HomeEncryptBean.class);
                            String ss = AESUtils.decrypt("YOUR_AES_KEY_16B", homeEncryptBean.getEncrypt_data());
                            // Failures while parsing the decrypted text or reading "code" land in
                            // the catch below and show the data_net_error message.
                            try {
                                JSONObject jsonObject1 = new JSONObject(ss.toString());
                               int code=jsonObject1.getInt("code");
                                // Only code 200 counts as success. It broadcasts action2 with a
                                // "finish" extra for any receiver registered for that action, then
                                // closes this screen.
                                if(code==200){//正常
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent2 = new Intent(action2);
                                            intent2.putExtra("finish","评价完成");
                                            AppraiseDetailActivity.this.sendBroadcast(intent2);
                                            ToastUtil.showShort(context,  "评价成功");
                                            cloudProgressDialog.dismiss();
                                            AppraiseDetailActivity.this.finish();
                                        }
                                    });

                                }else{
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showShort(context,  "评价失败");
                                        }
                                    });

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showShort(context, getResources().getString(R.string.data_net_error));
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
        }) .start();
    }

    /**
     * Broadcast action sent after a successful submission.
     */
    public static final String action2 = "jason.broadcast.action";
    /**
     * Set by onCheckedChanged to 100, 90, 80, 60 or 50, from the most satisfied choice down to the
     * least; it starts at 80.
     */
    int satisfactionScore;//满意度
    /**
     * Each group holds only one button, so exclusivity across the five groups is enforced here.
     * The group that fired sets satisfactionScore and clears the other four. The callback returns
     * early for a null group, for checkedId -1 (the value clearCheck reports), or while
     * isChangeGroup is set.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        if (group == null || checkedId <= -1 || isChangeGroup) return;
        if (group.equals(veryGroup)) {//非常满意
            // The flag is raised before the clearCheck calls and lowered after them, so the nested
            // callbacks those calls trigger are ignored.
            isChangeGroup=true;
            defaultScore=false;
            satisfactionScore = 100;
            satisfiedGroup.clearCheck();
            averageGroup.clearCheck();
            dissatisfiedGroup.clearCheck();
            veryDissatisfiedGroup.clearCheck();
            isChangeGroup=false;
        }
        if (group.equals(satisfiedGroup)) {//满意
            isChangeGroup=true;
            defaultScore=false;
            satisfactionScore = 90;
            veryGroup.clearCheck();
            averageGroup.clearCheck();
            dissatisfiedGroup.clearCheck();
            veryDissatisfiedGroup.clearCheck();
            isChangeGroup=false;
        }
        if (group.equals(averageGroup)) {//海星
            isChangeGroup=true;
            defaultScore=false;
            satisfactionScore = 80;
            veryGroup.clearCheck();
            satisfiedGroup.clearCheck();
            dissatisfiedGroup.clearCheck();
            veryDissatisfiedGroup.clearCheck();
            isChangeGroup=false;
        }
        if (group.equals(dissatisfiedGroup)) {//不满意
            isChangeGroup=true;
            defaultScore=false;
            satisfactionScore = 60;
            veryGroup.clearCheck();
            satisfiedGroup.clearCheck();
            veryDissatisfiedGroup.clearCheck();
            averageGroup.clearCheck();
            isChangeGroup=false;
        }
        if (group.equals(veryDissatisfiedGroup)) {//非常不满意
            isChangeGroup=true;
            defaultScore=false;
            satisfactionScore = 50;
            veryGroup.clearCheck();
            satisfiedGroup.clearCheck();
            dissatisfiedGroup.clearCheck();
            averageGroup.clearCheck();
            isChangeGroup=false;
        }
    }
    /**
     * Installs the grid tap handler, then shows the grid with only the "000000" entry.
     */
    private void addImages() {
        imageGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedPath = (String) parent.getItemAtPosition(position);
                // On API 23 and later the camera permission must already be granted before the
                // picker or the preview is opened.
                if (Build.VERSION.SDK_INT >= 23) {
                    //检查权限（从6.0开始需要）
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                            == PackageManager.PERMISSION_GRANTED) {
                        // Tapping the "000000" entry opens the multi-select picker, limited to 3
                        // photos; tapping any other entry previews the photos.
                        if ("000000".equals(selectedPath)) {
                            PhotoPickerMyIntent intent = new PhotoPickerMyIntent(context);
                            intent.setSelectModel(SelectModel.MULTI);
                            intent.setShowCarema(true); // 是否显示拍照
                            intent.setMaxTotal(3); // 最多选择照片数量
                            // The list passed here still ends with the "000000" entry, which is
                            // why loadAdpater strips that entry from the returned list.
                            intent.setSelectedPaths(imagePaths); // 已选中的照片地址， 用于回显选中状态
                            startActivityForResult(intent, REQUEST_CAMERA_CODE);
                        } else {
                            PhotoPreviewMyIntent intent = new PhotoPreviewMyIntent(context);
                            // The position indexes imagePaths directly; because the "000000" entry
                            // is last, photo positions 0 to n-1 line up with the photos.
                            intent.setCurrentItem(position);
                            intent.setPhotoPaths(imagePaths);
                            startActivityForResult(intent, REQUEST_PREVIEW_CODE);
                        }
                    } else {
                        // requestPermissions only asks the user, so this tap opens nothing; the
                        // user must tap again after granting.
                        String[] perms = {Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        ActivityCompat.requestPermissions(AppraiseDetailActivity.this, perms,22);
                    }
                } else {
                    System.out.println("faafafafaf"+position);
                    if ("000000".equals(selectedPath)) {
                        PhotoPickerMyIntent intent = new PhotoPickerMyIntent(context);
                        intent.setSelectModel(SelectModel.MULTI);
                        intent.setShowCarema(true); // 是否显示拍照
                        intent.setMaxTotal(3); // 最多选择照片数量
                        intent.setSelectedPaths(imagePaths); // 已选中的照片地址， 用于回显选中状态
                        startActivityForResult(intent, REQUEST_CAMERA_CODE);
                    } else {
                        PhotoPreviewMyIntent intent = new PhotoPreviewMyIntent(context);
                        intent.setCurrentItem(position);
                        intent.setPhotoPaths(imagePaths);
                        startActivityForResult(intent, REQUEST_PREVIEW_CODE);
                    }
                }
            }
        });
        // The entry is added before the adapter is built, so an empty selection still shows one
        // tappable item.
        imagePaths.add("000000");
        gridAdapter = new GridAdapter(imagePaths ,context);
        imageGridView.setAdapter(gridAdapter);
    }
    /**
     * Only RESULT_OK is handled, so a cancelled picker or preview leaves the grid and the encoded
     * strings unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    ArrayList<String> list = data.getStringArrayListExtra("select_result");
                    loadAdpater(list);
                    break;
                // The photos kept in the preview replace the current ones.
                case REQUEST_PREVIEW_CODE:
                    loadAdpater(data.getStringArrayListExtra("preview_result"));
                    break;
            }
        }
    }
    /**
     * 处理图片
     *
     * @param list
     */

    private void loadAdpater(ArrayList<String> list) {
        // Rebuilds the grid and the encoded photo list from the returned list. The list is changed
        // in place: one "000000" entry is removed and another is appended.
        if (imagePaths != null && imagePaths.size() > 0) {
            imagePaths.clear();
        }
        // remove(Object) drops only the first "000000" occurrence in the list.
        if(list.contains("000000")){
            list.remove("000000");
        }
        // Appending exactly one entry keeps the invariant that the marker is the last item of
        // imagePaths.
        list.add("000000");
        imagePaths.addAll(list);
        imageBase64.clear();
        // The bound size()-1 skips the trailing marker; for example, [a, b, "000000"] encodes only
        // a and b. Each photo is shrunk by getSmallBitmap before it is encoded.
        for (int i = 0; i <imagePaths.size()-1; i++) {
            Bitmap bc=BitmapUtils.getSmallBitmap(imagePaths.get(i));
            String ss= MD5Utils.getBitmapStrBase64(bc);
            imageBase64.add(ss);
        }
        // FileUtils.removeDuplicate yields the list whose strings getHttpDatas sends as "images".
        uniqueImageBase64 = FileUtils.removeDuplicate(imageBase64);
        // A new adapter is built over the refreshed imagePaths and set on the grid.
        gridAdapter = new GridAdapter(imagePaths ,context);
        imageGridView.setAdapter(gridAdapter);
    }

}
