/*
 * Hosts three tab fragments in one container and keeps a cart-style list, AllDatasFoods, which the
 * DataListener callbacks fill and empty. A tab click calls one of the show methods. That method
 * hides every known fragment, adds the chosen one under a fixed tag on first use, and shows it in
 * one transaction; onClick then recolours the tab labels and icons. Each add or remove callback
 * updates AllDatasFoods and broadcasts the whole list under action3. Two receivers registered in
 * initData2 move a badge count up or down by one for each broadcast that carries a numeric count
 * extra.
 */
package com.landalor.ss;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.allenliu.badgeview.BadgeView;
import com.server.Tools.DataListener;
import com.server.bean.FreshFoodBean;
import com.server.bean.FreshShippDataBean;
import com.server.fragment.FreshFoodFragment;
import com.server.fragment.FreshTabOrderFragment;
import com.server.fragment.ShoppingCardFragment;
import com.server.widget.AlexStatusBarUtils;

import java.util.ArrayList;

public class FreshBaseActivity extends BaseActivity implements View.OnClickListener, DataListener {
    @InjectView(R.id.tvHome)
    TextView homeText;
    @InjectView(R.id.rbHome)
    LinearLayout homeTab;
    @InjectView(R.id.rbOrder)
    LinearLayout orderTab;
    @InjectView(R.id.llShopping)
    LinearLayout shoppingTab;
    @InjectView(R.id.tvOrder)
    TextView orderText;
    @InjectView(R.id.tvShopping)
    TextView shoppingText;
    @InjectView(R.id.ivHome)
    ImageView homeIcon;
    @InjectView(R.id.ivOrder)
    ImageView orderIcon;
    @InjectView(R.id.ivShopping)
    ImageView shoppingIcon;

    private FreshFoodFragment freshFoodFragment;
    private FreshTabOrderFragment freshTabOrderFragment;
    private ShoppingCardFragment shoppingCardFragment;
    @InjectView(R.id.badgeView)
    BadgeView badgeView;
    /**
     * Shown on the badge. Each receiver broadcast moves it by one, and it never goes below zero
     * because it starts at 0 and is only decremented while positive.
     */
    int badgeCount = 0;
    /**
     * Sent whole in every action3 broadcast. Duplicates are skipped with contains, which uses
     * FreshShippDataBean.equals, so whether a repeated item is skipped depends on how that class
     * defines equality.
     */
    public ArrayList<FreshShippDataBean> AllDatasFoods = new ArrayList<>();


    BroadcastReceiver countUpReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without a parseable count extra are ignored, so a missing or malformed
            // extra cannot throw inside the receiver.
            if (!hasCount(intent)) {
                return;
            }
            int count = Integer.parseInt(intent.getExtras().getString("count"));
            // The badge moves by one per broadcast whatever the count extra says: a broadcast with
            // count "5" takes the badge from 2 to 3.
            badgeCount += 1;
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setBadgeCount(badgeCount);
        }
    };


    public static final String action2 = "sam.fhdhdfhdfhrsdsdsdg";


    BroadcastReceiver countDownReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!hasCount(intent)) {
                return;
            }
            int count = Integer.parseInt(intent.getExtras().getString("count"));
            // Decrements stop at zero, and at zero the badge is hidden rather than showing 0. From
            // 1, one broadcast hides it, and a further broadcast leaves it hidden at 0.
            if (badgeCount > 0)
                badgeCount -= 1;
            if (badgeCount == 0) {
                badgeView.setVisibility(View.INVISIBLE);
            } else {
                badgeView.setVisibility(View.VISIBLE);
                badgeView.setBadgeCount(badgeCount);
            }
        }
    };

    /**
     * 组建更新到购物车报文 数据
     */
    public static final String action3 = "jason.sdgsgsdgsdgsdgse";

    /**
     * Returns false when there are no extras, no count string, or a string that is not an int,
     * such as "3a" or "99999999999", which overflows int. Any other RuntimeException while reading
     * the extras also gives false.
     */
    private static boolean hasCount(Intent intent) {
        try {
            Bundle extras = intent.getExtras();
            if (extras == null) {
                return false;
            }
            String count = extras.getString("count");
            if (count == null) {
                return false;
            }
            // Parsed only to test that it is an int; the value is discarded here, and the
            // receivers parse it again.
            Integer.parseInt(count);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_fresh_base;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        // Starts with the home tab highlighted, to match the fragment shown below.
        homeText.setTextColor(getResources().getColor(R.color.orange));
        homeIcon.setImageResource(R.mipmap.fresh_home_select);

        homeTab.setOnClickListener(this);
        orderTab.setOnClickListener(this);
        shoppingTab.setOnClickListener(this);

        // After recreation the restored tabs are looked up, so no duplicates are added over them.
        freshFoodFragment = (FreshFoodFragment) getSupportFragmentManager().findFragmentByTag("freshFoodFragment");
        freshTabOrderFragment = (FreshTabOrderFragment) getSupportFragmentManager().findFragmentByTag("freshTabOrderFragment");
        shoppingCardFragment = (ShoppingCardFragment) getSupportFragmentManager().findFragmentByTag("shoppingCardFragment");
        // Shows the food fragment, adding it only if the tag lookup above found none.
        showHomeFragment();

        badgeView.setTextColor(Color.WHITE);
        badgeView.setBadgeBackground(Color.RED);
        badgeView.setTextSize(15);
        badgeView.setShape(1);

        // Each receiver listens for its own fixed action string, and senders must use the same
        // strings. Both are registered on context here and unregistered in onDestroy.
        IntentFilter itFilter = new IntentFilter("jason.dfhdfhdfhfdhkhjjhyy");
        context.registerReceiver(countUpReceiver, itFilter);

        IntentFilter itFilter2 = new IntentFilter("jason.trurt455tyjfjfg");
        context.registerReceiver(countDownReceiver, itFilter2);

        AlexStatusBarUtils.setCollapsingToolbar(this);

    }

    /**
     * 切换显示 针对fragment
     *
     * @param transaction
     * @param fragment
     */
    public void commitShowFragment(FragmentTransaction transaction, Fragment fragment) {
        // Commits straight after the show, so callers must already have queued the hides and any
        // add on this same transaction. A committed transaction cannot be reused.
        transaction.show(fragment);
        transaction.commit();
    }

    /**
     * 隐藏某个fragment
     *
     * @param transaction
     * @param fragment
     */
    private void hideFragment(FragmentTransaction transaction, Fragment fragment) {

        // A fragment field stays null until that tab is first opened or found by tag, and those
        // tabs are skipped.
        if (fragment != null) {
            transaction.hide(fragment);
        }
    }

    /**
     * Queues hides for all three fragments on the caller's transaction without committing it.
     */
    public void hideAllFragment(FragmentTransaction transaction) {
        hideFragment(transaction, freshFoodFragment);
        hideFragment(transaction, freshTabOrderFragment);
        hideFragment(transaction, shoppingCardFragment);
    }

    @Override
    public void onClick(View view) {
        // Each branch switches the fragment, then colours one label orange with its selected icon
        // and the other two black with plain icons. A new tab would need a case here and a line in
        // every existing branch.
        switch (view.getId()) {
            case R.id.rbHome:
                showHomeFragment();
                homeText.setTextColor(getResources().getColor(R.color.orange));
                orderText.setTextColor(getResources().getColor(R.color.black));
                shoppingText.setTextColor(getResources().getColor(R.color.black));
                homeIcon.setImageResource(R.mipmap.fresh_home_select);
                orderIcon.setImageResource(R.mipmap.fresh_order_list);
                shoppingIcon.setImageResource(R.mipmap.fresh_shopping);
                break;
            case R.id.rbOrder:
                showOrderFragment();
                homeText.setTextColor(getResources().getColor(R.color.black));
                orderText.setTextColor(getResources().getColor(R.color.orange));
                shoppingText.setTextColor(getResources().getColor(R.color.black));
                homeIcon.setImageResource(R.mipmap.fresh_home);
                orderIcon.setImageResource(R.mipmap.fresh_order_list_select);
                shoppingIcon.setImageResource(R.mipmap.fresh_shopping);
                break;
            case R.id.llShopping:
                showShoppingFragment();
                homeText.setTextColor(getResources().getColor(R.color.black));
                orderText.setTextColor(getResources().getColor(R.color.black));
                shoppingText.setTextColor(getResources().getColor(R.color.orange));
                homeIcon.setImageResource(R.mipmap.fresh_home);
                orderIcon.setImageResource(R.mipmap.fresh_order_list);
                shoppingIcon.setImageResource(R.mipmap.fresh_shopping_select);
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the two receivers that initData2 registered.
        super.onDestroy();
        if (countUpReceiver != null) {
            this.unregisterReceiver(countUpReceiver);
        }
        if (countDownReceiver != null) {
            this.unregisterReceiver(countDownReceiver);
        }
    }

    /**
     * Hides the other fragments, creates and adds the food fragment on first use, and shows it,
     * all in one transaction. The tag must match the one looked up in initData2, or a recreated
     * activity would add a second copy.
     */
    public void showHomeFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideAllFragment(transaction);
        if (freshFoodFragment == null) {
            freshFoodFragment = FreshFoodFragment.newInstance();
            transaction.add(R.id.fragmentContent1, freshFoodFragment, "freshFoodFragment");
        }
        commitShowFragment(transaction, freshFoodFragment);
    }

    /**
     * Same pattern for the order fragment and its tag.
     */
    public void showOrderFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideAllFragment(transaction);
        if (freshTabOrderFragment == null) {
            freshTabOrderFragment = FreshTabOrderFragment.newInstance();
            transaction.add(R.id.fragmentContent1, freshTabOrderFragment, "freshTabOrderFragment");
        }
        commitShowFragment(transaction, freshTabOrderFragment);
    }

    /**
     * Same pattern for the cart fragment, except that it is built with its constructor rather than
     * a newInstance factory.
     */
    public void showShoppingFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideAllFragment(transaction);
        if (shoppingCardFragment == null) {
            shoppingCardFragment = new ShoppingCardFragment();
            transaction.add(R.id.fragmentContent1, shoppingCardFragment, "shoppingCardFragment");
        }
        commitShowFragment(transaction, shoppingCardFragment);
    }

    /**
     * Maps each incoming item to a FreshShippDataBean carrying its count, name, id, spec,
     * description, image and price, appends it unless an equal entry is already present, then
     * broadcasts the full list. A null or non-numeric price throws out of the loop, so items
     * before it stay added and nothing is broadcast.
     */
    @Override
    public void thanksGoods(ArrayList<FreshFoodBean.FoodCategoryGoodsInfo> data) {
        for (int i = 0; i < data.size(); i++) {
            String goods_name = data.get(i).getGoods_name();
            int count = data.get(i).getShopCount();
            String goods_id = data.get(i).getGoods_id();
            String goods_spec = data.get(i).getGoods_spec();
            String goods_desc = data.get(i).getGoods_desc();
            String price = data.get(i).getPrice();
            data.get(i).getIs_sellout();
            data.get(i).getIs_setup();
            String goods_image = data.get(i).getGoods_image();

            FreshShippDataBean m = new FreshShippDataBean();
            m.setShopCount(count);
            m.setGoods_desc(goods_desc);
            m.setGoods_id(goods_id);
            m.setGoods_name(goods_name);
            m.setGoods_image(goods_image);
            // Price arrives as text and is stored as a double: "12.5" becomes 12.5.
            m.setPrice(Double.parseDouble(price));
            m.setGoods_spec(goods_spec);

            if (!AllDatasFoods.contains(m)) {
                AllDatasFoods.add(m);
            }
        }

        // The whole list is put into the broadcast as a Serializable extra under a fixed key, so
        // receivers must read that same key.
        Intent intent2 = new Intent(action3);
        Bundle bundle = new Bundle();
        bundle.putSerializable("asfafsasf", AllDatasFoods);
        intent2.putExtras(bundle);
        sendBroadcast(intent2);
    }

    /**
     * Removes entries whose goods name equals good_name, matching on name alone, then broadcasts
     * the remaining list. The data argument is not read.
     */
    @Override
    public void thanksGoodsRemove(ArrayList<FreshFoodBean.FoodCategoryGoodsInfo> data, String good_name) {

        for (int recDataNum = 0; recDataNum < AllDatasFoods.size(); recDataNum++) {
            String goodsName = AllDatasFoods.get(recDataNum).getGoods_name();
            if (goodsName.equals(good_name)) {
                AllDatasFoods.remove(recDataNum);
            }
        }
        Intent intent2 = new Intent(action3);
        Bundle bundle = new Bundle();
        bundle.putSerializable("asfafsasf", AllDatasFoods);
        intent2.putExtras(bundle);
        sendBroadcast(intent2);
    }

    /**
     * Same mapping, duplicate check and broadcast as thanksGoods, for FoodCategoryRecInfo items.
     * checkFlag and position are not read.
     */
    @Override
    public void thanksRec(ArrayList<FreshFoodBean.FoodCategoryRecInfo> data, boolean checkFlag, int position) {
        for (int i = 0; i < data.size(); i++) {
            String goods_name = data.get(i).getGoods_name();
            int count = data.get(i).getShopCount();
            String goods_id = data.get(i).getGoods_id();
            String goods_spec = data.get(i).getGoods_spec();
            String goods_desc = data.get(i).getGoods_desc();
            String price = data.get(i).getPrice();
            data.get(i).getIs_sellout();
            data.get(i).getIs_setup();
            String goods_image = data.get(i).getGoods_image();

            FreshShippDataBean m = new FreshShippDataBean();

            m.setGoods_desc(goods_desc);
            m.setGoods_id(goods_id);
            m.setGoods_name(goods_name);
            m.setGoods_image(goods_image);
            m.setPrice(Double.parseDouble(price));
            m.setGoods_spec(goods_spec);
            m.setShopCount(count);
            if (!AllDatasFoods.contains(m)) {
                AllDatasFoods.add(m);
            }
        }

        Intent intent2 = new Intent(action3);
        Bundle bundle = new Bundle();
        bundle.putSerializable("asfafsasf", AllDatasFoods);
        intent2.putExtras(bundle);
        sendBroadcast(intent2);
    }

    /**
     * Removes entries by goods name in the same way as thanksGoodsRemove, then broadcasts the
     * list. recInfos is not read.
     */
    @Override
    public void thanksRecRemove(ArrayList<FreshFoodBean.FoodCategoryRecInfo> recInfos, String good_name) {
        for (int i = 0; i < AllDatasFoods.size(); i++) {
            if (AllDatasFoods.get(i).getGoods_name().equals(good_name)) {
                AllDatasFoods.remove(i);
            }
        }


        Intent intent2 = new Intent(action3);
        Bundle bundle = new Bundle();
        bundle.putSerializable("asfafsasf", AllDatasFoods);
        intent2.putExtras(bundle);
        sendBroadcast(intent2);
    }
}
