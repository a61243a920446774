/*
 * Order confirmation step before payment. It fills the screen from the launching intent and keeps
 * the total equal to the unit price times the quantity on the AnimShopButton. It also collects
 * contact, address, service type, time and requirement text. Contact and address are written by
 * one broadcast receiver and requirement text by a second; both are registered in initData2 and
 * unregistered in onDestroy. The pay button only moves on to ShangPayActivity once contact and
 * time are filled.
 */
package com.landalor.ss;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.mcxtzhang.lib.AnimShopButton;
import com.mcxtzhang.lib.IOnAddDelListener;
import com.server.Tools.ActivityCollector;
import com.server.Tools.ToastUtil;
import com.server.widget.MyTimeWeekSelector;

import java.util.ArrayList;
import java.util.List;

public class OrderGoPayActivity extends BaseActivity {
    @InjectView(R.id.animButton)
    AnimShopButton animButton;
    @InjectView(R.id.tvTextProject)
    TextView projectText;
    @InjectView(R.id.tvNowMoney)
    TextView nowMoneyText;
    @InjectView(R.id.tvBottomMoney)
    TextView bottomMoneyText;
    @InjectView(R.id.ivHead)
    ImageView headImage;
    @InjectView(R.id.tvCallBack)
    ImageView backButton;
    @InjectView(R.id.rlLianXiInfo)
    RelativeLayout lianXiInfoLayout;
    @InjectView(R.id.tvLianXi)
    TextView lianXiText;
    @InjectView(R.id.rlServerPos)
    RelativeLayout serverPosLayout;
    @InjectView(R.id.tvServerPos)
    TextView serverPosText;
    @InjectView(R.id.tvServerType)
    TextView serverTypeText;
    @InjectView(R.id.rlServerType)
    RelativeLayout serverTypeLayout;
    @InjectView(R.id.rlServerTime)
    RelativeLayout serverTimeLayout;
    @InjectView(R.id.tvServerTime)
    TextView serverTimeText;
    @InjectView(R.id.rlXuQiuDetail)
    RelativeLayout xuQiuDetailLayout;
    @InjectView(R.id.tvServerText)
    TextView serverText;
    @InjectView(R.id.btnPay)
    Button payButton;
    /**
     * Choices for the service-type picker; rebuilt from the type extra in initData2 and indexed by
     * the picker's first column.
     */
    private List<String> typLists = new ArrayList<>();
    /**
     * Address id from the last address broadcast; it stays null until one arrives and is sent on
     * as the "aid" extra either way.
     */
    String addressId;
    BroadcastReceiver addressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String name = intent.getStringExtra("name");
            String phone = intent.getStringExtra("phone");
            String address = intent.getStringExtra("address");
            addressId = intent.getStringExtra("aid");
            // Shown as name, two spaces, then phone; pay only checks that this text is non-empty.
            lianXiText.setText(name + "  " + phone);
            serverPosText.setText(address);
        }
    };
    BroadcastReceiver xuQiuReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String xuqiu = intent.getStringExtra("XuQiu");
            // Empty or missing requirement text keeps whatever is already shown.
            if (!TextUtils.isEmpty(xuqiu)) {
                serverText.setText(xuqiu);
            }
        }
    };
    @Override
    protected void initData2(Bundle savedInstanceState) {
        // Precondition on the extras: "price" and "valueNum" must be numeric and "type" non-null,
        // or the parsing and contains calls below throw.
        final String name = getIntent().getStringExtra("name");
        final String price = getIntent().getStringExtra("price");
        String head = getIntent().getStringExtra("image");
        String type = getIntent().getStringExtra("type");
        final String service_id = getIntent().getStringExtra("server_id");
        String number = getIntent().getStringExtra("valueNum");
        final String pr_id = getIntent().getStringExtra("pr_id");
        projectText.setText(name);
        // The quantity widget starts from valueNum, the same count that sets the first total.
        animButton.setCount(Integer.parseInt(number));
        final double p = Double.parseDouble(price);
        double d = Double.parseDouble(number);
        double m = p * d;
        // Initial total: for example, price "12.5" and valueNum "3" give 37.5, shown as "37.50元".
        final String m2 = String.format("%.2f", m);
        nowMoneyText.setText("¥ " + price);
        bottomMoneyText.setText(m2 + "元");
        // Cleared first so the list only holds the options for the current type.
        typLists.clear();
        // Three cases apply. A type naming both 上门 and 到店 offers both, defaulting to 上门服务. A type
        // without 服务 gets it appended, so 到店 becomes 到店服务. Anything else is used as given.
        if (type.contains("上门") && type.contains("到店")) {
            typLists.add("上门服务");
            typLists.add("到店服务");
            serverTypeText.setText("上门服务");
        } else if (!type.contains("服务")) {
            typLists.add(type + "服务");
            serverTypeText.setText(type + "服务");
        } else {
            typLists.add(type);
            serverTypeText.setText(type);
        }
        // The address row is hidden only for a pure in-store type; the combined case stays
        // visible, matching its 上门服务 default.
        if ("到店".equals(type) || "到店服务".equals(type)) {
            serverPosLayout.setVisibility(View.GONE);
        } else {
            serverPosLayout.setVisibility(View.VISIBLE);
        }
        Glide.with(context).load(head).into(headImage);
        // The back arrow just finishes; nothing entered on this screen is kept.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderGoPayActivity.this.finish();
            }
        });
        animButton.setOnAddDelListener(new IOnAddDelListener() {
            @Override
            public void onAddSuccess(int i) {
                // Recomputes from the unit price p and the new count; for example, p 12.5 and
                // count 4 give "50.00元".
                String number = String.format("%.2f", p * i);
                bottomMoneyText.setText(number + "元");
            }

            @Override
            public void onAddFailed(int i, FailType failType) {

            }

            @Override
            public void onDelSuccess(int i) {

                // Keeps the quantity at one or more: dropping below one resets the count to 1 and
                // leaves the displayed total unchanged.
                if (i < 1) {
                    animButton.setCount(1);
                } else {
                    String number = String.format("%.2f", p * i);
                    bottomMoneyText.setText(number + "元");
                }
            }

            @Override
            public void onDelFaild(int i, FailType failType) {

            }
        });
        // The contact row and the address row open the same address screen; their texts are filled
        // when addressReceiver fires.
        lianXiInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ChooseChangeAddressActivity.class);
                startActivity(intent);
            }
        });
        serverPosLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ChooseChangeAddressActivity.class);
                startActivity(intent);
            }
        });
        serverTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                time();
            }
        });
        xuQiuDetailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, XuQiuMingActivity.class);
                startActivity(intent);
            }
        });
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = lianXiText.getText().toString();
                String time = serverTimeText.getText().toString();
                String pos = serverPosText.getText().toString();
                String xuqiu = serverText.getText().toString();
                String totle = bottomMoneyText.getText().toString();
                String type = serverTypeText.getText().toString();
                int count = animButton.getCount();
                // Contact is checked before time, so when both are empty only the contact toast
                // appears.
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.showLong(context, "请输入联系人信息");
                } else {

                    if (TextUtils.isEmpty(time)) {
                        ToastUtil.showLong(context, "请选择服务时间");
                    } else {
                        // The count is sent as a string, and the type is the picked text rather
                        // than the raw type extra.
                        Intent intent = new Intent(context, ShangPayActivity.class);
                        intent.putExtra("aid", addressId);
                        intent.putExtra("server_id", service_id);
                        intent.putExtra("count", count + "");
                        intent.putExtra("type", type);
                        intent.putExtra("time", time);
                        intent.putExtra("xuqiu", xuqiu);
                        intent.putExtra("pr_id", pr_id);
                        startActivity(intent);
                    }
                }
            }
        });
        // Action strings must match the ones senders broadcast; both receivers are unregistered in
        // onDestroy.
        IntentFilter intentFilter = new IntentFilter("fgjfjkfd");
        context.registerReceiver(addressReceiver, intentFilter);
        IntentFilter intentFilter2 = new IntentFilter("afafnjgfsdfsdsdsdsdgsd");
        context.registerReceiver(xuQiuReceiver, intentFilter2);
        serverTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseCatName();
            }
        });
        ActivityCollector.addActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_go_pay;
    }


    /**
     * Opens the time selector and writes the choice as year-month-day hour:minute, using the
     * month, day, hour and minute strings exactly as the selector supplies them.
     */
    private void time() {
        MyTimeWeekSelector selector = new MyTimeWeekSelector(context);
        selector.show();
        selector.setOnItemSelectListener(new MyTimeWeekSelector.OnItemSelectListener() {
            @Override
            public void onItemSelect(int year, String month, String day, String hour, String minute) {
                String str = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                serverTimeText.setText(str);
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void chooseCatName() {
        // Picker over typLists; the chosen entry replaces the service type and reapplies the rule
        // that hides the address row for in-store service.
        OptionsPickerView pickerView = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String d = typLists.get(options1);
                serverTypeText.setText(d);
                if ("到店".equals(d) || "到店服务".equals(d)) {
                    serverPosLayout.setVisibility(View.GONE);
                } else {
                    serverPosLayout.setVisibility(View.VISIBLE);
                }
            }
        }).setSubmitText("确定").setCancelText("取消").setTitleText("选择").setSubCalSize(18).setTitleSize(20).setTitleColor(Color.BLACK).setSubmitColor(Color.BLUE).setCancelColor(Color.BLUE).setContentTextSize(20).setLinkage(false).isCenterLabel(false).setCyclic(false, false, false).setSelectOptions(1, 1, 1).setOutSideCancelable(false).isDialog(true).build();
        // Single-column picker: only typLists is supplied, so only options1 carries meaning in the
        // callback.
        pickerView.setPicker(typLists);
        pickerView.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes both registrations from initData2 when the screen is destroyed.
        if (addressReceiver != null) {
            this.unregisterReceiver(addressReceiver);
        }
        if (xuQiuReceiver != null) {
            this.unregisterReceiver(xuQiuReceiver);
        }
    }
}
