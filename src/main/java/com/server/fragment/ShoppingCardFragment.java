/*
 * Shows the shopping cart as a list with per-item checkboxes, a select-all box, a total and a
 * checkout button, and submits the chosen items as an order. initUI takes the cart list from the
 * hosting FreshBaseActivity, registers a receiver that can replace that list, and builds the
 * adapter. The adapter's callbacks (checkChild, doIncrease, doDecrease) update chosen flags,
 * checkedGoods and quantities before the total is recomputed. Checkout turns checkedGoods into a
 * JSON array, posts it from a background thread, decrypts the reply and passes it to the handler,
 * which opens FillOrderActivity when the code is 200.
 */
package com.server.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.FileUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.base.BaseFragment;
import com.server.bean.FreshShippDataBean;
import com.server.bean.HomeEncryptBean;
import com.server.bean.JsonDataBean;
import com.server.bean.ShoppingCartBean;
import com.server.net.NetWork;
import com.server.shoppingcart.CartExpandAdapter;
import com.server.shoppingcart.OnClickDeleteListenter;
import com.landalor.ss.FillOrderActivity;
import com.landalor.ss.FreshBaseActivity;
import com.landalor.ss.LoginActivity;
import com.landalor.ss.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONArray;

public class ShoppingCardFragment extends BaseFragment implements CartExpandAdapter.CheckInterface, CartExpandAdapter.ModifyCountInterface {

    //购物车列表
    @InjectView(R.id.listview)
    ListView listView;
    //合计
    @InjectView(R.id.cart_money)
    TextView cartMoney;
    //结算
    @InjectView(R.id.cart_shopp_moular)
    Button checkoutButton;
    @InjectView(R.id.check_box)
    CheckBox parentCheckBox;
    /**
     * Recomputed from zero by calculate on every change; totalCount counts chosen lines, not
     * units.
     */
    private double totalPrice = 0.00;
    private int totalCount = 0;
    CartExpandAdapter cartAdapter;
    Map<String, String> userParams;
    //购物车的商品
    ArrayList<FreshShippDataBean> cartGoods = new ArrayList<>();
    //购物车选择的商品
    ArrayList<FreshShippDataBean> checkedGoods = new ArrayList<>();
    List<JsonDataBean> orderItems = new ArrayList<JsonDataBean>();
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Handler() binds to the Looper of the thread that builds the fragment; the network callbacks
     * route all view and activity work through it so none runs on the OkHttp thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message message) {
            switch (message.what) {
                case 1:
                    String val = (String) message.obj;
                    Gson gson = new Gson();
                    // Message 1 carries the decrypted order reply; on code 200 its data object
                    // goes to FillOrderActivity as a Serializable extra under "cardshopp",
                    // otherwise the server's message is shown.
                    ShoppingCartBean bean = gson.fromJson(val.toString(), ShoppingCartBean.class);
                    String msgone = bean.getMsg();
                    int code = bean.getCode();
                    if (code == 200) {
                        ShoppingCartBean.ShoppingCartInfo card = bean.getData();
                        Intent it = new Intent(activity, FillOrderActivity.class);
                        Bundle as = new Bundle();
                        as.putSerializable("cardshopp", card);
                        it.putExtras(as);
                        startActivity(it);
                    } else {
                        ToastUtil.showLong(activity, msgone);
                    }
                    break;
            }

        }
    };

    /**
     * Stores user_id and the goods JSON array in userParams, then calls NetWork.doPost from a new
     * thread.
     */
    private void ToGetData(final String userId, final String gid) {
        userParams = new HashMap<>();
        userParams.put("user_id", userId);
        userParams.put("goods", gid);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://shop.example/app.php/Apiv3/Fresh/create_order",userParams, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(activity, "网络错误,请稍后重试");

                            }
                        });

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String values = response.body().string();
                        boolean isOk = Util.isJson(values);
                        if (isOk) {
                            Gson gson = new Gson();
                            HomeEncryptBean encryptBean = gson.fromJson(values.toString(), HomeEncryptBean.class);
                            String encrypt_data = encryptBean.getEncrypt_data();
                            // A reply that Util.isJson accepts wraps its payload in encrypt_data,
                            // which is decrypted with AESUtils under a key fixed in the code and
                            // sent as message 1; any other reply becomes a server-error toast.
                            String decrypt_data = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            android.os.Message message = android.os.Message.obtain();
                            message.what = 1;
                            message.obj = decrypt_data;
                            handler.sendMessage(message);
                        } else {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(activity, "服务器异常,请稍后重试");

                                }
                            });
                        }


                    }
                });
            }
        }).start();
    }

    private void bindListeners() {
        cartAdapter.setCheckInterface(this);
        cartAdapter.setModifyCountInterface(this);
    }

    /**
     * Sums price times quantity over items whose chosen flag is set. For example, one chosen item
     * at 2.5 with count 3 plus one unchosen item gives totalCount 1 and totalPrice 7.5. The total
     * comes from the flags while checkout reads checkedGoods, so both must be kept in step.
     */
    private void calculate() {
        totalCount = 0;
        totalPrice = 0.00;
        for (int i = 0; i < cartGoods.size(); i++) {
            FreshShippDataBean group = cartGoods.get(i);
            if (group.isChoosed()) {
                totalCount++;
                totalPrice += group.getPrice() * Double.parseDouble("" + group.getShopCount());
            }
        }
        // The label becomes "¥" plus the value from FileUtils.formatDouble1; the checkout click
        // compares this text with "¥0.0" to detect an empty selection.
        double countPrice = FileUtils.formatDouble1(totalPrice);
        cartMoney.setText("¥" + countPrice);
    }

    /**
     * True only when every item is chosen, and also for an empty cart.
     */
    private boolean isAllCheck() {
        for (FreshShippDataBean group : cartGoods) {
            if (!group.isChoosed())
                return false;
        }
        return true;
    }

    /**
     * Ends with every item unchosen, then refreshes the list and recomputes, so the total falls to
     * zero; the receiver uses it to reset the selection.
     */
    private void doCheckAll1() {
        for (int i = 0; i < cartGoods.size(); i++) {
            cartGoods.get(i).setChoosed(parentCheckBox.isChecked());
            cartGoods.get(i).setChoosed(false);

        }
        cartAdapter.notifyDataSetChanged();
        calculate();
    }

    /**
     * Applies the select-all box state to every item. checkedGoods then holds each item once when
     * the box is checked (contains keeps duplicates out) and is emptied when it is unchecked,
     * matching the flags calculate reads.
     */
    private void doCheckAll() {
        checkedGoods.clear();
        for (int i = 0; i < cartGoods.size(); i++) {
            cartGoods.get(i).setChoosed(parentCheckBox.isChecked());
            FreshShippDataBean shopItem = cartGoods.get(i);
            boolean ifBol = checkedGoods.contains(shopItem);
            if (!ifBol) {
                checkedGoods.add(shopItem);
            }

        }
        if (!parentCheckBox.isChecked()) {
            checkedGoods.clear();
        }
        cartAdapter.notifyDataSetChanged();
        calculate();
    }

    private void initView() {
        showData();
    }

    /**
     * Replaces cartGoods with the list in the intent extra and rebuilds the adapter on it. It then
     * clears checkedGoods, every chosen flag and the select-all box, so a new list starts with
     * nothing selected.
     */
    BroadcastReceiver cartReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {


            cartGoods = (ArrayList<FreshShippDataBean>) intent.getSerializableExtra("asfafsasf");
            checkedGoods.clear();
            initView();
            calculate();
            doCheckAll1();
            parentCheckBox.setChecked(false);


        }
    };
    /**
     * Order matters: showExpandData creates the adapter that bindListeners needs, and the checkout
     * listener set below replaces the one showExpandData set, since a View keeps a single click
     * listener.
     */
    private void showData() {

        showExpandData();

        bindListeners();

        checkoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String userId = getUserId();
                if (TextUtils.isEmpty(userId)) {
                    ToastUtil.showLong(activity, "请登录后使用");
                    Intent goLogin = new Intent(activity, LoginActivity.class);
                    startActivity(goLogin);


                } else {
                    String moneys = cartMoney.getText().toString();
                    // "¥0.0" is what calculate writes for a zero total when formatDouble1 yields
                    // 0.0; the empty check covers a label never filled in.
                    if (moneys.equals("¥0.0") || TextUtils.isEmpty(moneys)) {
                        ToastUtil.showLong(activity, "请选择商品");
                    } else {
                        orderItems.clear();
                        for (int i = 0; i < checkedGoods.size(); i++) {
                            final String goods_id = checkedGoods.get(i).getGoods_id();
                            String goods_name = checkedGoods.get(i).getGoods_name();
                            double priceGoods = checkedGoods.get(i).getPrice();
                            int shopCount = checkedGoods.get(i).getShopCount();
                            JsonDataBean item = new JsonDataBean();
                            item.setPrice(priceGoods + "");
                            // Each chosen item becomes price as text, numeric goods ID and
                            // quantity; Integer.parseInt throws NumberFormatException if a goods
                            // ID is not a decimal integer.
                            item.setGoods_id(Integer.parseInt(goods_id));
                            item.setNum(shopCount);
                            orderItems.add(item);
                        }
                        JSONArray jsonArray = Util.ProLogList2Json(orderItems);
                        final String gid = jsonArray.toString();
                        if (!NetWork.isNetworkAvailable(activity)) {
                            ToastUtil.showShort(activity, "请检查网络设置");
                        } else {
                            ToGetData(userId, gid);
                        }

                    }
                }

            }
        });
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_shopping_card;
    }

    @Override
    public void initData() {

    }

    public static ShoppingCardFragment newInstances(ArrayList<FreshShippDataBean> chechList) {
        ShoppingCardFragment fr = new ShoppingCardFragment();
        Bundle args = new Bundle();
        args.putSerializable("shoppings", chechList);
        fr.setArguments(args);
        return fr;

    }

    private void showExpandData() {

        // The adapter is given the current cartGoods and the select-all box; a later list is shown
        // by building a new adapter, as the receiver does through initView.
        cartAdapter = new CartExpandAdapter(activity, listView, cartGoods, parentCheckBox);
        listView.setAdapter(cartAdapter);
        parentCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                doCheckAll();
            }
        });
        checkoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(activity, FillOrderActivity.class);
                startActivity(it);
                finishActivity();
            }
        });


        cartAdapter.setOnClickDeleteListenter(new OnClickDeleteListenter() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
    }

    @Override
    public void initUI() {
        // Holds the activity's AllDatasFoods list object itself, so flag and quantity changes land
        // on that list until the receiver swaps in another.
        cartGoods = ((FreshBaseActivity) getActivity()).AllDatasFoods;
        IntentFilter filters = new IntentFilter("jason.sdgsgsdgsdgsdgse");
        // Registered on the activity here and unregistered from it in onDestroy.
        activity.registerReceiver(cartReceiver, filters);
        initView();

    }


    /**
     * Called by the adapter when an item's box changes: the item is added to checkedGoods if
     * missing, and on uncheck, entries matched by goods name are removed and the select-all box
     * cleared. Both boxes then follow isAllCheck before the total and list refresh.
     */
    @Override
    public void checkChild(int groupPosition, boolean isChecked, View checkBox, CheckBox parentBox) {
        FreshShippDataBean shopItem = cartGoods.get(groupPosition);
        if (!checkedGoods.contains(shopItem)) {
            checkedGoods.add(shopItem);
        }
        if (isChecked == false) {
            parentCheckBox.setChecked(false);
            for (int i = 0; i < checkedGoods.size(); i++) {
                if (cartGoods.get(groupPosition).getGoods_name() == checkedGoods.get(i).getGoods_name()) {
                    checkedGoods.remove(i);
                }
            }

        }
        if (isAllCheck()) {
            parentBox.setChecked(true);
            parentCheckBox.setChecked(true);
        } else {
            parentBox.setChecked(false);
        }
        calculate();
        cartAdapter.notifyDataSetChanged();
    }

    /**
     * Lowers the quantity by one but never below 1: a count of 3 becomes 2, while a count of 1
     * returns early with nothing redrawn.
     */
    @Override
    public void doDecrease(int groupPosition, View showCountView, boolean isChecked) {
        FreshShippDataBean product = (FreshShippDataBean) cartAdapter.getItem(groupPosition);
        int currentCount = Integer.parseInt("" + product.getShopCount());
        if (currentCount == 1)
            return;
        currentCount--;
        product.setShopCount(currentCount);
        ((TextView) showCountView).setText(currentCount + "");
        cartAdapter.notifyDataSetChanged();
        calculate();
    }

    /**
     * Raises the quantity with no upper bound; the total changes only if the item is chosen.
     */
    @Override
    public void doIncrease(int groupPosition, View showCountView, boolean isChecked, CheckBox checkBox) {
        FreshShippDataBean product = (FreshShippDataBean) cartAdapter.getItem(groupPosition);
        int currentCount = Integer.parseInt("" + product.getShopCount());
        currentCount++;
        product.setShopCount(currentCount);
        ((TextView) showCountView).setText(currentCount + "");
        cartAdapter.notifyDataSetChanged();
        calculate();
    }


    @Override
    public void onDestroy() {
        // 注销广播
        super.onDestroy();
        if (cartReceiver != null) {
            activity.unregisterReceiver(cartReceiver);
        }
    }

}
