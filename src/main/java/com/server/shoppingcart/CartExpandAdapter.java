/*
 * Binds a list of cart goods to ListView rows. Each row shows an image, name, spec, price,
 * quantity and a check box over a sliding front view with a delete button. getView builds a new
 * row on each call and reads everything from the bean at that position, so the beans are the only
 * row state; the check box writes its choice back into the bean. Taps go to callbacks the host
 * registers: check changes to CheckInterface, delete to OnClickDeleteListenter, and plus or minus
 * first to OnClickAddCloseListenter through the ViewHolder, then to ModifyCountInterface. The
 * check, delete and count callbacks are called without null checks, so they must be set before
 * rows are tapped.
 */
package com.server.shoppingcart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.bean.FreshShippDataBean;
import com.landalor.ss.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CartExpandAdapter extends BaseAdapter {
	CheckBox selectAllCheckBox;
    /**
     * The caller's list itself, not a copy, so changes the caller makes to it show up after
     * notifyDataSetChanged.
     */
    ArrayList<FreshShippDataBean> goodsList;
    int count;
    
	private Context context;
    private ModifyCountInterface modifyCountInterface;
    /**
     * The constructor fills this with one false per item and getSelect hands it out live; the row
     * check boxes read the bean's choosed flag instead.
     */
    LinkedList<Boolean> selectStates = new LinkedList<Boolean>();
    private CheckInterface checkInterface;
    private ListView listView;
    /**
     * Holds the price of whichever row getView bound last.
     */
    double price;
    private OnClickListenterModel onClickListenterModel = null;  
    private OnClickDeleteListenter onClickDeleteListenter = null;  
    private OnClickAddCloseListenter onClickAddCloseListenter = null; 

    /**
     * gInfo must not be null, because its size is read here, even though getCount accepts a null
     * list.
     */
    public CartExpandAdapter(Context context,ListView listView,ArrayList<FreshShippDataBean> gInfo,CheckBox selectAllCheckBox) {
        this.context = context;
        this.listView = listView;
        this.goodsList = gInfo;
        this.selectAllCheckBox = selectAllCheckBox;
    	for(int i=0;i<gInfo.size();i++){
    		selectStates.add(false);
    	}
    }
    /**
     * Both count methods store the value and call notifyDataSetChanged, so the ListView rebinds
     * every visible row through getView.
     */
    public  void AddCount(int count){
    	this.count = count;
    	notifyDataSetChanged();
    }

    public void DelCount(int count){
    	this.count =count;
    	notifyDataSetChanged();
    }
    public int getCount() {
    	return goodsList!=null?goodsList.size():0;
    }
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    /**
     * The position doubles as the id, so when the list changes, ids follow rows rather than goods.
     */
    public long getItemId(int position) {
        return position;
    }
   /**
    * Returns the internal list itself, so edits by the caller change the adapter's state.
    */
   public  List<Boolean> getSelect(){
	   return selectStates;
   }
    
    /**
     * Each call inflates a fresh row and ViewHolder, so no listener or value carries over from an
     * earlier row.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View view = null;
        view = LayoutInflater.from(context).inflate(R.layout.cart_list_child_item, null);
        holder = new ViewHolder(view, position,position);
        // Built only for what its constructor does to the front view and the list; the instance is
        // not kept.
        new FrontViewToMove(holder.frontView,listView,250);
        holder.zqRoundOvalImageView.setType(ZQRoundOvalImageView.TYPE_ROUND);
        holder.zqRoundOvalImageView.setRoundRadius(8);
        final FreshShippDataBean bean = goodsList.get(position);
        holder.checkBox.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Storing the state in the bean first lets the next rebind restore it, since
				// getView sets the check box from isChoosed.
				bean.setChoosed(((CheckBox)v).isChecked());
				holder.checkBox.setChecked(((CheckBox)v).isChecked());
				// The host gets the position, the new state, the row's quantity button and the
				// check box.
				checkInterface.checkChild(position, ((CheckBox)v).isChecked(),holder.btnNum,holder.checkBox);
			}
		});
        holder.button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickDeleteListenter.onItemClick(v, position); 
				// After the delete is reported, a fresh FrontViewToMove runs generateRevealAnimate
				// on the same front view with 0.
				new FrontViewToMove(holder.frontView,listView,250).generateRevealAnimate(holder.frontView, 0);
			}
		});
        String title = goodsList.get(position).getGoods_name();
        double price = goodsList.get(position).getPrice();
        String content = goodsList.get(position).getGoods_spec();
        String imagview = goodsList.get(position).getGoods_image();
        int  buyCount = goodsList.get(position).getShopCount();
        // Glide loads the image string as a bitmap asynchronously, so the row can appear before
        // the picture does.
        Glide.with(context).load(imagview).asBitmap().into(holder.zqRoundOvalImageView);
        holder.textView.setText(title);
        holder.mTextSpec.setText(content);
        this.price = price;
        // Concatenation uses Double.toString, so 12.5 shows as 12.5 and 12 shows as 12.0.
        holder.tvMoney.setText(price+"");
        holder.btnNum.setText(buyCount+"");
        holder.checkBox.setChecked(goodsList.get(position).isChoosed());
        holder.btnAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This listener replaces the one the ViewHolder set on btnAdd, so holder.onClick
				// is called by hand; it reports index 2 with the count still shown, before
				// doIncrease runs.
				holder.onClick(v);
				modifyCountInterface.doIncrease(position, holder.btnNum, holder.checkBox.isChecked(),holder.checkBox);
			}
		});
        holder.btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Minus follows the same order: index 1 with the shown count, then doDecrease,
				// which gets the checked state but not the check box.
				holder.onClick(v);
				modifyCountInterface.doDecrease(position, holder.btnNum, holder.checkBox.isChecked());
			}
		});
        return view;
    }

    /**
     * Looks up the row's child views once, takes its position from the child argument and
     * registers itself as click listener for plus and minus.
     */
    class ViewHolder  implements View.OnClickListener{
        private CheckBox checkBox;
        private Button button;
        private View frontView;
        private ZQRoundOvalImageView zqRoundOvalImageView;
        private TextView textView;
        private TextView mTextSpec;
        private TextView tvMoney;
        private Button btnAdd;
        private Button btnClose;
        private Button btnNum;
        private int position;

        public ViewHolder(View view, int group, int child) {
            this.position = child;
            zqRoundOvalImageView = (ZQRoundOvalImageView) view.findViewById(R.id.item_chlid_image);
            textView = (TextView) view.findViewById(R.id.item_chlid_name);
            checkBox = (CheckBox) view.findViewById(R.id.item_chlid_check);
            button = (Button) view.findViewById(R.id.btn_delete);
            frontView = view.findViewById(R.id.id_front);
            tvMoney= (TextView) view.findViewById(R.id.item_chlid_money);
            btnAdd = (Button) view.findViewById(R.id.item_chlid_add);
            btnAdd.setOnClickListener(this);
            btnNum = (Button) view.findViewById(R.id.item_chlid_num);
            btnClose = (Button) view.findViewById(R.id.item_chlid_close);
            mTextSpec = (TextView) view.findViewById(R.id.item_chlid_content);
            btnClose.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            // The add and close listener is optional; with none set, a tap reaches only
            // ModifyCountInterface.
            if (onClickAddCloseListenter == null) return;
            switch(v.getId()) {
                case R.id.item_chlid_close:
                    // Integer.valueOf parses the shown text, so "3" gives 3, and it throws
                    // NumberFormatException if the text is not an integer.
                    onClickAddCloseListenter.onItemClick(v, 1, position,Integer.valueOf(btnNum.getText().toString()));
                    break;
                case R.id.item_chlid_add:
                    onClickAddCloseListenter.onItemClick(v, 2, position,Integer.valueOf(btnNum.getText().toString()));
                    break;
            }
        }

    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    /**
     * 复选框接口
     */
    public interface CheckInterface {
        public void checkChild(int position, boolean isChecked, View vg, CheckBox checkBox);
    }
    public void setOnClickListenterModel(OnClickListenterModel onClickListenterModel) {  
        this.onClickListenterModel = onClickListenterModel;  
    }  
    
    public void setOnClickDeleteListenter(OnClickDeleteListenter onClickDeleteListenter) {  
        this.onClickDeleteListenter = onClickDeleteListenter;  
    }  
    
    public void setOnClickAddCloseListenter(OnClickAddCloseListenter onClickAddCloseListenter) {  
        this.onClickAddCloseListenter = onClickAddCloseListenter;  
    } 
    
    /**
     * Inside this adapter, the field and setter refer to this nested type, not the package-level
     * OnClickListenterModel.
     */
    public interface OnClickListenterModel{  
        public void onCheckClick(boolean isCheck,View v, int position);  
    }  
    /**
     * 改变商品数量的接口
     */
    public interface ModifyCountInterface {
        /**
         * showCountView is the row's quantity button; only doIncrease also receives the check box.
         */
        void doIncrease(int position, View showCountView, boolean isChecked,CheckBox checkBox);
        void doDecrease(int position, View showCountView, boolean isChecked);

    }
}
