/*
 * Shows the user's service price list from the server, lets the user delete an entry or pick one,
 * and hands the pick to other screens by broadcast. initData2 shows the progress dialog and calls
 * getHttpData. That method decrypts the response and passes it to the handler as message 1; the
 * handler parses it, builds a new adapter and wires the delete and item-click listeners. A delete
 * posts the service id through delete, and on success calls getHttpData again, so the list is
 * reloaded from the server rather than edited in place. The success and error branches dismiss the
 * progress dialog that the caller showed.
 */
package com.landalor.ss;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.SnackbarHelper;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.ServerlistNewsAdapter;
import com.server.bean.HomeEncryptBean;
import com.server.bean.ServerlistBean;
import com.server.net.NetWork;
import com.server.widget.SwipeItemLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 服务列表---维护->选择服务名称列表
 */

public class ServerListNewsActivity extends BaseActivity{

    /**
     * One client shared by the list request and the delete request.
     */
    OkHttpClient httpClient = new OkHttpClient();

    /**
     * Form fields for the next request. Each request replaces this map just before starting its
     * thread, and the posting thread reads the field when it runs.
     */
    Map<String, String> params;

    @InjectView(R.id.recyView)
    RecyclerView recyclerView;

    /**
     * Rows currently shown. The list is replaced by the parsed data on each successful load, and
     * both click listeners index into it by adapter position.
     */
    private List<ServerlistBean.ServerInfo> serverInfos = new ArrayList<ServerlistBean.ServerInfo>();

    /**
     * Set after the first successful load so the swipe touch listener and the divider are added
     * only once. Adding them on every reload, such as the one after a delete, would stack
     * duplicates on the same RecyclerView.
     */
    private boolean listDecorated = false;

    @InjectView(R.id.tvCallBack)
    ImageView backButton;  //返回按钮

    @InjectView(R.id.tvtitle)
    TextView titleView;  //标题

    /**
     * Category names from the last load, kept index-aligned with catIds: entry i of both comes
     * from the same category object.
     */
    ArrayList<String> catNames = new ArrayList<>();

    ArrayList<String> catIds = new ArrayList<>();

    /**
     * Created on the activity's thread, so handleMessage runs there and may touch views.
     * getHttpData sends message 1 here carrying the decrypted JSON string.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what){
                case 1:
                    //从服务器拿到的json数据
                    String serviceJsonData = (String) msg.obj;
                    // Parses the decrypted payload. A code of 200 means success; any other code
                    // shows the server's msg in a snackbar instead.
                    ServerlistBean serverlistBean = new Gson().fromJson(serviceJsonData.toString(),ServerlistBean.class);
                    int code = serverlistBean.getCode();

                    if(code == 200){
                        cloudProgressDialog.dismiss();

                        if(serverInfos.size()>0){
                            serverInfos.clear();
                        }

                        serverInfos = serverlistBean.getData();
                        // Both category lists are emptied first so that a reload does not append
                        // to the previous load's entries.
                        catNames.clear();
                        catIds.clear();
                        List<ServerlistBean.ServerCatInfo> serverCatInfos = serverlistBean.getCat();
                        for (int i = 0; i < serverCatInfos.size(); i++) {
                            String cat_id = serverCatInfos.get(i).getCat_id();
                            String cat_name = serverCatInfos.get(i).getCat_name();
                            catNames.add(cat_name);
                            catIds.add(cat_id);
                        }

                        // A new adapter and layout manager are set on every load, so the
                        // RecyclerView shows exactly this response's rows.
                        ServerlistNewsAdapter serverlistAdapter = new ServerlistNewsAdapter(context,serverInfos);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                        recyclerView.setLayoutManager(layoutManager);

                        recyclerView.setAdapter(serverlistAdapter);

                        if (!listDecorated) {
                            listDecorated = true;
                            recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(context));
                            //分割线
                            recyclerView.addItemDecoration(new DividerItemDecoration(context,DividerItemDecoration.VERTICAL));
                        }

                        //删除
                        serverlistAdapter.setOnItemDelClickListener(new ServerlistNewsAdapter.OnItemDelListener() {
                            @Override
                            public void onDelClick(View view, int position) {
                                // position indexes serverInfos, the same list this adapter was
                                // built from, so it maps to the clicked row's service id. The
                                // dialog shown here is dismissed by delete's callbacks.
                                String serviceId = serverInfos.get(position).getService_id();
                                cloudProgressDialog.show();
                                delete(serviceId);
                            }
                        });

                        //设置每个item的点击事件
                        serverlistAdapter.setOnItemClickListener(new ServerlistNewsAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                //通过广播传回所选服务
                                String image = serverInfos.get(position).getImage();
                                String servername = serverInfos.get(position).getService_name();
                                String serverPrice = serverInfos.get(position).getService_price();
                                String server_id = serverInfos.get(position).getService_id();
                                String spec = serverInfos.get(position).getService_spec();
                                String old_price = serverInfos.get(position).getService_old_price();
                                // Sends the chosen service's image, name, price, old price, id and
                                // spec under the action string, then closes this screen. A
                                // receiver registered for action reads them by these extra keys.
                                Intent intent = new Intent(action);

                                intent.putExtra("image",image);
                                intent.putExtra("servername",servername);
                                intent.putExtra("serverPrice",serverPrice);
                                intent.putExtra("old_price",old_price);
                                intent.putExtra("server_id",server_id);
                                intent.putExtra("spec",spec);
                                sendBroadcast(intent);
                                finish();
                            }
                        });
                    }
                    else{  //状态码为其他数字
                        cloudProgressDialog.dismiss();
                        // For a non-200 code, the server's msg is shown in a snackbar anchored to
                        // the back button's view.
                        String msg1 = serverlistBean.getMsg();
                        SnackbarHelper.showSnackbarToast(context,backButton,msg1);
                    }
                    break;


            }
        }
    };

    //删除
    private void delete(final String serviceId) {
        //post方法提交网络数据
        params = new HashMap<String, String>();
        // The delete request carries only the service id.
        params.put("service_id",serviceId);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The callbacks post all view and dialog work with runOnUiThread rather than
                // touching the UI directly.
                NetWork.doPost(httpClient, "https://www.shop-server.example/app.php/Apiv3/User/del_service_price", params, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //网络访问异常或者没有网络的情况的逻辑
                                ToastUtil.showLong(context,getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        //返回json数据
                        String jsonData =response.body().string();
                        if (Util.isJson(jsonData)) {
                            HomeEncryptBean homeEncryptBean = new Gson().fromJson(jsonData.toString(), HomeEncryptBean.class);
                            String encryptStr = homeEncryptBean.getEncrypt_data();
                            // Decrypts with the same fixed key as getHttpData. The inner JSON must
                            // carry code and msg, or getInt and getString throw and the catch
                            // below reports a data error.
                            final String decryData = AESUtils.decrypt("YOUR_AES_KEY_16B",encryptStr);
                            try {
                                JSONObject jsonObject1 = new JSONObject(decryData.toString());
                                final  int code = jsonObject1.getInt("code");
                                final  String msg = jsonObject1.getString("msg");
                                // On success the list is fetched again for the same user, so the
                                // deleted row disappears from the reloaded data.
                                if (code == 200) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context,msg);
                                            cloudProgressDialog.dismiss();
                                            //刷新
                                            String userId = getUserId_2();
                                            getHttpData(userId);
                                        }

                                    });

                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showLong(context,msg);
                                        }
                                    });

                                }
                            } catch (Exception e) {
                                // Catches parse failures of the decrypted text as well as a
                                // missing code or msg key, and reports them as a data error.
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        cloudProgressDialog.dismiss();
                                        ToastUtil.showLong(context,getString(R.string.data_net_error));
                                    }
                                });
                            }

                        }else{
                            // A body that is not JSON ends the same way as a parse failure: the
                            // dialog is dismissed and a data error toast is shown.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    cloudProgressDialog.dismiss();
                                    ToastUtil.showLong(context,getString(R.string.data_net_error));
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }

    //从服务器拿服务列表的json数据
    private void getHttpData(final String userId) {
        //post方法提交网络数据
        params = new HashMap<String, String>();
        // The list request is keyed only by the user id.
        params.put("user_id",userId);

        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop-server.example/app.php/Apiv3/User/service_price_list", params, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //网络访问异常或者没有网络的情况的逻辑
                                ToastUtil.showShort(context,getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Unlike delete, the decrypted text is not parsed here; it is sent to the
                        // handler, which parses it on the handler's thread.
                        String serviceJsonData = response.body().string();
                        if(Util.isJson(serviceJsonData)){
                            HomeEncryptBean homeEncryptBean = new Gson().fromJson(serviceJsonData.toString(),HomeEncryptBean.class);
                            String encryptStr = homeEncryptBean.getEncrypt_data();
                            final String decryptStr =  AESUtils.decrypt("YOUR_AES_KEY_16B",encryptStr);

                            // Message.obtain takes a message from the pool; what = 1 selects the
                            // single case the handler handles.
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = decryptStr;
                            handler.sendMessage(msg);
                        }else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showShort(context,getResources().getString(R.string.data_net_error));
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
     * 初始化控件
     *
     * @param savedInstanceState
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        // Back closes the screen without sending a selection broadcast.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //显示标题
        String title = getIntent().getStringExtra("title");
        // Without a non-empty title extra, the layout's own title text stays.
        if(!TextUtils.isEmpty(title)){
            titleView.setText(title);
        }


        // Without a network nothing is loaded and only a toast appears. Otherwise the dialog is
        // shown before the request starts, and the response paths dismiss it.
        String userId = getUserId_2();
        if(!NetWork.isNetworkAvailable(context)){
            ToastUtil.showShort(context,"请检查网络设置");
        }else {
            cloudProgressDialog.show();
            //从服务器拿服务列表的json数据
            getHttpData(userId);
        }

    }

    @Override
    protected int getLayoutId() {
        // Layout holding recyView, tvCallBack and tvtitle, the ids the view injector requires.
        return R.layout.activity_server_list_news;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Broadcast action for the selection result; a receiver must register for exactly this string
     * to get the chosen service.
     */
    public static final String action = "dfeyeryweewrjyikkkdtweweer" ;


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only RESULT_CODE_STARTAUDIO is acted on; any other request code reaches default and does
        // nothing.
        switch (requestCode) {
            // Only the first grant result is checked, so the first requested permission alone
            // decides whether the toast is shown.
            case RESULT_CODE_STARTAUDIO:
                // 请求被取消时 grantResults 为空
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // 申请失败
                    ToastUtil.showLong(context, "无权限无法进行录制视频");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Request code matched in onRequestPermissionsResult.
     */
    public static final int RESULT_CODE_STARTAUDIO = 100;
}
