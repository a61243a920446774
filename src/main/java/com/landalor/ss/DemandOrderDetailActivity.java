/*
 * Loads one demand order and fills the shared detail layout. initData2 reads de_id and checks the
 * network, then shows the progress dialog and calls getHttpValue. getHttpValue posts on a
 * background thread. Its callback unwraps encrypt_data, decrypts it, and sends the inner JSON to
 * handler as message 1. On the main thread, handler parses that JSON into OrderDetailInfo and
 * passes the data to showOrder. Subclasses supply the title, the side and the note through
 * getStateTitle, isMerchantSide and getNote.
 */
package com.landalor.ss;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.DensityUtil;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.bean.HomeEncryptBean;
import com.server.bean.OrderDetailInfo;
import com.server.net.NetWork;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * 需求订单详情: the screens of one demand order in a given state (待接单、待选择、已完成、退款中 …)
 * share this screen. Each is started with the "de_id" extra; the order is loaded from
 * Order/user_demand_order_info (user side) or Order/service_demand_order_info (merchant side)
 * and shown. The subclass gives the state shown in the title and, if any, the note of that state.
 */
public abstract class DemandOrderDetailActivity extends BaseActivity {

    @InjectView(R.id.tvCallBack)
    ImageView callBack;//返回
    @InjectView(R.id.tvTitle)
    TextView titleText;//标题（订单状态）
    @InjectView(R.id.tvOrderNumber)
    TextView orderNumberText;//订单号
    @InjectView(R.id.tvCategory)
    TextView categoryText;//服务类别
    @InjectView(R.id.tvTextAddressRight)
    TextView addressText;//地址
    @InjectView(R.id.tvTextMoneyRight)
    TextView moneyText;//定价
    @InjectView(R.id.tvTextTimeRight)
    TextView arriveTimeText;//上门时间
    @InjectView(R.id.tvTextSexRight)
    TextView sexText;//服务人群
    @InjectView(R.id.tvTextGenXingRight)
    TextView contentText;//备注
    @InjectView(R.id.tvTextPubTimeRight)
    TextView pubTimeText;//发布时间
    @InjectView(R.id.tvTextOkRight)
    TextView finishTimeText;//完成时间
    @InjectView(R.id.llNote)
    LinearLayout noteLayout;
    @InjectView(R.id.tvNote)
    TextView noteText;//退款、取消、纠纷、评价说明
    @InjectView(R.id.ivPic)
    ImageView photoView;//上传照片

    /**
     * Rebuilt on each getHttpValue call and read by the background thread that call starts.
     */
    private Map<String, String> maps;
    /**
     * One client for every request made by this activity instance.
     */
    OkHttpClient httpClient = new OkHttpClient();
    protected String deId;
    /**
     * Stays null until handleMessage accepts a reply; subclasses can read the raw decrypted JSON
     * from here.
     */
    protected String orderJson;//订单详情应答（解密后）

    /**
     * The state shown as the title, e.g. "待选择商家".
     */
    protected abstract String getStateTitle();

    /**
     * The merchant-side screens read the order as the service provider does.
     */
    protected boolean isMerchantSide() {
        // Returning true also sends user_id from getUserId_2 and switches to the
        // service_demand_order_info endpoint.
        return false;
    }

    /**
     * The note of this state (refund reason, cancel, dispute result, rating …); null hides it.
     */
    protected String getNote(OrderDetailInfo.DataInfo data) {
        // Empty strings are treated like null by showOrder, so either hides noteLayout.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_demand_order_detail;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        callBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The title is set before the network check, so the state shows even when offline.
        titleText.setText(getStateTitle());
        deId = getIntent().getStringExtra("de_id");
        // When offline, only a toast is shown; no dialog and no request, so the fields keep their
        // layout defaults.
        if (!NetWork.isNetworkAvailable(context)) {
            ToastUtil.showShort(context, "请检查网络设置");
        } else {
            // The dialog is shown before the request starts; the failure toast, the non-JSON toast
            // and an accepted reply each dismiss it.
            cloudProgressDialog.show();
            getHttpValue(deId);
        }
    }

    private void getHttpValue(String deId) {
        maps = new HashMap<>();
        // de_id goes in exactly as read from the intent, even if the extra was absent.
        maps.put("de_id", deId);
        final String url;
        if (isMerchantSide()) {
            maps.put("user_id", getUserId_2());
            url = "https://www.shopservice.example/app.php/Apiv3/Order/service_demand_order_info";
        } else {
            url = "https://www.shop.example/app.php/Apiv3/Order/user_demand_order_info";
        }
        // The callbacks are not relied on to run on the main thread, so all view work goes through
        // runOnUiThread or handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, url, maps, new Callback() {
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
                        // The body can be read only once. Non-JSON text shows data_net_error
                        // instead of being parsed.
                        String result = response.body().string();
                        if (Util.isJson(result)) {
                            HomeEncryptBean encryptBean = new Gson().fromJson(result, HomeEncryptBean.class);
                            //解密
                            String strDecr = AESUtils.decrypt("YOUR_AES_KEY_16B", encryptBean.getEncrypt_data());
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = strDecr;
                            handler.sendMessage(msg);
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
     * Created while the activity is constructed, so handleMessage runs on the main thread. A reply
     * that arrives while the screen is finishing is dropped before any view is touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != 1 || isFinishing()) {
                return;
            }
            cloudProgressDialog.dismiss();
            orderJson = (String) msg.obj;
            // The null check covers Gson returning null for an empty reply. A code other than 200,
            // or missing data, shows the server's msg and leaves the views unfilled.
            OrderDetailInfo info = new Gson().fromJson(orderJson, OrderDetailInfo.class);
            if (info == null || info.getCode() != 200 || info.getData() == null) {
                ToastUtil.showShort(context, info == null ? getResources().getString(R.string.data_net_error) : info.getMsg());
                return;
            }
            showOrder(info.getData());
        }
    };

    private void showOrder(OrderDetailInfo.DataInfo data) {
        orderNumberText.setText(data.getDe_order());
        categoryText.setText(data.getCat_name());
        addressText.setText(data.getAddress());
        // The price text gets 元 appended, so pay 50 shows as 50元.
        moneyText.setText(data.getPay() + "元");
        arriveTimeText.setText(data.getArrtime());
        String sex = data.getSex();
        // Codes 0, 1 and 2 map to 不限, 男 and 女; any other value, including null, leaves sexText as
        // it was.
        if ("0".equals(sex)) {
            sexText.setText("不限");
        } else if ("1".equals(sex)) {
            sexText.setText("男");
        } else if ("2".equals(sex)) {
            sexText.setText("女");
        }
        contentText.setText(data.getContent());
        // A null pubtime keeps the layout's text. Otherwise serverToClientTime converts the server
        // value for display.
        if (data.getPubtime() != null) {
            pubTimeText.setText(DensityUtil.serverToClientTime(data.getPubtime()));
        }
        // A missing finish time shows 未完成 instead of a date.
        if (data.getFinish_time() == null) {
            finishTimeText.setText("未完成");
        } else {
            finishTimeText.setText(DensityUtil.serverToClientTime(data.getFinish_time()));
        }
        // The subclass decides the note. TextUtils.isEmpty treats null and an empty string alike,
        // and both hide the whole noteLayout.
        String note = getNote(data);
        if (TextUtils.isEmpty(note)) {
            noteLayout.setVisibility(View.GONE);
        } else {
            noteLayout.setVisibility(View.VISIBLE);
            noteText.setText(note);
        }
        final List<String> photos = data.getPhotourl();
        // A null or empty photo list hides the image view. Otherwise the first URL is loaded, and
        // a tap opens the viewer at index 0 with the full list copied into an ArrayList, as the
        // extra requires.
        if (photos != null && photos.size() > 0) {
            photoView.setVisibility(View.VISIBLE);
            Glide.with(context).load(photos.get(0)).into(photoView);
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, showPhotosActivity.class);
                    intent.putExtra(showPhotosActivity.EXTRA_CURRENT_ITEM, 0);
                    intent.putStringArrayListExtra(showPhotosActivity.EXTRA_PHOTOS, new ArrayList<>(photos));
                    startActivity(intent);
                }
            });
        } else {
            photoView.setVisibility(View.GONE);
        }
    }
}
