/*
 * Lists posts, each showing its text and an optional grid of images in the top_list_item layout. A
 * tap on any image opens InformationTopActivity for that post. A tap on the row itself reaches the
 * registered OnItemClickListener through this adapter's onClick, which reads the position that
 * onBindViewHolder stored in the row's tag.
 */
package com.server.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.server.bean.PostedListBean;
import com.server.widget.MyGridView;
import com.landalor.ss.InformationTopActivity;
import com.landalor.ss.R;

import java.util.ArrayList;

public class InformationTopListAdapterAdapter extends RecyclerView.Adapter<InformationTopListAdapterAdapter.MyRollRecyclerViewHolder> implements View.OnClickListener{

    private Context context;
    ArrayList<PostedListBean.PosteDataInfo> postList;
    public InformationTopListAdapterAdapter(Context context,ArrayList<PostedListBean.PosteDataInfo> postList) {
        this.context = context;
        this.postList=postList;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as having no posts.
        return postList!=null?postList.size():0;
    }


    @Override
    public void onBindViewHolder(MyRollRecyclerViewHolder holder, final int position) {

        String content=postList.get(position).getContent();
        holder.textView.setText(content);
       final ArrayList<String> images=postList.get(position).getImages();
       // The grid is hidden when images is null or contains an empty string. Otherwise a new
       // ImagesTopListAdapter is set on each bind, so a reused row shows only this post's images.
       if(images!=null){
           if(images.contains("")){
               holder.imageGrid.setVisibility(View.GONE);
           }else{
               holder.imageGrid.setVisibility(View.VISIBLE);
               ImagesTopListAdapter imagesTopListAdapter = new ImagesTopListAdapter(context,images);
               holder.imageGrid.setAdapter(imagesTopListAdapter);
           }
         }else{
           holder.imageGrid.setVisibility(View.GONE);
         }

        // Every image tap opens the same screen for this post: the tapped index i is ignored. The
        // post's info_id is sent along with type "1".
        holder.imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The post is read from postList when the tap happens, using the position captured
                // at bind time.
                String info_id=postList.get(position).getInfo_id();
                Intent intent=new Intent(context, InformationTopActivity.class);
                intent.putExtra("info_id",info_id);
                intent.putExtra("type","1");
                context.startActivity(intent);
            }
        });

            //将position保存在itemView的Tag中，以便点击时进行获取
            holder.itemView.setTag(position);

    }
    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    @Override
    public MyRollRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.top_list_item,null);

        MyRollRecyclerViewHolder holder=new MyRollRecyclerViewHolder(view);
        // Each row gets this adapter as its click listener, and onClick tells the rows apart by
        // the tag set during binding.
        view.setOnClickListener(this);
        return holder;
    }

    class MyRollRecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        MyGridView imageGrid;
        public MyRollRecyclerViewHolder(View itemView) {
            super(itemView);
            textView=itemView.findViewById(R.id.tvText);
            imageGrid=itemView.findViewById(R.id.gvImages);
        }
    }
    /////////////////////////////////Item点击设置监听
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
