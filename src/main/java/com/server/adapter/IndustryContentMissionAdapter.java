/*
 * Binds industry categories to list rows, each showing the category name above a MyGridView of its
 * children. For every bind it creates an InsdustyMissionItemAdapter from the row's children, the
 * status, the row position and the IndustryMissionActivity. A tap on a grid cell is passed to that
 * row's item adapter as changeState with the cell index.
 */
package com.server.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.server.bean.Child;
import com.server.bean.Data;
import com.server.widget.MyGridView;
import com.landalor.ss.IndustryMissionActivity;
import com.landalor.ss.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

public class IndustryContentMissionAdapter extends BaseAdapter {

    public static String dataCatId;
    public static String dataCatName;
    static OkHttpClient httpClient = new OkHttpClient();
    IndustryMissionActivity activity;
    private static String mCatName;
    private static String mCatId;
    private Context mContext;

    private List<Data> mlistContentDatas;
    String status;
    private List<Child> mlistContent;
    private LayoutInflater inflater;
    private ArrayList<String> imagePaths;
    private String image;
    private View view;
    private List<String> images1;
    private int indexArea=-1;


    /**
     * Rows come from listContent; status and activity are handed on to every item adapter this
     * class builds.
     */
    public IndustryContentMissionAdapter(Context context, List<Child> list, List<Data> listContent,String status,IndustryMissionActivity activity) {
        mContext = context;
        mlistContent = list;
        inflater = LayoutInflater.from(mContext);
        this.mlistContentDatas = listContent;
        this.status = status;
        imagePaths = new ArrayList<>();
        this.activity=activity;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the adapter can be attached before data arrives.
        return mlistContentDatas != null? mlistContentDatas.size():0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the Data item.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        String name;
        // getView reads the row's Data and its children, then reuses the cached ViewHolder when
        // convertView is recycled.
        Data data = mlistContentDatas.get(position);
        final List<Child> children=mlistContentDatas.get(position).getChildren();

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.industry_content_miss_item, parent, false);
            holder.gridView = (MyGridView) convertView.findViewById(R.id.category_right_gdvv);
            holder.title = (TextView) convertView.findViewById(R.id.tvTitle);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        name = data.getCat_name();

        holder.title.setText(name);
        // A fresh item adapter is built on each bind, so a recycled row never shows another row's
        // children.
        final InsdustyMissionItemAdapter insdustyMissionItemAdapter=new InsdustyMissionItemAdapter(mContext,children,status,position,activity);
        holder.gridView.setAdapter(insdustyMissionItemAdapter);
        // The listener captures this bind's children and item adapter, so a tap on cell i reaches
        // the adapter for this row. Rebinding replaces it.
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                RelativeLayout relativeLayout=(RelativeLayout) adapterView.getChildAt(i).findViewById(R.id.rlaa);

                String catname=children.get(i).getCat_name();
                insdustyMissionItemAdapter.changeState(i);


            }
        });
        return convertView;
    }

    public Context getmContext() {
        return mContext;
    }

    class ViewHolder {
        MyGridView gridView;
        TextView title;
    }
}
