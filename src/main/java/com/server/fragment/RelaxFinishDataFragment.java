/*
 * Shows the figures for one posted task, whose id arrives through the newInstance arguments. On
 * the first lazy load it opens the progress dialog and requests the task detail with that id and
 * the stored user id. A code-200 reply fills the text views; any other reply or an error shows a
 * toast, and every path closes the dialog. The request's Disposable is kept so onDestroyView can
 * cancel a request still in flight.
 */
package com.server.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;

import com.server.Tools.ToastUtil;
import com.server.base.LazyloadFragment;
import com.server.bean.RelaxPostListDetailBean;
import com.server.request.RequestUtils;
import com.landalor.ss.R;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

public class RelaxFinishDataFragment extends LazyloadFragment {
    @InjectView(R.id.tvYuMoney)
    TextView yuMoney;
    @InjectView(R.id.tvHaoMoney)
    TextView haoMoney;
    @InjectView(R.id.tvShengMoney)
    TextView shengMoney;
    @InjectView(R.id.tvReadMoney)
    TextView readMoney;
    @InjectView(R.id.tvShareMoney)
    TextView shareMoney;
    @InjectView(R.id.tvClickMoney)
    TextView clickMoney;
    Map<String, String> params;
    String taskId;//任务id
    OkHttpClient httpClient = new OkHttpClient();
    Disposable disposable;
    /**
     * The id is stored as a Serializable under "task_id" and read back with a String cast in
     * initView.
     */
    public static RelaxFinishDataFragment newInstance(String taskId) {
        RelaxFinishDataFragment fragment = new RelaxFinishDataFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("task_id", taskId);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onDestroyView() {
        // Only a request still in flight is cancelled, and its dialog is closed along with it.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            cloudProgressDialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_relax_finish_data;
    }

    @Override
    protected void initView() {
        // Without arguments, taskId stays null and the request sends a null task_id.
        if (getArguments() != null) {
            taskId = (String) getArguments().getSerializable("task_id");
        }
    }

    @Override
    protected void loadData2() {
        final String userid = getUserId();
        cloudProgressDialog.show();
        getData(taskId, userid);
    }

    private void getData(String taskId, String userid) {
        params = new HashMap<>();
        params.put("task_id", taskId);
        params.put("user_id", userid);
        RequestUtils.relaxPostListDetail(params, new Observer<RelaxPostListDetailBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Kept so onDestroyView can cancel this request.
                disposable = d;
            }

            @Override
            public void onNext(@NonNull RelaxPostListDetailBean info) {
                // Closed before the code check, so both success and a server error end it.
                cloudProgressDialog.dismiss();
                if (info.getCode() == 200) {
                    String money = info.getData().getMoney();
                    String user_money = info.getData().getUser_money();
                    String surplus_money = info.getData().getSurplus_money();
                    String read_count = info.getData().getRead_count();
                    String share_count = info.getData().getShare_count();
                    yuMoney.setText(money);
                    haoMoney.setText(user_money);
                    shengMoney.setText(surplus_money);
                    readMoney.setText(read_count);
                    shareMoney.setText(share_count);
                    // clickMoney is filled from read_count, the same value shown in readMoney.
                    clickMoney.setText(read_count);
                } else {
                    ToastUtil.showLong(activity, info.getMsg());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                cloudProgressDialog.dismiss();
                ToastUtil.showLong(activity, getString(R.string.data_net_error) + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });


    }
}
