/*
 * Shows the details of one task. initData2 reads a task id and user id from the launching intent,
 * shows the progress dialog and calls getData. A code-200 response is passed through the Handler
 * as message 1. The handler then fills the text views, loads the image with Glide and lists the
 * task requirements in a RecyclerView. Any other code, or a network error, dismisses the dialog
 * and shows a long toast instead.
 */
package com.landalor.ss;

import android.content.Intent;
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

public class RelaxLoadingActivity extends BaseActivity{

    /**
     * Rebuilt on every getData call, so it only ever holds the parameters of the latest request.
     */
    Map<String, String> params;
    OkHttpClient client = new OkHttpClient();
    @InjectView(R.id.tvCallBack) ImageView backButton;
    @InjectView(R.id.tvState) TextView stateView;
    @InjectView(R.id.tvStateText) TextView stateTextView;
    @InjectView(R.id.tvYuMoney) TextView yuMoneyView;
    @InjectView(R.id.tvLookMoney) TextView lookMoneyView;
    @InjectView(R.id.tvHighMoney) TextView highMoneyView;
    @InjectView(R.id.tvTitle) TextView titleView;
    @InjectView(R.id.tvOneMoney) TextView oneMoneyView;
    @InjectView(R.id.tvTwoMoney) TextView twoMoneyView;
    @InjectView(R.id.tvOrder) TextView orderView;
    @InjectView(R.id.tvCreateTime) TextView createTimeView;
    @InjectView(R.id.ivImg) RoundImageView imageView;
    @InjectView(R.id.tvText) TextView textView;
    @InjectView(R.id.tvShareText) TextView shareTextView;
    @InjectView(R.id.recyViewText) RecyclerView recyclerView;


    /**
     * Created along with the activity, so it is bound to the Looper of the thread that constructed
     * it, normally the main thread. View updates routed through it therefore run there. Only what
     * == 1 is handled, with obj expected to be a RelaxPostListDetailBean; other messages are
     * ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    RelaxPostListDetailBean bean = (RelaxPostListDetailBean) msg.obj;
                    String title = bean.getData().getTitle();
                    String beginTime = bean.getData().getTask_start_time();
                    String endTime = bean.getData().getTask_end_time();
                    String content = bean.getData().getPublish_range();
                    String url = bean.getData().getImage();
                    // Both task times go through DensityUtil.dataToTimeGrab before display; the
                    // raw server strings are never shown.
                    String begin_time = DensityUtil.dataToTimeGrab(beginTime);
                    String end_time = DensityUtil.dataToTimeGrab(endTime);
                    String state = bean.getData().getCheck_desc();
                    String condition = bean.getData().getState_desc();
                    String full_money = bean.getData().getMoney();
                    String low_money = bean.getData().getLook_price();
                    String top_money = bean.getData().getTop_price();
                    String add_time = bean.getData().getDate_added();
                    String order = bean.getData().getPay_sn();


                    stateView.setText(condition);
                    // The second status line is a fixed message rather than server data.
                    stateTextView.setText("您的订单正在进行中~");
                    // Each money value gets the yuan sign appended, so a money of 12 is shown as
                    // 12元.
                    yuMoneyView.setText(full_money + "元");
                    lookMoneyView.setText(low_money + "元");
                    highMoneyView.setText(top_money + "元");
                    titleView.setText(title);
                    oneMoneyView.setText(begin_time);
                    twoMoneyView.setText(end_time);
                    orderView.setText(order);
                    createTimeView.setText(add_time);

                    // Glide fetches the image at url asynchronously and sets it on the round image
                    // view once loaded.
                    Glide.with(context).load(url).into(imageView);
                    textView.setText(title);
                    shareTextView.setText(title);
                    // Each message 1 gives the requirement list a fresh adapter and a vertical
                    // LinearLayoutManager. Nested scrolling is turned off so the list does not
                    // scroll on its own inside a scrolling parent.
                    List<String> data2 = bean.getData().getTask_requirement();
                    RelaxDetailTextAdapter adapter = new RelaxDetailTextAdapter(context,data2);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(adapter);
                    recyclerView.setNestedScrollingEnabled(false);
                    break;

            }
        }
    };


    /**
     * Posts task_id and user_id to the detail endpoint. Callers show cloudProgressDialog first,
     * because onNext and onError both dismiss it; onComplete leaves it alone.
     */
    private void getData(String task_id,String user_id) {
        params = new HashMap<String, String>();
        params.put("task_id", task_id);
        params.put("user_id",user_id);


        RequestUtils.relaxPostListDetail(params, new Observer<RelaxPostListDetailBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull RelaxPostListDetailBean relaxListDetailBean) {
                cloudProgressDialog.dismiss();
                // Only code 200 counts as success. Any other code shows the server's msg text and
                // leaves the views as they were.
                if (relaxListDetailBean.getCode() == 200) {
                    // Message.obtain takes a pooled Message, and the bean rides in obj to the
                    // handler's case 1.
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = relaxListDetailBean;
                    handler.sendMessage(message);
                } else {
                    ToastUtil.showLong(context,relaxListDetailBean.getMsg());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                cloudProgressDialog.dismiss();
                ToastUtil.showLong(context,getString(R.string.data_net_error) + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_relax_loading;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void initData2(Bundle bundle) {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        String task_id = intent.getStringExtra("task_id");
        String user_id = intent.getStringExtra("user_id");

        cloudProgressDialog.show();
        getData(task_id,user_id);



    }

}
