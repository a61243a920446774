/*
 * Shows the detail of one task by reading task_id and user_id from the launching intent,
 * requesting the detail through RequestUtils, and filling the screen from the reply. The
 * Observer's onNext checks the response code and hands a successful bean to handler as a what=1
 * message. handleMessage then copies the fields into the injected views and builds the requirement
 * list. A progress dialog is shown before the request and dismissed on reply or error. onDestroy
 * disposes the subscription and drops queued messages, so a late reply cannot update views after
 * destruction.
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

public class RelaxCancelActivity extends BaseActivity {
    OkHttpClient httpClient=new OkHttpClient();
    /**
     * Rebuilt on every getData call; it holds only the two ids sent with the request.
     */
    Map<String,String> requestParams;
    /**
     * Captured in onSubscribe and disposed in onDestroy; it stays null until the request is
     * subscribed.
     */
    private Disposable disposable;
    @InjectView(R.id.tvCallBack)
    ImageView callBack;//返回
    @InjectView(R.id.tvState)
    TextView state;
    @InjectView(R.id.tvStateText)
    TextView stateText;
    @InjectView(R.id.tvYuMoney)
    TextView yuMoney;
    @InjectView(R.id.tvLookMoney)
    TextView lookMoney;
    @InjectView(R.id.tvHighMoney)
    TextView highMoney;
    @InjectView(R.id.tvTitle)
    TextView title;
    @InjectView(R.id.tvOneMoney)
    TextView oneMoney;
    @InjectView(R.id.tvTwoMoney)
    TextView twoMoney;
    @InjectView(R.id.tvOrder)
    TextView order;
    @InjectView(R.id.tvCreateTime)
    TextView createTime;
    @InjectView(R.id.ivImg)
    RoundImageView image;
    @InjectView(R.id.tvText)
    TextView text;
    @InjectView(R.id.tvShareText)
    TextView shareText;
    @InjectView(R.id.recyViewText)
    RecyclerView recyclerView;

    /**
     * Created with no Looper argument on the thread that constructs the activity, so handleMessage
     * runs there whichever thread delivered onNext. It is the only place the detail views are
     * written.
     */
    private Handler handler=new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what 1 is handled; any other message is ignored.
            switch (msg.what){
                case 1:
                    RelaxPostListDetailBean relaxPostListDetailBean= (RelaxPostListDetailBean) msg.obj;
                    String taskTitle=relaxPostListDetailBean.getData().getTitle();
                    String startTime=relaxPostListDetailBean.getData().getTask_start_time();
                    String endTime=relaxPostListDetailBean.getData().getTask_end_time();
                    relaxPostListDetailBean.getData().getPublish_range();
                    String imageUrl=relaxPostListDetailBean.getData().getImage();
                    // Start and end times go through DensityUtil.dataToTimeGrab before display,
                    // and land in oneMoney and twoMoney.
                    String timgGrab1= DensityUtil.dataToTimeGrab(startTime);
                    String timgGrab2=DensityUtil.dataToTimeGrab(endTime);
                    String checkDesc=relaxPostListDetailBean.getData().getCheck_desc();
                    String stateDesc=relaxPostListDetailBean.getData().getState_desc();
                    String money=relaxPostListDetailBean.getData().getMoney();
                    String lookPrice=relaxPostListDetailBean.getData().getLook_price();
                    String topPrice=relaxPostListDetailBean.getData().getTop_price();
                    String dateAdded=relaxPostListDetailBean.getData().getDate_added();
                    String paySn=relaxPostListDetailBean.getData().getPay_sn();

                    state.setText(stateDesc);
                    stateText.setText(checkDesc);
                    yuMoney.setText(money);
                    lookMoney.setText(lookPrice);
                    highMoney.setText(topPrice);
                    title.setText(taskTitle);
                    oneMoney.setText(timgGrab1);
                    twoMoney.setText(timgGrab2);
                    order.setText(paySn);
                    createTime.setText(dateAdded);
                    Glide.with(context).load(imageUrl).into(image);
                    // The task title is written to three views: title, text and shareText.
                    text.setText(taskTitle);
                    shareText.setText(taskTitle);

                    // The requirement strings back a vertical list. Nested scrolling is turned off
                    // so the RecyclerView does not run its own nested scroll inside the enclosing
                    // layout.
                    List<String> list =relaxPostListDetailBean.getData().getTask_requirement();
                    RelaxDetailTextAdapter adapter=new RelaxDetailTextAdapter(context,list);
                    LinearLayoutManager layoutManager=new LinearLayoutManager(context);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(adapter);
                    recyclerView.setNestedScrollingEnabled(false);
                    break;
            }
        }
    };
    @Override
    protected void initData2(Bundle bundle) {
        callBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // getStringExtra returns null for a missing extra, and that null goes into the request map
        // unchanged.
        String taskId=getIntent().getStringExtra("task_id");
        String userId=getIntent().getStringExtra("user_id");
        // Shown before the call; onNext and onError each dismiss it.
        cloudProgressDialog.show();
        getData(taskId,userId);
    }
    private void getData(String taskId,String userId){
        requestParams=new HashMap<String,String>();
        requestParams.put("task_id",taskId);
        requestParams.put("user_id",userId);
        RequestUtils.relaxPostListDetail(requestParams, new Observer<RelaxPostListDetailBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposable = d;
            }
            @Override
            public void onNext(@NonNull RelaxPostListDetailBean relaxPostListDetailBean) {
                cloudProgressDialog.dismiss();
                // Only code 200 counts as success. Any other code shows the server's msg in a
                // toast and leaves the views unfilled.
                if (relaxPostListDetailBean.getCode()==200){
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = relaxPostListDetailBean;
                    handler.sendMessage(message);

                } else {
                    ToastUtil.showLong(context, relaxPostListDetailBean.getMsg());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                cloudProgressDialog.dismiss();
                ToastUtil.showLong(context,getString(R.string.data_net_error)+e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
    @Override
    protected void onDestroy() {
        // Null if the activity is destroyed before onSubscribe ran.
        if (disposable != null) {
            disposable.dispose();
        }
        // Passing null removes every pending callback and message, so a what=1 message queued just
        // before destruction is never handled.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_relax_cancel;
    }

}
