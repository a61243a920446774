/*
 * Shows a list of images in a RecyclerView, one ImageView per URL string, and loads each one with
 * Glide when its row is bound.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.landalor.ss.R;

import java.util.List;

public class HelpMianImagesAdapter extends RecyclerView.Adapter<HelpMianImagesAdapter.MyViewHolder>
{


    private Context context;

    /**
     * Held by reference; a null list yields no rows.
     */
    List<String> imageUrls;

    public HelpMianImagesAdapter(Context context, List<String> imageUrls)
    {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getItemCount()
    {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position)
    {
        String imageUrl = imageUrls.get(position);
        // Each bind starts a Glide load of this position's URL into the row's image view, with no
        // placeholder set.
        Glide.with(context).load(imageUrl).into(holder.mHeading);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        // Inflated without a parent, so the root's XML layout attributes are not applied.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.help_detail_images_item,null);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    class MyViewHolder extends RecyclerView.ViewHolder
    {

        private ImageView mHeading;

        public MyViewHolder(View view)
        {
            super(view);
            mHeading = (ImageView)view.findViewById(R.id.images);

        }
    }


}
