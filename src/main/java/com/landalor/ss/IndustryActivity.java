/*
 * Lets the user browse industry categories and their child entries, pick entries and upload an
 * image. initData2 shows an intro dialog, wires the buttons and, when online, fetches the category
 * tree on a background thread. The JSON reply carries an encrypted field, which is AES-decrypted
 * and passed to analysisData. analysisData turns the categories into maps for the left ListView
 * and gathers every child into one list for the RecyclerView. Either button reads the current
 * selection from IndustryContentRecyAdapter's static getters, broadcasts it under action and
 * finishes. onActivityResult with request code 100 shrinks and base64-encodes one picked image and
 * posts it for the category at POSITION.
 */
package com.landalor.ss;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.IndustryAdapter;
import com.server.adapter.IndustryContentRecyAdapter;
import com.server.bean.Child;
import com.server.bean.Data;
import com.server.bean.HomeEncryptBean;
import com.server.bean.IndustryInfo;
import com.server.net.NetWork;
import com.server.widget.IndustryDiglog;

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

public class IndustryActivity extends BaseActivity {
    private IndustryAdapter CategoryFirAdapter;
    /**
     * Intent action of the selection broadcast that both buttons send.
     */
    public static final String action = "jason.broadcast.action";
    @InjectView(R.id.listCategory)
    ListView categoryListView;
    @InjectView(R.id.listContent)
    RecyclerView contentListView;
    @InjectView(R.id.tvOk)
    TextView finishButton;
    @InjectView(R.id.tvCallBack)
    ImageView callBackButton;
    /**
     * Static, so getCatName and getCatId can return it without an instance; it stays null until a
     * button has sent a selection.
     */
    private static ArrayList<String> dataCatName;
    private static ArrayList<String> dataCatId;
    /**
     * Filled in initData2 from the launching Intent's "datasXuan" and "datasIds" extras; null when
     * the launcher did not supply them.
     */
    private static ArrayList<String> SelectCatName;
    private static ArrayList<String> SelectCatId;
    /**
     * One client shared by every instance and by both requests.
     */
    static OkHttpClient httpClient = new OkHttpClient();
    private List<IndustryInfo> Datas;
    Map<String,String> requestParams;
    private List<Map<String, Object>> oList;
    IndustryInfo industryInfo;
    Data currentData;
    /**
     * Holds the cat_id of the last child visited in analysisData; it is passed to the content
     * adapter.
     */
    String catId;
    //子条目
    List<Child> childList;
    private List<Child> children;
    //条目
    List<Data> dataList;
    List<String> catNames;
    IndustryAdapter categoryAdapter;
    IndustryContentRecyAdapter contentAdapter;
    private int indexArea = -1;
    public String image;
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Index of the last clicked category row. It starts at 0, so an upload before any click
     * targets the first category; being static, it keeps its value across instances.
     */
    public static int POSITION =0;
    private int CURRENTID=0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_industry;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns the list stored by the last button press, or null if none has happened yet.
     */
    public  static List<String> getCatId(){
        return dataCatId;
    }

    public  static List<String> getCatName(){
        return dataCatName;
    }

    /**
     * Posts the category request with no parameters. Both callbacks run off the UI thread, so
     * every dialog or toast change is wrapped in runOnUiThread, and analysisData does the same for
     * its UI work.
     */
    private void getHttpData(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.server.example/app.php/Apiv3/Index/category", new Callback() {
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
                        // The body can be read only once, so it is kept in content for both the
                        // JSON check and parsing.
                        String content=response.body().string();
                        boolean status=Util.isJson(content);
                        // A body that is not JSON counts as a data error: a toast is shown, the
                        // dialog is dismissed and the lists are not built.
                        if (status==true){
                            HomeEncryptBean temp = new Gson().fromJson(content.toString(), HomeEncryptBean.class);
                            // The wrapper's encrypt_data field holds the real payload; decrypting
                            // it yields the JSON that analysisData parses as IndustryInfo.
                            String result=AESUtils.decrypt("YOUR_AES_KEY_16B",temp.getEncrypt_data());
                            analysisData(result);
                        }else {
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
     * Stores the user id, category id and base64 image in the requestParams field. The thread
     * reads that field when it runs, so the request carries whatever the field holds at that
     * moment.
     */
    private void getHttpDatas(final String user_id, final String cat_id, String img){
        requestParams = new HashMap<>();
        requestParams.put("user_id",user_id);
        requestParams.put("cat_id",cat_id);
        requestParams.put("image",img);
        new Thread(new Runnable() {
            @Override
            public void run() {
                        NetWork.doPost(httpClient, "https://www.server.example/app.php/Apiv3/User/aptitude", requestParams, new Callback() {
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
                        String content = response.body().string();
                        boolean status=Util.isJson(content);
                        if (status==true){
                            HomeEncryptBean temp = new Gson().fromJson(content.toString(), HomeEncryptBean.class);
                            String result=AESUtils.decrypt("YOUR_AES_KEY_16B",temp.getEncrypt_data());
                            try {
                                JSONObject jsonObject=new JSONObject(result.toString());
                                // Code 200 shows a success toast; any other code shows a failure
                                // toast. The dialog is dismissed in every branch, because
                                // loadAdpater made it non-cancelable.
                                int codeValu = jsonObject.getInt("code");
                                if (codeValu==200){
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showShort(context,"上传成功");
                                        }
                                    });
                                }else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showShort(context,"上传失败");
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        cloudProgressDialog.dismiss();
                                        ToastUtil.showShort(context,"上传失败");
                                    }
                                });
                            }
                        }else {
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
     * Returns the selection passed in by the launching Intent, or null before initData2 runs.
     */
    public static List<String> getSelectCatName(){
        return SelectCatName;
    }

    public static List<String> getSelectCatId(){
        return SelectCatId;
    }

    /**
     * Replaces imagePaths with obj and uses only its last path. For example, three paths give
     * index 2, so only the third image is sent. obj must not be empty.
     */
    private void loadAdpater(ArrayList<String> obj) {
        if (imagePaths != null && imagePaths.size() > 0) {
            imagePaths.clear();
        }
        imagePaths.addAll(obj);
        int index = imagePaths.size()-1;
        Bitmap bitmap = BitmapUtils.getSmallBitmap(imagePaths.get(index));
        // The shrunken bitmap is encoded as base64 text and sent as the "image" parameter.
        String base64 = MD5Utils.getBitmapStrBase64(bitmap);
        // The upload goes under the category selected in the left list.
        String user_id = getUserId_2();
        // When offline, only a toast is shown and nothing is uploaded.
        if (!NetWork.isNetworkAvailable(context)){
            ToastUtil.showShort(context, "请检查网络设置");
        }else {
            cloudProgressDialog.show();
            // Non-cancelable so the user cannot dismiss the dialog while the upload runs; the
            // getHttpDatas callbacks dismiss it.
            cloudProgressDialog.setCancelable(false);
            // dataList comes from analysisData, so the category fetch must have finished first;
            // POSITION picks the category id.
            getHttpDatas(user_id,dataList.get(POSITION).getCat_id(),base64);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 100 is handled; its "select_result" extra
        // carries the chosen file paths.
        if (resultCode == RESULT_OK && requestCode == 100) {
            ArrayList<String> list = data.getStringArrayListExtra("select_result");
          loadAdpater(list);
        }
    }


    @Override
    protected void initData2(Bundle savedInstanceState) {
        // The intro dialog is shown at start and closed by its ivBtn view.
        final IndustryDiglog dialog = IndustryDiglog.showDialog(context);
        ImageView ivBtn = (ImageView) dialog.findViewById(R.id.ivBtn);
        ivBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();

        callBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A null name list means nothing is chosen, so a toast is shown and the activity
                // stays open; otherwise both lists go out in the broadcast.
                dataCatName= IndustryContentRecyAdapter.getString();
                dataCatId=IndustryContentRecyAdapter.getStringId();
                if (dataCatName==null){
                    ToastUtil.showShort(context,"请选择对应的行业！");
                }else {
                    Intent intent=new Intent(action);
                    intent.putStringArrayListExtra("dataCatName",dataCatName);
                    intent.putStringArrayListExtra("dataCatNameId",dataCatId);
                    sendBroadcast(intent);
                    finish();
                }
            }
        });

        // The fetch starts only when online, and the progress dialog is shown first; the request
        // callbacks or analysisData dismiss it.
        if (!NetWork.isNetworkAvailable(context)){
            ToastUtil.showShort(context, "请检查网络设置");
        }else {
            cloudProgressDialog.show();
            getHttpData();
        }

        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dataCatName= IndustryContentRecyAdapter.getString();
                dataCatId=IndustryContentRecyAdapter.getStringId();
                if (dataCatName==null){
                    ToastUtil.showShort(context,"请选择对应的行业！");
                }else {
                    Intent intent=new Intent(action);
                    intent.putStringArrayListExtra("dataCatName",dataCatName);
                    intent.putStringArrayListExtra("dataCatNameId",dataCatId);
                    sendBroadcast(intent);
                    finish();
                }
            }
        });

        categoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The clicked row index is stored for uploads, the category adapter is redrawn and
                // the content list scrolls to the same index. For example, the third category
                // scrolls to adapter position 2.
                POSITION=position;
                categoryAdapter.notifyDataSetChanged();
                contentListView.smoothScrollToPosition(POSITION);
            }
        });

        SelectCatName= getIntent().getStringArrayListExtra("datasXuan");
        SelectCatId =getIntent().getStringArrayListExtra("datasIds");

    }

    /**
     * Runs on the network callback thread and rebuilds every list from scratch on each call. Datas
     * holds only result, so the outer loop runs once with i = 0.
     */
    public void analysisData(String response){
        oList = new ArrayList<Map<String,Object>>();
        Datas = new ArrayList<IndustryInfo>();
        industryInfo=new IndustryInfo();
        children=new ArrayList<Child>();
        childList=new ArrayList<>();
        catNames=new ArrayList<>();
        List<Child> idList=new ArrayList<>();
        IndustryInfo result = new Gson().fromJson(response.toString(), IndustryInfo.class);
        // If Gson yields null, nothing else happens here, and the progress dialog stays shown.
        if (result!=null){
            // The dialog is dismissed for every code, with an error toast for codes other than
            // 200, and the lists are still built for other codes.
            if (result.code==200){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cloudProgressDialog.dismiss();
                    }
                });
            }else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cloudProgressDialog.dismiss();
                        ToastUtil.showShort(context, getResources().getString(R.string.data_net_error));
                    }
                });
            }
            Datas.add(result);
            for (int i=0;i<Datas.size();i++){
                industryInfo=Datas.get(i);
                dataList=new ArrayList<>();
                dataList=industryInfo.getData();
              // With i = 0 this reads the first category, so an empty data list throws here.
              Data tempData=  dataList.get(i);
                for (int j=0;j<dataList.size();j++){
                    // Each category becomes one map with the four keys that IndustryAdapter reads
                    // for a left-list row.
                    Map<String, Object> listItem = new HashMap<String, Object>();
                    currentData = dataList.get(j);
                    listItem.put("cat_name", currentData.getCat_name());
                    listItem.put("cat_icon", currentData.getCat_icon());
                    listItem.put("parent_id", currentData.getParent_id());
                    listItem.put("cat_icon_select", currentData.getCat_icon_select());
                    oList.add(listItem);
                    // Children of all categories go into one flat childList in category order. For
                    // example, categories with 2 and 3 children give 5 entries, the first two from
                    // the first category.
                    children = currentData.getChildren();
                    for (int k = 0; k < children.size(); k++) {
                        Child temp = children.get(k);
                        temp.getCat_name();
                        catId=temp.getCat_id();
                        temp.getIs_fixed();
                        temp.getFixed_money();
                        childList.add(temp);
                    }
                }
            }

            // Adapters are created and attached on the UI thread. The content adapter gets the
            // flat child list, the category list and the last child's catId.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    categoryAdapter = new IndustryAdapter(context, oList);
                    categoryListView.setAdapter(categoryAdapter);

                    contentAdapter = new IndustryContentRecyAdapter(activity, childList,dataList,catId);
                    LinearLayoutManager manager = new LinearLayoutManager(context);
                    contentListView.setLayoutManager(manager);
                    contentListView.setAdapter(contentAdapter);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter keeps a static receiver; it is unregistered through this activity only when
        // it is set.
        if (IndustryContentRecyAdapter.broadcastReceiver!=null){
            unregisterReceiver(IndustryContentRecyAdapter.broadcastReceiver);
        }
    }
}
