/*
 * Cart list adapter whose rows come from the bean stored under "shopName" in each map. A row shows
 * image, name, price followed by spec, quantity and a checkbox. Checkbox taps go to
 * OnClickListenterModel. The plus and minus buttons work only on rows whose bean is checked and
 * change one adapter-wide count, writing price times count plus spec into the shared total text.
 * The shared submit button opens OrderGoPayActivity for selectedPosition with that count.
 * selectedPosition is set during binding, so it names the last checked row drawn.
 */
package com.server.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.Tools.ToastUtil;
import com.server.bean.ServerShoppChildBean;
import com.server.shoppingcart.OnClickAddCloseListenter;
import com.server.shoppingcart.OnClickDeleteListenter;
import com.server.shoppingcart.OnClickListenterModel;
import com.server.shoppingcart.ZQRoundOvalImageView;
import com.landalor.ss.OrderGoPayActivity;
import com.landalor.ss.R;

import java.util.List;
import java.util.Map;

public class SubListAdapter extends BaseAdapter {
    List<Map<String,ServerShoppChildBean>> items;
    public Context context;
    public LayoutInflater inflater;
    private OnClickDeleteListenter onClickDeleteListenter = null;
    private OnClickAddCloseListenter onClickAddCloseListenter = null;
    private OnClickListenterModel   onClickListenterModel = null;
    /**
     * A single counter shared by all rows, starting at 1. It is not reset when a different row is
     * checked, and minus never takes it below 1.
     */
    int count = 1;
    /**
     * Defaults to 0 and is written only while binding a checked row, so submit uses row 0 if no
     * checked row has been bound yet.
     */
    int selectedPosition;
    TextView totalText;
    Button submitButton;

    public SubListAdapter(Context context, List<Map<String,ServerShoppChildBean>> items, TextView totalText, Button submitButton) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.totalText = totalText;
        this.submitButton = submitButton;
    }
    @Override
    public int getCount() {
        return items!=null?items.size():0;
    }
    @Override
    public Object getItem(int position) {
        return position;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is never reused; each call inflates a new row and holder, so no state
        // carries over between positions.
        final ViewHolder holder = new ViewHolder();
        convertView = LayoutInflater.from(context).inflate(R.layout.cart_list_card_item, null);
        holder.zqRoundOvalImageView = (ZQRoundOvalImageView) convertView.findViewById(R.id.item_chlid_image);
        holder.textView = (TextView) convertView.findViewById(R.id.item_chlid_name);        //名称
        holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_chlid_check);     //check
        holder.frontView = convertView.findViewById(R.id.id_front);          //前景布局
        holder.tvMoney = (TextView) convertView.findViewById(R.id.item_chlid_money);         //钱
        holder.btnAdd = (Button) convertView.findViewById(R.id.item_chlid_add);        //增加数量
        holder.btnNum = (Button) convertView.findViewById(R.id.item_chlid_num);         //数量
        holder.btnClose = (Button) convertView.findViewById(R.id.item_chlid_close);    //减少数量
        convertView.setTag(holder);
        // Every map must contain the "shopName" key, or these lookups throw.
        final String price = items.get(position).get("shopName").getService_price();
        final String imagePath = items.get(position).get("shopName").getService_image();
        final String spec = items.get(position).get("shopName").getService_spec();
        final int selec = items.get(position).get("shopName").getCount();
        final String name = items.get(position).get("shopName").getService_name();
        final String serverId = items.get(position).get("shopName").getService_id();
        final String serverType = items.get(position).get("shopName").getServer_type();
       // If several beans are checked, the last one bound becomes selectedPosition.
       if (items.get(position).get("shopName").ischeck()){
            selectedPosition=position;
            holder.checkBox.setChecked(true);
        }else{
            holder.checkBox.setChecked(false);
        }
        holder.textView.setText(name);
        holder.tvMoney.setText(price +spec);
        // The shown quantity comes from the bean's own count, not the shared counter, until plus
        // or minus is pressed.
        holder.btnNum.setText(""+selec);
        // 设置图片的类型
        holder.zqRoundOvalImageView.setType(1);
        // 设置图片的圆角大小
        holder.zqRoundOvalImageView.setRoundRadius(8);
        Glide.with(context).load(imagePath).placeholder(R.mipmap.image_error).error(R.mipmap.image_error).into(holder.zqRoundOvalImageView);

        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs setOnClickListenterModel to have been called first, since there is no null
                // check here. The listener gets the box's new state, the row position and the
                // displayed quantity.
                onClickListenterModel.onItemClick(holder.checkBox.isChecked(),view,position,holder.btnNum.getText().toString());
            }
        });
        holder.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the bean's flag rather than the CheckBox, so it follows the data, not the
                // widget.
                if (!items.get(position).get("shopName").ischeck()){
                    ToastUtil.showLong(context, "请先选择服务项目");
                }else {
                    count++;
                    holder.btnNum.setText(""+count);
                    // Example: price "12.5" and count going from 2 to 3 gives 37.5, shown as
                    // "37.5" followed by spec. A price that is not numeric throws
                    // NumberFormatException.
                    double total = (Double.parseDouble(price) * count);
                    totalText.setText(total +spec);
                }

            }
        });
        holder.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              if (!items.get(position).get("shopName").ischeck()){
                  ToastUtil.showLong(context, "请先选择服务项目");
              }else {
                  // At count 1 the press changes nothing, so the quantity and total stay as they
                  // are.
                  if (count>1) {
                      count--;
                      holder.btnNum.setText(""+count);
                      double total = (Double.parseDouble(price) * count);
                      totalText.setText(total +spec);
                  }
              }
            }
        });
        // Every bind replaces this listener. Each version reads only shared fields, not the row's
        // own position, so they all behave the same.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty total blocks the order. In the code shown, only plus and minus write
                // this text.
                if (TextUtils.isEmpty(totalText.getText().toString())){
                    ToastUtil.showLong(context, "请先选择服务项目");
                }else {
                    final String priceT = items.get(selectedPosition).get("shopName").getService_price();
                    final String imagePathT = items.get(selectedPosition).get("shopName").getService_image();
                    final String nameT = items.get(selectedPosition).get("shopName").getService_name();
                    final String serverIdT = items.get(selectedPosition).get("shopName").getService_id();
                    final String serverTypeT = items.get(selectedPosition).get("shopName").getServer_type();
                    Intent intent = new Intent(context, OrderGoPayActivity.class);
                    intent.putExtra("name", nameT);
                    intent.putExtra("price", priceT);
                    intent.putExtra("image", imagePathT);
                    intent.putExtra("type", serverTypeT);
                    intent.putExtra("server_id", serverIdT);
                    // The quantity is sent as a string built from the shared counter.
                    intent.putExtra("valueNum", count + "");
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }
    class ViewHolder{
        private ZQRoundOvalImageView zqRoundOvalImageView;
        private View frontView;
        private TextView textView;
        private Button button;
        private Button btnAdd, btnClose, btnNum;
        private CheckBox checkBox;
        private TextView tvMoney;
        private int position, groupPosition;
    }
    public void setOnClickAddCloseListenter(OnClickAddCloseListenter onClickAddCloseListenter) {
        this.onClickAddCloseListenter = onClickAddCloseListenter;
    }
    public void setOnClickDeleteListenter(OnClickDeleteListenter onClickDeleteListenter) {
        this.onClickDeleteListenter = onClickDeleteListenter;
    }
    public void setOnClickListenterModel(OnClickListenterModel onClickListenterModel) {
        this.onClickListenterModel = onClickListenterModel;
    }

}
