/*
 * Fills a grid of merchant cells. Each cell shows an avatar, an advantage text, a star score and
 * up to three medal images. Each of the medal bean's three flags controls one image: serviceStar
 * the left, modelServer the middle and super1 the right. Cells reuse inflated views through a
 * holder kept in each view's tag.
 */
package com.server.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.bean.ShangServerBean;
import com.server.widget.StarLinearLayout;
import com.landalor.ss.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GridViewDetailAdapter extends BaseAdapter{
    private Context context;
    private List<ShangServerBean.ServerBean> Datas;

    public GridViewDetailAdapter(Context context, List<ShangServerBean.ServerBean> server) {
        this.context = context;
        this.Datas = server;
    }

    @Override
    public int getCount() {
        // A null list counts as an empty grid.
        return Datas != null ? Datas.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the merchant bean, so getItem yields an Integer
        // index.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The holder and its view lookups are created only when a new cell is inflated; reused
        // cells take theirs from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.shanghu_item_gridview, null);
            //搜索中得到的商户头像
            holder.avatarImage = (CircleImageView) convertView.findViewById(R.id.civIcon);
            //商户特色
            holder. advantageView= (TextView) convertView.findViewById(R.id.tvShanHu);
            //商户星星级别
            holder.starLayout = (StarLinearLayout) convertView.findViewById(R.id.slArriveStar);
            //商户奖章
            holder.leftMedalImage=(ImageView) convertView.findViewById(R.id.ivLeft);
            holder.middleMedalImage=(ImageView) convertView.findViewById(R.id.ivZhong);
            holder.rightMedalImage=(ImageView) convertView.findViewById(R.id.ivRight);
            convertView.setTag(holder);  //绑定ViewHolder对象
        } else {
            holder = (ViewHolder) convertView.getTag();    //取出ViewHolder对象
        }
        String headimg = Datas.get(position).getHeadimg();
        String advantage = Datas.get(position).getAdvantage();
        // The avatar is decoded as a still bitmap for the circular image view.
        Glide.with(context)
                .load(headimg)
                .asBitmap().into(holder.avatarImage);
        holder.advantageView.setText(advantage);
        int star = Datas.get(position).getStar();
        // The star value goes to StarLinearLayout as an int score.
        holder.starLayout.setScore(star);
        // The medal bean is dereferenced straight away, so each merchant must carry one.
        ShangServerBean.ChooseMedalInfo medalBean = Datas.get(position).getMedal();
        int modelServer = medalBean.getModelServer();
        int serviceStar = medalBean.getServiceStar();
        int super1 = medalBean.getSuper1();
        // The eight branches cover every 0/1 combination of the three flags and set all three
        // images each time, so a reused cell is fully reset. For example, serviceStar 1,
        // modelServer 0, super1 1 shows the left and right images and hides the middle. If any
        // flag holds another value, no branch runs and the images keep the visibility the reused
        // cell already had.
        if (serviceStar == 0 && modelServer == 0 && super1 == 0) {
            holder.leftMedalImage.setVisibility(View.GONE);
            holder.middleMedalImage.setVisibility(View.GONE);
            holder.rightMedalImage.setVisibility(View.GONE);
        } else if (serviceStar == 1 && modelServer == 0 && super1 == 0) {
            holder.leftMedalImage.setVisibility(View.VISIBLE);
            holder.middleMedalImage.setVisibility(View.GONE);
            holder.rightMedalImage.setVisibility(View.GONE);
        } else if (serviceStar == 0 && modelServer == 1 && super1 == 0) {
            holder.leftMedalImage.setVisibility(View.GONE);
            holder.middleMedalImage.setVisibility(View.VISIBLE);
            holder.rightMedalImage.setVisibility(View.GONE);
        } else if (serviceStar == 0 && modelServer == 0 && super1 == 1) {
            holder.leftMedalImage.setVisibility(View.GONE);
            holder.middleMedalImage.setVisibility(View.GONE);
            holder.rightMedalImage.setVisibility(View.VISIBLE);
        } else if (serviceStar == 1 && modelServer == 1 && super1 == 1) {
            holder.leftMedalImage.setVisibility(View.VISIBLE);
            holder.middleMedalImage.setVisibility(View.VISIBLE);
            holder.rightMedalImage.setVisibility(View.VISIBLE);
        } else if (serviceStar == 0 && modelServer == 1 && super1 == 1) {
            holder.leftMedalImage.setVisibility(View.GONE);
            holder.middleMedalImage.setVisibility(View.VISIBLE);
            holder.rightMedalImage.setVisibility(View.VISIBLE);
        } else if (serviceStar == 1 && modelServer == 0 && super1 == 1) {
            holder.leftMedalImage.setVisibility(View.VISIBLE);
            holder.middleMedalImage.setVisibility(View.GONE);
            holder.rightMedalImage.setVisibility(View.VISIBLE);
        } else if (serviceStar == 1 && modelServer == 1 && super1 == 0) {
            holder.leftMedalImage.setVisibility(View.VISIBLE);
            holder.middleMedalImage.setVisibility(View.VISIBLE);
            holder.rightMedalImage.setVisibility(View.GONE);
        }
        return convertView;
    }
    /**
     * Holds the looked-up child views so that findViewById runs only when a cell is first
     * inflated.
     */
    class ViewHolder {
        //商户头像
        CircleImageView avatarImage;

        //商户特色
        TextView advantageView;

        //商户星星级别
        StarLinearLayout starLayout;

        //商户奖章
        ImageView leftMedalImage;
        ImageView middleMedalImage;
        ImageView rightMedalImage;
    }
}
