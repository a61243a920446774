/*
 * Shows red-package amounts as buttons and highlights at most one of them as chosen. Button taps
 * only forward the position to the registered listener. The hosting screen must then call
 * changeState, which updates the selection flags and redraws all rows. getView picks each button's
 * background and text color from its flag.
 */
package com.server.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.landalor.ss.R;

import java.util.List;
import java.util.Vector;

public class RedPackageAdapter extends BaseAdapter {
    private List<String> listUrls;
    private Context context;
    private LayoutInflater inflater;
    private int lastPosition =-1;
    /**
     * Holds one flag per amount, sized in the constructor; positions past the size at construction
     * have no flag.
     */
    private Vector<Boolean> vector=new Vector<>();
    private OnItemClickListener mOnItemClickListener = null;

    public RedPackageAdapter(Context context, List<String> list) {
        listUrls = list;
        this.context = context;
        inflater = LayoutInflater.from(context);

        // Calling list.size() here means a null list fails at construction, so later calls such as
        // getCount never see null.
        for(int i=0;i<list.size();i++){
            vector.add(false);
        }
    }

    /**
     * Clears the previous choice, then flips the new one, so re-tapping keeps a row chosen:
     * picking 1 and then 1 again leaves flag 1 true, and picking 4 after 1 leaves only flag 4
     * true.
     */
    public void changeState(int position){
        if(lastPosition!=-1){
            //取消上次的选择，不选中
            vector.setElementAt(false,lastPosition);
        }

        //现在position位置的改变选中
        vector.setElementAt(!vector.elementAt(position),position);
        lastPosition=position;

        //UI更新
        notifyDataSetChanged();

    }
    @Override
    public int getCount() {

        return listUrls.size();
    }

    @Override
    public Object getItem(int arg0) {

        // Returns the amount string, unlike RechargeMoneyAdapter, which returns the index.
        return listUrls.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {

        return arg0;
    }

    public  View getView(final int position, View view, ViewGroup parent) {

        ViewHolder viewHolder = null;

        // Inflates the row only when there is no view to reuse; a reused view brings its holder
        // back through the tag.
        if (null == view)
        {
            viewHolder = new ViewHolder();

            view = inflater.inflate(R.layout.red_package_money_item, parent,
                    false);

            viewHolder.button = (Button) view.findViewById(R.id.btnMoney);

            view.setTag(viewHolder);
        } else
        {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.button.setText(listUrls.get(position));

        //对Button的响应事件进行监听
        viewHolder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v,position);
                }
            }
        });

        //先判断布尔数组中对应位置的值
        if (vector.elementAt(position)) {
            //如果对应位置数值为true，就设置字体颜色和背景  为选中的状态
            viewHolder.button.setBackgroundResource(R.drawable.bg_btn_red_package_selector);
            viewHolder.button.setTextColor(context.getResources().getColor(R.color.myWhite));
        }else {
            //如果对应位置数值为false，就设置字体颜色和背景  为未选中的状态
            viewHolder.button.setBackgroundResource(R.drawable.bg_btn_red_package);
            viewHolder.button.setTextColor(context.getResources().getColor(R.color.black));
        }

        return view;
    }

    class ViewHolder
    {
        Button button;
    }


    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int postion);

    }
}
