/*
 * Binds a list of InformationBean.InfoBean posts to RecyclerView rows that all share one item
 * layout, and picks among several media containers by how many image or video entries a post
 * carries. onBindViewHolder fills in text, avatar and counters. It then wires taps that open a
 * photo viewer, a short-video player or a detail screen chosen by post type and media count, or
 * that forward to listener interfaces set by the host. The update methods swap a bean into datasa
 * and post a Message to a Handler, which then rewrites one count, icon or avatar strip. photoUrls
 * and headPhotos are scratch lists shared by all rows and refilled on every tap.
 */
package com.server.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.bean.InformationBean;
import com.server.video.HxShortVideoPlayActivity;
import com.server.widget.MyGridView;
import com.server.widget.RoundImageView;
import com.landalor.ss.InforMationDetailActivity;
import com.landalor.ss.InforMationDetailEightImgActivity;
import com.landalor.ss.InforMationDetailFiveImgActivity;
import com.landalor.ss.InforMationDetailFourImgActivity;
import com.landalor.ss.InforMationDetailOneImgActivity;
import com.landalor.ss.InforMationDetailSevenImgActivity;
import com.landalor.ss.InforMationDetailTwoImgActivity;
import com.landalor.ss.MerchantDynamicDetailActivity;
import com.landalor.ss.MerchantDynamicEightImgDetailActivity;
import com.landalor.ss.MerchantDynamicFiveImgDetailActivity;
import com.landalor.ss.MerchantDynamicFourImgDetailActivity;
import com.landalor.ss.MerchantDynamicOneImgDetailActivity;
import com.landalor.ss.MerchantDynamicSevenImgDetailActivity;
import com.landalor.ss.MerchantDynamicTwoImgDetailActivity;
import com.landalor.ss.R;
import com.landalor.ss.UserDynamicDetailActivity;
import com.landalor.ss.UserDynamicDetailEightImgActivity;
import com.landalor.ss.UserDynamicDetailFiveImgActivity;
import com.landalor.ss.UserDynamicDetailFourImgActivity;
import com.landalor.ss.UserDynamicDetailOneImgActivity;
import com.landalor.ss.UserDynamicDetailSevenImgActivity;
import com.landalor.ss.UserDynamicDetailTwoImgActivity;
import com.landalor.ss.showPhotosActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps datasa by reference, so the host's list and this adapter work on the same beans.
 * getItemCount reads its size, and remove() and the update methods change it in place.
 */
public class InformationRecyAdapter extends RecyclerView.Adapter<InformationRecyAdapter.MyViewHolder> {

    /**
     * Taken from the constructor's context and used only in onCreateViewHolder to inflate each
     * row.
     */
    private LayoutInflater mInflater = null;

    /**
     * Scratch list for the like-avatar strip when a bean has no like_head list. updateItemZan
     * clears it on every call, and in that branch it ends up holding just the current user's
     * avatar, so the strip shows exactly one entry.
     */
    private List<String> AllCount = new ArrayList<>();
    /**
     * Private listener set through setOnItemZanClickListener. The like area's tap hands it the row
     * position and the tapped view, and while it is null those taps do nothing.
     */
    private OnZanClick onZanClick = null;
    private OnShareClick onShareClick = null;
    /**
     * These four listeners are public, so a host may assign them directly as well as through their
     * setters. onItemLongClick receives long presses on image entries in every media layout, and
     * onItemDelClick receives taps on the delete label.
     */
    public OnZanAndShareClick onZanAndShareClick = null;
    public OnItemDelClick onItemDelClick = null;
    public OnItemLongClick onItemLongClick = null;
    public OnVideoClickClick onVideoClick = null;


    /**
     * Receives taps on the text block, both the mLLClick container and the mDetail field, along
     * with the row position. Until setOnItemClickListener is called it is null, and those taps do
     * nothing.
     */
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Used to start every activity launched from a row, to read the "user" preferences, to look up
     * the vibrator and clipboard services, and as the Glide context.
     */
    Context context;
    private List<InformationBean.InfoBean> datasa;
    FragmentActivity activity;
    /**
     * Replaced by a new InformationZanAdapter each time updateItemZan(int, RecyclerView) runs, so
     * it refers to the adapter of the strip updated last.
     */
    InformationZanAdapter zanAdapter;
    public static final String action = "jason.broadcast.actionafaklgygy";
    /**
     * Id of the signed-in user. An empty or null value makes the yueTa tap show a login toast
     * instead of opening a detail screen. onBindViewHolder also calls equals on it to decide
     * whether the delete label shows, so it must not be null when rows are bound.
     */
    String userId;
    /**
     * One-entry list rebuilt on every avatar tap and handed to showPhotosActivity.
     */
    ArrayList<String> headPhotos = new ArrayList<>();
    /**
     * A single list shared by every row and every media tap. Each image tap clears it and fills it
     * with that post's image URLs, in media order, before putting it into the viewer intent.
     */
    ArrayList<String> photoUrls = new ArrayList<>();
    /**
     * Intent extra keys for the URL list and the starting index that showPhotosActivity reads.
     */
    public static final String EXTRA_PHOTOS = "extra_photos";
    public static final String EXTRA_CURRENT_ITEM = "extra_current_item";

    /**
     * Stores the list reference as given, so changes the host makes to it appear after the
     * matching notify call. The inflater comes from the passed context, which must therefore be
     * able to supply LAYOUT_INFLATER_SERVICE.
     */
    public InformationRecyAdapter(Context context, List<InformationBean.InfoBean> datasa, FragmentActivity activity, String userId) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.datasa = datasa;
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflates with a null root, so the layout parameters on the XML root are not resolved
        // against the RecyclerView parent here. Every row uses this one layout whatever viewType
        // is; onBindViewHolder decides which media containers inside it are visible.
        View view = mInflater.inflate(R.layout.user_post_item, null, false);

        final MyViewHolder myViewHolder = new MyViewHolder(view);

        return myViewHolder;
    }

    //更新分享数量
    private void updateItem(int position, TextView textView) {
        // Runs from the han Handler after updateItemData has already stored the new bean at this
        // index, so it shows the refreshed share count. getSharecount yields a String, so the text
        // is shown exactly as the bean holds it.
        textView.setText(datasa.get(position).getSharecount());
    }

    //更新点赞头像
    private void updateItemZan(int position, RecyclerView recyclerView) {
        // Rebuilds the like-avatar strip with the current user's avatar first, followed by the
        // avatars already in the bean. The user's avatar comes from the "user" preferences under
        // "image", with an empty default. Example: like_head holds two URLs, so the strip gets
        // three items with the user's avatar at index 0.
        List<String> like_head = datasa.get(position).getLike_head();
        SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        String image = sp.getString("image", "");
        AllCount.clear();
        if (like_head != null) {
            // Inserts into the bean's own list rather than into a copy, so the bean keeps this
            // extra first entry after the call and the list's size grows by one.
            like_head.add(0, image);
            zanAdapter = new InformationZanAdapter(context, like_head);
            // A horizontal LinearLayoutManager puts the avatars in a single row. A new manager and
            // adapter are set on each call, replacing whatever the strip held before.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(zanAdapter);
        } else {
            // With no like list from the bean, the strip is built from the cleared AllCount and so
            // shows only the current user's avatar.
            AllCount.add(image);
            zanAdapter = new InformationZanAdapter(context, AllCount);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(zanAdapter);
        }
    }

    //点赞后，更新点赞的颜色
    private void updateItemZan(int position, ImageView imageview) {
        // Only switches to the selected icon. When is_like is anything other than 1 the icon is
        // left as it was, so this path never turns a like off.
        if (datasa.get(position).getIs_like() == 1) {
            imageview.setImageResource(R.mipmap.dianzan_select);
        }
    }

    //点赞后，更新点赞数量
    private void updateItemZan(int position, TextView textView) {
        // Shows the raw like-count string from the bean that updateItemDataZan stored just before
        // posting the message.
        textView.setText(datasa.get(position).getLikecount());
    }


    @Override
    public long getItemId(int position) {
        // Uses the adapter position as the id, so an id names a slot and not a post. After
        // remove(), every later row's id is one lower.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        if (datasa != null) {
            return datasa.size();
        }
        return 0;
    }

    /**
     * Made with the no-argument Handler constructor, so it dispatches on the looper of the thread
     * that builds the adapter, whatever thread sends the message. In its messages, arg1 carries
     * the index in datasa and obj carries the TextView to refresh.
     */
    private Handler han = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            TextView shareCount = (TextView) msg.obj;
            updateItem(msg.arg1, shareCount);
        }
    };

    /**
     * Same pattern as han, but it refreshes the like count: arg1 is the list index and obj is the
     * like-count TextView.
     */
    private Handler hanZan = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            TextView textView = (TextView) msg.obj;
            updateItemZan(msg.arg1, textView);
        }
    };

    /**
     * Carries the like icon in obj and the list index in arg1, then calls updateItemZan(int,
     * ImageView), which only ever switches the icon to its selected state.
     */
    private Handler hanZanColor = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ImageView imageview = (ImageView) msg.obj;
            int posZan = msg.arg1;
            updateItemZan(posZan, imageview);
        }
    };

    /**
     * Carries the avatar strip RecyclerView in obj. arg1 here is the pos argument given to
     * updateItemDataZanIcon, not the index found by its scan.
     */
    private Handler hanZanIcon = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            RecyclerView recyclerView = (RecyclerView) msg.obj;
            updateItemZan(msg.arg1, recyclerView);
        }
    };


    /**
     * Looks up every view once per inflated row, so binds reuse the references. The row holds
     * alternative media containers: mRecyView for three or six-plus items, recyclerType1 for one,
     * recyclerType2 for two, the layoutType41/42 pair for four and the layoutType51/52 pair for
     * five. After a bind, at most one of these sets is visible.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView mHuoDong;
        private CircleImageView mHead;
        private TextView mNickName;
        /**
         * The post text sits in an EditText. A tap on it forwards to mOnItemClickListener, and a
         * long press copies its text to the clipboard.
         */
        private EditText mDetail;
        private MyGridView mRecyView;
        private TextView mAddress;
        private TextView mTime;
        private ImageView mShare;
        private ImageView mDianZan;
        private ImageView mLiuLan;
        private LinearLayout mllAll;
        /**
         * mLiuLanCount is filled with the comment count during binding, while the read count goes
         * to readCountView instead.
         */
        private TextView mShareCount;
        private TextView mDianZanCount;
        private TextView mLiuLanCount;
        private TextView mTextCategory;
        private LinearLayout mLLClick;
        private ImageView yueTa;
        RelativeLayout zanLayout;//赞
        RelativeLayout shareLayout;//分享
        TextView topLabel;//置顶信息
        TextView deleteView;//删除按钮
        TextView readCountView;//阅读数量显示
        RelativeLayout commentLayout;//评论布局
        RecyclerView recyclerType1;                                     //图片只有1张的布局
        RecyclerView recyclerType2;                                     //图片只有2张的布局
        LinearLayout layoutType41;                                      //图片只有4张的上标签布局
        LinearLayout layoutType42;                                      //图片只有4张的下标签布局
        RoundImageView image1;
        RoundImageView image2;
        RoundImageView image3;
        RoundImageView image4;
        /**
         * Play badges over the four-item slots. A bind shows a badge wherever that slot's media
         * type is not "image".
         */
        ImageView videoPlay1;
        ImageView videoPlay2;
        ImageView videoPlay3;
        ImageView videoPlay4;
        LinearLayout layoutType51;                                      //图片只有5张的上标签布局
        LinearLayout layoutType52;                                      //图片只有5张的下标签布局
        RoundImageView image5Type1;
        RoundImageView image5Type2;
        RoundImageView image5Type3;
        RoundImageView image5Type4;
        RoundImageView image5Type5;
        /**
         * Play badges for the five-item slots, made visible or hidden by the same rule as
         * videoPlay1 to videoPlay4.
         */
        ImageView videoPlayType51;
        ImageView videoPlayType52;
        ImageView videoPlayType53;
        ImageView videoPlayType54;
        ImageView videoPlayType55;

        /**
         * The casts here must match the view types in user_post_item. A mismatch throws
         * ClassCastException when the holder is created, not later when the row is bound.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            mHead = (CircleImageView) itemView.findViewById(R.id.ivHead);
            mNickName = (TextView) itemView.findViewById(R.id.tvNickName);
            mDetail = itemView.findViewById(R.id.tvDetail);
            mRecyView = (MyGridView) itemView.findViewById(R.id.gvImages);
            mAddress = (TextView) itemView.findViewById(R.id.tvAdress);
            mTime = (TextView) itemView.findViewById(R.id.time);
            mShare = (ImageView) itemView.findViewById(R.id.ivShare);
            mDianZan = (ImageView) itemView.findViewById(R.id.ivDianZan);
            mLiuLan = (ImageView) itemView.findViewById(R.id.ivLiuLan);
            mllAll = itemView.findViewById(R.id.LLAll);
            mShareCount = itemView.findViewById(R.id.tvShare);
            mDianZanCount = itemView.findViewById(R.id.tvDianZan);
            mLiuLanCount = itemView.findViewById(R.id.tvLiuLan);
            mTextCategory = itemView.findViewById(R.id.tvCategory);
            mLLClick = itemView.findViewById(R.id.LLClick);
            yueTa = itemView.findViewById(R.id.yueTa);
            zanLayout = itemView.findViewById(R.id.rlZan);
            shareLayout = itemView.findViewById(R.id.rlShare);
            topLabel = itemView.findViewById(R.id.tvTop);
            deleteView = itemView.findViewById(R.id.iten_del);
            readCountView = itemView.findViewById(R.id.tvYueDu);
            commentLayout = itemView.findViewById(R.id.rlComment);
            recyclerType1 = itemView.findViewById(R.id.ivRecyType_1);
            recyclerType2 = itemView.findViewById(R.id.ivRecyType_2);
            layoutType41 = itemView.findViewById(R.id.llType_4_1);
            layoutType42 = itemView.findViewById(R.id.llType_4_2);
            image1 = itemView.findViewById(R.id.ivImage_1);
            image2 = itemView.findViewById(R.id.ivImage_2);
            image3 = itemView.findViewById(R.id.ivImage_3);
            image4 = itemView.findViewById(R.id.ivImage_4);
            videoPlay1 = itemView.findViewById(R.id.ivVideoPlay);
            videoPlay2 = itemView.findViewById(R.id.ivVideoPlay2);
            videoPlay3 = itemView.findViewById(R.id.ivVideoPlay3);
            videoPlay4 = itemView.findViewById(R.id.ivVideoPlay4);
            layoutType51 = itemView.findViewById(R.id.llType_5_1);
            layoutType52 = itemView.findViewById(R.id.llType_5_2);
            image5Type1 = itemView.findViewById(R.id.ivImageType5_1);
            image5Type2 = itemView.findViewById(R.id.ivImageType5_2);
            image5Type3 = itemView.findViewById(R.id.ivImageType5_3);
            image5Type4 = itemView.findViewById(R.id.ivImageType5_4);
            image5Type5 = itemView.findViewById(R.id.ivImageType5_5);
            videoPlayType51 = itemView.findViewById(R.id.VideoPlayType5_1);
            videoPlayType52 = itemView.findViewById(R.id.VideoPlayType5_2);
            videoPlayType53 = itemView.findViewById(R.id.VideoPlayType5_3);
            videoPlayType54 = itemView.findViewById(R.id.VideoPlayType5_4);
            videoPlayType55 = itemView.findViewById(R.id.VideoPlayType5_5);


        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // position is fixed at bind time and captured by every click handler below. Those handlers
        // read datasa.get(position) again when the tap happens, so they see whatever bean sits at
        // that index at that moment.
        final InformationBean.InfoBean infoBean = datasa.get(position);
        int is_top = infoBean.getIs_top();
        // Any nonzero is_top shows the pinned label. INVISIBLE rather than GONE keeps its space,
        // so the header does not shift between pinned and unpinned rows.
        if (is_top == 0) {
            holder.topLabel.setVisibility(View.INVISIBLE);
        } else {
            holder.topLabel.setVisibility(View.VISIBLE);
        }
        // getImage_obj must not return null, since size() is called on it directly. The yueTa and
        // comment handlers also capture this list and use its size to pick a detail screen.
        final List<InformationBean.VideoImgInfo> videoImgInfoList = infoBean.getImage_obj();
        int size = videoImgInfoList.size();                 //图片数量
        //图片展示
        if (size == 0) {
            // Every branch sets the visibility of all seven media containers, because a recycled
            // holder can still be showing the containers of the post it displayed before. With no
            // media at all, every container is hidden.
            holder.mRecyView.setVisibility(View.GONE);
            holder.recyclerType1.setVisibility(View.GONE);
            holder.recyclerType2.setVisibility(View.GONE);
            holder.layoutType41.setVisibility(View.GONE);
            holder.layoutType42.setVisibility(View.GONE);
            holder.layoutType51.setVisibility(View.GONE);
            holder.layoutType52.setVisibility(View.GONE);
        } else if (size == 1) {         //图片只有一张
            //图片加载
            final List<InformationBean.VideoImgInfo> videoImgInfos = infoBean.getImage_obj();
            // One item goes into recyclerType1, and the adapter's own click callbacks report which
            // entry was tapped.
            holder.mRecyView.setVisibility(View.GONE);
            holder.recyclerType1.setVisibility(View.VISIBLE);
            holder.recyclerType2.setVisibility(View.GONE);
            holder.layoutType41.setVisibility(View.GONE);
            holder.layoutType42.setVisibility(View.GONE);
            holder.layoutType51.setVisibility(View.GONE);
            holder.layoutType52.setVisibility(View.GONE);
            // A default LinearLayoutManager lays the single entry out vertically. A new adapter is
            // attached on every bind, so the previous post's entry is never reused.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            InformationOneImageAdapter oneImageAdapter = new InformationOneImageAdapter(context, videoImgInfos);
            holder.recyclerType1.setLayoutManager(manager);
            holder.recyclerType1.setAdapter(oneImageAdapter);
            oneImageAdapter.setOnItemClickListener(new InformationOneImageAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int index) {
                    // index comes from InformationOneImageAdapter. The type of the tapped entry
                    // decides whether the photo viewer or the short-video player opens.
                    String type = videoImgInfos.get(index).getType();
                    String url = videoImgInfos.get(index).getUrl();
                    if ("image".equals(type)) {
                        // Collects only "image" entries, so videos never reach the photo viewer.
                        // The tapped index is then passed to the viewer as it is.
                        photoUrls.clear();
                        //添加首页可以显示的图片集合
                        for (int i = 0; i < videoImgInfos.size(); i++) {
                            String url1 = videoImgInfos.get(i).getUrl();
                            if ("image".equals(videoImgInfos.get(i).getType())) {
                                photoUrls.add(url1);
                            }
                        }
                        //跳转到图片查看界面
                        Intent intent = new Intent(context, showPhotosActivity.class);
                        intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                        intent.putExtra(EXTRA_CURRENT_ITEM, index);
                        context.startActivity(intent);
                    } else {
                        // A non-image entry opens HxShortVideoPlayActivity with the entry's full
                        // url plus the post's avatar, user name, content and info_id, all read
                        // again from datasa when the tap happens.
                        String headimg = datasa.get(position).getHeadimg();
                        String user_name = datasa.get(position).getUser_name();
                        String content = datasa.get(position).getContent();
                        String info_id = datasa.get(position).getInfo_id();
                        Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("head", headimg);
                        intent.putExtra("userName", user_name);
                        intent.putExtra("content", content);
                        intent.putExtra("info_id", info_id);
                        context.startActivity(intent);
                    }
                }
            });
            // This callback's parameter named position shadows the row position: it is the index
            // inside videoImgInfos. Only image entries are forwarded, and only when an
            // OnItemLongClick has been set.
            oneImageAdapter.setOnItemLongClickListener(new InformationOneImageAdapter.OnItemLongClickListener() {
                @Override
                public void onItemLongClick(ImageView imageView, int position) {
                    String type = videoImgInfos.get(position).getType();
                    if ("image".equals(type)) {
                        if (onItemLongClick != null) {
                            onItemLongClick.onItemLongClick(imageView, position);
                        }
                    }
                }
            });
        } else if (size == 2) {         //图片只有2张
            //图片加载
            final List<InformationBean.VideoImgInfo> videoImgInfos = infoBean.getImage_obj();
            holder.mRecyView.setVisibility(View.GONE);
            holder.recyclerType1.setVisibility(View.GONE);
            holder.recyclerType2.setVisibility(View.VISIBLE);
            holder.layoutType41.setVisibility(View.GONE);
            holder.layoutType42.setVisibility(View.GONE);
            holder.layoutType51.setVisibility(View.GONE);
            holder.layoutType52.setVisibility(View.GONE);
            // A GridLayoutManager with two spans puts the two entries side by side in
            // recyclerType2.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
            holder.recyclerType2.setLayoutManager(layoutManager);
            InformationTwoImageAdapter twoImageAdapter = new InformationTwoImageAdapter(context, videoImgInfos);
            holder.recyclerType2.setAdapter(twoImageAdapter);
            // Same tap handling as the single-item case. An image tap sends every image URL of the
            // post with the tapped index, and anything else opens the video player.
            twoImageAdapter.setOnItemClickListener(new InformationTwoImageAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int index) {
                    String type = videoImgInfos.get(index).getType();
                    String url = videoImgInfos.get(index).getUrl();
                    if ("image".equals(type)) {
                        // Rebuilt on every tap from this post's entries, because the list is
                        // shared with all other rows.
                        photoUrls.clear();
                        //添加首页可以显示的图片集合
                        for (int i = 0; i < videoImgInfos.size(); i++) {
                            String url1 = videoImgInfos.get(i).getUrl();
                            if ("image".equals(videoImgInfos.get(i).getType())) {
                                photoUrls.add(url1);
                            }
                        }
                        //跳转到图片查看界面
                        Intent intent = new Intent(context, showPhotosActivity.class);
                        intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                        intent.putExtra(EXTRA_CURRENT_ITEM, index);
                        context.startActivity(intent);
                    } else {
                        // The video player receives the tapped entry's url captured above,
                        // together with the post fields read again from datasa.
                        String headimg = datasa.get(position).getHeadimg();
                        String user_name = datasa.get(position).getUser_name();
                        String content = datasa.get(position).getContent();
                        String info_id = datasa.get(position).getInfo_id();
                        Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("head", headimg);
                        intent.putExtra("userName", user_name);
                        intent.putExtra("content", content);
                        intent.putExtra("info_id", info_id);
                        context.startActivity(intent);
                    }
                }
            });
            // Again the parameter named position is the media index, not the row. Long presses on
            // non-image entries are ignored.
            twoImageAdapter.setOnItemLongClickListener(new InformationTwoImageAdapter.OnItemLongClickListener() {
                @Override
                public void onItemLongClick(ImageView imageView, int position) {
                    String type = videoImgInfos.get(position).getType();
                    if ("image".equals(type)) {
                        if (onItemLongClick != null) {
                            onItemLongClick.onItemLongClick(imageView, position);
                        }
                    }
                }
            });
        } else if (size == 3) {         //图片只有3张
            //图片加载
            final List<InformationBean.VideoImgInfo> videoImgList = infoBean.getImage_obj();
            // Three items go into the MyGridView. Grid taps arrive through AdapterView listeners
            // rather than through the adapter's own callbacks used for one and two items.
            holder.mRecyView.setVisibility(View.VISIBLE);
            holder.recyclerType1.setVisibility(View.GONE);
            holder.recyclerType2.setVisibility(View.GONE);
            holder.layoutType41.setVisibility(View.GONE);
            holder.layoutType42.setVisibility(View.GONE);
            holder.layoutType51.setVisibility(View.GONE);
            holder.layoutType52.setVisibility(View.GONE);
            // A new InformationImagesAdapter is set on each bind, replacing the one from the post
            // this holder showed earlier.
            InformationImagesAdapter gvAdapter = new InformationImagesAdapter(context, videoImgList);
            holder.mRecyView.setAdapter(gvAdapter);
            holder.mRecyView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                    // type and url belong to the tapped cell. The loop below still runs for a
                    // video tap, but its results are used only when the tapped entry is an image.
                    String type = videoImgList.get(index).getType();
                    String url = videoImgList.get(index).getUrl();
                    photoUrls.clear();
                    // Turns the tapped grid index into an index within photoUrls, which holds only
                    // the "image" entries. Every non-image entry at or before the tapped index
                    // moves it down by one. Example: types [video, image, image] with a tap on
                    // index 2. At i=0 the video gives 2 >= 0, so num becomes 1. The viewer gets
                    // two URLs and opens at 1, which is the tapped picture.
                    int num = index;
                    //添加首页可以显示的图片集合
                    for (int i = 0; i < videoImgList.size(); i++) {
                        if ("image".equals(videoImgList.get(i).getType())) {
                            photoUrls.add(videoImgList.get(i).getUrl());
                        } else {
                            if (index >= i) {
                                num--;
                            }
                        }
                    }
                    // An image tap opens the viewer at num, the shifted index. A video tap skips
                    // the viewer and opens the player with this cell's own url.
                    if ("image".equals(type)) {
                        //跳转到图片查看界面
                        Intent intent = new Intent(context, showPhotosActivity.class);
                        intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                        intent.putExtra(EXTRA_CURRENT_ITEM, num);
                        context.startActivity(intent);
                    } else {
                        String headimg = datasa.get(position).getHeadimg();
                        String user_name = datasa.get(position).getUser_name();
                        String content = datasa.get(position).getContent();
                        String info_id = datasa.get(position).getInfo_id();
                        Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("head", headimg);
                        intent.putExtra("userName", user_name);
                        intent.putExtra("content", content);
                        intent.putExtra("info_id", info_id);
                        context.startActivity(intent);
                    }
                }
            });
            // Here position is the grid cell index and shadows the row position. The cell's
            // ImageView is found by R.id.ivImages inside the tapped cell. Returning true consumes
            // the long press, so no item click follows it on release.
            holder.mRecyView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    ImageView imageView = (ImageView) view.findViewById(R.id.ivImages);
                    String type = videoImgList.get(position).getType();
                    if ("image".equals(type)) {
                        if (onItemLongClick != null) {
                            onItemLongClick.onItemLongClick(imageView, position);
                        }
                    }
                    return true;
                }
            });
        } else if (size == 4) {         //图片只有4张
            //图片加载
            final List<InformationBean.VideoImgInfo> videoImgInfos = infoBean.getImage_obj();
            // Four items use the two fixed rows layoutType41 and layoutType42 with slots image1 to
            // image4. Slot n always stands for media index n.
            holder.mRecyView.setVisibility(View.GONE);
            holder.recyclerType1.setVisibility(View.GONE);
            holder.recyclerType2.setVisibility(View.GONE);
            holder.layoutType41.setVisibility(View.VISIBLE);
            holder.layoutType42.setVisibility(View.VISIBLE);
            holder.layoutType51.setVisibility(View.GONE);
            holder.layoutType52.setVisibility(View.GONE);
            // Thumbnails are loaded from url_small, while taps later use the full url. The types
            // are final so the slot listeners below can capture them.
            String url_small1 = videoImgInfos.get(0).getUrl_small();
            final String type1 = videoImgInfos.get(0).getType();
            String url_small2 = videoImgInfos.get(1).getUrl_small();
            final String type2 = videoImgInfos.get(1).getType();
            String url_small3 = videoImgInfos.get(2).getUrl_small();
            final String type3 = videoImgInfos.get(2).getType();
            String url_small4 = videoImgInfos.get(3).getUrl_small();
            final String type4 = videoImgInfos.get(3).getType();
            //加载第一张图片
            if (Util.isValidContextForGlide(context)) {
                // Thumbnail loads run only when Util.isValidContextForGlide accepts the context;
                // otherwise the slots keep whatever they showed before. Each slot shows the
                // placeholder drawable until its thumbnail arrives.
                Glide.with(context).load(url_small1)
                        .placeholder(R.drawable.ic_takephoto_default_album_grid_image)
                        .into(holder.image1);
                //加载第二张图片
                Glide.with(context).load(url_small2)
                        .placeholder(R.drawable.ic_takephoto_default_album_grid_image)
                        .into(holder.image2);
                //加载第三张图片
                Glide.with(context).load(url_small3)
                        .placeholder(R.drawable.ic_takephoto_default_album_grid_image)
                        .into(holder.image3);
                //加载第四张图片
                Glide.with(context)
                        .load(url_small4)
                        .placeholder(R.drawable.ic_takephoto_default_album_grid_image)
                        .into(holder.image4);
            }
            // A slot gets the play badge whenever its type is not "image", and that includes a
            // null type.
            if ("image".equals(type1)) {
                holder.videoPlay1.setVisibility(View.GONE);
            } else {
                holder.videoPlay1.setVisibility(View.VISIBLE);
            }
            if ("image".equals(type2)) {
                holder.videoPlay2.setVisibility(View.GONE);
            } else {
                holder.videoPlay2.setVisibility(View.VISIBLE);
            }
            if ("image".equals(type3)) {
                holder.videoPlay3.setVisibility(View.GONE);
            } else {
                holder.videoPlay3.setVisibility(View.VISIBLE);
            }
            if ("image".equals(type4)) {
                holder.videoPlay4.setVisibility(View.GONE);
            } else {
                holder.videoPlay4.setVisibility(View.VISIBLE);
            }

            // All slot listeners are set again on each bind, replacing those attached for the post
            // this holder showed earlier.
            holder.image1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    photoUrls.clear();
                    // Slot 0's viewer index starts at 0. When slot 0 is an image, no non-image
                    // comes before it, so the test position1 >= i never passes for a later i and
                    // the index stays 0.
                    int position1 = 0;
                    //添加首页可以显示的图片集合
                    for (int i = 0; i < videoImgInfos.size(); i++) {
                        String url = videoImgInfos.get(i).getUrl();
                        if ("image".equals(videoImgInfos.get(i).getType())) {
                            photoUrls.add(url);
                        } else {
                            if (position1 >= i) {
                                position1--;
                            }
                        }
                    }
                    // Only an image slot opens the viewer. Any other type opens the video player
                    // with slot 0's full url.
                    if ("image".equals(type1)) {
                        //跳转到图片查看界面
                        Intent intent = new Intent(context, showPhotosActivity.class);
                        intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                        intent.putExtra(EXTRA_CURRENT_ITEM, position1);
                        context.startActivity(intent);
                    } else {
                        // The player's url is taken from this slot's fixed index, not from a value
                        // computed in the loop.
                        String url = videoImgInfos.get(0).getUrl();
                        String headimg = datasa.get(position).getHeadimg();
                        String user_name = datasa.get(position).getUser_name();
                        String content = datasa.get(position).getContent();
                        String info_id = datasa.get(position).getInfo_id();
                        Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("head", headimg);
                        intent.putExtra("userName", user_name);
                        intent.putExtra("content", content);
                        intent.putExtra("info_id", info_id);
                        context.startActivity(intent);
                    }
                }
            });
            holder.image2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    photoUrls.clear();
                    // Starts at slot 1 and drops once for each non-image found while the running
                    // value is still at least i. Example: with types [video, image, ...], i=0
                    // gives 1 >= 0, so the index becomes 0. The video is left out of photoUrls, so
                    // index 0 is the tapped picture.
                    int position2 = 1;
                    //添加首页可以显示的图片集合
                    for (int i = 0; i < videoImgInfos.size(); i++) {
                        String url = videoImgInfos.get(i).getUrl();
                        if ("image".equals(videoImgInfos.get(i).getType())) {
                            photoUrls.add(url);
                        } else {
                            if (position2 >= i) {
                                position2--;
                            }
                        }
                    }
                    if ("image".equals(type2)) {
                        //跳转到图片查看界面
                        Intent intent = new Intent(context, showPhotosActivity.class);
                        intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                        intent.putExtra(EXTRA_CURRENT_ITEM, position2);
                        context.startActivity(intent);
                    } else {
                        String url = videoImgInfos.get(1).getUrl();
                        String headimg = datasa.get(position).getHeadimg();
                        String user_name = datasa.get(position).getUser_name();
                        String content = datasa.get(position).getContent();
                        String info_id = datasa.get(position).getInfo_id();
                        Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("head", headimg);
                        intent.putExtra("userName", user_name);
                        intent.putExtra("content", content);
                        intent.putExtra("info_id", info_id);
                        context.startActivity(intent);
                    }
                }
            });
            holder.image3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    photoUrls.clear();
                    // Example for slot 2 with types [video, image, image, video]. At i=0, 2 >= 0
                    // gives 1. At i=3, 1 >= 3 fails. The viewer gets two URLs and opens at 1,
                    // which is the tapped picture.
                    int position3 = 2;
                    //添加首页可以显示的图片集合
                    for (int i = 0; i < videoImgInfos.size(); i++) {
                        String url = videoImgInfos.get(i).getUrl();
                        if ("image".equals(videoImgInfos.get(i).getType())) {
                            photoUrls.add(url);

                        } else {
                            if (position3 >= i) {
                                position3--;
                            }
                        }
                    }
                    if ("image".equals(type3)) {
                        //跳转到图片查看界面
                        Intent intent = new Intent(context, showPhotosActivity.class);
                        intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                        intent.putExtra(EXTRA_CURRENT_ITEM, position3);
                        context.startActivity(intent);
                    } else {
                        String url = videoImgInfos.get(2).getUrl();
                        String headimg = datasa.get(position).getHeadimg();
                        String user_name = datasa.get(position).getUser_name();
                        String content = datasa.get(position).getContent();
                        String info_id = datasa.get(position).getInfo_id();
                        Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("head", headimg);
                        intent.putExtra("userName", user_name);
                        intent.putExtra("content", content);
                        intent.putExtra("info_id", info_id);
                        context.startActivity(intent);
                    }
                }
            });
            holder.image4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    photoUrls.clear();
                    // Slot 3 uses a fixed bound and counts the non-images among slots 0 to 2.
                    // Example: types [video, image, video, image] give two drops, so the index is
                    // 1. photoUrls holds two URLs, and the tapped one is at 1.
                    int position4 = 3;
                    //添加首页可以显示的图片集合
                    for (int i = 0; i < videoImgInfos.size(); i++) {
                        String url = videoImgInfos.get(i).getUrl();
                        if ("image".equals(videoImgInfos.get(i).getType())) {
                            photoUrls.add(url);
                        } else {
                            if (i < 3) {
                                position4--;
                            }
                        }
                    }
                    if ("image".equals(type4)) {
                        //跳转到图片查看界面
                        Intent intent = new Intent(context, showPhotosActivity.class);
                        intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                        intent.putExtra(EXTRA_CURRENT_ITEM, position4);
                        context.startActivity(intent);
                    } else {
                        // Video in slot 3 plays this slot's own full url with the post's details.
                        String url = videoImgInfos.get(3).getUrl();
                        String headimg = datasa.get(position).getHeadimg();
                        String user_name = datasa.get(position).getUser_name();
                        String content = datasa.get(position).getContent();
                        String info_id = datasa.get(position).getInfo_id();
                        Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("head", headimg);
                        intent.putExtra("userName", user_name);
                        intent.putExtra("content", content);
                        intent.putExtra("info_id", info_id);
                        context.startActivity(intent);
                    }
                }
            });
            // Reports the slot's index in the post's media list (0 to 3), not its place in
            // photoUrls, and only for image slots. Returning false leaves the long press
            // unconsumed, so lifting the finger still runs the slot's click listener.
            holder.image1.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if ("image".equals(type1)) {
                        if (onItemLongClick != null) {
                            onItemLongClick.onItemLongClick(holder.image1, 0);
                        }
                    }
                    return false;
                }
            });
            holder.image2.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if ("image".equals(type2)) {
                        if (onItemLongClick != null) {
                            onItemLongClick.onItemLongClick(holder.image2, 1);
                        }
                    }
                    return false;
                }
            });
            holder.image3.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if ("image".equals(type3)) {
                        if (onItemLongClick != null) {
                            onItemLongClick.onItemLongClick(holder.image3, 2);
                        }
                    }
                    return false;
                }
            });
            holder.image4.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if ("image".equals(type4)) {
                        if (onItemLongClick != null) {
                            onItemLongClick.onItemLongClick(holder.image4, 3);
                        }
                    }
                    return false;
                }
            });
        } else if (size == 5) {         //图片有5张
            //图片加载
            final List<InformationBean.VideoImgInfo> videoImgInfos = infoBean.getImage_obj();
            // Five items use the layoutType51/52 rows, with image5Type1 to image5Type5 standing
            // for media indices 0 to 4. Apart from that, loading, badges and taps follow the
            // four-item pattern.
            holder.mRecyView.setVisibility(View.GONE);
            holder.recyclerType1.setVisibility(View.GONE);
            holder.recyclerType2.setVisibility(View.GONE);
            holder.layoutType41.setVisibility(View.GONE);
            holder.layoutType42.setVisibility(View.GONE);
            holder.layoutType51.setVisibility(View.VISIBLE);
            holder.layoutType52.setVisibility(View.VISIBLE);

            // As in the four-item case, thumbnails use url_small and the final types are captured
            // by the slot listeners.
            String url_small1 = videoImgInfos.get(0).getUrl_small();
            final String type1 = videoImgInfos.get(0).getType();
            String url_small2 = videoImgInfos.get(1).getUrl_small();
            final String type2 = videoImgInfos.get(1).getType();
            String url_small3 = videoImgInfos.get(2).getUrl_small();
            final String type3 = videoImgInfos.get(2).getType();
            String url_small4 = videoImgInfos.get(3).getUrl_small();
            final String type4 = videoImgInfos.get(3).getType();
            String url_small5 = videoImgInfos.get(4).getUrl_small();
            final String type5 = videoImgInfos.get(4).getType();
            // The same Glide context check as in the four-item case guards all five thumbnail
            // loads.
            if (Util.isValidContextForGlide(context)) {
                //加载第一张图片
                Glide.with(context).load(url_small1)
                        .placeholder(R.drawable.ic_takephoto_default_album_grid_image)
                        .into(holder.image5Type1);
                //加载第二张图片
                Glide.with(context).load(url_small2)
                        .placeholder(R.drawable.ic_takephoto_default_album_grid_image)
                        .into(holder.image5Type2);
                //加载第三张图片
                Glide.with(context).load(url_small3)
                        .placeholder(R.drawable.ic_takephoto_default_album_grid_image)
                        .into(holder.image5Type3);
                //加载第四张图片
                Glide.with(context).load(url_small4)
                        .placeholder(R.drawable.ic_takephoto_default_album_grid_image)
                        .into(holder.image5Type4);
                //加载第五张图片
                Glide.with(context).load(url_small5)
                        .placeholder(R.drawable.ic_takephoto_default_album_grid_image)
                        .into(holder.image5Type5);
            }
            // Each of the five badges shows exactly when its slot holds something other than an
            // "image" entry.
            if ("image".equals(type1)) {
                holder.videoPlayType51.setVisibility(View.GONE);
            } else {
                holder.videoPlayType51.setVisibility(View.VISIBLE);
            }
            if ("image".equals(type2)) {
                holder.videoPlayType52.setVisibility(View.GONE);
            } else {
                holder.videoPlayType52.setVisibility(View.VISIBLE);
            }
            if ("image".equals(type3)) {
                holder.videoPlayType53.setVisibility(View.GONE);
            } else {
                holder.videoPlayType53.setVisibility(View.VISIBLE);
            }
            if ("image".equals(type4)) {
                holder.videoPlayType54.setVisibility(View.GONE);
            } else {
                holder.videoPlayType54.setVisibility(View.VISIBLE);
            }
            if ("image".equals(type5)) {
                holder.videoPlayType55.setVisibility(View.GONE);
            } else {
                holder.videoPlayType55.setVisibility(View.VISIBLE);
            }
            holder.image5Type1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    photoUrls.clear();
                    // Slot 0 keeps viewer index 0 whenever it is an image, because no earlier
                    // non-image can lower it.
                    int position1 = 0;
                    //添加首页可以显示的图片集合
                    for (int i = 0; i < videoImgInfos.size(); i++) {
                        String url = videoImgInfos.get(i).getUrl();
                        if ("image".equals(videoImgInfos.get(i).getType())) {
                            photoUrls.add(url);
                        } else {
                            if (position1 >= i) {
                                position1--;
                            }
                        }
                    }
                    if ("image".equals(type1)) {
                        //跳转到图片查看界面
                        Intent intent = new Intent(context, showPhotosActivity.class);
                        intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                        intent.putExtra(EXTRA_CURRENT_ITEM, position1);
                        context.startActivity(intent);
                    } else {
                        String url = videoImgInfos.get(0).getUrl();
                        String headimg = datasa.get(position).getHeadimg();
                        String user_name = datasa.get(position).getUser_name();
                        String content = datasa.get(position).getContent();
                        String info_id = datasa.get(position).getInfo_id();
                        Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("head", headimg);
                        intent.putExtra("userName", user_name);
                        intent.putExtra("content", content);
                        intent.putExtra("info_id", info_id);
                        context.startActivity(intent);
                    }
                }
            });
            holder.image5Type2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    photoUrls.clear();
                    // Example for slot 1 with types [video, image, image, image, image]. At i=0, 1
                    // >= 0 gives 0. photoUrls holds the four images, and the tapped one is first.
                    int position2 = 1;
                    //添加首页可以显示的图片集合
                    for (int i = 0; i < videoImgInfos.size(); i++) {
                        String url = videoImgInfos.get(i).getUrl();
                        if ("image".equals(videoImgInfos.get(i).getType())) {
                            photoUrls.add(url);
                        } else {
                            if (position2 >= i) {
                                position2--;
                            }
                        }
                    }
                    if ("image".equals(type2)) {
                        //跳转到图片查看界面
                        Intent intent = new Intent(context, showPhotosActivity.class);
                        intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                        intent.putExtra(EXTRA_CURRENT_ITEM, position2);
                        context.startActivity(intent);
                    } else {
                        String url = videoImgInfos.get(1).getUrl();
                        String headimg = datasa.get(position).getHeadimg();
                        String user_name = datasa.get(position).getUser_name();
                        String content = datasa.get(position).getContent();
                        String info_id = datasa.get(position).getInfo_id();
                        Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("head", headimg);
                        intent.putExtra("userName", user_name);
                        intent.putExtra("content", content);
                        intent.putExtra("info_id", info_id);
                        context.startActivity(intent);
                    }
                }
            });
            holder.image5Type3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    photoUrls.clear();
                    // Example for slot 2 with types [image, video, image, video, image]. At i=1, 2
                    // >= 1 gives 1. At i=3, 1 >= 3 fails. The viewer opens at 1 in a list of three
                    // URLs.
                    int position3 = 2;
                    //添加首页可以显示的图片集合
                    for (int i = 0; i < videoImgInfos.size(); i++) {
                        String url = videoImgInfos.get(i).getUrl();
                        if ("image".equals(videoImgInfos.get(i).getType())) {
                            photoUrls.add(url);

                        } else {
                            if (position3 >= i) {
                                position3--;
                            }
                        }
                    }
                    if ("image".equals(type3)) {
                        //跳转到图片查看界面
                        Intent intent = new Intent(context, showPhotosActivity.class);
                        intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                        intent.putExtra(EXTRA_CURRENT_ITEM, position3);
                        context.startActivity(intent);
                    } else {
                        String url = videoImgInfos.get(2).getUrl();
                        String headimg = datasa.get(position).getHeadimg();
                        String user_name = datasa.get(position).getUser_name();
                        String content = datasa.get(position).getContent();
                        String info_id = datasa.get(position).getInfo_id();
                        Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("head", headimg);
                        intent.putExtra("userName", user_name);
                        intent.putExtra("content", content);
                        intent.putExtra("info_id", info_id);
                        context.startActivity(intent);
                    }
                }
            });
            holder.image5Type4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    photoUrls.clear();
                    // Slot 3 of the five-image layout starts at 3 and drops once for each non-image
                    // before the slot.
                    int position4 = 3;
                    //添加首页可以显示的图片集合
                    for (int i = 0; i < videoImgInfos.size(); i++) {
                        String url = videoImgInfos.get(i).getUrl();
                        if ("image".equals(videoImgInfos.get(i).getType())) {
                            photoUrls.add(url);
                        } else {
                            if (i < 3) {
                                position4--;
                            }
                        }
                    }
                    // Example for slot 3 with types [image, video, video, image, image]. Two drops
                    // give 1. photoUrls is [entry 0, entry 3, entry 4], so index 1 is the tapped
                    // slot.
                    if ("image".equals(type4)) {
                        //跳转到图片查看界面
                        Intent intent = new Intent(context, showPhotosActivity.class);
                        intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                        intent.putExtra(EXTRA_CURRENT_ITEM, position4);
                        context.startActivity(intent);
                    } else {
                        String url = videoImgInfos.get(3).getUrl();
                        String headimg = datasa.get(position).getHeadimg();
                        String user_name = datasa.get(position).getUser_name();
                        String content = datasa.get(position).getContent();
                        String info_id = datasa.get(position).getInfo_id();
                        Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("head", headimg);
                        intent.putExtra("userName", user_name);
                        intent.putExtra("content", content);
                        intent.putExtra("info_id", info_id);
                        context.startActivity(intent);
                    }
                }
            });
            holder.image5Type5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    photoUrls.clear();
                    // Slot 4 counts the non-images among slots 0 to 3. Example: types [video,
                    // image, image, image, image] give one drop, so the index is 3. photoUrls
                    // holds four URLs, and the last one is slot 4.
                    int position5 = 4;
                    //添加首页可以显示的图片集合
                    for (int i = 0; i < videoImgInfos.size(); i++) {
                        String url = videoImgInfos.get(i).getUrl();
                        if ("image".equals(videoImgInfos.get(i).getType())) {
                            photoUrls.add(url);
                        } else {
                            if (i < 4) {
                                position5--;
                            }
                        }
                    }
                    if ("image".equals(type5)) {
                        //跳转到图片查看界面
                        Intent intent = new Intent(context, showPhotosActivity.class);
                        intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                        intent.putExtra(EXTRA_CURRENT_ITEM, position5);
                        context.startActivity(intent);
                    } else {
                        // Video in the last slot plays that slot's own full url.
                        String url = videoImgInfos.get(4).getUrl();
                        String headimg = datasa.get(position).getHeadimg();
                        String user_name = datasa.get(position).getUser_name();
                        String content = datasa.get(position).getContent();
                        String info_id = datasa.get(position).getInfo_id();
                        Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("head", headimg);
                        intent.putExtra("userName", user_name);
                        intent.putExtra("content", content);
                        intent.putExtra("info_id", info_id);
                        context.startActivity(intent);
                    }
                }
            });
            // Long presses report fixed media indices 0 to 4 for image slots only. Returning false
            // lets the click listener run when the finger lifts.
            holder.image5Type1.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if ("image".equals(type1)) {
                        if (onItemLongClick != null) {
                            onItemLongClick.onItemLongClick(holder.image5Type1, 0);
                        }
                    }
                    return false;
                }
            });
            holder.image5Type2.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if ("image".equals(type2)) {
                        if (onItemLongClick != null) {
                            onItemLongClick.onItemLongClick(holder.image5Type2, 1);
                        }
                    }
                    return false;
                }
            });
            holder.image5Type3.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if ("image".equals(type3)) {
                        if (onItemLongClick != null) {
                            onItemLongClick.onItemLongClick(holder.image5Type3, 2);
                        }
                    }
                    return false;
                }
            });
            holder.image5Type4.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if ("image".equals(type4)) {
                        if (onItemLongClick != null) {
                            onItemLongClick.onItemLongClick(holder.image5Type4, 3);
                        }
                    }
                    return false;
                }
            });
            holder.image5Type5.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if ("image".equals(type5)) {
                        if (onItemLongClick != null) {
                            onItemLongClick.onItemLongClick(holder.image5Type5, 4);
                        }
                    }
                    return false;
                }
            });
        } else {            //超过6张以上或者6张
            //图片加载
            final List<InformationBean.VideoImgInfo> videoImgList = infoBean.getImage_obj();
            // Six or more items go into the MyGridView, exactly as in the three-item case, with
            // the grid itself deciding how many cells are laid out.
            holder.mRecyView.setVisibility(View.VISIBLE);
            holder.recyclerType1.setVisibility(View.GONE);
            holder.recyclerType2.setVisibility(View.GONE);
            holder.layoutType41.setVisibility(View.GONE);
            holder.layoutType42.setVisibility(View.GONE);
            holder.layoutType51.setVisibility(View.GONE);
            holder.layoutType52.setVisibility(View.GONE);
            // A fresh InformationImagesAdapter per bind keeps cells from showing the previous
            // post's media.
            InformationImagesAdapter gvAdapter = new InformationImagesAdapter(context, videoImgList);
            holder.mRecyView.setAdapter(gvAdapter);
            holder.mRecyView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                    // The tapped cell's type and url are read from the captured list, not from
                    // datasa, so they always belong to the post bound here.
                    String type = videoImgList.get(index).getType();
                    String url = videoImgList.get(index).getUrl();
                    photoUrls.clear();
                    // Same shift as in the three-item grid: num ends as the tapped item's place
                    // among the image entries only. Example: types [image, video, video, image,
                    // image, image] with a tap on index 4. At i=1, 4 >= 1 gives 3. At i=2, 4 >= 2
                    // gives 2. The viewer receives four URLs and opens at 2.
                    int num = index;
                    //添加首页可以显示的图片集合
                    for (int i = 0; i < videoImgList.size(); i++) {
                        if ("image".equals(videoImgList.get(i).getType())) {
                            photoUrls.add(videoImgList.get(i).getUrl());
                        } else {
                            if (index >= i) {
                                num--;
                            }
                        }
                    }
                    // Image taps open the viewer at the shifted index num. Other types go straight
                    // to the video player with this cell's url.
                    if ("image".equals(type)) {
                        //跳转到图片查看界面
                        Intent intent = new Intent(context, showPhotosActivity.class);
                        intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                        intent.putExtra(EXTRA_CURRENT_ITEM, num);
                        context.startActivity(intent);
                    } else {
                        String headimg = datasa.get(position).getHeadimg();
                        String user_name = datasa.get(position).getUser_name();
                        String content = datasa.get(position).getContent();
                        String info_id = datasa.get(position).getInfo_id();
                        Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("head", headimg);
                        intent.putExtra("userName", user_name);
                        intent.putExtra("content", content);
                        intent.putExtra("info_id", info_id);
                        context.startActivity(intent);
                    }
                }
            });
            // As in the three-item grid, position is the cell index. Returning true ends handling,
            // so no item click follows the long press.
            holder.mRecyView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    ImageView imageView = (ImageView) view.findViewById(R.id.ivImages);
                    String type = videoImgList.get(position).getType();
                    if ("image".equals(type)) {
                        if (onItemLongClick != null) {
                            onItemLongClick.onItemLongClick(imageView, position);
                        }
                    }
                    return true;
                }
            });
        }


        //约他
        holder.yueTa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires a signed-in user: when userId is empty or null the tap only shows a
                // toast. Otherwise the detail screen is picked from info_type and the media count,
                // and only info_id is passed to it.
                if (TextUtils.isEmpty(userId)) {
                    ToastUtil.showLong(context, "请登录后使用");
                } else {
                    String info_id = datasa.get(position).getInfo_id();
                    // Uses the media list captured at bind time, so the count matches the layout
                    // this row shows even if the bean at this index changed later.
                    int size = videoImgInfoList.size();
                    int info_type = datasa.get(position).getInfo_type();
                    // Counts 3 and 6, and any count outside 1 to 8 including 0, share the generic
                    // detail screen. The counts 1, 2, 4, 5, 7 and 8 each have their own screen.
                    // Example: info_type 1 with five items opens UserDynamicDetailFiveImgActivity.
                    if (info_type == 1) {
                        if (size == 1) {
                            Intent intent = new Intent(context, UserDynamicDetailOneImgActivity.class);
                            intent.putExtra("info_id", info_id);
                            context.startActivity(intent);
                        } else if (size == 2) {
                            Intent intent = new Intent(context, UserDynamicDetailTwoImgActivity.class);
                            intent.putExtra("info_id", info_id);
                            context.startActivity(intent);
                        } else if (size == 3) {
                            Intent intent = new Intent(context, UserDynamicDetailActivity.class);
                            intent.putExtra("info_id", info_id);
                            context.startActivity(intent);
                        } else if (size == 4) {
                            Intent intent = new Intent(context, UserDynamicDetailFourImgActivity.class);
                            intent.putExtra("info_id", info_id);
                            context.startActivity(intent);
                        } else if (size == 5) {
                            Intent intent = new Intent(context, UserDynamicDetailFiveImgActivity.class);
                            intent.putExtra("info_id", info_id);
                            context.startActivity(intent);
                        } else if (size == 6) {
                            Intent intent = new Intent(context, UserDynamicDetailActivity.class);
                            intent.putExtra("info_id", info_id);
                            context.startActivity(intent);
                        } else if (size == 7) {
                            Intent intent = new Intent(context, UserDynamicDetailSevenImgActivity.class);
                            intent.putExtra("info_id", info_id);
                            context.startActivity(intent);
                        } else if (size == 8) {
                            Intent intent = new Intent(context, UserDynamicDetailEightImgActivity.class);
                            intent.putExtra("info_id", info_id);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, UserDynamicDetailActivity.class);
                            intent.putExtra("info_id", info_id);
                            context.startActivity(intent);
                        }
                    } else if (info_type == 2) {
                        // info_type 2 uses the Merchant screens with the same count mapping.
                        // Example: seven items open MerchantDynamicSevenImgDetailActivity.
                        if (size == 1) {
                            Intent intent = new Intent(context, MerchantDynamicOneImgDetailActivity.class);
                            intent.putExtra("info_id", info_id);
                            context.startActivity(intent);
                        } else if (size == 2) {
                            Intent intent = new Intent(context, MerchantDynamicTwoImgDetailActivity.class);
                            intent.putExtra("info_id", info_id);
                            context.startActivity(intent);
                        } else if (size == 3) {
                            Intent intent = new Intent(context, MerchantDynamicDetailActivity.class);
                            intent.putExtra("info_id", info_id);
                            context.startActivity(intent);
                        } else if (size == 4) {
                            Intent intent = new Intent(context, MerchantDynamicFourImgDetailActivity.class);
                            intent.putExtra("info_id", info_id);
                            context.startActivity(intent);
                        } else if (size == 5) {
                            Intent intent = new Intent(context, MerchantDynamicFiveImgDetailActivity.class);
                            intent.putExtra("info_id", info_id);
                            context.startActivity(intent);
                        } else if (size == 6) {
                            Intent intent = new Intent(context, MerchantDynamicDetailActivity.class);
                            intent.putExtra("info_id", info_id);
                            context.startActivity(intent);
                        } else if (size == 7) {
                            Intent intent = new Intent(context, MerchantDynamicSevenImgDetailActivity.class);
                            intent.putExtra("info_id", info_id);
                            context.startActivity(intent);
                        } else if (size == 8) {
                            Intent intent = new Intent(context, MerchantDynamicEightImgDetailActivity.class);
                            intent.putExtra("info_id", info_id);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, MerchantDynamicDetailActivity.class);
                            intent.putExtra("info_id", info_id);
                            context.startActivity(intent);
                        }
                    } else {
                        // Any info_type other than 1 or 2 falls through to the InforMationDetail
                        // screens with the same count mapping.
                        if (size == 1) {
                            Intent intent = new Intent(context, InforMationDetailOneImgActivity.class);
                            intent.putExtra("info_id", info_id);
                            context.startActivity(intent);
                        } else if (size == 2) {
                            Intent intent = new Intent(context, InforMationDetailTwoImgActivity.class);
                            intent.putExtra("info_id", info_id);
                            context.startActivity(intent);
                        } else if (size == 3) {
                            Intent intent = new Intent(context, InforMationDetailActivity.class);
                            intent.putExtra("info_id", info_id);
                            context.startActivity(intent);
                        } else if (size == 4) {
                            Intent intent = new Intent(context, InforMationDetailFourImgActivity.class);
                            intent.putExtra("info_id", info_id);
                            context.startActivity(intent);
                        } else if (size == 5) {
                            Intent intent = new Intent(context, InforMationDetailFiveImgActivity.class);
                            intent.putExtra("info_id", info_id);
                            context.startActivity(intent);
                        } else if (size == 6) {
                            Intent intent = new Intent(context, InforMationDetailActivity.class);
                            intent.putExtra("info_id", info_id);
                            context.startActivity(intent);
                        } else if (size == 7) {
                            Intent intent = new Intent(context, InforMationDetailSevenImgActivity.class);
                            intent.putExtra("info_id", info_id);
                            context.startActivity(intent);
                        } else if (size == 8) {
                            Intent intent = new Intent(context, InforMationDetailEightImgActivity.class);
                            intent.putExtra("info_id", info_id);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, InforMationDetailActivity.class);
                            intent.putExtra("info_id", info_id);
                            context.startActivity(intent);
                        }
                    }
                }
            }

        });
        //评论布局
        holder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks the screen exactly as the yueTa tap does, but without the login check.
                // Every intent also carries a comment_show extra whose value equals its key.
                String info_id = datasa.get(position).getInfo_id();
                int size = videoImgInfoList.size();
                // info_type is read from datasa when the tap happens, while size comes from the
                // list captured at bind time.
                int info_type = datasa.get(position).getInfo_type();
                if (info_type == 1) {
                    if (size == 1) {
                        Intent intent = new Intent(context, UserDynamicDetailOneImgActivity.class);
                        intent.putExtra("info_id", info_id);
                        intent.putExtra("comment_show", "comment_show");
                        context.startActivity(intent);
                    } else if (size == 2) {
                        Intent intent = new Intent(context, UserDynamicDetailTwoImgActivity.class);
                        intent.putExtra("info_id", info_id);
                        intent.putExtra("comment_show", "comment_show");
                        context.startActivity(intent);
                    } else if (size == 3) {
                        Intent intent = new Intent(context, UserDynamicDetailActivity.class);
                        intent.putExtra("info_id", info_id);
                        intent.putExtra("comment_show", "comment_show");
                        context.startActivity(intent);
                    } else if (size == 4) {
                        Intent intent = new Intent(context, UserDynamicDetailFourImgActivity.class);
                        intent.putExtra("info_id", info_id);
                        intent.putExtra("comment_show", "comment_show");
                        context.startActivity(intent);
                    } else if (size == 5) {
                        Intent intent = new Intent(context, UserDynamicDetailFiveImgActivity.class);
                        intent.putExtra("info_id", info_id);
                        intent.putExtra("comment_show", "comment_show");
                        context.startActivity(intent);
                    } else if (size == 6) {
                        Intent intent = new Intent(context, UserDynamicDetailActivity.class);
                        intent.putExtra("info_id", info_id);
                        intent.putExtra("comment_show", "comment_show");
                        context.startActivity(intent);
                    } else if (size == 7) {
                        Intent intent = new Intent(context, UserDynamicDetailSevenImgActivity.class);
                        intent.putExtra("info_id", info_id);
                        intent.putExtra("comment_show", "comment_show");
                        context.startActivity(intent);
                    } else if (size == 8) {
                        Intent intent = new Intent(context, UserDynamicDetailEightImgActivity.class);
                        intent.putExtra("info_id", info_id);
                        intent.putExtra("comment_show", "comment_show");
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, UserDynamicDetailActivity.class);
                        intent.putExtra("info_id", info_id);
                        intent.putExtra("comment_show", "comment_show");
                        context.startActivity(intent);
                    }
                } else if (info_type == 2) {
                    if (size == 1) {
                        Intent intent = new Intent(context, MerchantDynamicOneImgDetailActivity.class);
                        intent.putExtra("info_id", info_id);
                        intent.putExtra("comment_show", "comment_show");
                        context.startActivity(intent);
                    } else if (size == 2) {
                        Intent intent = new Intent(context, MerchantDynamicTwoImgDetailActivity.class);
                        intent.putExtra("info_id", info_id);
                        intent.putExtra("comment_show", "comment_show");
                        context.startActivity(intent);
                    } else if (size == 3) {
                        Intent intent = new Intent(context, MerchantDynamicDetailActivity.class);
                        intent.putExtra("info_id", info_id);
                        intent.putExtra("comment_show", "comment_show");
                        context.startActivity(intent);
                    } else if (size == 4) {
                        Intent intent = new Intent(context, MerchantDynamicFourImgDetailActivity.class);
                        intent.putExtra("info_id", info_id);
                        intent.putExtra("comment_show", "comment_show");
                        context.startActivity(intent);
                    } else if (size == 5) {
                        Intent intent = new Intent(context, MerchantDynamicFiveImgDetailActivity.class);
                        intent.putExtra("info_id", info_id);
                        intent.putExtra("comment_show", "comment_show");
                        context.startActivity(intent);
                    } else if (size == 6) {
                        Intent intent = new Intent(context, MerchantDynamicDetailActivity.class);
                        intent.putExtra("info_id", info_id);
                        intent.putExtra("comment_show", "comment_show");
                        context.startActivity(intent);
                    } else if (size == 7) {
                        Intent intent = new Intent(context, MerchantDynamicSevenImgDetailActivity.class);
                        intent.putExtra("info_id", info_id);
                        intent.putExtra("comment_show", "comment_show");
                        context.startActivity(intent);
                    } else if (size == 8) {
                        Intent intent = new Intent(context, MerchantDynamicEightImgDetailActivity.class);
                        intent.putExtra("info_id", info_id);
                        intent.putExtra("comment_show", "comment_show");
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, MerchantDynamicDetailActivity.class);
                        intent.putExtra("info_id", info_id);
                        intent.putExtra("comment_show", "comment_show");
                        context.startActivity(intent);
                    }
                } else {
                    if (size == 1) {
                        Intent intent = new Intent(context, InforMationDetailOneImgActivity.class);
                        intent.putExtra("info_id", info_id);
                        intent.putExtra("comment_show", "comment_show");
                        context.startActivity(intent);
                    } else if (size == 2) {
                        Intent intent = new Intent(context, InforMationDetailTwoImgActivity.class);
                        intent.putExtra("info_id", info_id);
                        intent.putExtra("comment_show", "comment_show");
                        context.startActivity(intent);
                    } else if (size == 3) {
                        Intent intent = new Intent(context, InforMationDetailActivity.class);
                        intent.putExtra("info_id", info_id);
                        intent.putExtra("comment_show", "comment_show");
                        context.startActivity(intent);
                    } else if (size == 4) {
                        Intent intent = new Intent(context, InforMationDetailFourImgActivity.class);
                        intent.putExtra("info_id", info_id);
                        intent.putExtra("comment_show", "comment_show");
                        context.startActivity(intent);
                    } else if (size == 5) {
                        Intent intent = new Intent(context, InforMationDetailFiveImgActivity.class);
                        intent.putExtra("info_id", info_id);
                        intent.putExtra("comment_show", "comment_show");
                        context.startActivity(intent);
                    } else if (size == 6) {
                        Intent intent = new Intent(context, InforMationDetailActivity.class);
                        intent.putExtra("info_id", info_id);
                        intent.putExtra("comment_show", "comment_show");
                        context.startActivity(intent);
                    } else if (size == 7) {
                        Intent intent = new Intent(context, InforMationDetailSevenImgActivity.class);
                        intent.putExtra("info_id", info_id);
                        intent.putExtra("comment_show", "comment_show");
                        context.startActivity(intent);
                    } else if (size == 8) {
                        Intent intent = new Intent(context, InforMationDetailEightImgActivity.class);
                        intent.putExtra("info_id", info_id);
                        intent.putExtra("comment_show", "comment_show");
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, InforMationDetailActivity.class);
                        intent.putExtra("info_id", info_id);
                        intent.putExtra("comment_show", "comment_show");
                        context.startActivity(intent);
                    }
                }
            }
        });

        // These values are read once at bind time and shown directly. The click handlers above
        // read the bean again instead.
        final String headimg = datasa.get(position).getHeadimg();
        final String user_name = datasa.get(position).getUser_name();
        final String title = datasa.get(position).getTitle();
        final String content = datasa.get(position).getContent();
        final String info_id = datasa.get(position).getInfo_id();
        final String address = datasa.get(position).getAddress();
        final String add_time_date = datasa.get(position).getAdd_time_date();
        //时间
        holder.mTime.setText(add_time_date);
        //设置头像
        Glide.with(context)
                .load(headimg)
                .into(holder.mHead);
        // The delete label appears only on the signed-in user's own posts.
        final String user_id = datasa.get(position).getUser_id();
        // equals is called on userId, so it must be non-null here. A null user_id from the bean
        // simply hides the delete label.
        if (userId.equals(user_id)) {
            holder.deleteView.setVisibility(View.VISIBLE);
        } else {
            holder.deleteView.setVisibility(View.GONE);
        }
        //头像点击事件
        holder.mHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens showPhotosActivity with a list holding only this post's avatar URL,
                // rebuilt in the shared headPhotos list on each tap.
                String headimg = datasa.get(position).getHeadimg();
                headPhotos.clear();
                headPhotos.add(headimg);
                Intent intent = new Intent(context, showPhotosActivity.class);
                intent.putStringArrayListExtra(EXTRA_PHOTOS, headPhotos);
                intent.putExtra(EXTRA_CURRENT_ITEM, position);
                context.startActivity(intent);
            }
        });
        //昵称
        holder.mNickName.setText(user_name);
        //内容
        holder.mDetail.setText(content);
        //内容点击事件
        holder.mLLClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the text container and the EditText report the same callback with the row
                // position. The EditText gets its own listener because it handles its own touches.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        // Without this listener, a tap on the EditText would not reach mOnItemClickListener.
        holder.mDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        holder.mDetail.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Gives a 30 ms vibration as feedback, then puts the trimmed post text on the
                // clipboard through ClipboardManager.setText.
                Vibrator vibrator = (Vibrator) context.getSystemService(context.VIBRATOR_SERVICE);
                vibrator.vibrate(30);
                // 得到剪贴板管理器
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(holder.mDetail.getText().toString().trim());
                // Returning false leaves the long press unconsumed by this listener, so the
                // EditText's own long-press handling can still run afterwards.
                return false;
            }
        });
        //地址
        holder.mAddress.setText(address);
        //分享数
        String commentcount = datasa.get(position).getCommentcount();
        // Counts arrive from the bean as strings and are shown without any parsing, except for
        // lookcount.
        String likecount = datasa.get(position).getLikecount();
        String sharecount = datasa.get(position).getSharecount();
        String lookcount = datasa.get(position).getLookcount();

        // mLiuLanCount shows commentcount, and mDianZanCount shows the like count.
        holder.mShareCount.setText(sharecount);
        holder.mLiuLanCount.setText(commentcount);
        holder.mDianZanCount.setText(likecount);
        // An empty or null lookcount leaves readCountView unchanged. Values above 10000 are shown
        // in units of ten thousand with one decimal: 25300 gives 2.53, formatted as "2.5", so the
        // label reads 阅读2.5万+. Exactly 10000 is not above the limit and shows 阅读10000. Text that
        // is not a number makes Double.valueOf throw NumberFormatException.
        if (!TextUtils.isEmpty(lookcount)) {
            double count = Double.valueOf(lookcount);
            if (count > 10000) {
                double l = count / 10000.0d;
                String a = String.format("%.1f", l);
                holder.readCountView.setText("阅读" + a + "万+");
            } else {
                holder.readCountView.setText("阅读" + lookcount);
            }
        }


        // The bind sets both icon states here, so a recycled row cannot keep the selected icon
        // from a previous post, unlike updateItemZan(int, ImageView), which only ever sets the
        // selected state.
        String cat_name = datasa.get(position).getCat_name();
        //点赞
        if (datasa.get(position).getIs_like() == 1) {
            holder.mDianZan.setImageResource(R.mipmap.dianzan_select);
        } else {
            holder.mDianZan.setImageResource(R.mipmap.dianzan_normal);
        }
        holder.mTextCategory.setText(cat_name);

        //分享点击
        holder.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Share and like taps change no adapter state. They only hand the position and
                // tapped view to the host, and any refresh comes back through the update methods
                // below.
                if (onShareClick != null) {
                    onShareClick.onShareClick(position, view);
                }
            }
        });
        //点赞点击
        holder.zanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored while no OnZanClick is set, so likes can't be toggled from the row
                // itself.
                if (onZanClick != null) {
                    onZanClick.onZanClick(position, v);
                }
            }
        });
        // An empty click listener makes mllAll clickable, so taps on it are consumed and nothing
        // happens.
        holder.mllAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //删除事件
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the bind-time position to OnItemDelClick. remove() can then drop that
                // index from the list.
                if (onItemDelClick != null) {
                    onItemDelClick.onItemClick(v, position);
                }
            }
        });

        //将position保存在itemView的Tag中
        holder.itemView.setTag(position);
    }

    //删除数据
    public void remove(int posotion) {
        // Removes from the shared list before notifying, so getItemCount already shows the new
        // size when the RecyclerView reacts. An index outside the list throws
        // IndexOutOfBoundsException.
        this.datasa.remove(posotion);
        notifyItemRemoved(posotion);
    }

    //创建一个回调接口
    public interface OnItemClickListener {
        /**
         * Receives taps on a post's text area, along with the post's row position.
         */
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Passing null turns off forwarding of text taps.
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemDelClick {
        /**
         * Its single method is named onItemClick, but it receives delete-label taps.
         */
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClick {
        /**
         * position is the index in the post's media list (0-based), not the row position.
         * imageView is the view that was long-pressed.
         */
        void onItemLongClick(ImageView imageView, int position);
    }

    public interface OnZanClick {
        /**
         * Gets the row position first, then the tapped like area.
         */
        void onZanClick(int postion, View view);
    }

    public interface OnShareClick {
        /**
         * Gets the row position and the tapped share area.
         */
        public void onShareClick(int pos, View view);
    }

    public interface OnZanAndShareClick {
        /**
         * Takes the view first and the position second, the opposite order from OnZanClick and
         * OnShareClick.
         */
        public void onZanAndShareClick(View view, int pos);
    }

    public interface OnVideoClickClick {
        /**
         * Declares a view, a position and a media type string for a video tap.
         */
        void onVideoClick(View view, int pos, String type);
    }

    //设置监听
    public void setOnItemZanClickListener(OnZanClick onZanClick) {
        // Each setter replaces any earlier listener. Passing null disables that callback.
        this.onZanClick = onZanClick;
    }

    public void setOnItemShareClickListener(OnShareClick onShareClick) {
        this.onShareClick = onShareClick;
    }

    /**
     * Stores the listener in the public onZanAndShareClick field.
     */
    public void setOnItemZanAndShareClickListener(OnZanAndShareClick onZanAndShareClick) {
        this.onZanAndShareClick = onZanAndShareClick;
    }

    public void setOnItemDelClickListener(OnItemDelClick onItemDelClickListener) {
        this.onItemDelClick = onItemDelClickListener;
    }

    /**
     * The listener set here is shared by every media layout's long-press handler.
     */
    public void setOnItemLongClickListener(OnItemLongClick onItemLongClick) {
        this.onItemLongClick = onItemLongClick;
    }

    public void setOnVideoClickListener(OnVideoClickClick onVideoClick) {
        this.onVideoClick = onVideoClick;
    }

    /**
     * 更新分享数量UpdateItem
     *
     * @param info   Info
     * @param textView TextView
     */
    public void updateItemData(InformationBean.InfoBean info, TextView textView) {
        // Message.obtain takes a message from the global pool rather than allocating a new one.
        Message message = Message.obtain();
        // Scans the whole list without stopping early, so the last entry with a matching
        // getPosition wins. Example: entries with positions 4, 7 and 9 and info position 7 give
        // poss 1.
        int poss = -1;
        for (int i = 0; i < datasa.size(); i++) {
            if (datasa.get(i).getPosition() == info.getPosition()) {
                poss = i;
            }
        }
        message.arg1 = poss;
        message.obj = textView;
        // The bean is replaced on the calling thread, and only the TextView change goes through
        // han. If no entry matches, poss stays -1 and set throws IndexOutOfBoundsException before
        // any message is sent.
        datasa.set(poss, info);
        han.sendMessage(message);
    }

    public void updateItemDataZan(InformationBean.InfoBean info, TextView textView) {
        // Same scan-and-replace as updateItemData, then hanZan refreshes the like count from the
        // bean just stored.
        Message message = Message.obtain();
        int poss = -1;
        for (int i = 0; i < datasa.size(); i++) {
            if (datasa.get(i).getPosition() == info.getPosition()) {
                poss = i;
            }
        }
        message.arg1 = poss;
        message.obj = textView;
        datasa.set(poss, info);
        hanZan.sendMessage(message);
    }

    /**
     * Same scan-and-replace. hanZanColor then shows the selected like icon only if the new bean's
     * is_like is 1.
     */
    public void updateItemDataZanColor(InformationBean.InfoBean info, ImageView imageView) {
        Message message = Message.obtain();
        int poss = -1;
        for (int i = 0; i < datasa.size(); i++) {
            if (datasa.get(i).getPosition() == info.getPosition()) {
                poss = i;
            }
        }
        message.arg1 = poss;
        message.obj = imageView;
        datasa.set(poss, info);
        hanZanColor.sendMessage(message);
    }

    /**
     * Scans for info exactly like the other update methods, and then stores info at the index it
     * found.
     */
    public void updateItemDataZanIcon(InformationBean.InfoBean info, RecyclerView recyclerView, int pos) {
        Message message = Message.obtain();
        int poss = -1;
        for (int i = 0; i < datasa.size(); i++) {
            if (datasa.get(i).getPosition() == info.getPosition()) {
                poss = i;
            }
        }
        // The message carries the caller's pos rather than the scan result, so the strip is
        // rebuilt from the bean at pos. Callers should pass pos equal to info's index in datasa
        // for the strip to reflect the bean just stored.
        message.arg1 = pos;
        message.obj = recyclerView;
        datasa.set(poss, info);
        hanZanIcon.sendMessage(message);
    }
}
