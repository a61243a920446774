/*
 * Shows a paged task list with a header holding an image banner and a scrolling notice, filtered
 * by the province, city and district stored in the "userJingAndWei" preferences. initData,
 * pull-to-refresh and the retry click all call getList for page 1, and a 200 response reaches the
 * handler as message 1, which rebuilds the banner, the marquee and the adapter. Load-more calls
 * getMore with the next page, and its result arrives as message 2, which is appended to taskList.
 * A share tap goes through getMoneyShare, which decrypts the server reply and opens showShare on
 * the handler's thread. The banner starts turning in onResume and stops in onPause.
 */
package com.server.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.server.Tools.AESUtils;
import com.server.Tools.ActionItem;
import com.server.Tools.DeviceUtil;
import com.server.Tools.DiglogUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.RelaxMoneyAdapter;
import com.server.base.BaseLazyLoadFragment;
import com.server.bean.HomeEncryptBean;
import com.server.bean.RelaxTaskListBean;
import com.server.net.NetWork;
import com.server.request.RequestUtils;
import com.server.widget.AttachButton;
import com.server.widget.LoadDataLayout;
import com.server.widget.MyLFRecyclerView;
import com.server.widget.TitlePopup;
import com.server.widget.UPMarqueeView;
import com.landalor.ss.HomeBannerActivity;
import com.landalor.ss.MerchantShopActivity;
import com.landalor.ss.R;
import com.landalor.ss.RelaxLoadMoneyShareDetailActivity;
import com.landalor.ss.RelaxMoneyOrderActivity;
import com.landalor.ss.RelaxMoneyShareActivity;
import com.landalor.ss.RelaxPostActivity;
import com.landalor.ss.RelaxShareActivity;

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

public class RelaxMoneyFragment extends BaseLazyLoadFragment {

    /**
     * Location parts read in initData and initUI. A missing key gives an empty string, and
     * getList, getMore and getMoneyShare leave empty parts out of the request.
     */
    String provinceName;

    String cityName;

    String districtName;

    /**
     * Read once in initData and initUI, then reused by refresh, retry, load-more and
     * getMoneyShare; the post button, banner type 4 and clickAdver call getUserId again when they
     * run.
     */
    String userId;

    /**
     * The arguments Bundle is empty, and nothing in this class reads it.
     */
    public static RelaxMoneyFragment newInstance() {
        Bundle bundle = new Bundle();
        RelaxMoneyFragment fragment = new RelaxMoneyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @InjectView(R.id.ldl)
    LoadDataLayout loadDataLayout;

    @InjectView(R.id.recyView)
    MyLFRecyclerView recyclerView;

    @InjectView(R.id.fabActionButton)
    AttachButton fabButton;

    @InjectView(R.id.tvRelaxMoney)
    TextView moneyText;//更多按钮点击

    /**
     * Used only by getMoneyShare; the list and ad-click requests go through RequestUtils instead.
     */
    OkHttpClient httpClient = new OkHttpClient();

    ConvenientBanner convenientBanner;

    UPMarqueeView marqueeView;//公告

    /**
     * One-based page index. Refresh and retry reset it to 1, and each load-more raises it by one
     * before the request is sent; a failed load-more gives it back.
     */
    int page = 1;//默认

    /**
     * getList, getMore and clickAdver each replace this with a new map, so it only ever holds the
     * parameters of the latest of those calls; getMoneyShare builds its own local map.
     */
    Map<String, String> requestParams;

    /**
     * Created again for every page-1 response; message 2 appends to the same taskList instance it
     * was built on and notifies it, so message 2 relies on an earlier message 1 having set it.
     */
    RelaxMoneyAdapter adapter;

    private TitlePopup titlePopup;

    @Override
    public int getRootViewId() {
        return R.layout.fragment_relax_money;
    }

    @Override
    public void initData() {
        // The same keys as in initUI, including "ditrct", must be used everywhere, or a location
        // part silently falls back to the empty default.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("userJingAndWei", Context.MODE_PRIVATE);
        provinceName = sharedPreferences.getString("province", "");
        cityName = sharedPreferences.getString("city", "");
        districtName = sharedPreferences.getString("ditrct", "");
        userId = getUserId();
        // The dialog shown here is dismissed by getList's onNext or onError; refresh and retry
        // call getList without showing it.
        cloudProgressDialog.show();
        page = 1;
        getList(provinceName, cityName, districtName, userId, page);
    }

    @Override
    public void initUI() {
        // The header is inflated on its own and handed to setHeaderView, so the banner and marquee
        // scroll with the list items.
        final View view = View.inflate(activity, R.layout.relax_bannner, null);
        // 初始化banner
        convenientBanner = (ConvenientBanner) view.findViewById(R.id.convenientBanner);
        //初始化UPMarqueeView
        marqueeView = (UPMarqueeView) view.findViewById(R.id.upMarqueeView);
        recyclerView.setHeaderView(view);
        loadDataLayout.setBindView(recyclerView);
        recyclerView.setLoadMore(true);
        recyclerView.setRefresh(true);
        recyclerView.setAutoLoadMore(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The retry click uses these fields as they stand, while onRefresh and onLoadMore read the
        // preferences again on every call, so only those two pick up a location saved later.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("userJingAndWei", Context.MODE_PRIVATE);
        provinceName = sharedPreferences.getString("province", "");
        cityName = sharedPreferences.getString("city", "");
        districtName = sharedPreferences.getString("ditrct", "");
        userId = getUserId();
        recyclerView.setLFRecyclerViewListener(new MyLFRecyclerView.LFRecyclerViewListener() {
            @Override
            public void onRefresh() {
                // Page resets before the request; getList's onNext or onError ends the refresh
                // indicator whether or not the response code is 200.
                page = 1;
                SharedPreferences sharedPreferences = activity.getSharedPreferences("userJingAndWei", Context.MODE_PRIVATE);
                String provinceName = sharedPreferences.getString("province", "");
                String cityName = sharedPreferences.getString("city", "");
                String districtName = sharedPreferences.getString("ditrct", "");
                getList(provinceName, cityName, districtName, userId, page);
            }

            @Override
            public void onLoadMore() {
                // Without a network no request is made and page is not raised, and the footer is
                // stopped at once so it does not stay in the loading state.
                if (NetWork.isNetworkAvailable(activity)) {
                    SharedPreferences sharedPreferences = activity.getSharedPreferences("userJingAndWei", Context.MODE_PRIVATE);
                    String provinceName = sharedPreferences.getString("province", "");
                    String cityName = sharedPreferences.getString("city", "");
                    String districtName = sharedPreferences.getString("ditrct", "");
                    // Raised before the call and passed on as getMore's final parameter, so its
                    // callbacks can compare it with the field: page 3 becomes 4, and a failed
                    // request sets the field back to 3.
                    page++;
                    getMore(provinceName, cityName, districtName, userId, page);
                } else {
                    ToastUtil.showShort(activity, "请检查网络设置");
                    recyclerView.stopLoadMore();
                }
            }
        });

        loadDataLayout.setRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same page-1 path as pull-to-refresh, but using the location fields rather than a
                // fresh preference read.
                page = 1;
                getList(provinceName, cityName, districtName, userId, page);
            }
        });

        fabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login check runs at click time through getUserId, so a login after initUI is
                // seen here even though the userId field is not updated.
                if (TextUtils.isEmpty(getUserId())) {
                    ToastUtil.showLong(activity, "请登录后使用");
                } else {
                    Intent intent=new Intent(activity, RelaxPostActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Item order matters: onItemClick below maps position 0 to RelaxMoneyOrderActivity and
        // every other position to RelaxMoneyShareActivity.
        titlePopup = new TitlePopup(activity, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        titlePopup.addAction(new ActionItem(activity, "自媒体发布"));
        titlePopup.addAction(new ActionItem(activity, "赚钱分享"));
        moneyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titlePopup.show(v);
            }
        });

        titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {
            @Override
            public void onItemClick(ActionItem item, int position) {
                if (position == 0) {
                    Intent intent=new Intent(activity, RelaxMoneyOrderActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent=new Intent(activity, RelaxMoneyShareActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Banner image URLs, cleared and refilled in list order on each message 1, so banner position
     * i matches entry i of that response's newmeans.
     */
    private ArrayList<String> localImages = new ArrayList<>();

    /**
     * Marquee rows for the current response, cleared on each message 1 before the new rows are
     * added.
     */
    List<View> marqueeViews = new ArrayList<>();

    /**
     * Backing list of the adapter; message 1 reassigns it and message 2 appends to it. The item
     * and share listeners index into it by adapter position.
     */
    List<RelaxTaskListBean.RelaxTaskListDataInfo> taskList = new ArrayList<>();

    /**
     * Empty location parts and an empty userId are left out, and page is always sent as a decimal
     * string: with only a city stored, no user and page 1, the map holds city_name and page "1".
     */
    private void getList(String province_name, String city_name, String district_name, String userId, int page) {
        requestParams = new HashMap<>();
        if (!TextUtils.isEmpty(province_name)) {
            requestParams.put("province_name", province_name);
        }

        if (!TextUtils.isEmpty(city_name)) {
            requestParams.put("city_name", city_name);
        }

        if (!TextUtils.isEmpty(district_name)) {
            requestParams.put("district_name", district_name);
        }

        if (!TextUtils.isEmpty(userId)) {
            requestParams.put("user_id", userId);
        }

        requestParams.put("page", page + "");
        RequestUtils.relaxTaskList(requestParams, new Observer<RelaxTaskListBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull RelaxTaskListBean relaxTaskListBean) {
                // The dialog and the refresh indicator end on every response; only code 200
                // reaches the handler, and any other code shows the server's msg and leaves the
                // list as it was.
                cloudProgressDialog.dismiss();
                recyclerView.stopRefresh(true);
                if (relaxTaskListBean.getCode() == 200) {
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = relaxTaskListBean;
                    // The handler was created with the no-argument constructor while the fragment
                    // was built, so handleMessage runs on that thread's looper, where the views
                    // are touched.
                    handler.sendMessage(message);
                } else {
                    ToastUtil.showLong(activity, relaxTaskListBean.getMsg());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // A failed request still dismisses the dialog and stops the refresh, and the toast
                // appends the error's message to the network-error text.
                cloudProgressDialog.dismiss();
                recyclerView.stopRefresh(false);
                ToastUtil.showLong(activity, activity.getString(R.string.data_net_error) + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Page holder for the banner. createView makes one ImageView per page and stretches it with
     * FIT_XY; UpdateUI then loads that page's URL into it with Glide, showing no_banner until it
     * loads, and does nothing when Util.isValidContextForGlide rejects the context.
     */
    public class NetworkImageHolderView implements Holder<String> {
        private ImageView imageView;

        @Override
        public void UpdateUI(Context context, final int position, String data) {
            if (Util.isValidContextForGlide(context)) {
                Glide.with(context).load(data).placeholder(R.drawable.no_banner).into(imageView);
            }
        }

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }
    }

    /**
     * what 1 is a full reload from getList and what 2 is an appended page from getMore; any other
     * value is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    RelaxTaskListBean relaxTaskListBean = (RelaxTaskListBean) msg.obj;
                    // Kept final so the banner click listener can read it later; it is the list of
                    // this response, and a later message 1 installs a new listener with its own
                    // list.
                    final List<RelaxTaskListBean.RelaxTaskNewmeansInfo> newmeans = relaxTaskListBean.getData().getNewmeans();
                    localImages.clear();
                    if (newmeans != null) {
                        for (int i = 0; i < newmeans.size(); i++) {
                            String image = newmeans.get(i).getImage();
                            localImages.add(image);
                        }
                    }

                    convenientBanner.setPages(new CBViewHolderCreator<RelaxMoneyFragment.NetworkImageHolderView>() {
                        @Override
                        public NetworkImageHolderView createHolder() {
                            return new NetworkImageHolderView();
                        }
                    }, localImages)
                            .setPageIndicator(new int[]{R.drawable.ic_dot_normal, R.drawable.ic_dot_pressed})
                            .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

                    convenientBanner.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Every banner tap asks Acp for READ_PHONE_STATE. Only when it is
                            // granted is the device id read and the tap handled; a denial shows
                            // the denied permission names followed by a fixed message.
                            Acp.getInstance(activity).request(new AcpOptions.Builder()
                                            .setPermissions(Manifest.permission.READ_PHONE_STATE)
                                            .build(),
                                    new AcpListener() {
                                        @Override
                                        public void onGranted() {
                                            String deviceId = DeviceUtil.getDeviceId(activity);
                                            String url = newmeans.get(position).getUrl();
                                            // banner_type 1 reports the click through clickAdver
                                            // and opens url in HomeBannerActivity; 2 passes url as
                                            // the merchant's su_id; 4 opens the post page for a
                                            // logged-in user; any other type does nothing.
                                            int bannerType = newmeans.get(position).getBanner_type();
                                            if (bannerType == 1) {
                                                clickAdver(position, deviceId, newmeans);
                                                Intent intent = new Intent(activity, HomeBannerActivity.class);
                                                intent.putExtra("url", url);
                                                startActivity(intent);
                                            } else if (bannerType == 2) {
                                                //跳转到商户详情页面
                                                Intent intent = new Intent(activity, MerchantShopActivity.class);
                                                intent.putExtra("su_id", url);
                                                startActivity(intent);
                                            } else if (bannerType == 4) {
                                                if (TextUtils.isEmpty(getUserId())) {
                                                    ToastUtil.showLong(activity, "请登录后使用");
                                                } else {
                                                    Intent intent=new Intent(activity, RelaxPostActivity.class);
                                                    startActivity(intent);
                                                }
                                            }
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions) {
                                            ToastUtil.showLong(activity, permissions.toString() + getString(R.string.perssion_no_toast));
                                        }
                                    });
                        }
                    });

                    // removeAllViews and the cleared marqueeViews make the marquee show only this
                    // response. The loop steps by 2, so only even indexes are shown: 5 entries
                    // give views for 0, 2 and 4, which is 3 views.
                    List<String> list = relaxTaskListBean.getData().getGet_money_list();
                    marqueeView.removeAllViews();
                    marqueeViews.clear();
                    if (list != null) {
                        for (int i = 0; i < list.size(); i += 2) {
                            //设置滚动的单个布局
                            LinearLayout moreView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.relax_marquee_layout, null);
                            //初始化布局的控件
                            TextView tvText = (TextView) moreView.findViewById(R.id.tvText);
                            //设置需要滚动的文本
                            tvText.setText(list.get(i));
                            marqueeViews.add(moreView);
                        }
                        marqueeView.setViews(marqueeViews);
                    }

                    // A null list becomes an empty one so the adapter and the addAll in message 2
                    // always get a list.
                    taskList = relaxTaskListBean.getData().getList() != null ? relaxTaskListBean.getData().getList() : new ArrayList<RelaxTaskListBean.RelaxTaskListDataInfo>();
                    // A fresh adapter replaces the old one, so a page-1 response drops every row
                    // appended by earlier load-mores.
                    adapter = new RelaxMoneyAdapter(activity, taskList);
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new RelaxMoneyAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            //跳转到详情页面
                            String url = taskList.get(position).getLink();
                            String is_share = taskList.get(position).getIs_share();
                            String lookPrice = taskList.get(position).getLook_price();
                            String topPrice = taskList.get(position).getTop_price();
                            String incomeMoney = taskList.get(position).getIncome_money();
                            String taskId = taskList.get(position).getTask_id();
                            final String image = taskList.get(position).getImage();
                            final String title = taskList.get(position).getTitle();
                            String proportion = taskList.get(position).getProportion();
                            // "1".equals also copes with a null is_share. "1" opens
                            // RelaxShareActivity with six extras; any other value opens
                            // RelaxLoadMoneyShareDetailActivity, which also gets income_money,
                            // is_share and proportion.
                            if ("1".equals(is_share)) {
                                Intent intent = new Intent(activity, RelaxShareActivity.class);
                                intent.putExtra("url", url);
                                intent.putExtra("look_price", lookPrice);
                                intent.putExtra("top_price", topPrice);
                                intent.putExtra("task_id", taskId);
                                intent.putExtra("title", title);
                                intent.putExtra("image", image);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(activity, RelaxLoadMoneyShareDetailActivity.class);
                                intent.putExtra("url", url);
                                intent.putExtra("look_price", lookPrice);
                                intent.putExtra("top_price", topPrice);
                                intent.putExtra("income_money", incomeMoney);
                                intent.putExtra("is_share", is_share);
                                intent.putExtra("task_id", taskId);
                                intent.putExtra("title", title);
                                intent.putExtra("image", image);
                                intent.putExtra("proportion", proportion);
                                startActivity(intent);
                            }
                        }
                    });

                    adapter.setOnItemShareListener(new RelaxMoneyAdapter.OnItemShareListener() {
                        @Override
                        public void onItemShareClick(View view, int position) {
                            String taskId = taskList.get(position).getTask_id();
                            final String title = taskList.get(position).getTitle();
                            final String image = taskList.get(position).getImage();


                            // The dialog shown here is dismissed by getMoneyShare on every
                            // outcome: failure, non-JSON body, non-200 code, parse error or
                            // success.
                            cloudProgressDialog.show();
                            getMoneyShare(taskId, title, image);
                        }
                    });
                    break;
                case 2:
                    RelaxTaskListBean bean = (RelaxTaskListBean) msg.obj;
                    // A null list leaves taskList unchanged, but page stays at the raised value,
                    // so the next load-more asks for the page after it.
                    List<RelaxTaskListBean.RelaxTaskListDataInfo> infos = bean.getData().getList();
                    if (infos != null) {
                        taskList.addAll(infos);
                        // The insert range starts at the old size: 10 rows plus 5 new ones gives
                        // 15, so the range starts at 15 - 5 = 10 and covers 5 items; an empty list
                        // gives a count of 0.
                        adapter.notifyItemRangeInserted(taskList.size() - infos.size(), infos.size());
                    }
                    break;
            }
        }
    };

    /**
     * Requests a share link for one task on a new thread. user_id is always sent; location parts
     * only when non-empty. The OkHttp callbacks run off the main thread, so every UI step goes
     * through the handler.
     */
    private void getMoneyShare(final String taskId, final String title, final String image) {
        final Map<String, String> requestParams = new HashMap<>();
        requestParams.put("task_id", taskId);
        requestParams.put("user_id", userId);
        if (!TextUtils.isEmpty(provinceName)) {
            requestParams.put("province_name", provinceName);
        }
        if (!TextUtils.isEmpty(cityName)) {
            requestParams.put("city_name", cityName);
        }
        if (!TextUtils.isEmpty(districtName)) {
            requestParams.put("district_name", districtName);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path = "https://www.service.example/app.php/Apiv3/MakeMoney/share_task";
                NetWork.doPost(httpClient, path, requestParams, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(activity, activity.getString(R.string.data_net_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // string() reads the whole body into memory at once.
                        String str = response.body().string();
                        // A body that is not JSON shows an error and closes the dialog.
                        if (Util.isJson(str)) {
                            //解密
                            HomeEncryptBean encryptBean = new Gson().fromJson(str.toString(), HomeEncryptBean.class);
                            String data = encryptBean.getEncrypt_data();
                            // encrypt_data is decrypted into a JSON string that must carry code
                            // and msg, and on success share_url.
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", data);
                            try {
                                JSONObject object = new JSONObject(decrypt);
                                // getInt and getString throw when code or msg is missing, and so
                                // does the JSONObject constructor when the decrypted text is not
                                // JSON; the catch below shows that exception's message.
                                int code = object.getInt("code");
                                final String msg = object.getString("msg");
                                // share_url may be missing when the code is not 200; msg is shown then.
                                final String shareUrl = object.optString("share_url");
                                if (code == 200) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            // Type 2 selects the WechatMoments platform in
                                            // showShare, and the task title serves as both the
                                            // share title and its text.
                                            showShare(image, title, title, 2, shareUrl);
                                        }
                                    });
                                } else {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showLong(activity, msg);
                                        }
                                    });
                                }
                            } catch (final Exception e) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        cloudProgressDialog.dismiss();
                                        ToastUtil.showLong(activity, e.getMessage());
                                    }
                                });
                            }
                        } else {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    cloudProgressDialog.dismiss();
                                    ToastUtil.showLong(activity, activity.getString(R.string.data_net_error));
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Builds the same parameters as getList, except that user_id is always put, even when it is
     * empty; page is final so the callbacks can compare it with the page field.
     */
    private void getMore(String province_name, String city_name, String district_name, String userId, final int page) {
        requestParams = new HashMap<>();
        if (!TextUtils.isEmpty(province_name)) {
            requestParams.put("province_name", province_name);
        }

        if (!TextUtils.isEmpty(city_name)) {
            requestParams.put("city_name", city_name);
        }

        if (!TextUtils.isEmpty(district_name)) {
            requestParams.put("district_name", district_name);
        }

        requestParams.put("user_id", userId);
        requestParams.put("page", page + "");
        RequestUtils.relaxTaskList(requestParams, new Observer<RelaxTaskListBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull RelaxTaskListBean relaxTaskListBean) {
                // The footer stops on every response, whether the code is 200 or not.
                recyclerView.stopLoadMore();
                if (relaxTaskListBean.getCode() == 200) {
                    Message message = Message.obtain();
                    message.what = 2;
                    message.obj = relaxTaskListBean;
                    handler.sendMessage(message);
                } else {
                    // The rollback happens only while the field still holds this request's page:
                    // if a refresh set it back to 1 while page 4 was loading, a failure leaves it
                    // at 1 rather than setting 3.
                    if (RelaxMoneyFragment.this.page == page) {
                        RelaxMoneyFragment.this.page = page - 1;
                    }
                    ToastUtil.showLong(activity, relaxTaskListBean.getMsg());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                recyclerView.stopLoadMore();
                // Same guarded rollback as for a non-200 code, followed by the network-error text
                // with the error's message.
                if (RelaxMoneyFragment.this.page == page) {
                    RelaxMoneyFragment.this.page = page - 1;
                }
                ToastUtil.showLong(activity, activity.getString(R.string.data_net_error) + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // convenientBanner is null until initUI inflates the header, and isTurning keeps a second
        // start from being issued; 4000 is the turning interval passed to ConvenientBanner.
        if (convenientBanner != null && !convenientBanner.isTurning()) {
            convenientBanner.startTurning(4000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Turning stops while the fragment is paused and starts again in onResume.
        if (convenientBanner != null) {
            convenientBanner.stopTurning();
        }

    }

    /**
     * Reports a banner click and ignores the result, since every callback is empty. district,
     * city_name and address come from the preferences and are always sent, even when empty;
     * user_id and uuid are sent only when non-empty. adv_id is read from the entry at the clicked
     * position.
     */
    private void clickAdver(int position, String deviceId, List<RelaxTaskListBean.RelaxTaskNewmeansInfo> list) {
        SharedPreferences shared = activity.getSharedPreferences("userJingAndWei", Context.MODE_PRIVATE);
        String currentUserId = getUserId();
        String city = shared.getString("city", "");
        String concreteAddr = shared.getString("totalAddress", "");
        String ditrct = shared.getString("ditrct", "");
        String adv_id = list.get(position).getAdv_id();
        requestParams = new HashMap<>();
        if (!TextUtils.isEmpty(currentUserId)) {
            requestParams.put("user_id", currentUserId);
        }
        requestParams.put("adv_id", adv_id);
        requestParams.put("district", ditrct);
        requestParams.put("city_name", city);
        requestParams.put("address", concreteAddr);
        if (!TextUtils.isEmpty(deviceId)) {
            requestParams.put("uuid", deviceId);
        }
        RequestUtils.adverClick(requestParams, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull ResponseBody responseBody) {

            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Type 1 picks Wechat, 2 WechatMoments, 3 QZone, and any other value SinaWeibo. The same url
     * becomes the title link, the share link and the site link, and the result callbacks are
     * empty, so success, errors and cancels all pass silently.
     */
    private void showShare(String imageUrl, String title, String msg, int type, String url) {
        OnekeyShare oks = new OnekeyShare();
        if (type == 1) {
            oks.setPlatform(Wechat.NAME);
        } else if (type == 2) {
            oks.setPlatform(WechatMoments.NAME);
        } else if (type == 3) {
            oks.setPlatform(QZone.NAME);
        } else {
            oks.setPlatform(SinaWeibo.NAME);
        }
        //分享之后的回调和一些状态
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(title);
        oks.setTitleUrl(url);
        //text是分享文本
        oks.setText(msg);
        //图片的网络地址
        oks.setImageUrl(imageUrl);
        oks.setUrl(url);
        oks.setSiteUrl(url);

        // 启动分享GUI
        oks.show(activity);
    }

    /**
     * Opens a bottom dialog from DiglogUtils. Cancel only closes it; the weiXinFriend row shares
     * through showShare with type 2, using the title as both title and text, and then closes it.
     */
    private void showShareDiglog(String title, String imageUrl, final String url) {
        View contentView = View.inflate(activity, R.layout.relax_share_bottom_diglog, null);
        final Dialog dialog = DiglogUtils.showBottomDiglog(activity, contentView);
        Button btnCancel = (Button) contentView.findViewById(R.id.btnCancel);
        LinearLayout weiXinFriend = (LinearLayout) contentView.findViewById(R.id.weiXinFriend);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        weiXinFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare(imageUrl, title, title, 2, url);
                dialog.dismiss();
            }
        });
    }

}
