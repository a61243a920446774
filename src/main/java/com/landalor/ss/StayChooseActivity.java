package com.landalor.ss;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.server.bean.OrderDetailInfo;
import com.server.bean.ShangServerBean;

import java.util.List;

/**
 * 需求订单：已有商家报名，等待用户选择商家（de_id）。
 * Lists the merchants that offered; 选择商家 shows them on the map (LocationIconImgActivity), where the user picks one and pays.
 */
public class StayChooseActivity extends DemandOrderDetailActivity {

    @InjectView(R.id.tvChoose)
    TextView chooseText;//选择商家

    @Override
    protected String getStateTitle() {
        return "待选择商家";
    }

    @Override
    protected String getNote(OrderDetailInfo.DataInfo data) {
        // The order answer carries the offers in data.offers; with them as data it is the ShangServerBean JSON the map reads.
        final JsonObject offers = new Gson().fromJson(orderJson, JsonObject.class);
        offers.add("data", offers.getAsJsonObject("data").get("offers"));
        List<ShangServerBean.ServerBean> list = new Gson().fromJson(offers, ShangServerBean.class).getData();
        StringBuilder note = new StringBuilder("已有" + list.size() + "家商家报价：");
        for (ShangServerBean.ServerBean server : list) {
            note.append("\n").append(server.getShop_name()).append("  ").append(server.getMoney()).append("元");
        }
        chooseText.setVisibility(View.VISIBLE);
        chooseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LocationIconImgActivity.class);
                intent.putExtra("jsonText", offers.toString());
                intent.putExtra("getDe_id", deId);
                startActivity(intent);
            }
        });
        return note.toString();
    }
}
