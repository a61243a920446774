/*
 * Shows category names as buttons and highlights at most one of them. A Vector of booleans, one
 * per name and all false at first, holds the highlight state. changeState updates it and redraws
 * every row, and onBindViewHolder picks the chosen or unchosen background and text colour from it.
 * A button click is only passed on to the registered listener, so the caller must call changeState
 * itself to move the highlight.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.landalor.ss.R;

import java.util.List;
import java.util.Vector;

public class InformationPostCateAdapter extends RecyclerView.Adapter<InformationPostCateAdapter.MyViewHolder>{

    private Context mContext;
    private List<String> CatNames;
    private int lastPosition=-1;
    /**
     * Sized once, from the list passed to the constructor. Names added later have no entry, so
     * binding and changeState need positions below that original size.
     */
    private Vector<Boolean> vector=new Vector<>();
    public InformationPostCateAdapter(Context context, List<String> data){
        this.mContext=context;
        this.CatNames=data;
        // data must not be null here, since its size is read without a check.
        for(int i=0;i<CatNames.size();i++){
            vector.add(false);
        }

    }

    /**
     * Clears the previous choice first, then flips pos. Choosing the same position again keeps it
     * highlighted: with lastPosition 2 and pos 2, entry 2 is set to false, read back as false, and
     * flipped to true.
     */
    public void changeState(int pos){
        if(lastPosition!=-1){
            vector.setElementAt(false,lastPosition);
        }
        boolean state=vector.elementAt(pos);
        vector.setElementAt(!state,pos);
        lastPosition = pos;

        // Every row is redrawn because both the old and the new highlighted rows change.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return CatNames!=null?CatNames.size():0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.categoryButton.setText(CatNames.get(position));

        // The branch sets both background and text colour, so a recycled button never keeps the
        // other state's look.
        if(vector.elementAt(position)){
          holder.categoryButton.setBackgroundResource(R.drawable.btn_back_post_choose);
          holder.categoryButton.setTextColor(mContext.getResources().getColor(R.color.myWhite));
        }else{
            holder.categoryButton.setBackgroundResource(R.drawable.btn_back_post_unchoose);
            holder.categoryButton.setTextColor(mContext.getResources().getColor(R.color.Gray));
        }

        holder.categoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    if (mOnItemClickListener != null) {
                        // The position is the one captured at bind time for this button.
                        mOnItemClickListener.onItemClick(view, position);

                }
            }

        });

            }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.info_post_item,null);
        MyViewHolder holder=new MyViewHolder(view);
        return holder;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        Button categoryButton;
        public MyViewHolder(View itemView) {
            super(itemView);
            categoryButton=itemView.findViewById(R.id.btnitem);

        }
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
