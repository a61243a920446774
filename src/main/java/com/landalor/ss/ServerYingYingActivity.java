/*
 * Shows a menu screen whose back icon closes it and whose four rows each open another screen.
 * Three of the rows start their activity at once. The "posted" row first shows the inherited
 * progress dialog and calls getCate to fetch the information categories. getCate's onNext builds
 * the filtered id and name lists and sends them to AllProductPostActivity as intent extras.
 */
package com.landalor.ss;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.server.Tools.SnackbarHelper;
import com.server.bean.InformationCateBean;
import com.server.request.RequestUtils;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class ServerYingYingActivity extends BaseActivity {

    @InjectView(R.id.tvCallBack)
    ImageView backIcon;
    @InjectView(R.id.rlZhiDing)
    RelativeLayout pinLayout;
    @InjectView(R.id.rlShopYouHua)
    RelativeLayout youHuaLayout;
    @InjectView(R.id.rlShopPosted)
    RelativeLayout postedLayout;
    @InjectView(R.id.rlShopStar)
    RelativeLayout starLayout;


    /**
     * Raw category ids and names from the last response, index-aligned: position i in both lists
     * comes from the same category entry.
     */
    private ArrayList<String> catNameLists = new ArrayList<>();
    private ArrayList<String> catIdLists = new ArrayList<>();

    /**
     * Copies of the raw lists with the catch-all entries removed; these list objects are the ones
     * handed to the next screen.
     */
    ArrayList<String> filteredCatIds = new ArrayList<>();
    ArrayList<String> filteredCatNames = new ArrayList<>();



    @Override
    protected int getLayoutId() {
        return R.layout.activity_server_ying_ying;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        pinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, InformationTopListActivity.class));
            }
        });


        youHuaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, ProductYouHuaActivity.class));
            }
        });

        // The dialog shown here stays up until getCate's onNext or onError dismisses it.
        postedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cloudProgressDialog.show();
                getCate();
            }
        });

        starLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "type" extra is put as the string "2", not an int, so it arrives as a String
                // extra.
                Intent intent = new Intent(context, InformationTopActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
            }
        });


    }

    /**
     * Requests the category list through RequestUtils; only onNext and onError act, and each
     * dismisses the progress dialog.
     */
    private void getCate() {
        RequestUtils.getInformationDataCate(new Observer<InformationCateBean>() {


            @Override
            public void onSubscribe(@NonNull Disposable d) {


            }

            @Override
            public void onNext(@NonNull InformationCateBean informationCateBean) {
                cloudProgressDialog.dismiss();
                catNameLists.clear();
                catIdLists.clear();
                ArrayList<InformationCateBean.InformationCateInfo> informationCateInfos = informationCateBean.getData();
                if (informationCateInfos != null) {
                    for (int i = 0; i < informationCateInfos.size(); i++) {
                        String cat_id = informationCateInfos.get(i).getCat_id();
                        String cat_name = informationCateInfos.get(i).getCat_name();
                        catIdLists.add(cat_id);
                        catNameLists.add(cat_name);
                    }
                }

                // The filtered lists are refilled from the raw ones rather than filtered in place,
                // so catIdLists and catNameLists keep the full response.
                filteredCatIds.clear();
                filteredCatNames.clear();
                filteredCatIds.addAll(catIdLists);
                filteredCatNames.addAll(catNameLists);

                // Ids equal to "0" and names equal to "全部" are removed in two separate passes, one
                // over each list.
                for (int i = 0; i < filteredCatIds.size(); i++) {
                    if (filteredCatIds.get(i).equals("0")) {
                        filteredCatIds.remove(i);
                    }
                }
                for (int i = 0; i < filteredCatNames.size(); i++) {
                    if (filteredCatNames.get(i).equals("全部")) {
                        filteredCatNames.remove(i);
                    }
                }

                Intent intent = new Intent(context, AllProductPostActivity.class);
                intent.putStringArrayListExtra("listIds", filteredCatIds);
                intent.putStringArrayListExtra("listNames", filteredCatNames);
                startActivity(intent);

            }

            @Override
            public void onError(@NonNull Throwable e) {
                // The error path switches to the UI thread before it shows the snackbar anchored
                // on postedLayout and closes the dialog.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SnackbarHelper.showSnackbar(context, postedLayout, getString(R.string.data_net_error));
                        cloudProgressDialog.dismiss();
                    }
                });

            }

            @Override
            public void onComplete() {


            }
        });

    }


}
