/*
 * Shows a ViewPager of adapter pages under a fixed TabLayout, with a back button and a button that
 * opens ServerProjectDetailActivity. initData2 wires the views, fetches the list through
 * getHttpData and asks for the microphone permission. The response body is posted to handler,
 * which parses it with Gson and, on code 200, refills serverInfos, catNames and catIds. The tvJia
 * button passes those two category lists on, so a tap before the response arrives sends empty
 * lists.
 */
package com.landalor.ss;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.server.Tools.ToastUtil;
import com.server.adapter.BaseUserProductAdapter;
import com.server.bean.ServerlistBean;
import com.server.request.RequestUtils;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

public class ServerListActivity extends BaseActivity{
    /**
     * Request code for the RECORD_AUDIO request; onRequestPermissionsResult reacts only to this
     * value.
     */
    public static final int RESULT_CODE_STARTAUDIO = 100;
    @InjectView(R.id.tvJia)
    ImageView jiaButton;
    @InjectView(R.id.tvCallBack)
    ImageView backButton;

    @InjectView(R.id.viewPager)
    ViewPager viewPager;
    private BaseUserProductAdapter mBaseOrderAdapter;
    @InjectView(R.id.tabLayout)
    TabLayout tabLayout;
    Map<String,String> params;
    OkHttpClient httpClient = new OkHttpClient();
    private List<ServerlistBean.ServerInfo> serverInfos = new ArrayList<>();

    /**
     * Filled in parallel, so index i of catNames belongs to index i of catIds. Both are cleared
     * before each refill, which keeps a repeated response from adding duplicates.
     */
    ArrayList<String> catNames = new ArrayList<>();
    ArrayList<String> catIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Created with no explicit Looper, so it binds to the main thread that constructs the
     * activity, and handleMessage runs there whichever thread posts the message. Only what == 1 is
     * handled.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    String rsp = (String) msg.obj;
                    ServerlistBean listBean = new Gson().fromJson(rsp.toString(), ServerlistBean.class);
                    // Any other code leaves the previous lists as they were, shows the server's
                    // msg as a long toast and dismisses the progress dialog.
                    if (listBean.getCode() == 200){
                        if (serverInfos.size() > 0) serverInfos.clear();
                        serverInfos = listBean.getData();
                        catNames.clear();
                        catIds.clear();
                        // Example: cat entries (id a, name A) and (id b, name B) yield catNames
                        // [A, B] and catIds [a, b].
                        List<ServerlistBean.ServerCatInfo> cat = listBean.getCat();
                        for (int i = 0; i < cat.size(); i++) {
                            String catId = cat.get(i).getCat_id();
                            String catName = cat.get(i).getCat_name();
                            catNames.add(catName);
                            catIds.add(catId);
                        }
                        break;
                    }else {
                        ToastUtil.showLong(context,listBean.getMsg());
                        cloudProgressDialog.dismiss();
                        break;
                    }
            }
        }
    };


    /**
     * Sends user_id plus a fixed type of "1". Only onNext does any work; errors and completion are
     * ignored, so a failed request leaves the lists empty.
     */
    private void getHttpData(String user_id){
        params = new HashMap<>();
        params.put("user_id",user_id);
        params.put("type","1");
        RequestUtils.getList(params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull ResponseBody value) {
                try {
                    Message obtain = Message.obtain();
                    obtain.what = 1;
                    // string() reads the whole body. If it throws, the exception is printed and no
                    // message is sent.
                    obtain.obj = value.string();
                    handler.sendMessage(obtain);
                } catch (Exception e) {
                    e.printStackTrace();
                }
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
     * The tabs must exist before custom views can be set on them, so setupWithViewPager runs
     * before the loop, and the request starts only after the views are wired.
     */
    @Override
    protected void initData2(Bundle bundle) {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        jiaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ServerProjectDetailActivity.class);
                intent.putStringArrayListExtra("dataCatName",catNames);
                intent.putStringArrayListExtra("dataCatId",catIds);
                startActivity(intent);
            }
        });
        mBaseOrderAdapter = new BaseUserProductAdapter(getSupportFragmentManager(), context);
        viewPager.setAdapter(mBaseOrderAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Child 0 of the TabLayout is the strip holding the tab views. Middle dividers draw
        // between tabs only, inset 40 pixels at each end.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);

        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.divider));

        linearLayout.setDividerPadding(40);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(mBaseOrderAdapter.getTabView(i));
        }
        getHttpData(getUserId_2());
        getQuanXian();
    }

    private void getQuanXian() {
        // Runtime permission requests apply only from API 23, and requestPermissions itself needs
        // that level.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, RESULT_CODE_STARTAUDIO);
            }
        }
    }

    @Override
    protected boolean isSlideBackEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_server_list;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @android.support.annotation.NonNull String[] permissions, @android.support.annotation.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = false;
        switch (requestCode) {
            case RESULT_CODE_STARTAUDIO:
                // grantResults can be empty when the request is cancelled, so the length check
                // keeps index 0 from throwing; only the single requested permission is checked.
                granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (!granted)//没权限
                    ToastUtil.showLong(context, getString(R.string.perssion_no_toast));
                break;
        }
    }
}
