/*
 * Lists the price services returned for a user and lets each row open a detail screen or an order
 * screen. initData2 reads the "user_id" extra and, if the network is up, shows the progress dialog
 * and calls getHttpData, which posts the id from a new thread. A JSON reply holds an encrypted
 * payload that is decrypted and sent to the handler as message 1. The handler parses it, binds the
 * list to the RecyclerView and attaches the row and button listeners. The failure, non-JSON and
 * handler paths each dismiss the progress dialog, and errors are shown as a toast on the UI
 * thread.
 */
package com.landalor.ss;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.ServerListStarAdapter;
import com.server.bean.HomeEncryptBean;
import com.server.bean.ServerlistStarBean;
import com.server.net.NetWork;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class ServerlistStarActivity extends BaseActivity {

    @InjectView(R.id.recyView)
    RecyclerView recyclerView;
    @InjectView(R.id.tvCallBack)
    ImageView backIcon;
    /**
     * One client per activity instance, reused by every getHttpData call.
     */
    OkHttpClient httpClient = new OkHttpClient();

    /**
     * Rebuilt on each getHttpData call and read by the background thread when the request is
     * posted.
     */
    Map<String, String> requestParams;
    /**
     * Holds the last dialog opened by showDiglog.
     */
    AlertDialog priceDialog;


    /**
     * Starts as an empty list and is replaced by the response's data list on a code-200 reply.
     * Click listeners read this field at click time, so they index into whichever list was set
     * last.
     */
    private List<ServerlistStarBean.ServerInfo> serverInfos = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_serverlist_star;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // With no network only a toast is shown and no request is made, so the list stays empty
        // and the progress dialog never appears.
        String user_id = getIntent().getStringExtra("user_id");
        if (!NetWork.isNetworkAvailable(context)) {
            ToastUtil.showShort(context, "请检查网络设置");
        } else {
            cloudProgressDialog.show();
            getHttpData(user_id);
        }

    }

    /**
     * The request carries the single parameter user_id; a null extra is put into the map
     * unchanged.
     */
    private void getHttpData(String userId) {
        requestParams = new HashMap<>();
        requestParams.put("user_id", userId);
        // The post is started from a new thread so NetWork.doPost is not called on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {

                NetWork.doPost(httpClient, "https://www.app-backend.example/app.php/Apiv3/Index/get_price_service_all", requestParams, new okhttp3.Callback() {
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
                        // The body is read fully into one string, and Util.isJson decides between
                        // the decrypt path and the error toast.
                        String responseStr = response.body().string();
                        if (Util.isJson(responseStr)) {
                            Gson gson = new Gson();
                            HomeEncryptBean homeEncryptBean = gson.fromJson(responseStr.toString(), HomeEncryptBean.class);

                            // The reply's encrypt_data field is decrypted with AESUtils and a
                            // fixed key string. The plain text is what the handler parses as
                            // ServerlistStarBean JSON.
                            String decrypted = AESUtils.decrypt("YOUR_AES_KEY_16B", homeEncryptBean.getEncrypt_data());
                            // Parsing and decryption stay on the background thread; only the
                            // decrypted string crosses to the UI thread, carried in msg.obj with
                            // what = 1.
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = decrypted;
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
     * Created with the no-argument constructor while the activity is being built, so it is tied to
     * that thread's looper and handleMessage runs on the main thread, where views may be touched.
     * Only what = 1 is handled; any other value falls through the switch with no effect.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    String info = (String) msg.obj;
                    Gson gson = new Gson();
                    ServerlistStarBean serverlistStarBean = gson.fromJson(info.toString(), ServerlistStarBean.class);
                    // Only code 200 fills the list; any other code dismisses the dialog with an error.
                    if (serverlistStarBean.getCode() == 200) {
                        cloudProgressDialog.dismiss();
                        // The old list is cleared before the field is pointed at the new data
                        // list.
                        if (serverInfos.size() > 0) {
                            serverInfos.clear();
                        }

                        serverInfos = serverlistStarBean.getData();
                        // A new adapter and LinearLayoutManager are set on each successful reply,
                        // replacing whatever the RecyclerView showed before.
                        ServerListStarAdapter adapter = new ServerListStarAdapter(context, serverInfos);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(ServerlistStarActivity.this.context);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(adapter);

                        // Row click that passes the entry's category name, price, process text and
                        // image list to showDiglog.
                        adapter.setOnItemClickListener(new ServerListStarAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View itemView, int ii) {

                                ArrayList<String> imagePrices = serverInfos.get(ii).getService_image();
                                String catName = serverInfos.get(ii).getCat_name();
                                String process = serverInfos.get(ii).getService_process();
                                String price = serverInfos.get(ii).getService_price();
                                showDiglog(catName, price, process, imagePrices);
                            }
                        });

                        // Row click that opens ShangPinDetailActivity. It passes the tapped
                        // entry's fields as string extras and its image list as a string array
                        // list extra; ii is the adapter position used to index serverInfos.
                        adapter.setOnItemClickListener(new ServerListStarAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View itemView, int ii) {

                                String serverName = serverInfos.get(ii).getService_name();
                                String process = serverInfos.get(ii).getService_process();
                                String price = serverInfos.get(ii).getService_price();
                                String oldPrice = serverInfos.get(ii).getService_old_price();
                                String address = serverInfos.get(ii).getSu_address();
                                String type = serverInfos.get(ii).getService_type();
                                String hours = serverInfos.get(ii).getService_hours();
                                String phone = serverInfos.get(ii).getShop_phone();
                                String proted = serverInfos.get(ii).getProtected1();
                                String image = serverInfos.get(ii).getImage();
                                String server_id = serverInfos.get(ii).getService_id();
                                String server_day=serverInfos.get(ii).getService_day();
                                ArrayList<String> images = serverInfos.get(ii).getService_image();
                                String server_spec=serverInfos.get(ii).getService_spec();
                                Intent intent = new Intent(context, ShangPinDetailActivity.class);
                                intent.putExtra("serverName", serverName);
                                intent.putExtra("process", process);
                                intent.putExtra("price", price);
                                intent.putExtra("oldPrice", oldPrice);
                                intent.putExtra("address", address);
                                intent.putExtra("type", type);
                                intent.putExtra("hours", hours);
                                intent.putExtra("phone", phone);
                                intent.putExtra("proted", proted);
                                intent.putExtra("image", image);
                                intent.putExtra("server_id",server_id);
                                intent.putExtra("server_day",server_day);
                                intent.putExtra("spec",server_spec);
                                intent.putStringArrayListExtra("images", images);
                                startActivity(intent);

                            }
                        });


                        // A row's order button opens OrderGoPayActivity with that entry's name,
                        // price, image, type and service id.
                        adapter.setOnBtnDanClickListener(new ServerListStarAdapter.OnItemBtnDanListener() {
                            @Override
                            public void onItemBtnDanClick(View view, int ii) {
                                String name = serverInfos.get(ii).getService_name();
                                String price = serverInfos.get(ii).getService_price();
                                String image = serverInfos.get(ii).getImage();
                                String type = serverInfos.get(ii).getService_type();
                                String server_id = serverInfos.get(ii).getService_id();
                                Intent intent = new Intent(context, OrderGoPayActivity.class);

                                intent.putExtra("name", name);
                                intent.putExtra("price", price);
                                intent.putExtra("image", image);
                                intent.putExtra("type", type);
                                intent.putExtra("server_id", server_id);
                                startActivity(intent);
                            }
                        });
                    } else {
                        cloudProgressDialog.dismiss();
                        ToastUtil.showShort(context, getResources().getString(R.string.data_net_error));
                    }
                    break;
            }


        }
    };


    /**
     * Banner page holder: createView makes a center-cropped ImageView and keeps it, and UpdateUI
     * loads the page's image URL into that same view, so createView has to run first for each
     * holder.
     */
    public class NetworkImageHolderView implements com.bigkoo.convenientbanner.holder.Holder<String> {
        private ImageView imageView;

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // Glide is given the application context, so the load is tied to the application
            // rather than to the context passed in.
            Glide.with(context.getApplicationContext()).load(data).into(imageView);
        }

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }
    }

    /**
     * Builds the price dialog from server_price_diglog: the banner pages come from imagePrices,
     * one NetworkImageHolderView per page, and the three text views show the category, price and
     * process strings.
     */
    private void showDiglog(String catName, String price, String process, List<String> imagePrices) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.server_price_diglog, null);
        builder.setView(view);

        ConvenientBanner priceconvenientBanner = (ConvenientBanner) view.findViewById(R.id.convenientBanner);
        TextView tvServerCatname = (TextView) view.findViewById(R.id.tvServerCatname);
        TextView tvServerPrice = (TextView) view.findViewById(R.id.tvServerPrice);
        TextView tvServerProcess = (TextView) view.findViewById(R.id.tvServerProcess);
        // setPages, the indicator settings and startTurning are chained on the same banner;
        // startTurning(3000) flips pages every 3000 ms.
        priceconvenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, imagePrices)
                //设置两个点图片作为翻页指示器
                .setPageIndicator(new int[]{R.drawable.ic_dot_normal, R.drawable.ic_dot_pressed})
                        //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .startTurning(3000);


        tvServerCatname.setText(catName);
        tvServerPrice.setText(price);
        tvServerProcess.setText(process);
        // builder.show() creates and displays the dialog, and the returned dialog is kept in
        // priceDialog.
        priceDialog = builder.show();

    }

}
