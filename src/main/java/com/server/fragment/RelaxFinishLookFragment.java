/*
 * Shows the details of one finished relax task, chosen by a task_id argument. newInstance puts the
 * id in the fragment arguments, initView copies it into taskId, and loadData2 shows the progress
 * dialog and requests the details for that task and the current user. A code 200 response is sent
 * to the handler as message 1; the handler fills the text views, loads the image with Glide and
 * lists the task requirements in a nested RecyclerView. The dialog is dismissed on any response or
 * error, before anything else is done.
 */
package com.server.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.server.Tools.DensityUtil;
import com.server.Tools.ToastUtil;
import com.server.adapter.RelaxDetailTextAdapter;
import com.server.base.LazyloadFragment;
import com.server.bean.RelaxPostListDetailBean;
import com.server.request.RequestUtils;
import com.server.widget.RoundImageView;
import com.landalor.ss.R;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

public class RelaxFinishLookFragment extends LazyloadFragment {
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
    RecyclerView textList;
    OkHttpClient httpClient = new OkHttpClient();
    Map<String, String> params;
    String taskId;
    /**
     * Only what 1 is handled; the bean's data fills every injected view and sets up the
     * requirement list.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    RelaxPostListDetailBean bean = (RelaxPostListDetailBean) msg.obj;
                    String title_s = bean.getData().getTitle();
                    String startTime = bean.getData().getTask_start_time();
                    String endTime = bean.getData().getTask_end_time();
                    bean.getData().getPublish_range();
                    String image_s = bean.getData().getImage();
                    // The raw start and end times go through DensityUtil.dataToTimeGrab before
                    // being shown in oneMoney and twoMoney.
                    String startTimeS = DensityUtil.dataToTimeGrab(startTime);
                    String endTimeS = DensityUtil.dataToTimeGrab(endTime);
                    bean.getData().getCheck_desc();
                    String stateDesc = bean.getData().getState_desc();
                    String money_s = bean.getData().getMoney();
                    String lookPrice = bean.getData().getLook_price();
                    String topPrice = bean.getData().getTop_price();
                    String dateAdded = bean.getData().getDate_added();
                    String paySn = bean.getData().getPay_sn();
                    state.setText(stateDesc);
                    // Fixed text, whatever state the server reports in stateDesc.
                    stateText.setText("任务已完成,请查看数据简报");
                    // The three amounts are shown as received, each followed by the suffix 元.
                    yuMoney.setText(money_s + "元");
                    lookMoney.setText(lookPrice + "元");
                    highMoney.setText(topPrice + "元");
                    title.setText(title_s);
                    oneMoney.setText(startTimeS);
                    twoMoney.setText(endTimeS);
                    order.setText(paySn);
                    createTime.setText(dateAdded);
                    Glide.with(activity).load(image_s).into(image);
                    // The same title string is shown in title, text and shareText.
                    text.setText(title_s);
                    shareText.setText(title_s);
                    List<String> stringList = bean.getData().getTask_requirement();
                    RelaxDetailTextAdapter adapter = new RelaxDetailTextAdapter(activity, stringList);
                    LinearLayoutManager manager = new LinearLayoutManager(activity);
                    textList.setLayoutManager(manager);
                    textList.setAdapter(adapter);
                    // With nested scrolling off, the requirement list scrolls with its parent
                    // instead of on its own.
                    textList.setNestedScrollingEnabled(false);
                    break;
            }
        }
    };

    /**
     * The id is stored as a Serializable under "task_id", and initView reads it back and casts it
     * to String.
     */
    public static RelaxFinishLookFragment newInstance(String taskId) {
        RelaxFinishLookFragment fragment = new RelaxFinishLookFragment();
        Bundle args = new Bundle();
        args.putSerializable("task_id", taskId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_relax_finish_look;
    }

    @Override
    protected void initView() {
        // With no arguments taskId stays null, and null is put into the request map as task_id.
        if (getArguments() != null) {
            taskId = (String) this.getArguments().getSerializable("task_id");
        }
    }

    @Override
    protected void loadData2() {
        String userId = getUserId();
        // The dialog is shown here and dismissed in both onNext and onError, so every completed
        // request closes it.
        cloudProgressDialog.show();
        getData(taskId, userId);
    }

    private void getData(String taskId, String userId) {
        // Builds a new map for each request and stores it in the shared params field.
        params = new HashMap<>();
        params.put("task_id", taskId);
        params.put("user_id", userId);
        RequestUtils.relaxPostListDetail(params, new Observer<RelaxPostListDetailBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull RelaxPostListDetailBean bean) {
                // Dismissed before the code check, so a non-200 response closes the dialog and
                // shows the server's message.
                cloudProgressDialog.dismiss();
                if (bean.getCode() == 200) {
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                } else {
                    ToastUtil.showLong(activity, bean.getMsg());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                cloudProgressDialog.dismiss();
                // Shows the network-error string with the exception message appended.
                ToastUtil.showLong(activity, activity.getString(R.string.data_net_error) + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
