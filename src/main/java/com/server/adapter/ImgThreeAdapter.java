/*
 * Supplies image cells for the grid in a three-image news row. Each cell is sized to its image's
 * reported width and height and loaded with Glide behind a placeholder. It uses the convertView
 * pattern and caches the ImageView in a tagged holder, so reused cells skip the view lookup.
 */
package com.server.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.server.bean.MiMiImgBean;
import com.landalor.ss.R;

import java.util.List;

public class ImgThreeAdapter extends BaseAdapter {

    private Context mContext;
    List<MiMiImgBean> imageList;

    public ImgThreeAdapter(Context mContext, List<MiMiImgBean> imageList) {
        this.mContext = mContext;
        this.imageList = imageList;
    }


    @Override
    public int getCount() {
        // A null image list gives an empty grid.
        return imageList != null ? imageList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the image bean.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Only a fresh view is inflated and tagged; a recycled convertView already carries its
        // holder in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.three_img_my_item, null);
            holder.imageView = convertView.findViewById(R.id.ivImages);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String img = imageList.get(position).getSrc();
        int imgwidth=imageList.get(position).getImgwidth();
        int imgheight = imageList.get(position).getImgheight();

        //根据图片的宽高来设置imageview的宽高
        //获取imageview的布局参数
        ViewGroup.LayoutParams layoutParams=holder.imageView.getLayoutParams();
        // The size is set in pixels on every call, so a reused cell never keeps an earlier image's
        // dimensions.
        layoutParams.height = imgheight;
        layoutParams.width = imgwidth;
        holder.imageView.setLayoutParams(layoutParams);

        Glide.with(mContext).load(img).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(holder.imageView);
        return convertView;
    }

    class ViewHolder {
        public ImageView imageView;

    }
}
