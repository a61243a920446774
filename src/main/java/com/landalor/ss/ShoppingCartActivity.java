/*
 * Shopping cart screen that merges up to four product lists passed in the launching intent into
 * one cart list, shows it through CartExpandAdapter and keeps a running total of the chosen items.
 * The adapter calls back into checkChild, doIncrease and doDecrease, which update cartItems and
 * checkedItems and then recalculate; the select-all box and the delete callback do the same.
 * Checkout turns checkedItems into a JSON goods string and posts it with the user id from a
 * background thread. The reply is decrypted there and handed to a Handler on the main thread,
 * which opens FillOrderActivity on code 200 or shows the server message otherwise.
 */
package com.landalor.ss;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.bean.FreshDetailBean;
import com.server.bean.FreshFoodBean;
import com.server.bean.FreshShippDataBean;
import com.server.bean.HomeEncryptBean;
import com.server.bean.JsonDataBean;
import com.server.bean.ShoppingCartBean;
import com.server.net.NetWork;
import com.server.shoppingcart.CartExpandAdapter;
import com.server.shoppingcart.OnClickDeleteListenter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONArray;

/**
 * 购物车界面
 */
public class ShoppingCartActivity extends BaseActivity implements CartExpandAdapter.CheckInterface, CartExpandAdapter.ModifyCountInterface {
    @InjectView(R.id.listview)
    ListView listView;
    @InjectView(R.id.cart_money)
    TextView cartMoney;
    @InjectView(R.id.cart_shopp_moular)
    Button checkoutButton;
    @InjectView(R.id.check_box)
    CheckBox checkAllBox;
    @InjectView(R.id.tvCallBack)
    ImageView callBackView;
    CartExpandAdapter cartAdapter;
    Map<String, String> requestParams;
    /**
     * Recomputed from zero by calculate on every change, as the sum of price times count over
     * chosen cart items.
     */
    private double totalPrice = 0.00;// 购买的商品总价
    /**
     * Counts chosen cart lines, not units: two chosen lines with counts 3 and 1 give 2.
     */
    private int totalCount = 0;// 购买的商品总数量
    /**
     * The one list the adapter shows; every entry is built in initData2 and rows leave it only
     * through the delete callback.
     */
    ArrayList<FreshShippDataBean> cartItems = new ArrayList<>();
    /**
     * This and the next three lists are read only in initData2; each is null when the intent lacks
     * that extra.
     */
    ArrayList<FreshFoodBean.FoodCategoryRecInfo> shoppingList = new ArrayList<>();
    ArrayList<FreshFoodBean.FoodCategoryGoodsInfo> shoppingGoodsList = new ArrayList<>();
    ArrayList<FreshDetailBean.FreshDetailRecommendInfo> freshDetailList = new ArrayList<>();
    ArrayList<FreshDetailBean.FreshDetailDetailInfo> freshDetailSelfList = new ArrayList<>();
    /**
     * Chosen items in the order they were picked; this list, not the isChoosed flags, decides
     * which goods go into the order request. contains and remove match entries by equals.
     */
    ArrayList<FreshShippDataBean> checkedItems = new ArrayList<>();
    /**
     * Rebuilt from checkedItems on each checkout click.
     */
    List<JsonDataBean> jsonBeans = new ArrayList<>();
    /**
     * One client shared by every checkout request.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Posts user_id and the goods JSON on a new thread. On failure or a non-JSON reply it shows a
     * toast and dismisses the progress dialog on the UI thread; on a JSON reply it decrypts the
     * encrypt_data field and sends the plaintext to handler as message 1, which then dismisses the
     * dialog.
     */
    private void ToGetData(String user_id, String goods) {
        // 提交用户信息和商品串，调用下单接口并处理结果
        requestParams = new HashMap<>();
        requestParams.put("user_id", user_id);
        requestParams.put("goods", goods);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/Fresh/create_order", requestParams, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context, getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body can be read only once, so the string is kept and reused for
                        // both the JSON check and the parse.
                        String result = response.body().string();
                        if (Util.isJson(result)) {
                            // 解析数据
                            HomeEncryptBean hb = new Gson().fromJson(result.toString(), HomeEncryptBean.class);
                            String encrypts = hb.getEncrypt_data();
                            // 解密操作
                            String ss = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypts);
                            // Message.obtain takes a message from the pool; what = 1 is the only
                            // case handler acts on.
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = ss;
                            handler.sendMessage(msg);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showShort(context, getResources().getString(R.string.data_net_error));
                                    cloudProgressDialog.dismiss();
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Created in a field initializer, so it is bound to the looper of the thread constructing the
     * activity, the main thread, which lets handleMessage touch views and start activities. The
     * text is parsed as ShoppingCartBean; any other what value is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String body2 = (String) msg.obj;
                    Gson gson2 = new Gson();
                    ShoppingCartBean bean = gson2.fromJson(body2.toString(), ShoppingCartBean.class);
                    String messge = bean.getMsg();
                    int code = bean.getCode();
                    // Code 200 means the order was created; its data travels to FillOrderActivity
                    // as the serializable extra cardshopp. Both branches dismiss the dialog shown
                    // at checkout.
                    if (code == 200) {
                        cloudProgressDialog.dismiss();
                        ShoppingCartBean.ShoppingCartInfo shoppCartBean = bean.getData();
                        //下单成功
                        Intent intent = new Intent(context, FillOrderActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("cardshopp", shoppCartBean);
                        intent.putExtras(bundle);
                        startActivity(intent);//跳转到填写订单界面
                    } else {
                        ToastUtil.showLong(context, messge);
                        cloudProgressDialog.dismiss();
                    }
                    break;
            }

        }
    };

    /***
     * 设置适配器的监听
     */
    private void setAdapterListeners() {
        cartAdapter.setCheckInterface(ShoppingCartActivity.this);// 关键步骤1：设置全选组、孩子的选中与否的监听器
        cartAdapter.setModifyCountInterface(ShoppingCartActivity.this);// 关键步骤2:设置增加组、孩子数量的监听器
    }

    /**
     * 统计操作<br>
     * 1.先清空全局计数器<br>
     * 2.遍历所有的孩子,若被选中,则进行统计操作<br>
     * 3.绑定数据
     */
    private void calculate() {
        totalCount = 0; // 设置总数量为0
        totalPrice = 0.00; // 设置总价格为0
        // Example: chosen items priced 2.5 with count 3 and 4.0 with count 1 give totalCount 2 and
        // totalPrice 11.5, shown as ¥11.5; with nothing chosen the text becomes ¥0.0, which the
        // checkout click treats as an empty selection.
        for (int i = 0; i < cartItems.size(); i++) {
            FreshShippDataBean product = cartItems.get(i);
            if (product.isChoosed()) {
                totalCount++; // 总数量
                // The int count goes through a string and parseDouble, which gives the same value
                // as the count widened to double.
                totalPrice += product.getPrice() * Double.parseDouble(product.getShopCount() + ""); // 总价格
            }
        }
        // 显示总价格
        cartMoney.setText("¥" + totalPrice);
    }

    /***
     * 全选和反选
     */
    private void doCheckAll() {
        // Applies the select-all box's current state to every item and keeps checkedItems in step,
        // then redraws the rows and recomputes the total.
        for (int i = 0; i < cartItems.size(); i++) {
            cartItems.get(i).setChoosed(checkAllBox.isChecked());
            FreshShippDataBean freshDataBean = cartItems.get(i);
            // Items are added when the box is checked and removed when it is unchecked; the
            // contains check keeps duplicates out.
            if (!checkAllBox.isChecked()) {
                checkedItems.remove(freshDataBean);
            } else if (!checkedItems.contains(freshDataBean)) {
                // 添加数据
                checkedItems.add(freshDataBean);
            }
        }
        cartAdapter.notifyDataSetChanged();
        calculate();
    }

    /**
     * Only delegates to showData; it runs once, at the end of initData2, after cartItems is
     * filled.
     */
    private void initView() {
        showData();
    }

    /**
     * 判断购物车中元素是否全选
     */
    private boolean isAllCheck() {
        // An empty cart counts as all checked, since the loop finds no unchosen item.
        for (FreshShippDataBean group : cartItems) {
            if (!group.isChoosed()) {
                return false;
            }
        }
        return true;
    }
    /**
     * 显示购物车数据
     */
    private void showData() {
        // 显示购物车列表
        showExpandData();
        // 设置事件监听
        setAdapterListeners();
        // 下单
        checkoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getUserId_2 comes from BaseActivity; TextUtils.isEmpty treats null and empty
                // alike, and either one sends the user to LoginActivity instead of checking out.
                final String user_id = getUserId_2();
                if (TextUtils.isEmpty(user_id)) {
                    ToastUtil.showLong(context, "请登录后使用");
                    Intent toLogin = new Intent(context, LoginActivity.class);
                    startActivity(toLogin);
                } else {
                    String countMoney = cartMoney.getText().toString();
                    // Relies on the exact text calculate writes: a zero total renders as ¥0.0
                    // because "¥" + 0.0 gives that string.
                    if (countMoney.equals("¥0.0") || TextUtils.isEmpty(countMoney)) {
                        ToastUtil.showLong(context, "请选择商品");
                    } else {
                        // Cleared so repeated clicks do not resend earlier lines. Each checked
                        // item becomes one entry holding the price as a string, goods_id parsed to
                        // int (a non-numeric id throws NumberFormatException) and the count.
                        jsonBeans.clear();
                        for (int i = 0; i < checkedItems.size(); i++) {
                            String goods_id = checkedItems.get(i).getGoods_id();
                            double price = checkedItems.get(i).getPrice();
                            int shopCount = checkedItems.get(i).getShopCount();
                            // 数据拼接
                            JsonDataBean bean = new JsonDataBean();
                            bean.setPrice(price + "");
                            bean.setGoods_id(Integer.parseInt(goods_id));
                            bean.setNum(shopCount);
                            jsonBeans.add(bean);
                        }
                        // The string form of this array is sent as the goods parameter.
                        JSONArray array = Util.ProLogList2Json(jsonBeans);
                        if (NetWork.isNetworkAvailable(context)) {
                            // 网络数据加载
                            cloudProgressDialog.show();
                            ToGetData(user_id, array.toString());
                        } else {
                            ToastUtil.showShort(context, "请检查网络设置");
                        }
                    }
                }
            }
        });
    }

    /**
     * 显示购物车列表
     */
    private void showExpandData() {
        // The adapter holds this same cartItems list and the select-all box, so changes made here
        // and in the callbacks show once notifyDataSetChanged runs.
        cartAdapter = new CartExpandAdapter(ShoppingCartActivity.this, listView, cartItems, checkAllBox);
        listView.setAdapter(cartAdapter);
        // A CheckBox toggles before its click listener runs, so doCheckAll reads the new state.
        checkAllBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCheckAll();
            }
        });
        checkoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FillOrderActivity.class);
                startActivity(intent);//跳转到填写订单界面
                finish();
            }
        });
        // cartItems.remove(position) returns the removed bean, which is then dropped from
        // checkedItems too, so a deleted item cannot be ordered; position must be a valid index
        // into cartItems.
        cartAdapter.setOnClickDeleteListenter(new OnClickDeleteListenter() {
            @Override
            public void onItemClick(View view, int position) {
                // 删除当前商品
                checkedItems.remove(cartItems.remove(position));
                // 调用刷新数据方法
                cartAdapter.notifyDataSetChanged();
                calculate();
            }
        });
    }
    /**
     * Reads four optional serializable lists from the intent and copies each entry into a
     * FreshShippDataBean, appending in a fixed order: shoppings, shoppingsGoods,
     * FreshDetailShoppings, FreshDetailShoppingsSelf. Entries with the same goods_id from
     * different lists stay as separate lines. Only after the list is filled does initView build
     * the adapter.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        // 获取数据
        shoppingList = (ArrayList<FreshFoodBean.FoodCategoryRecInfo>) getIntent().getSerializableExtra("shoppings");
        shoppingGoodsList = (ArrayList<FreshFoodBean.FoodCategoryGoodsInfo>) getIntent().getSerializableExtra("shoppingsGoods");
        freshDetailList = (ArrayList<FreshDetailBean.FreshDetailRecommendInfo>) getIntent().getSerializableExtra("FreshDetailShoppings");
        freshDetailSelfList = (ArrayList<FreshDetailBean.FreshDetailDetailInfo>) getIntent().getSerializableExtra("FreshDetailShoppingsSelf");
        if (shoppingList != null) {
            for (int i = 0; i < shoppingList.size(); i++) {
                // 获取传递过来的数据
                String goods_name = shoppingList.get(i).getGoods_name();
                int shopCount = shoppingList.get(i).getShopCount();
                String goods_id = shoppingList.get(i).getGoods_id();
                String goods_spec = shoppingList.get(i).getGoods_spec();
                String goods_desc = shoppingList.get(i).getGoods_desc();
                String price = shoppingList.get(i).getPrice();
                shoppingList.get(i).getIs_sellout();
                shoppingList.get(i).getIs_setup();
                String goods_image = shoppingList.get(i).getGoods_image();
                // 放入构建好的数据模型中
                FreshShippDataBean bean = new FreshShippDataBean();
                bean.setShopCount(shopCount);
                bean.setGoods_desc(goods_desc);
                bean.setGoods_id(goods_id);
                bean.setGoods_name(goods_name);
                bean.setGoods_image(goods_image);
                // The price string must parse as a double; a null or non-numeric price throws out
                // of initData2.
                bean.setPrice(Double.parseDouble(price));
                bean.setGoods_spec(goods_spec);
                cartItems.add(bean);
            }
        }
        if (shoppingGoodsList != null) {
            for (int i = 0; i < shoppingGoodsList.size(); i++) {
                // 获取传递过来的数据
                String goods_name = shoppingGoodsList.get(i).getGoods_name();
                int shopCount = shoppingGoodsList.get(i).getShopCount();
                String goods_id = shoppingGoodsList.get(i).getGoods_id();
                String goods_spec = shoppingGoodsList.get(i).getGoods_spec();
                String goods_desc = shoppingGoodsList.get(i).getGoods_desc();
                String price = shoppingGoodsList.get(i).getPrice();
                shoppingGoodsList.get(i).getIs_sellout();
                shoppingGoodsList.get(i).getIs_setup();
                String goods_image = shoppingGoodsList.get(i).getGoods_image();
                // 放入构建好的数据模型中
                FreshShippDataBean bean = new FreshShippDataBean();
                bean.setShopCount(shopCount);
                bean.setGoods_desc(goods_desc);
                bean.setGoods_id(goods_id);
                bean.setGoods_name(goods_name);
                bean.setGoods_image(goods_image);
                bean.setPrice(Double.parseDouble(price));
                bean.setGoods_spec(goods_spec);
                cartItems.add(bean);
            }
        }
        // 生鲜数据
        if (freshDetailList != null) {
            for (int i = 0; i < freshDetailList.size(); i++) {
                // 获取传递过来的数据
                String goods_name = freshDetailList.get(i).getGoods_name();
                int shopCount = freshDetailList.get(i).getShopCount();
                String goods_id = freshDetailList.get(i).getGoods_id();
                String goods_spec = freshDetailList.get(i).getGoods_spec();
                String goods_desc = freshDetailList.get(i).getGoods_desc();
                String price = freshDetailList.get(i).getPrice();
                freshDetailList.get(i).getIs_sellout();
                freshDetailList.get(i).getIs_setup();
                String goods_image = freshDetailList.get(i).getGoods_image();
                // 放入构建好的数据模型中
                FreshShippDataBean bean = new FreshShippDataBean();
                bean.setShopCount(shopCount);
                bean.setGoods_desc(goods_desc);
                bean.setGoods_id(goods_id);
                bean.setGoods_name(goods_name);
                bean.setGoods_image(goods_image);
                bean.setPrice(Double.parseDouble(price));
                bean.setGoods_spec(goods_spec);
                cartItems.add(bean);
            }
        }
        if (freshDetailSelfList != null) {
            for (int i = 0; i < freshDetailSelfList.size(); i++) {
                // 获取传递过来的数据
                String goods_name = freshDetailSelfList.get(i).getGoods_name();
                int shopCount = freshDetailSelfList.get(i).getShopCount();
                String goods_id = freshDetailSelfList.get(i).getGoods_id();
                String goods_spec = freshDetailSelfList.get(i).getGoods_spec();
                String goods_desc = freshDetailSelfList.get(i).getGoods_desc();
                String price = freshDetailSelfList.get(i).getPrice();
                freshDetailSelfList.get(i).getIs_sellout();
                freshDetailSelfList.get(i).getIs_setup();
                String goods_image = freshDetailSelfList.get(i).getGoods_image();
                // 放入构建好的数据模型中
                FreshShippDataBean bean = new FreshShippDataBean();
                bean.setShopCount(shopCount);
                bean.setGoods_desc(goods_desc);
                bean.setGoods_id(goods_id);
                bean.setGoods_name(goods_name);
                bean.setGoods_image(goods_image);
                bean.setPrice(Double.parseDouble(price));
                bean.setGoods_spec(goods_spec);
                cartItems.add(bean);
            }
        }
        // Runs after all four lists are copied, so the adapter starts with the full cart.
        initView();
        // The back icon only closes the screen; no result is set for the caller.
        callBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_cart;
    }
    /**
     * Called by the adapter when one item's box changes; groupPosition indexes cartItems. The item
     * is added to checkedItems if absent and removed again when unchecked, so no duplicates build
     * up. The select-all box then mirrors isAllCheck and the total is recomputed.
     */
    @Override
    public void checkChild(int groupPosition, boolean isChecked, View checkBox, CheckBox check_box) {
        // 有孩子被选中
        FreshShippDataBean data = cartItems.get(groupPosition);
        if (!checkedItems.contains(data)) {
            // 添加数据
            checkedItems.add(data);
        }
        if (isChecked == false) {
            checkedItems.remove(data);
        }
        if (isAllCheck()) {
            checkAllBox.setChecked(true);
        } else {
            checkAllBox.setChecked(false);
        }
        calculate();
        cartAdapter.notifyDataSetChanged();
    }
    /**
     * Lowers the item's count by one, with 1 as the floor: at count 1 it returns without touching
     * the view or the total. Example: count 3 becomes 2, the count view shows 2, and calculate
     * drops one unit price if the item is chosen.
     */
    @Override
    public void doDecrease(final int position, View showCountView, boolean isChecked) {
        FreshShippDataBean fDatas = (FreshShippDataBean) cartAdapter.getItem(position);
        int currentCount = Integer.parseInt(fDatas.getShopCount() + "");
        if (currentCount == 1) {
            return;
        }
        currentCount -= 1;
        fDatas.setShopCount(currentCount);
        ((TextView) showCountView).setText(currentCount + "");
        cartAdapter.notifyDataSetChanged();
        calculate();
    }
    /**
     * Raises the count by one with no upper bound, updates the shown count and recomputes the
     * total; for example count 2 at price 3.0 on a chosen item adds 3.0.
     */
    @Override
    public void doIncrease(final int position, View showCountView, boolean isChecked, CheckBox check_box) {
        FreshShippDataBean fDatas = (FreshShippDataBean) cartAdapter.getItem(position);
        //增加商品
        int currentCount = Integer.parseInt(fDatas.getShopCount() + "");
        currentCount += 1;
        fDatas.setShopCount(currentCount);
        ((TextView) showCountView).setText(currentCount + "");
        cartAdapter.notifyDataSetChanged();
        calculate();
    }

}
