/*
 * Shows one service product passed in through Intent extras: name, process, prices, time, address,
 * type, guarantee text and an image carousel. initData2 reads every extra once, fills the injected
 * views and wires the back and order buttons. The order button forwards part of the same extras to
 * OrderGoPayActivity, and only when a user id is present. onResume and onPause start and stop the
 * carousel's automatic paging, and a granted call permission result opens a dialog that dials the
 * stored phone number.
 */
package com.landalor.ss;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.mylhyl.circledialog.CircleDialog;
import com.server.Tools.ToastUtil;

import java.util.ArrayList;

/**
 * 商品详情
 */


public class ShangPinDetailActivity extends BaseActivity {

    @InjectView(R.id.tvCallBack)
    ImageView mCallBack;
    @InjectView(R.id.convenientBanner)
    ConvenientBanner mBanner;
    @InjectView(R.id.tvName)
    TextView mName;
    @InjectView(R.id.tvLiuCheng)
    TextView mLiuCheng;
    @InjectView(R.id.btnXiaDan)
    Button mBtnXiaDan;
    @InjectView(R.id.tvAddress)
    TextView mAddress;
    @InjectView(R.id.tvServerType)
    TextView mServerType;
    @InjectView(R.id.tvBaoZhang)
    TextView mBaoZhang;
    @InjectView(R.id.tvNowMoney)
    TextView mPrice;
    @InjectView(R.id.tvOldMoney)
    TextView moldPrice;
    @InjectView(R.id.tvTime)
    TextView mTime;
    /**
     * Kept as a field rather than a local because onRequestPermissionsResult reads it later to
     * build the call dialog.
     */
    String phone ;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shang_pin_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {

        mCallBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // All values come from the launching Intent; a missing String extra reads as null, and
        // setText shows a null value as empty text.
        String serverName = getIntent().getStringExtra("serverName");
        String process = getIntent().getStringExtra("process");
        String price = getIntent().getStringExtra("price");
        String oldPrice = getIntent().getStringExtra("oldPrice");
        final String address = getIntent().getStringExtra("address");
        final String type = getIntent().getStringExtra("type");
        final String hours = getIntent().getStringExtra("hours");
         phone = getIntent().getStringExtra("phone");
        String proted = getIntent().getStringExtra("proted");
        final String image = getIntent().getStringExtra("image");
        final String serverId = getIntent().getStringExtra("server_id");
        ArrayList<String> imgs = getIntent().getStringArrayListExtra("images");
        String serverDay = getIntent().getStringExtra("server_day");
        String spec = getIntent().getStringExtra("spec");

        mName.setText(serverName);
        mLiuCheng.setText(process);
        // Concatenates with no separator between price and spec, so price "99" and spec "/次"
        // display as "¥ 99/次".
        mPrice.setText("¥ " +price  + spec);

        //原价为0时不显示
        if (Double.parseDouble(oldPrice) == 0) {
            // oldPrice must be a numeric string because parseDouble throws on anything else; a
            // value such as "0" or "0.00" equals 0 and hides the original price line.
            moldPrice.setVisibility(View.GONE);
        } else {
            // Any nonzero value, for example "128", shows as "原价128", with the strike-through
            // applied below.
            moldPrice.setText("原价" + oldPrice);
            moldPrice.setVisibility(View.VISIBLE);
        }

        // Joins the two values with one space, so hours "9:00" and serverDay "周一" read "9:00 周一".
        mTime.setText(hours  + " "+serverDay);
        mAddress.setText(address);
        mServerType.setText(type);
        mBaoZhang.setText(proted);
        // setFlags replaces the whole paint flag set rather than adding to it, which is why
        // anti-aliasing is switched back on next; the strike-through is set even when the view is
        // hidden.
        moldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        moldPrice.getPaint().setAntiAlias(true);
        // Each entry of imgs becomes one page built by a new NetworkImageHolderView. The two
        // drawables are the normal and selected indicator dots, centred horizontally. Manual
        // swiping stays enabled alongside the automatic paging started in onResume.
        mBanner.setPages(
                new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, imgs)
                .setPageIndicator(new int[]{R.drawable.ic_dot_normal, R.drawable.ic_dot_pressed})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setManualPageable(true);

        //下单
        mBtnXiaDan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //传递数据过去
                if (TextUtils.isEmpty(getUserId_2())) {
                    // TextUtils.isEmpty treats both null and "" as logged out; in that case only a
                    // toast appears and no screen opens.
                    ToastUtil.showLong(context, "请登录后使用");
                } else {
                    // Only name, price, image, type and server_id go forward, and the key changes
                    // from serverName to name, so the receiving screen reads "name".
                    Intent intent = new Intent(context, OrderGoPayActivity.class);
                    intent.putExtra("name", serverName);
                    intent.putExtra("price", price);
                    intent.putExtra("image", image);
                    intent.putExtra("type", type);
                    intent.putExtra("server_id", serverId);
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * 本地图片的网络图片类
     */
    public class NetworkImageHolderView implements Holder<String> {
        /**
         * One ImageView per holder: createView must run before UpdateUI, which loads the page's
         * string into this same view.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // Glide is bound to the application context rather than the activity, so the load
            // follows the application's lifecycle, not this screen's.
            Glide.with(context.getApplicationContext()).load(data).into(imageView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //开始翻页
        if (mBanner != null && !mBanner.isTurning()) {
            // The isTurning check keeps an already running banner from being restarted; pages turn
            // every 4000 ms.
            mBanner.startTurning(4000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        if (mBanner != null) {
            // Paired with onResume so the carousel stops paging while the screen is not in the
            // foreground.
            mBanner.stopTurning();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled, and only the first entry of grantResults decides between
        // the call dialog and the refusal toast.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // All Permissions Granted

                    showDiglog(phone);

                } else {
                    // Permission Denied
                    ToastUtil.showShort(context, "没权限无法进行打电话操作哦！！");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Request code that links a call permission request to the case handled in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    /**
     * Builds a confirmation dialog showing the number. Only the positive button places the call,
     * by starting ACTION_CALL with a tel: URI; this dials directly and requires the CALL_PHONE
     * permission.
     */
    private void showDiglog(final String phone2) {
        new CircleDialog.Builder(this)
                .setTitle("温馨提示")
                .setText("拨打" + phone2)
                .setPositive("呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + phone2));
                        startActivity(intent);

                    }
                })
                .setNegative("取消", null)
                .show();
    }

}
