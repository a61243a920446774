/*
 * Feeds a list or grid widget with buttons that show each DataBean's value, and highlights at most
 * one button. getView reuses rows through a ViewHolder kept in each view's tag. It draws the
 * highlight from a Vector of booleans, filled with false in the constructor, and passes clicks to
 * the registered listener. changeState moves the highlight and calls notifyDataSetChanged, which
 * makes the widget call getView again for the visible rows.
 */
package com.server.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.server.bean.InformationTopBean;
import com.landalor.ss.R;

import java.util.List;
import java.util.Vector;

public class InformationTopAdapter extends BaseAdapter {

    private Context mContext;
    List<InformationTopBean.DataBean> dataList;
    private int lastPosition = -1;
    private Vector<Boolean> vector=new Vector<>();
    public InformationTopAdapter(Context mContext,List<InformationTopBean.DataBean> dataList) {
        this.mContext = mContext;
        this.dataList=dataList;


        // dataList must not be null here, and the Vector keeps this original size, so later
        // positions need an entry made at construction.
        for(int i=0;i<dataList.size();i++){
            vector.add(false);
        }
    }

    @Override
    public int getCount() {
        return dataList!=null?dataList.size():0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the DataBean, so callers must look up dataList
        // themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no row can be reused. The holder is stored in the tag so later
        // calls skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.pingtai_money_item,null);

            viewHolder.button= ((Button) convertView.findViewById(R.id.btnMoney));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final String value=dataList.get(position).getValue();
        viewHolder.button.setText(value);




        // The listener is attached again on every call because a reused row may now stand for a
        // different position.
        viewHolder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v,position);
                }
            }
        });

        // Both branches set background and text colour, so a reused button always matches its own
        // state.
        if(vector.elementAt(position)){
            viewHolder.button.setBackgroundResource(R.drawable.btn_bg_white_chong_red);
            viewHolder.button.setTextColor(mContext.getResources().getColor(R.color.myWhite));
        }else{
            viewHolder.button.setBackgroundResource(R.drawable.btn_bg_white_chong);
            viewHolder.button.setTextColor(mContext.getResources().getColor(R.color.home_color));
        }
        return convertView;
    }

    class ViewHolder{
        Button button;
    }

    /**
     * Clears the previous highlight, then flips pos. Picking the highlighted position again leaves
     * it highlighted, since it is cleared to false and then flipped back to true.
     */
    public void changeState(int pos){
        if(lastPosition!=-1){
            vector.setElementAt(false,lastPosition);
        }
            boolean state=vector.elementAt(pos);
            vector.setElementAt(!state,pos);

            lastPosition = pos;

            notifyDataSetChanged();
   }

    /////////////////////////////////Item设置监听
    /**接口回调*/
    private OnItemClickListener mOnItemClickListener = null;


    /**对外public的接口*/
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**设置回调监听*/
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
