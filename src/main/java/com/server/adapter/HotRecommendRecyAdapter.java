/*
 * Shows exactly one fixed block for the home page: a grid of fresh goods from the recommend bean,
 * three icons and a "more" link. A grid tap opens FreshDetailActivity with the district and the
 * tapped goods id, and the "more" link opens FreshBaseActivity. The three icons open the help, red
 * packet and partner application screens. The bean and district are given at construction and are
 * not changed here.
 */
package com.server.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.bean.HotRecommendBean;
import com.server.widget.MyGridView;
import com.landalor.ss.ApplyPartnerActivity;
import com.landalor.ss.FreshBaseActivity;
import com.landalor.ss.FreshDetailActivity;
import com.landalor.ss.GetRedPackageActivity;
import com.landalor.ss.HelpMianActivity;
import com.landalor.ss.R;

import java.util.List;

public class HotRecommendRecyAdapter extends RecyclerView.Adapter<HotRecommendRecyAdapter.MyViewHolder> {

    private Context mContext;
    HotRecommendBean recommendBean;
    String district;
    String extraText;

    public HotRecommendRecyAdapter(Context mContext, HotRecommendBean recommendBean, String district, String extraText) {
        this.mContext = mContext;
        this.recommendBean = recommendBean;
        this.district = district;
        this.extraText = extraText;
    }

    @Override
    public int getItemCount() {
        // Always one row; the variable-length goods list lives in the grid inside it.
        return 1;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // recommendBean and the result of getData() are used without null checks, so both must be
        // present before this row binds.
        HotRecommendBean.HotRecommendInfo infoData = recommendBean.getData();
        final List<HotRecommendBean.HotGoodsInfo> freshGoods = infoData.getFresh_goods();
        infoData.getService_goods();

        // The adapter and the click handler below share the same freshGoods list, so a cell index
        // i from the grid can index it directly as long as HotFreshAdapter shows items in list
        // order.
        HotFreshAdapter adapter = new HotFreshAdapter(mContext,freshGoods);
        holder.gridView.setAdapter(adapter);
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String goods_id=freshGoods.get(i).getGoods_id();
                Intent intent=new Intent(mContext, FreshDetailActivity.class);
                // The district goes under the key "ditrct", which the receiving activity must read
                // exactly as written.
                intent.putExtra("ditrct",district);
                intent.putExtra("goods_id",goods_id);
                mContext.startActivity(intent);

            }
        });

        holder.moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, FreshBaseActivity.class));
            }
        });

        // The red packet icon is loaded through Glide from a bundled mipmap resource on every
        // bind.
        Glide.with(mContext).load(R.mipmap.gif_red).into(holder.redPackIcon);
        //获取帮助
        holder.getIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext,HelpMianActivity.class);
                mContext.startActivity(intent);
            }
        });

        //领红包
        holder.redPackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext, GetRedPackageActivity.class);
                mContext.startActivity(intent);
            }
        });

        //申请联盟商家
        holder.partnerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(mContext, ApplyPartnerActivity.class);
                mContext.startActivity(intent);
            }
        });

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context and no parent, so the layout's root layout
        // parameters are not applied.
        View view = View.inflate(mContext, R.layout.hot_recommend_recy_item, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView moreText;
        ImageView getIcon,redPackIcon,partnerIcon;
        MyGridView gridView;


        public MyViewHolder(View view) {
            super(view);
            moreText = view.findViewById(R.id.tvMore);
            gridView = view.findViewById(R.id.gridView);
            getIcon=view.findViewById(R.id.ivGet);
            redPackIcon=view.findViewById(R.id.ivRedPack);
            partnerIcon=view.findViewById(R.id.ivLianMeng);
        }

    }

}
