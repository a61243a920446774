/*
 * Supplies one page of a paged category grid. Each instance gets the whole category list plus a
 * page index and a page size, and maps its grid positions onto that window. Each cell shows a
 * category name and image. A tap opens one of three screens, chosen by the category's absolute
 * index and its self-category flag.
 */
package com.server.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.bean.CategoryBeanParcelable;
import com.landalor.ss.CakeCustomMakeActivity;
import com.landalor.ss.HomeBannerActivity;
import com.landalor.ss.HomeCategoryitemActivity;
import com.landalor.ss.R;

import java.util.ArrayList;

public class GridViewAdapter extends BaseAdapter {
    ArrayList<CategoryBeanParcelable> categories;
    private Context context;
    private int mIndex;
    private int mPargerSize;

    public GridViewAdapter(Context context, ArrayList<CategoryBeanParcelable> categories, int index, int pargerSize) {
        this.context = context;
        this.categories = categories;
        mIndex = index;
        mPargerSize = pargerSize;
    }

    @Override
    public int getCount() {
        // Counts the cells on this page: a full page when items remain beyond it, otherwise the
        // remainder. With 10 categories and page size 8, page 0 gives 8 because 10 > 8, and page 1
        // gives 10 - 8 = 2 because 10 > 16 fails.
        return categories == null ? 0 : (categories.size() > (mIndex + 1) * mPargerSize ? mPargerSize : categories.size() - mIndex * mPargerSize);
    }

    @Override
    public Object getItem(int position) {
        // Positions are relative to the page, so the offset mIndex * mPargerSize is added. On page
        // 1 with size 8, position 0 reads category 8.
        return categories.get(mIndex * mPargerSize + position);
    }

    @Override
    public long getItemId(int position) {
        return mIndex * mPargerSize + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // Cells are reused: a holder is created once for each inflated view and stored in its tag,
        // then fetched back for later positions.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.gridview_item,
                    null);
            /*得到各个控件的对象*/
            holder.tv_name = (TextView) convertView.findViewById(R.id.id_tv_title);
            holder.iv_nul = (ImageView) convertView.findViewById(R.id.id_iv_icon);
            convertView.setTag(holder);  //绑定ViewHolder对象
        } else {
            holder = (ViewHolder) convertView.getTag();    //取出ViewHolder对象
        }
        /*设置TextView显示的内容，即我们存放在动态数组中的数据*/
        int realPos = position + mIndex * mPargerSize;
        final String catName = categories.get(realPos).getCat_name();
        holder.tv_name.setText(catName);
        final String cat_img = categories.get(realPos).getCat_img();
        final String catId = categories.get(realPos).getCat_id();
        final int isSelfCate = categories.get(realPos).getIs_self_cate();
        // The placeholder replaces the reused cell's old picture while the new category image
        // loads.
        Glide.with(context)
                .load(cat_img)

                .placeholder(
                        R.drawable.ic_takephoto_default_album_grid_image)
                .into(holder.iv_nul);

        //第八个分类打开网页
        if (realPos == 7) {
            // The check uses the absolute index, so only the eighth category in the whole list
            // opens the web screen, whichever page it lands on.
            holder.iv_nul.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, HomeBannerActivity.class);
                    intent.putExtra("url", "http://www.portal.example/bm");
                    context.startActivity(intent);
                }
            });
        } else {
            holder.iv_nul.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // is_self_cate 0 opens the category item list with only the id. Any other
                    // value opens the custom-make screen, which also receives the category name.
                    if (isSelfCate == 0) {
                        Intent intent1 = new Intent(context, HomeCategoryitemActivity.class);
                        intent1.putExtra("cat_id", catId);
                        context.startActivity(intent1);
                    } else {
                        Intent intent3 = new Intent(context, CakeCustomMakeActivity.class);
                        intent3.putExtra("cat_id", catId);
                        intent3.putExtra("cat_name", catName);
                        context.startActivity(intent3);
                    }
                }
            });
        }

        return convertView;
    }

    static class ViewHolder {
        private ImageView iv_nul;
        private TextView tv_name;
    }
}
