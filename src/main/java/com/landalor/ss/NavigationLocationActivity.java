/*
 * Shows a destination read from the launching intent and hands it to a map app. initData2 reads
 * latitude, longitude and an optional address into fields and displays them. The navigation
 * button's click later reuses those same fields to build a geo: URI and start it.
 */
package com.landalor.ss;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.server.Tools.ToastUtil;

/**
 * 导航: the place to go to, given as "su_lat"/"su_long" (and "arrive_address" when known); the
 * button hands the place to a map app on the phone to navigate there.
 */
public class NavigationLocationActivity extends BaseActivity {
    @InjectView(R.id.tvCallBack)
    ImageView backView;
    @InjectView(R.id.tvAddress)
    TextView addressText;
    @InjectView(R.id.tvLatLng)
    TextView latLngText;
    @InjectView(R.id.btnNavigation)
    Button navigationButton;

    private String lat;
    private String lng;
    private String address;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_navigation_location;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lat = getIntent().getStringExtra("su_lat");
        lng = getIntent().getStringExtra("su_long");
        address = getIntent().getStringExtra("arrive_address");
        // An empty or missing address shows the generic label instead.
        addressText.setText(TextUtils.isEmpty(address) ? "目的地" : address);
        // Missing extras are not hidden here: with no coordinates this shows "null,null".
        latLngText.setText(lat + "," + lng);
        navigationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without both coordinates there is nothing to navigate to, so only a toast is
                // shown.
                if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
                    ToastUtil.showShort(context, "没有目的地的位置");
                    return;
                }
                // The label is URL-encoded and placed in parentheses after the query coordinates;
                // lat 30.1, lng 120.2 and address "A B" give geo:30.1,120.2?q=30.1,120.2(A%20B).
                String label = TextUtils.isEmpty(address) ? "" : "(" + Uri.encode(address) + ")";
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + lat + "," + lng + "?q=" + lat + "," + lng + label));
                // When no installed app handles geo: URIs, startActivity throws
                // ActivityNotFoundException; it is caught so the screen stays open and shows a
                // toast.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.showShort(context, "请先安装地图应用");
                }
            }
        });
    }
}
