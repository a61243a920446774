/*
 * Shows a paged list of entries for one top-level category and opens a merchant page for a tapped
 * entry. initData2 reads the category, city, distance label and stored coordinates, then calls
 * getHttpData for page 1; pull-to-refresh repeats that, and load-more raises pageNumber and calls
 * getHttpDataMore. Both fetchers post the parameters on a background thread, decrypt the encrypted
 * field of the JSON reply and hand the plain text to handler with what 1 or 2. Message 1 replaces
 * the list and adapter, while message 2 appends to the shared categoryHomeInfos and refreshes the
 * existing adapter, so a page-1 load must come before any load-more.
 */
package com.landalor.ss;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.HomeCategoryItemAdapter;
import com.server.bean.CategoryHomeBean;
import com.server.bean.HomeEncryptBean;
import com.server.net.NetWork;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.leefeng.lfrecyclerview.LFRecyclerView;
import me.leefeng.lfrecyclerview.OnItemClickListener;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class HomeCategoryActivity extends BaseActivity implements LFRecyclerView.LFRecyclerViewListener, LFRecyclerView.LFRecyclerViewScrollChange, OnItemClickListener {
    /**
     * Request inputs captured once in initData2 and reused by refresh and load-more: intentCity,
     * topCatId, topCatName and distance come from the launch intent, and longitude, latitude,
     * savedCity and district come from stored preferences.
     */
    String intentCity, topCatId, longitude, latitude, savedCity, district, distance, topCatName;
    @InjectView(R.id.recyView)
    LFRecyclerView recyclerView;
    @InjectView(R.id.tvCallBack)
    ImageView backButton;
    @InjectView(R.id.tvUse)
    TextView titleView;
    /**
     * Rebuilt on every fetch; each fetcher gives its thread a final local reference, so a later
     * fetch reassigning this field does not change the map an earlier thread posts.
     */
    Map<String, String> requestParams;
    /**
     * Last page requested: 1 after initData2 or a refresh, and raised by one on each load-more
     * that finds the network available.
     */
    int pageNumber = 1;
    /**
     * List the adapter displays: message 1 swaps in the reply's list (or an empty one), message 2
     * appends to it, and onClick indexes into it by position.
     */
    private ArrayList<CategoryHomeBean.CategoryHomeInfo> categoryHomeInfos = new ArrayList<>();
    OkHttpClient httpClient = new OkHttpClient();
    HomeCategoryItemAdapter adapter;
    /**
     * Radius in km sent as searchRange, shared by both fetchers and changed only when the distance
     * label matches one of the known labels, so an unmatched or null label resends the previous
     * value, which is 0 before any match.
     */
    int searchRange;
    /**
     * Built with no looper argument while the activity is constructed, so it handles messages on
     * that thread's looper; parsing the reply and changing the adapter happen there, not in the
     * network callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Reply from getHttpData: parse the decrypted JSON, then rebuild the list on
                    // code 200 or show the server message otherwise.
                    String dataString = msg.obj.toString();
                    Gson gson = new Gson();
                    CategoryHomeBean bean = gson.fromJson(dataString.toString(), CategoryHomeBean.class);
                    if (bean.code == 200) {
                        cloudProgressDialog.dismiss();
                        // Clearing empties the list the previous adapter was built on before the
                        // field points to the reply's list; a null reply list becomes an empty one
                        // so later appends and clicks have a list.
                        if (categoryHomeInfos != null) {
                            categoryHomeInfos.clear();
                        }
                        categoryHomeInfos = bean.getData();
                        if (categoryHomeInfos == null) {
                            categoryHomeInfos = new ArrayList<>();
                        }
                        // A new adapter is set each time, so after a refresh only page 1 is shown.
                        adapter = new HomeCategoryItemAdapter(context, categoryHomeInfos);
                        recyclerView.setAdapter(adapter);
                    } else {
                        cloudProgressDialog.dismiss();
                        ToastUtil.showLong(context, bean.getMsg());
                    }
                    break;
                case 2:
                    // Reply from getHttpDataMore: only the data list is read, and any non-null
                    // list is appended and the adapter built by an earlier message 1 is told to
                    // redraw.
                    String dataString2 = msg.obj.toString();
                    Gson gson2 = new Gson();
                    CategoryHomeBean bean2 = gson2.fromJson(dataString2.toString(), CategoryHomeBean.class);
                    ArrayList<CategoryHomeBean.CategoryHomeInfo> data = bean2.getData();
                    if (data != null) {
                        categoryHomeInfos.addAll(data);
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    /**
     * Builds the form parameters and posts them; the stored city wins when non-empty, otherwise
     * the intent city is sent, and a null intent city becomes the text "null" through the
     * concatenation. Coordinates are added only when non-empty, and a label of "3KM" sends
     * searchRange 3.
     */
    private void getHttpData(int pageNumber, String intentCity, String topCatId, String mCity, String mDistrct, String longitude, String latitude, String distance) {
        requestParams = new HashMap<>();
        requestParams.put("page", pageNumber + "");
        requestParams.put("cat_id", topCatId);
        if (!TextUtils.isEmpty(mCity)) {
            requestParams.put("city", mCity);
        } else {
            requestParams.put("city", intentCity + "");
        }
        if (!TextUtils.isEmpty(longitude)) {
            requestParams.put("lng", longitude);
        }
        if (!TextUtils.isEmpty(latitude)) {
            requestParams.put("lat", latitude);
        }
        // map the distance label to a search radius in km
        if ("3KM".equals(distance)) {
            searchRange = 3;
        } else if ("5KM".equals(distance)) {
            searchRange = 5;
        } else if ("10KM".equals(distance)) {
            searchRange = 10;
        } else if ("15KM".equals(distance)) {
            searchRange = 15;
        } else if ("全城".equals(distance)) {
            // Two further labels set the wider radii 100 and 1000.
            searchRange = 100;
        } else if ("全国".equals(distance)) {
            searchRange = 1000;
        }
        requestParams.put("searchRange", searchRange + "");
        final Map<String, String> params = requestParams;
        // The post runs on a new thread; its callbacks use runOnUiThread for toasts and the
        // progress dialog, and use handler for the decrypted data.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shopapp.example/app.php/Apiv3/NewB/moreStar", params, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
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
                        // The body is read once as text; a body that is not JSON is not parsed and
                        // only produces an error toast.
                        String string = response.body().string();
                        if (Util.isJson(string)) {
                            Gson gson = new Gson();
                            HomeEncryptBean bean = gson.fromJson(string.toString(), HomeEncryptBean.class);
                            // The payload sits encrypted in encrypt_data and is decrypted with a
                            // fixed AES key; the plain text is what handler parses as
                            // CategoryHomeBean JSON.
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", bean.getEncrypt_data());
                            Message message = Message.obtain();
                            // what 1 routes the text to the branch of handler that replaces the
                            // list.
                            message.what = 1;
                            message.obj = decrypt;
                            handler.sendMessage(message);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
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
     * Sends the same parameters and request as getHttpData for the given page, but posts what 2 so
     * the reply is appended; its non-JSON branch shows a short toast and leaves the progress
     * dialog as it is.
     */
    private void getHttpDataMore(int pageNumber, String intentCity, String topCatId, String mCity, String mDistrct, String longitude, String latitude, String distance) {
        requestParams = new HashMap<>();
        requestParams.put("page", pageNumber + "");
        requestParams.put("cat_id", topCatId);
        if (!TextUtils.isEmpty(mCity)) {
            requestParams.put("city", mCity);
        } else {
            requestParams.put("city", intentCity + "");
        }
        if (!TextUtils.isEmpty(longitude)) {
            requestParams.put("lng", longitude);
        }
        if (!TextUtils.isEmpty(latitude)) {
            requestParams.put("lat", latitude);
        }
        // map the distance label to a search radius in km
        if ("3KM".equals(distance)) {
            searchRange = 3;
        } else if ("5KM".equals(distance)) {
            searchRange = 5;
        } else if ("10KM".equals(distance)) {
            searchRange = 10;
        } else if ("15KM".equals(distance)) {
            searchRange = 15;
        } else if ("全城".equals(distance)) {
            searchRange = 100;
        } else if ("全国".equals(distance)) {
            searchRange = 1000;
        }
        requestParams.put("searchRange", searchRange + "");
        final Map<String, String> params = requestParams;
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shopapp.example/app.php/Apiv3/NewB/moreStar", params, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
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
                            Gson gson = new Gson();
                            HomeEncryptBean bean = gson.fromJson(string.toString(), HomeEncryptBean.class);
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", bean.getEncrypt_data());
                            Message message = Message.obtain();
                            message.what = 2;
                            message.obj = decrypt;
                            handler.sendMessage(message);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showShort(context, getResources().getString(R.string.data_net_error));
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Reads the launch extras and the stored location, sets the title, shows the progress dialog
     * and starts the page-1 fetch, then configures the list; the fetch is asynchronous, so the
     * adapter is only set once handler receives message 1.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        intentCity = intent.getStringExtra("city");
        topCatName = intent.getStringExtra("topCatName");
        topCatId = intent.getStringExtra("topCat_id");
        // Missing keys default to empty strings, which makes getHttpData leave out lng and lat and
        // fall back to the intent city.
        SharedPreferences userJingAndWei = getSharedPreferences("userJingAndWei", Context.MODE_PRIVATE);
        longitude = userJingAndWei.getString("jingdu", "");
        latitude = userJingAndWei.getString("weidu", "");
        savedCity = userJingAndWei.getString("city", "");
        district = userJingAndWei.getString("ditrct", "");
        distance = intent.getStringExtra("juli");
        titleView.setText(topCatName);
        cloudProgressDialog.show();
        // Page 1 pairs with getHttpData, whose reply replaces the list instead of appending.
        pageNumber = 1;
        getHttpData(pageNumber, intentCity, topCatId, savedCity, district, longitude, latitude, distance);
        // Enabling load-more and refresh lets the view call onLoadMore and onRefresh on this
        // activity, registered as its listener below.
        recyclerView.setLoadMore(true);
        recyclerView.setRefresh(true);
        recyclerView.setNoDateShow();
        recyclerView.setAutoLoadMore(true);
        recyclerView.setOnItemClickListener(this);
        recyclerView.setLFRecyclerViewListener(this);
        recyclerView.setScrollChangeListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNoDateShow();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_category;
    }

    /**
     * Required by the scroll listener interface; scrolling triggers nothing here.
     */
    @Override
    public void onRecyclerViewScrollChange(View view, int dx, int dy) {
    }

    /**
     * Opens the merchant page for the tapped entry and passes its su_id; the position indexes
     * categoryHomeInfos directly.
     */
    @Override
    public void onClick(int position) {
        CategoryHomeBean.CategoryHomeInfo categoryHomeInfo = categoryHomeInfos.get(position);
        String su_id = categoryHomeInfo.getSu_id();
        Intent intent = new Intent(context, MerchantShopActivity.class);
        intent.putExtra("su_id", su_id);
        Intent intent1 = new Intent(intent);
        context.startActivity(intent1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Required by the click listener interface; long presses do nothing.
     */
    @Override
    public void onLongClick(int position) {
    }

    /**
     * After a 2-second delay, either shows a no-network toast and stops the footer, or moves to
     * the next page and requests it (from page 1 the first call asks for page 2). stopLoadMore
     * runs as soon as the request starts, before its reply arrives.
     */
    @Override
    public void onLoadMore() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!NetWork.isNetworkAvailable(context)) {
                    ToastUtil.showShort(context, "请检查网络设置");
                    recyclerView.stopLoadMore();
                } else {
                    pageNumber = pageNumber + 1;
                    getHttpDataMore(pageNumber, intentCity, topCatId, savedCity, district, longitude, latitude, distance);
                    recyclerView.stopLoadMore();
                }
            }
        }, 2000);
    }

    /**
     * After 2 seconds, resets to page 1 and fetches again, which replaces the list through message
     * 1; the refresh indicator stops as soon as the request has started.
     */
    @Override
    public void onRefresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNumber = 1;
                getHttpData(pageNumber, intentCity, topCatId, savedCity, district, longitude, latitude, distance);
                recyclerView.stopRefresh(true);
            }
        }, 2000);
    }
}
