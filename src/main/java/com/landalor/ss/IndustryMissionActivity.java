/*
 * Shows a two-pane category browser, with top-level categories on the left and all of their
 * second-level children flattened on the right, loaded from the server through RequestUtils.
 * Tapping a category selects it and jumps the content list to that category's offset. Scrolling
 * the content list by touch or fling moves the left selection and the title. A successful
 * image-picker result encodes the last chosen image and posts it with the user id and the cat_id
 * of the selected category. analysisData fills dataList, categoryNames, categoryOffsets and the
 * adapters, which the listeners and the upload read afterwards through currentItem.
 */
package com.landalor.ss;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.MD5Utils;
import com.server.Tools.SnackbarHelper;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.IndustryAdapter;
import com.server.adapter.IndustryContentMissionAdapter;
import com.server.bean.Child;
import com.server.bean.Data;
import com.server.bean.HomeEncryptBean;
import com.server.bean.IndustryInfo;
import com.server.net.NetWork;
import com.server.request.RequestUtils;
import com.server.widget.SearchBarView;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class IndustryMissionActivity extends BaseActivity {
    @InjectView(R.id.listCategory)
    ListView categoryList;

    @InjectView(R.id.listContent)
    ListView contentList;

    @InjectView(R.id.tvOk)
    TextView finishButton;

    @InjectView(R.id.tvCallBack)
    ImageView callBackButton;
    @InjectView(R.id.searchbarview)     //搜索框
 SearchBarView searchBar;

    /**
     * Holds one map per top-level category, with the keys cat_name, cat_icon, parent_id and
     * cat_icon_select, in the order the server sends them. It is the data source for
     * IndustryAdapter on the left list.
     */
    private List<Map<String, Object>> oList;//用于显示分类目录的数据源


    /**
     * Holds the child list of the category most recently walked in analysisData.
     */
    private List<Child> children;
    private List<IndustryInfo> Datas;

    @InjectView(R.id.tv_titile)//右边顶部分类名称
    TextView titleView;

    public static final String action = "jason.broadcast.actionggga";
    /**
     * The index of the last clicked category. It is static, so it is shared by every instance of
     * this activity.
     */
    public static int POSITION = 0;
    /**
     * The index of the selected category. The click and scroll listeners write it, and loadAdpater
     * reads it to choose the cat_id to upload.
     */
    private int currentItem;
    /**
     * 发送图片的集合
     */
    private ArrayList<String> imagePaths = new ArrayList<>();

    /**
     * 上传资质
     */
    public String image;
    /**
     * Built fresh by getHttpDatas and read by the background thread that performs the POST.
     */
    Map<String, String> params;
    /**
     * Static, so every instance of this activity shares one OkHttpClient.
     */
    static OkHttpClient client = new OkHttpClient();

    IndustryInfo info;

    Data currentData;

    String catId;
    List<Child> allChildren;
    /**
     * The top-level categories from the last response. Its indexes line up with oList,
     * categoryNames and categoryOffsets.
     */
    List<Data> dataList;
    List<String> names;
    IndustryAdapter categoryAdapter;
    IndustryContentMissionAdapter contentAdapter;


    List<String> categoryNames = new ArrayList<>();

    /**
     * For each category, the content row that setSelection jumps to. analysisData stores the
     * category's own index j, so category 2 maps to row 2. The scroll listener searches this list
     * in reverse, going from row to category.
     */
    List<Integer> categoryOffsets = new ArrayList<>();

    /**
     * Created while the activity is constructed, so it posts to the main thread's looper.
     */
    private Handler handler = new Handler();



    @Override
    protected int getLayoutId() {
        return R.layout.activity_industry_mission;
    }


    @Override
    protected void initData2(Bundle savedInstanceState) {
        callBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The dialog is shown before the request starts and is dismissed in onNext, in onError, or
        // earlier by analysisData when the code is 200.
        cloudProgressDialog.show();
        getHttpData();

        categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                POSITION = position;
                currentItem = position;
                //这里刷新适配器
                categoryAdapter.setSelectItem(position);
                // Invalidating makes the list rebuild its rows, so the new selection highlight is
                // drawn.
                categoryAdapter.notifyDataSetInvalidated();
                titleView.setText(categoryNames.get(position));
                // For example, a click on category 1 sets the title to categoryNames[1] and
                // scrolls the content list to row categoryOffsets[1].
                contentList.setSelection(categoryOffsets.get(position));
            }
        });

        contentList.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Cached here because onScroll does not receive the scroll state.
            private int scrollState;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                this.scrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Callbacks that arrive while the list is idle leave the selection alone, so only
                // touch scrolling or a fling changes the category.
                if (scrollState == SCROLL_STATE_IDLE) {
                } else {
                    // indexOf returns -1 when the first visible row is not a recorded offset. For
                    // example, with offsets [0,1,2] and firstVisibleItem 5 the result is -1, and
                    // the guard below skips the update.
                    int currentOffsetIndex = categoryOffsets.indexOf(firstVisibleItem);

                    if (currentItem != currentOffsetIndex && currentOffsetIndex >= 0) {
                        currentItem = currentOffsetIndex;

                        titleView.setText(categoryNames.get(currentItem));

                        categoryAdapter.setSelectItem(currentItem);
                        categoryAdapter.notifyDataSetInvalidated();
                        // Scrolls the left list so that the newly selected category stays in view.
                        categoryList.setSelection(currentItem);
                    }
                }
            }
        });
        // Opens the search bar half a second after setup, posted through the main-thread handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                searchBar.startOpen();
            }
        }, 500);    //延时500毫秒

        //跳转到搜索界面
        searchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,SearchActivity.class);
                startActivity(intent);
                // Finishing removes this activity from the back stack, so pressing back on the
                // search screen does not return here.
                finish();
            }
        });
    }

    /**
     * 获取分类列表
     */
    private void getHttpData() {
        RequestUtils.getHangCateList(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull ResponseBody value) {
                // Parse failures are logged and reported to the user. The dialog is still
                // dismissed below.
                try {
                    // string() reads the whole body into memory, and an OkHttp body can be read
                    // only once.
                    String jsonValue = value.string();
                    analysisData(jsonValue);
                } catch (Exception e) {
                    e.printStackTrace();
                    SnackbarHelper.showSnackbarToast(context, finishButton, getString(R.string.data_net_error));
                }
                cloudProgressDialog.dismiss();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                SnackbarHelper.showSnackbarToast(context, finishButton, getString(R.string.data_net_error));
                cloudProgressDialog.dismiss();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 解析数据
     *
     * @param jsonData json data
     */
    public void analysisData(String jsonData) {
        // Every list is replaced at the start, so each parse builds its state from scratch.
        oList = new ArrayList<>();
        Datas = new ArrayList<>();
        info = new IndustryInfo();
        children = new ArrayList<>();
        allChildren = new ArrayList<>();
        names = new ArrayList<String>();
        dataList = new ArrayList<>();
        //Gson using
        IndustryInfo homeEncryptBean = new Gson().fromJson(jsonData.toString(), IndustryInfo.class);
        // A code of 200 only dismisses the dialog early; the data below is processed whatever the
        // code is. UI work goes through runOnUiThread, so it runs on the main thread whichever
        // thread onNext arrives on.
        if (homeEncryptBean.code == 200) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    cloudProgressDialog.dismiss();
                }
            });
        }
        // Datas holds only this one response, so the outer loop runs exactly once.
        Datas.add(homeEncryptBean);

        // Cleared so that a second parse does not append to the names and offsets of the first.
        categoryNames.clear();
        categoryOffsets.clear();

        for (int i = 0; i < Datas.size(); i++) {
            info = Datas.get(i);

            dataList = new ArrayList<>();

            dataList = info.getData();

            for (int j = 0; j < dataList.size(); j++) {
                Map<String, Object> map = new HashMap();
                currentData = dataList.get(j);


                map.put("cat_name", currentData.getCat_name());
                map.put("cat_icon", currentData.getCat_icon());
                map.put("parent_id", currentData.getParent_id());
                map.put("cat_icon_select", currentData.getCat_icon_select());

                oList.add(map);

                categoryNames.add(currentData.getCat_name());
                // Stores the category index, so offsets run 0, 1, 2 and so on, one per category.
                categoryOffsets.add(j);

                // Children are flattened into allChildren in category order. For example, category
                // A with 2 children and category B with 3 give 5 entries: A's two followed by B's
                // three.
                children = currentData.getChildren();
                for (int k = 0; k < children.size(); k++) {
                    Child childData = children.get(k);
                    childData.getCat_name();//二级列表的数据
                    // catId is overwritten for every child. It ends as the cat_id of the last
                    // child of the last category, and that value goes to the content adapter.
                    catId = childData.getCat_id();//二级列表对应的cat_id
                    childData.getFixed_money();
                    allChildren.add(childData);
                }
            }
        }
        // Assumes the response held at least one category, because get(0) throws on an empty list.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(categoryNames.get(0));

                categoryAdapter = new IndustryAdapter(context, oList);
                categoryList.setAdapter(categoryAdapter);
                // The content adapter receives the flattened children, the category list, catId
                // and the activity itself.
                contentAdapter = new IndustryContentMissionAdapter(context, allChildren, dataList, catId, IndustryMissionActivity.this);
                contentList.setAdapter(contentAdapter);
            }
        });
    }

    /**
     * 打开图片选择器后返回的操作
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {                //打开媒体文件返回操作
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 100 is handled. Its select_result extra
        // carries the chosen image paths.
        if (resultCode == RESULT_OK && requestCode == 100) {
            ArrayList<String> images = data.getStringArrayListExtra("select_result");
            loadAdpater(images);
        }
    }

    /**
     * 上传数据到服务器
     */
    private void loadAdpater(ArrayList<String> images) {
        // The previous selection is replaced rather than added to.
        if (imagePaths != null && imagePaths.size() > 0) {
            imagePaths.clear();
        }
        imagePaths.addAll(images);

        int len = imagePaths.size();
        // Only the last path is encoded. For example, with three images picked, len is 3 and only
        // imagePaths[2] is sent.
        image = MD5Utils.GetImageStr(imagePaths.get(len - 1));
        final String user_id = getUserId_2();
        // Without a connection, the user sees a toast and no request is made.
        if (!NetWork.isNetworkAvailable(context)) {
            ToastUtil.showShort(context, "请检查网络设置");
        } else {
            cloudProgressDialog.show();
            // Uploads against the category at currentItem, which is the one last selected by a
            // click or a scroll.
            getHttpDatas(user_id, dataList.get(currentItem).getCat_id(), image);
        }

    }

    /**
     * 网络访问
     *
     * @param user_id   用户id
     * @param cat_id    分类id
     * @param imageName 图片转换的字符串
     */
    private void getHttpDatas(String user_id, String cat_id, String imageName) {

        Log.e("user_id  ", user_id);
        Log.e("cat_id  ", cat_id);
        params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("cat_id", cat_id);
        params.put("image", imageName);
        // The POST is started from a new thread. Its callbacks reach the UI only through
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = "https://api.shop.example/app.php/Apiv3/User/aptitude";
                NetWork.doPost(client, url, params, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context, getResources().getString(R.string.loading_error));//网络访问很慢，提示一下
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Reads the whole response body as text.
                        String message = response.body().string();
                        // Only a body that Util.isJson accepts is parsed; anything else shows the
                        // network error toast.
                        if (Util.isJson(message)) {
                            HomeEncryptBean homeEncryptBean = new Gson().fromJson(message.toString(), HomeEncryptBean.class);
                            // The reply wraps its payload in encrypt_data. AESUtils decrypts it
                            // into a JSON string whose code field decides the outcome.
                            String homeTemp = AESUtils.decrypt("YOUR_AES_KEY_16B", homeEncryptBean.getEncrypt_data());
                            try {
                                JSONObject jsonObject = new JSONObject(homeTemp.toString());
                                int code = jsonObject.getInt("code");
                                // A code of 200 means the upload succeeded. Any other code, or an
                                // exception while parsing the decrypted text, shows the failure
                                // toast. Every path dismisses the dialog.
                                if (code == 200) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();//上传成功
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
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        cloudProgressDialog.dismiss();
                                        ToastUtil.showShort(context, "上传失败");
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
