/*
 * Shows the details of one task. initData2 reads task_id and user_id from the launch intent, shows
 * the progress dialog and calls getData. getData asks the server for that task; each callback that
 * runs dismisses the dialog, errors and non-200 codes become toasts, and a 200 result goes to the
 * handler as what=1. The handler fills the text views with state, amounts, dates and order number,
 * loads the picture with Glide, and lists the requirement lines in the RecyclerView.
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
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

public class RelaxNoPassActivity extends BaseActivity {

    @InjectView(R.id.tvCallBack)
    ImageView backButton;

    @InjectView(R.id.tvState)
    TextView stateView;

    @InjectView(R.id.tvStateText)
    TextView stateTextView;

    @InjectView(R.id.tvYuMoney)
    TextView yuMoneyView;

    @InjectView(R.id.tvLookMoney)
    TextView lookMoneyView;

    @InjectView(R.id.tvHighMoney)
    TextView highMoneyView;

    @InjectView(R.id.tvTitle)
    TextView titleView;

    @InjectView(R.id.tvOneMoney)
    TextView oneMoneyView;

    @InjectView(R.id.tvTwoMoney)
    TextView twoMoneyView;

    @InjectView(R.id.tvOrder)
    TextView orderView;

    @InjectView(R.id.tvCreateTime)
    TextView createTimeView;

    @InjectView(R.id.ivImg)
    RoundImageView imageView;

    @InjectView(R.id.tvText)
    TextView textView;

    Map<String, String> params;
    OkHttpClient httpClient = new OkHttpClient();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_relax_no_pass;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The ids go into the map exactly as read from the intent. A missing extra becomes a null
     * value, which HashMap accepts.
     */
    private void getData(String taskId, String userId) {
        params = new HashMap<>();
        params.put("task_id", taskId);
        params.put("user_id", userId);
        RequestUtils.relaxPostListDetail(params, new Observer<RelaxPostListDetailBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull RelaxPostListDetailBean result) {
                // The dialog is closed before the code is checked, so it also closes when the
                // server rejects the request.
                cloudProgressDialog.dismiss();
                if (result.getCode() == 200) {
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = result;
                    handler.sendMessage(message);
                } else {
                    ToastUtil.showLong(context, result.getMsg());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                cloudProgressDialog.dismiss();
                ToastUtil.showLong(context, getString(R.string.data_net_error) + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Created without a Looper, so it runs messages on the thread that built the activity. Only
     * what=1 is handled; any other value falls through the switch with no effect.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    RelaxPostListDetailBean result = (RelaxPostListDetailBean) msg.obj;
                    String title = result.getData().getTitle();
                    String task_start_time = result.getData().getTask_start_time();
                    String task_end_time = result.getData().getTask_end_time();
                    result.getData().getPublish_range();
                    String url = result.getData().getImage();
                    // Both task times go through DensityUtil.dataToTimeGrab before display, so the
                    // raw strings are never shown.
                    String start_time = DensityUtil.dataToTimeGrab(task_start_time);
                    String end_time = DensityUtil.dataToTimeGrab(task_end_time);
                    String check_desc = result.getData().getCheck_desc();
                    String state_desc = result.getData().getState_desc();
                    String money = result.getData().getMoney();
                    String look_price = result.getData().getLook_price();
                    String top_price = result.getData().getTop_price();
                    String date_added = result.getData().getDate_added();
                    String pay_sn = result.getData().getPay_sn();
                    stateView.setText(state_desc);
                    stateTextView.setText(check_desc);
                    // Amounts are shown as the server's strings with 元 appended. For example,
                    // "12.5" is shown as "12.5元".
                    yuMoneyView.setText(money + "元");
                    lookMoneyView.setText(look_price + "元");
                    highMoneyView.setText(top_price + "元");
                    titleView.setText(title);
                    oneMoneyView.setText(start_time);
                    twoMoneyView.setText(end_time);
                    orderView.setText(pay_sn);
                    createTimeView.setText(date_added);
                    // Glide loads the image at url in the background and sets it on imageView once
                    // it arrives.
                    Glide.with(context).load(url).into(imageView);
                    // The same title fills titleView, textView and shareTextView.
                    textView.setText(title);
                    shareTextView.setText(title);

                    List<String> textList = result.getData().getTask_requirement();
                    RelaxDetailTextAdapter adapter = new RelaxDetailTextAdapter(context, textList);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setAdapter(adapter);
                    // Turns off the list's own nested scrolling, so scrolling is handled by the
                    // layout around it.
                    recyclerView.setNestedScrollingEnabled(false);
                    break;
            }
        }
    };

    @InjectView(R.id.recyViewText)
    RecyclerView recyclerView;

    @InjectView(R.id.tvShareText)
    TextView shareTextView;

    @Override
    protected void initData2(Bundle savedInstanceState) {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // getStringExtra returns null for either key if the launching screen did not put it.
        String task_id = getIntent().getStringExtra("task_id");
        String user_id = getIntent().getStringExtra("user_id");
        // Shown before the request, so the dismiss in getData's callbacks has an open dialog to
        // close.
        cloudProgressDialog.show();
        getData(task_id, user_id);
    }
}
