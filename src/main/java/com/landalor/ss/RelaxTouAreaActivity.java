/*
 * Lets the user pick a province, city and district and returns the choice as a broadcast.
 * initData2 shows a progress dialog and starts getData, which fetches the area tree on a worker
 * thread and passes the raw text to handler as message 1. handler parses it with Gson and fills
 * the province list. A province click builds the city list, a city click builds the district list,
 * and each click resets the lower selections. Submit broadcasts the three names under action and
 * closes the screen.
 */
package com.landalor.ss;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.server.Tools.ToastUtil;
import com.server.Tools.WhethorUtil;
import com.server.adapter.RelaxAreaCityAdapter;
import com.server.adapter.RelaxAreaDistrictAdapter;
import com.server.adapter.RelaxAreaProvinceAdapter;
import com.server.bean.RelaxAllCityBean;
import com.server.net.NetWork;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * 休闲-投放城市
 */

public class RelaxTouAreaActivity extends BaseActivity {

    @InjectView(R.id.tvCallBack)
    ImageView tvCallBack;
    @InjectView(R.id.tvQuanGuo)
    TextView quanGuoTextView;
    @InjectView(R.id.recyViewProvince)
    RecyclerView provinceRecyView;
    @InjectView(R.id.recyViewCity)
    RecyclerView cityRecyView;
    @InjectView(R.id.recyViewDistrict)
    RecyclerView districtRecyView;
    @InjectView(R.id.btnSubmit)
    Button btnSubmit;
    /**
     * Intent action for the result broadcast. A receiver must register for this same string to get
     * the province, city and district extras.
     */
    public static final String action="jkklgfjkljkjkgj";

    /**
     * Names chosen at each level. A province click sets city and district to empty strings, and a
     * city click sets district to an empty string. Each stays null until its level is first
     * clicked.
     */
    String selectedProvince,selectedCity,selectedDistrict;

    /**
     * Kept as fields, unlike the city adapter and list, so that a later province click can remove
     * the districts shown for the previously picked city.
     */
    RelaxAreaDistrictAdapter districtAdapter;
    List<RelaxAllCityBean.RelaxAllDistrictInfo> districtList;

    OkHttpClient httpClient=new OkHttpClient();



    @Override
    protected int getLayoutId() {
        return R.layout.activity_relax_tou_area;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {

        tvCallBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The progress dialog shown here is dismissed either in handler or in getData's catch
        // block.
        String url=WhethorUtil.getAllCity();
        cloudProgressDialog.show();
        getData(url);


    }

    /**
     * Created along with the activity, so handleMessage runs on the main thread and may touch
     * views. Only what 1 is handled; its obj is the response text from getData.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){

                case 1:
                    String obj= (String) msg.obj;

                    Gson gson=new Gson();
                    cloudProgressDialog.dismiss();
                    RelaxAllCityBean bean = gson.fromJson(obj, RelaxAllCityBean.class);
                    // Only an info code of "10000" counts as success. Any other code shows a toast
                    // and leaves every list empty.
                    if(bean.getInfocode().equals("10000")){
                        // The first top-level entry's districts are the provinces. The tree nests
                        // province, city and district through getDistricts at each level.
                        final List<RelaxAllCityBean.RelaxAllProvinceInfo> provinces = bean.getDistricts().get(0).getDistricts();


                        final RelaxAreaProvinceAdapter provinceAdapter=new RelaxAreaProvinceAdapter(context,provinces);
                        LinearLayoutManager provinceManager=new LinearLayoutManager(context);
                        provinceRecyView.setLayoutManager(provinceManager);
                        provinceRecyView.setAdapter(provinceAdapter);

                        provinceAdapter.setOnItemClickListener(new RelaxAreaProvinceAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int pos) {
                                quanGuoTextView.setTextColor(getResources().getColor(R.color.informa_cate_clolor));

                                provinceAdapter.changeState(pos);
                                selectedProvince=provinces.get(pos).getName();
                                selectedCity="";
                                selectedDistrict="";


                                // The district view keeps its old adapter until a new city is
                                // clicked, so the stale districts are removed here. The null check
                                // covers the case where no city has been picked yet.
                                if(districtAdapter!=null && districtList!=null){
                                    districtAdapter.notifyItemRangeRemoved(0,districtList.size());
                                    districtList.clear();
                                }


                                final List<RelaxAllCityBean.RelaxAllProvinceCityInfo> cities = provinces.get(pos).getDistricts();
                                // A new adapter for each province click replaces whatever city
                                // list the view showed before.
                                final RelaxAreaCityAdapter cityAdapter=new RelaxAreaCityAdapter(context,cities);
                                LinearLayoutManager cityManager=new LinearLayoutManager(context);
                                cityRecyView.setLayoutManager(cityManager);
                                cityRecyView.setAdapter(cityAdapter);
                                cityAdapter.setOnItemClickListener(new RelaxAreaCityAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int pos) {
                                        cityAdapter.changeState(pos);

                                        selectedCity=cities.get(pos).getName();
                                        selectedDistrict="";

                                        // Copies the city's districts into a new list. This lets a
                                        // later province click clear districtList without emptying
                                        // the city data held in provinces.
                                        districtList = new ArrayList<>(cities.get(pos).getDistricts());

                                        districtAdapter=new RelaxAreaDistrictAdapter(context,districtList);
                                        LinearLayoutManager districtManager=new LinearLayoutManager(context);
                                        districtRecyView.setLayoutManager(districtManager);
                                        districtRecyView.setAdapter(districtAdapter);

                                        districtAdapter.setOnItemClickListener(new RelaxAreaDistrictAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(View view, int pos) {
                                                districtAdapter.changeState(pos);

                                                selectedDistrict=districtList.get(pos).getName();
                                            }
                                        });

                                    }
                                });

                            }
                        });

                        // The listener is set only after a successful load, so before that the
                        // button has no click handling.
                        btnSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent sendIntent=new Intent(action);
                                sendIntent.putExtra("province",selectedProvince);
                                sendIntent.putExtra("city",selectedCity);
                                sendIntent.putExtra("district",selectedDistrict);
                                sendBroadcast(sendIntent);
                                finish();
                            }
                        });


                    }else{
                        ToastUtil.showLong(context,"获取城市信息失败,请稍后重试");
                    }

                    break;
            }
        }
    };

    private void getData(final String url) {

        // Runs the blocking GET off the main thread. On success the body goes to handler as
        // message 1. Any exception, including one from a failed request, ends in the catch block
        // instead.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = NetWork.doGet(httpClient,url);
                    Message message=Message.obtain();
                    message.what=1;
                    message.obj=result;
                    handler.sendMessage(message);
                }catch (final Exception e){
                    // The catch block runs on the worker thread, so dismissing the dialog and
                    // showing the toast are posted to the UI thread.
                    RelaxTouAreaActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cloudProgressDialog.dismiss();
                            ToastUtil.showLong(context,e.getMessage());
                        }
                    });

                }

            }
        }).start();

    }
}
