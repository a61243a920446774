/*
 * Shows a two-pane picker of industry categories fetched from the server, and uploads a picked
 * image tied to a category. initData2 wires the buttons and, when online, starts getHttpData. Its
 * response goes to analysisData, which fills oList with one map per category and childList with
 * every child, then builds both list adapters on the UI thread. Tapping a category row sets
 * selectedCategoryName and selectedCategoryId, which the OK button broadcasts before finishing. A
 * picker result with request code 100 goes through loadAdpater to getHttpDatas, which posts the
 * last image with the tapped or fallback category id.
 */
package com.landalor.ss;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.BitmapUtils;
import com.server.Tools.MD5Utils;
import com.server.Tools.SnackbarHelper;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.IndustryContentAdapter1;
import com.server.adapter.IndustryServerAdapter;
import com.server.bean.Child;
import com.server.bean.Data;
import com.server.bean.HomeEncryptBean;
import com.server.bean.IndustryInfo;
import com.server.net.NetWork;
import com.server.request.RequestUtils;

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

public class IndustryServerActivity extends BaseActivity  {
    IndustryServerAdapter mAdapter;
    private List<IndustryInfo> Datas = new ArrayList<>();
    private List<Child> children;
    IndustryContentAdapter1 adapter;
    private List<Map<String, Object>> oList = new ArrayList<Map<String, Object>>();
    private ArrayList<String> imagePaths = new ArrayList<>();
    public  String image;
    /**
     * 当前选中的类别位置
     */
    public static int POSITION = 0;
    // 最后解析到的子类别ID
    String categoryId;
    Handler handler = new Handler();
    @InjectView(R.id.listCategory)
    ListView mListCategory;
    @InjectView(R.id.listContent)
    ListView mListContent;
    @InjectView(R.id.tvOk)
    TextView mFinish;
    @InjectView(R.id.tvCallBack)
    ImageView mCallBack;
    @InjectView(R.id.tvClick)
    TextView mTextClick;
    /**
     * Same string as the action of the broadcast that the OK button sends.
     */
    public static final String action = "jason.broasdfasactionasfasfgfjfjkl";
    /**
     * Set only by a category row tap; while empty, the upload falls back to categoryId.
     */
    String selectedCategoryId;
    /**
     * Static, so one client is shared by every instance and reused for each upload.
     */
    static OkHttpClient httpClient = new OkHttpClient();
    String selectedCategoryName;
    Data data1;
    /**
     * Category list of the last entry walked in analysisData; it is also handed to the content
     * adapter.
     */
    List<Data> dataList;
    /**
     * Rebuilt for each upload and read by the background thread that getHttpDatas starts.
     */
    Map<String, String> requestParams;
    @Override
    protected void initData2( Bundle savedInstanceState) {
        mCallBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Offline, only a toast is shown; the listeners below are still set, but both lists stay
        // without adapters.
        if (!NetWork.isNetworkAvailable(context)) {
            ToastUtil.showShort(context,"请检查网络设置");
        }else {
            cloudProgressDialog.show();
            getHttpData();
        }
        mFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedCategoryName is only set by a category row tap, so OK without a tap
                // shows the hint and the screen stays open.
                if(TextUtils.isEmpty(selectedCategoryName)){
                    ToastUtil.showLong(context,"亲，暂时只能选择你所从事行业的大类别哦~");
                }else{
                    // Sends the name and id of the tapped category to receivers of this action,
                    // then closes the screen.
                    Intent intent = new Intent("jason.broasdfasactionasfasfgfjfjkl");
                    intent.putExtra("textViewCategory", selectedCategoryName);
                    intent.putExtra("inPutCat_id", selectedCategoryId);
                    sendBroadcast(intent);
                    IndustryServerActivity.this.finish();
                }
            }
        });
        mListCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The same position indexes the category list, the content list and oList. oList
                // order matches mAdapter because that adapter is built from it.
                POSITION = position;
                adapter.notifyDataSetChanged();
                mAdapter.notifyDataSetChanged();
                mListContent.setSelection(position);
                mAdapter.changeState(position);
                mListContent.smoothScrollToPositionFromTop(position, 0, 100);
                TextView tv = (TextView) view.findViewById(R.id.tvText);
                // The name comes from the row's tvText view and the id from oList, e.g. tapping
                // row 2 takes the cat_id of the third category map.
                selectedCategoryName = tv.getText().toString();
                selectedCategoryId= oList.get(position).get("cat_id").toString();
            }
        });
        mTextClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,HomeBannerActivity.class);
                intent.putExtra("url", "https://www.service-portal.example/index.php/UserGuide/aptitudeNote");
                startActivity(intent);
            }
        });
    }

    /**
     * Parses the category response with Gson and flattens it for the two lists. The parsed result
     * is appended to Datas, and every entry there is walked. Each Data becomes a map with
     * cat_name, cat_icon, parent_id, cat_icon_select and cat_id added to oList. Each of its
     * children is added to childList in order, so categories with 2 and 3 children give 2 maps and
     * 5 children.
     */
    public void analysisData(String result){
        // These are rebuilt on every call before the walk below fills them again.
        industryInfo = new IndustryInfo();
        children = new ArrayList<>();
        childList = new ArrayList<>();
        stringList = new ArrayList<>();
        List<String> list = new ArrayList<>();
        Gson gson = new Gson();
        IndustryInfo industryInfo1 = gson.fromJson(result.toString(), IndustryInfo.class);
        // A null parse leaves all lists and adapters untouched.
        if (industryInfo1 != null) {
            // Code 200 hides the progress dialog here; onNext in getHttpData hides it again after
            // this returns, whatever the code.
            if (industryInfo1.code == 200) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cloudProgressDialog.dismiss();
                    }
                });
            }
            Datas.add(industryInfo1);
            for (int i = 0; i < Datas.size(); i++) {
                industryInfo = Datas.get(i);
                dataList = new ArrayList<>();
                dataList = industryInfo.getData();
                Data data = dataList.get(i);
                for (int j = 0; j < dataList.size(); j++) {
                    Map<String, Object> map = new HashMap<>();
                    data1 = dataList.get(j);
                    String cat_name = data1.getCat_name();
                    String cat_icon = data1.getCat_icon();
                    String parent_id = data1.getParent_id();
                    String cat_icon_select = data1.getCat_icon_select();
                    String cat_id = data1.getCat_id();
                    map.put("cat_name", cat_name);
                    map.put("cat_icon", cat_icon);
                    map.put("parent_id", parent_id);
                    map.put("cat_icon_select", cat_icon_select);
                    map.put("cat_id", cat_id);
                    oList.add(map);
                    children = data1.getChildren();
                    // Children are gathered into one flat list, category after category.
                    for (int k = 0; k < children.size(); k++) {
                        //行业和服务项目
                        Child child = children.get(k);
                        String catName = child.getCat_name();
                        // Overwritten for each child. After the loops it holds the id of the last
                        // child in the last category that has children, and that id is what the
                        // upload sends as cat_id when no category was tapped.
                        categoryId = child.getCat_id();
                        String is_fixed = child.getIs_fixed();
                        double fixed_money = child.getFixed_money();
                        childList.add(child);
                    }


                }
            }
            // Runs after parsing so the adapters see the complete lists. Both adapters are created
            // fresh, replacing any from an earlier call, on the UI thread where views may be
            // touched.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdapter = new IndustryServerAdapter(context, oList);
                    mListCategory.setAdapter(mAdapter);
                    adapter = new IndustryContentAdapter1(activity, childList,dataList,categoryId );
                    mListContent.setAdapter(adapter);
                }
            });


        }

    }

    /**
     * 上传最后选择的图片
     */
    private void loadAdpater(ArrayList<String> data) {
        // Replaces the stored paths with the new selection. Only the last path is uploaded, e.g.
        // three paths give size 3 and index 2, so at least one path is expected.
        if (imagePaths != null && imagePaths.size() > 0) {
            imagePaths.clear();

        }
        imagePaths.addAll(data);
        int  position2 = imagePaths.size();
        // The last image is scaled down by BitmapUtils.getSmallBitmap and turned into the string
        // that is sent as the image parameter.
        String encodedImageData = MD5Utils.getBitmapStrBase64(BitmapUtils.getSmallBitmap(imagePaths.get(position2 - 1)));
        final String userId = getUserId_2();
        if (!NetWork.isNetworkAvailable(context)) {
            ToastUtil.showShort(context, "请检查网络设置");
        } else {
            cloudProgressDialog.show();
            // Not cancelable, so the dialog stays until an upload callback dismisses it.
            cloudProgressDialog.setCancelable(false);
            // A tapped category wins; otherwise the categoryId left by analysisData is sent.
            getHttpDatas(userId,TextUtils.isEmpty(selectedCategoryId) ? categoryId : selectedCategoryId,encodedImageData);
        }
    }

    /**
     * Requests the category list through RequestUtils. onNext hands the body text to analysisData
     * and hides the dialog even when parsing throws, since the exception is only printed. onError
     * shows a snackbar anchored on the OK button.
     */
    private void getHttpData(){
        RequestUtils.getHangCateList(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ResponseBody responseBody) {
                        try {
                            analysisData(responseBody.string());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        cloudProgressDialog.dismiss();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        SnackbarHelper.showSnackbarToast(context, mFinish, getString(R.string.data_net_error));
                        cloudProgressDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Uploads the image on a new thread with user_id, cat_id and image as the post parameters.
     * Every outcome dismisses the progress dialog on the UI thread. Failure and non-JSON bodies
     * show an error toast; otherwise encrypt_data is decrypted and its JSON code picks the success
     * or failure toast.
     */
    private void getHttpDatas(String userId,String catId,String encodedImageData) {
        requestParams = new HashMap<>();
        requestParams.put("user_id", userId);
        requestParams.put("cat_id", catId);
        requestParams.put("image", encodedImageData);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.service-portal.example/app.php/Apiv3/User/aptitude", requestParams, new Callback() {
                    @Override
                    public void onFailure(final Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context, "加载失败，请稍后重试");
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read once, and its text is kept in result for both the JSON
                        // check and the parse.
                        final String result = response.body().string();
                        if (!Util.isJson(result)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context, "服务器异常");
                                    cloudProgressDialog.dismiss();
                                }
                            });
                        } else {
                            Gson gson = new Gson();
                            HomeEncryptBean bean = gson.fromJson(result.toString(), HomeEncryptBean.class);
                            // Decrypts with a fixed key. The plaintext must be JSON with an
                            // integer code; otherwise the catch below only hides the dialog.
                            String encrypt_dat = AESUtils.decrypt("YOUR_AES_KEY_16B", bean.getEncrypt_data());
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(encrypt_dat.toString());
                                if (jsonObject.getInt("code") == 200) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showShort(context, "上传成功");
                                        }
                                    });
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showShort(context, "上传失败");
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                // Any error from decryption, parsing or a missing code is printed,
                                // and the dialog is dismissed without a toast.
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * These three are assigned afresh in analysisData on each call.
     */
    List<String> stringList;
    List<Child> childList;
    IndustryInfo industryInfo;

    @Override
    protected int getLayoutId() {
        // Layout resource for this screen, supplied to BaseActivity through this override.
        return R.layout.activity_industry_server;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 100 is handled. select_result carries the
        // picked file paths, and getStringArrayListExtra already returns an ArrayList, so the cast
        // holds.
        if (resultCode == RESULT_OK && requestCode == 100) {
            List<String> list = data.getStringArrayListExtra("select_result");
            loadAdpater((ArrayList<String>) list);
        }
    }

}
