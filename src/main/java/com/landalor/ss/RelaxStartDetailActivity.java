/*
 * Shows the details of one task, using the task_id and user_id passed in the launching intent.
 * initData2 shows the progress dialog and calls getData, which requests the details through
 * RequestUtils.relaxPostListDetail. The observer dismisses the dialog on every outcome and, for
 * code 200, posts the reply to the handler as message 1. The handler fills the text views, loads
 * the image with Glide and lists the task requirements in a nested RecyclerView. Other codes and
 * errors only show a toast and leave the views as the layout defines them.
 */
package com.landalor.ss;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.server.Tools.DensityUtil;
import com.server.Tools.ToastUtil;
import com.server.adapter.RelaxDetailTextAdapter;
import com.server.bean.RelaxPostListDetailBean;
import com.server.request.RequestUtils;
import com.server.widget.RoundImageView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

public class RelaxStartDetailActivity extends BaseActivity {

    @InjectView(R.id.tvCallBack)
    ImageView backView;
    @InjectView(R.id.tvState)
    TextView stateText;
    @InjectView(R.id.tvStateText)
    TextView stateDescText;
    @InjectView(R.id.tvYuMoney)
    TextView yuMoneyText;
    @InjectView(R.id.tvLookMoney)
    TextView lookMoneyText;
    @InjectView(R.id.tvHighMoney)
    TextView highMoneyText;
    @InjectView(R.id.tvTitle)
    TextView titleText;
    @InjectView(R.id.tvOneMoney)
    TextView oneMoneyText;
    @InjectView(R.id.tvTwoMoney)
    TextView twoMoneyText;
    @InjectView(R.id.tvOrder)
    TextView orderText;
    @InjectView(R.id.tvCreateTime)
    TextView createTimeText;
    @InjectView(R.id.ivImg)
    RoundImageView productImage;
    @InjectView(R.id.tvText)
    TextView contentText;
    @InjectView(R.id.tvShareText)
    TextView shareText;
    @InjectView(R.id.recyViewText)
    RecyclerView recyclerView;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_relax_start_detail;
    }
    OkHttpClient httpClient = new OkHttpClient();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Replaced on each getData call, so it holds only the query sent last.
     */
    Map<String, String> params;
    /**
     * Bound to the thread that creates the activity, so the view updates for message 1 run there
     * whatever thread the observer uses.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    RelaxPostListDetailBean bean = (RelaxPostListDetailBean) msg.obj;
                    // Reads every field from getData() with no null check, so a reply with code
                    // 200 must carry a data object.
                    String title = bean.getData().getTitle();
                    String start_time = bean.getData().getTask_start_time();
                    String end_time = bean.getData().getTask_end_time();
                    String range = bean.getData().getPublish_range();
                    String image = bean.getData().getImage();
                    // Start and end times pass through DensityUtil.dataToTimeGrab before they are
                    // shown; the create time is shown as received.
                    String sj_start = DensityUtil.dataToTimeGrab(start_time);
                    String sj_end = DensityUtil.dataToTimeGrab(end_time);
                    String desc = bean.getData().getCheck_desc();
                    String state_desc = bean.getData().getState_desc();
                    String money = bean.getData().getMoney();
                    String look_price = bean.getData().getLook_price();
                    String top_price = bean.getData().getTop_price();
                    String create_time = bean.getData().getDate_added();
                    String sn = bean.getData().getPay_sn();
                    stateText.setText(state_desc);
                    // This description line is fixed text and is not taken from the reply.
                    stateDescText.setText("您的订单正在审核中,请耐心等待~");
                    // All three amounts are shown with the same unit suffix appended.
                    yuMoneyText.setText(money + "元");
                    lookMoneyText.setText(look_price + "元");
                    highMoneyText.setText(top_price + "元");
                    titleText.setText(title);
                    oneMoneyText.setText(sj_start);
                    twoMoneyText.setText(sj_end);
                    orderText.setText(sn);
                    createTimeText.setText(create_time);
                    Glide.with(context).load(image).into(productImage);
                    // title fills the title, content and share views alike.
                    contentText.setText(title);
                    shareText.setText(title);
                    List<String> listText = bean.getData().getTask_requirement();
                    RelaxDetailTextAdapter adapter = new RelaxDetailTextAdapter(context, listText);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setAdapter(adapter);
                    // Nested scrolling is turned off so the requirement list moves with its
                    // scrolling parent rather than scrolling on its own.
                    recyclerView.setNestedScrollingEnabled(false);
                    break;
                }
            }
        }
    };

    private void getData(String task_id, String user_id) {
        params = new HashMap<>();
        params.put("task_id", task_id);
        params.put("user_id", user_id);
        RequestUtils.relaxPostListDetail(params, new Observer<RelaxPostListDetailBean>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull RelaxPostListDetailBean relaxPostListDetailBean) {
                // Dismissed before the code is checked, so the dialog closes on failure replies as
                // well as on success.
                cloudProgressDialog.dismiss();
                int code = relaxPostListDetailBean.getCode();
                if (code == 200) {
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = relaxPostListDetailBean;
                    handler.sendMessage(message);
                } else {
                    ToastUtil.showLong(context, relaxPostListDetailBean.getMsg());
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                // The toast joins the data_net_error string with the exception's message.
                cloudProgressDialog.dismiss();
                String error_msg = getString(R.string.data_net_error);
                ToastUtil.showLong(context, error_msg + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // getStringExtra returns null for a missing extra, and the value goes into the query
        // unchanged.
        String task_id = getIntent().getStringExtra("task_id");
        String user_id = getIntent().getStringExtra("user_id");
        // This dialog is dismissed only in onNext or onError of the request started below.
        cloudProgressDialog.show();
        getData(task_id, user_id);
    }
}
