/*
 * Shows recharge amounts as buttons and highlights at most one of them as chosen. Tapping a button
 * only forwards its position to the registered listener. The hosting screen must then call
 * changeState with that position, which updates the selection flags and redraws every row. getView
 * styles each button from its flag.
 */
package com.server.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.landalor.ss.R;

import java.util.List;
import java.util.Vector;

public class RechargeMoneyAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> infoDatas;
    private int lastPosition =-1;
    /**
     * Holds one selection flag per row, sized once in the constructor from the list length; a
     * position past that size has no flag, and elementAt would throw.
     */
    private Vector<Boolean> vector=new Vector<>();
    private OnItemClickListener mOnItemClickListener = null;


    public RechargeMoneyAdapter(Context mContext, List<String> infoDatas) {
        this.mContext=mContext;
        this.infoDatas=infoDatas;

        for(int i=0;i<infoDatas.size();i++){
            vector.add(false);
        }

    }
    /**
     * Clears the previous choice first, then flips the new one, so re-tapping a row keeps it
     * chosen: picking 2 sets flag 2 true, and picking 2 again clears it and flips it back to true.
     * Picking 3 after 2 leaves only flag 3 true.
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
        return infoDatas!=null?infoDatas.size():0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the row index itself, not the amount string.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        // Inflates the row only when there is no view to reuse; a reused view brings its holder
        // back through the tag.
        if (convertView==null) {
            viewHolder=new ViewHolder();

            convertView=View.inflate(mContext, R.layout.recharge_money_item, null);
            viewHolder.button= (Button) convertView.findViewById(R.id.btnMoney);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();
        }
        String infoData=infoDatas.get(position);
        viewHolder.button.setText(infoData);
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
            viewHolder.button.setBackgroundResource(R.drawable.btn_bg_orange);
            viewHolder.button.setTextColor(mContext.getResources().getColor(R.color.myWhite));
        }else {
            //如果对应位置数值为false，就设置字体颜色和背景  为未选中的状态
            viewHolder.button.setBackgroundResource(R.drawable.btn_bg_white_chong);
            viewHolder.button.setTextColor(mContext.getResources().getColor(R.color.home_color));
        }

        return convertView;
    }
    class ViewHolder {
        Button button;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int postion);

    }
}
