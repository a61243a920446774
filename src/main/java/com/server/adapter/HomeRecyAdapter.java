/*
 * Adapter for the home screen's RecyclerView: each entry of homeDataList becomes one large row,
 * and onBindViewHolder fills that row's category grid, roll marquee, ad banner, star list, goods
 * list and brand strip from the entry. The helper methods take the views of the holder being
 * bound, install their own child adapters and click handlers, and those handlers start activities
 * or call the two optional listeners set from outside. A distance chosen in the popup is broadcast
 * under action1 and saved in the "userJuLi" preferences, and later binds read it back for the
 * location label and the star list. categories, gridCategories, marqueeViews, datas, datasId and
 * starInfos are cleared and refilled on each bind, so they describe the last row bound, while
 * localImages only grows.
 */
package com.server.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.Tools.DensityUtil;
import com.server.Tools.GlideImageLoader;
import com.server.Tools.ToastUtil;
import com.server.bean.CategoryBeanParcelable;
import com.server.bean.IndexBeanParcelable;
import com.server.bean.StarInfo;
import com.server.mybanner.Banner;
import com.server.mybanner.OnBannerListener;
import com.server.mybanner.Transformer;
import com.server.widget.RecyclerViewScrollBar;
import com.server.widget.UPMarqueeView;
import com.server.widget.Utility;
import com.landalor.ss.CakeCustomMakeActivity;
import com.landalor.ss.GrabActivity;
import com.landalor.ss.HomeBannerActivity;
import com.landalor.ss.HomeCategoryitemActivity;
import com.landalor.ss.JieRiSongActivity;
import com.landalor.ss.MeiRiTuiJianActivity;
import com.landalor.ss.MerchantShopActivity;
import com.landalor.ss.R;
import com.obratec.poplib.PopCommon;
import com.obratec.poplib.PopModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeRecyAdapter extends RecyclerView.Adapter<HomeRecyAdapter.MyViewHolder> {
    private Context mContext;

    private int mPageSize = 10;

    private int totalPage;

    private List<View> viewPagerList;

    /**
     * Marquee item views built by setView and handed to the marquee in InformationItem; cleared at
     * the start of every setView call.
     */
    List<View> marqueeViews = new ArrayList<>();

    private LayoutInflater inflater;

    /**
     * Backing list given to StarAdapter; starShangJia clears and refills it from the bound row, so
     * every StarAdapter this adapter creates shares this one list.
     */
    ArrayList<StarInfo> starInfos = new ArrayList<>();

    /**
     * Working copy of the bound row's navigation categories plus one inserted entry, read by
     * homeSmallItem to build gridCategories.
     */
    ArrayList<CategoryBeanParcelable> categories = new ArrayList<>();

    /**
     * Banner image URLs gathered across binds: onBindViewHolder appends only URLs not already
     * present and does not clear it after construction.
     */
    public ArrayList<String> localImages = new ArrayList<>();

    private Activity activity;

    private OnHotServerClickListener mOnHotServerClickListener = null;

    private OnAdverClickListener mOnAdverClickListener = null;

    /**
     * Index-aligned with datasId and marqueeViews: the su_id of the roll entry behind each marquee
     * view, looked up by position when a marquee item is clicked.
     */
    private List<String> datas = new ArrayList<>();

    /**
     * is_order of the roll entry behind each marquee view; 0 sends a click to the merchant shop,
     * any other value to the grab screen.
     */
    private List<Integer> datasId = new ArrayList<>();

    /**
     * One entry per adapter row; may be null, in which case getItemCount reports no rows.
     */
    List<IndexBeanParcelable.HomeDataInfo> homeDataList;

    String serverUrl;
    String imageUrl;
    String sortOrder;
    String deviceId;

    /**
     * Keeps the server, image, sort and device strings only to pass them unchanged to every
     * StarAdapter that starShangJia creates.
     */
    public HomeRecyAdapter(Context context, List<IndexBeanParcelable.HomeDataInfo> homeDataList, Activity activity, String serverUrl,
                           String imageUrl, String sortOrder, String deviceId) {
        mContext = context;
        this.homeDataList=homeDataList;
        this.inflater = LayoutInflater.from(mContext);
        this.activity = activity;
        this.serverUrl = serverUrl;
        this.imageUrl = imageUrl;
        this.sortOrder = sortOrder;
        this.deviceId = deviceId;
        localImages.clear();
        datas.clear();
        datasId.clear();
    }

    /**
     * Receives clicks on a row's hotServerButton together with the adapter position that row had
     * when bound.
     */
    public interface OnHotServerClickListener {
        void onHotServerClick(View view, int position);
    }

    /**
     * Receives the position the banner reports when one of its images is clicked.
     */
    public interface OnAdverClickListener {
        void onAdverClick(int position);
    }

    /**
     * Holds the child views of one home_adapter_list row, looked up once when the row is created
     * so onBindViewHolder can fill them without searching again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        UPMarqueeView marqueeView;
        Banner adBanner;
        ListView starListView;
        TextView locationText;
        ImageView dropdownArrow,hotServerButton,rideServiceButton,dailyRecommendButton;
        RecyclerView brandRecycler,categoryRecycler,goodsRecycler;
        RecyclerViewScrollBar categoryScrollBar;

        public MyViewHolder(View itemView) {
            super(itemView);
            marqueeView = (UPMarqueeView) itemView.findViewById(R.id.upMarqueeView);
            starListView = (ListView) itemView.findViewById(R.id.lvListStar);
            locationText = (TextView) itemView.findViewById(R.id.tvZuoYou);
            dropdownArrow = (ImageView) itemView.findViewById(R.id.ivXiala);
            hotServerButton = (ImageView) itemView.findViewById(R.id.imageView1);
            rideServiceButton = (ImageView) itemView.findViewById(R.id.imageView5);
            dailyRecommendButton = (ImageView) itemView.findViewById(R.id.imageView6);
            adBanner = (Banner) itemView.findViewById(R.id.banner);
            brandRecycler = (RecyclerView) itemView.findViewById(R.id.recyPai);
            categoryRecycler = (RecyclerView) itemView.findViewById(R.id.recyViewCate);
            categoryScrollBar =(RecyclerViewScrollBar)itemView. findViewById(R.id.recycler_view_bar);
            goodsRecycler = (RecyclerView) itemView.findViewById(R.id.recyViewCatGoods);
        }
    }

    /**
     * Categories reordered for the two-row horizontal grid; click positions index into this list,
     * not into categories.
     */
    ArrayList<CategoryBeanParcelable> gridCategories=new ArrayList<>();

    /**
     * Copies categoryList, inserts a fixed entry at index 7, and reorders the result for a
     * horizontal GridLayoutManager with 2 spans, which fills one column of two cells at a time, so
     * items 0-4 form the top row and 5-9 the bottom row. categoryList needs at least 9 entries,
     * because after the insert the loop below reads indexes up to 9.
     */
    private void homeSmallItem(ArrayList<CategoryBeanParcelable> categoryList,RecyclerView categclasRecy,RecyclerViewScrollBar scrollBar) {
        categories.clear();
        gridCategories.clear();
        categories.addAll(categoryList);
        CategoryBeanParcelable categoryBeanParcelable=new CategoryBeanParcelable();
        categoryBeanParcelable.setCat_id("7");
        categoryBeanParcelable.setCat_img("https://www.shop.example/Upload/nav/easy_service.png");
        categoryBeanParcelable.setCat_name("便民中心");
        // The inserted entry shifts the former items 7 and up by one place and ends up at grid
        // position 5 (third column, bottom cell), which the click handler below treats on its own.
        categories. add(7,categoryBeanParcelable);
        // Pairs item i with item i+5 so each column holds a top and a bottom cell: gridCategories
        // becomes 0,5,1,6,2,7,3,8,4,9.
        for (int i = 0; i < 5; i++) {
            gridCategories.add(categories.get(i));
            gridCategories.add(categories.get(i+5));
        }
        // The remaining n = size-10 items are split into a top half of ceil(n/2) and the rest,
        // then interleaved the same way; with size 13, n = 3 and half = 2, so the loop adds 10 and
        // 12, then 11 alone, giving columns (10,12) and (11).
        for (int i = 0; i < (categories.size()-10)/2+(categories.size()-10)%2; i++) {
                gridCategories.add(categories.get(i+10));
                // When n is odd the bottom half has one item fewer, so the last column gets no
                // bottom cell.
                if ((categories.size()-10)%2==0||i!= (categories.size()-10)/2+(categories.size()-10)%2-1){
                    gridCategories.add(categories.get(i + 10 +(categories.size()-10)/2+(categories.size()-10)%2));
                }
        }
        HomeCateGridViewAdapter homeCateGridViewAdapter = new HomeCateGridViewAdapter(mContext,gridCategories);
        categclasRecy.setLayoutManager(new GridLayoutManager(mContext,2,LinearLayoutManager.HORIZONTAL,false));
        categclasRecy.setAdapter(homeCateGridViewAdapter);
        scrollBar.bindRecyclerView(categclasRecy);
        homeCateGridViewAdapter.setOnItemClickListener(new HomeCateGridViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                int is_self_cate = gridCategories.get(position).getIs_self_cate();
                String cat_name = gridCategories.get(position).getCat_name();
                String cat_id = gridCategories.get(position).getCat_id();
                // Position 5 is the inserted entry, so it opens a fixed page in HomeBannerActivity
                // instead of using its cat_id; every other item picks its screen by is_self_cate,
                // and only the non-zero branch also passes cat_name.
                if (position==5){
                    Intent intent=new Intent(mContext,HomeBannerActivity.class);
                    intent.putExtra("url","http://www.shop.example/bm");
                    mContext.startActivity(intent);
                }else if (is_self_cate==0){
                    Intent intent = new Intent(mContext, HomeCategoryitemActivity.class);
                    intent.putExtra("cat_id",cat_id);
                    mContext.startActivity(intent);
                }else {
                    Intent intent = new Intent(mContext, CakeCustomMakeActivity.class);
                    intent.putExtra("cat_id",cat_id);
                    intent.putExtra("cat_name",cat_name);
                    mContext.startActivity(intent);
                }
            }
        });

    }


    /**
     * Builds one marquee view per roll entry it reads and puts the views in marqueeViews.
     * Entries with is_order 0 show a shop-joined line. Other entries show the user name and
     * category name.
     */
    private void setView(ArrayList<IndexBeanParcelable.RollInfo> roll_list, UPMarqueeView upMarqueeView) {
        marqueeViews.clear();
        datas.clear();
        datasId.clear();
        // Steps by two, so only even indexes become views: five entries give views from indexes 0,
        // 2 and 4, and marquee positions count views, not roll_list indexes.
        for (int i = 0; i < roll_list.size(); i=i+2) {
            LinearLayout view1 = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.home_user_item, null);
            TextView user = (TextView) view1.findViewById(R.id.tvUser);
            TextView detail = (TextView) view1.findViewById(R.id.tvDetail);
            TextView tvFabu = (TextView) view1.findViewById(R.id.tvFabu);
            TextView tvXuqiu = (TextView) view1.findViewById(R.id.tvXuqiu);
            CircleImageView head = (CircleImageView) view1.findViewById(R.id.ivICon);
            String imageUrl = roll_list.get(i).getHeadimg();
            int is_order = roll_list.get(i).getIs_order();
            // Appended in the same pass as marqueeViews, so all three lists stay index-aligned for
            // the click handler.
            datasId.add(roll_list.get(i).getIs_order());
            datas.add(roll_list.get(i).getSu_id());
            if (is_order==0){
                detail.setVisibility(View.GONE);
                tvFabu.setVisibility(View.GONE);
                tvXuqiu.setVisibility(View.GONE);
                user.setText("恭喜“"+roll_list.get(i).getShop_name()+"” 成功入驻");
            }else{
                detail.setVisibility(View.VISIBLE);
                tvFabu.setVisibility(View.VISIBLE);
                tvXuqiu.setVisibility(View.VISIBLE);
                String userRoll = roll_list.get(i).getUser_name();
                String detailRoll = roll_list.get(i).getCat_name();
                user.setText(userRoll);
                detail.setText(detailRoll);
            }
            // Glide loads the avatar into the freshly inflated view after it is built, not before
            // setView returns.
            Glide.with(mContext).load(imageUrl).asBitmap().into(head);
            marqueeViews.add(view1);
        }
        // The handler reads datasId and datas when clicked, so it sees whatever the most recent
        // setView call stored.
        upMarqueeView.setOnItemClickListener(new UPMarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                if (datasId.get(position)==0){
                    String su_id = datas.get(position);
                    Intent intent = new Intent(mContext, MerchantShopActivity.class);
                    intent.putExtra("su_id", su_id);
                    mContext.startActivity(intent);
                }else {
                    Intent intent = new Intent(mContext, GrabActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * Builds five distance choices and shows them through PopCommon, passing v, x and y to
     * showPop; a chosen label is written into tvZuoyou, broadcast under action1 with the extra
     * "Juli", and stored under "textJuli" in the "userJuLi" preferences that onBindViewHolder and
     * starShangJia read back.
     */
    private void showMenuPop(View v,int x, int y,TextView tvZuoyou) {
        PopModel item1 = new PopModel();
        item1.setItemDesc("5KM");
        PopModel item2 = new PopModel();
        item2.setItemDesc("10KM");
        PopModel item3 = new PopModel();
        item3.setItemDesc("15KM");
        PopModel item4 = new PopModel();
        item4.setItemDesc("全城");
        PopModel item5 = new PopModel();
        item5.setItemDesc("全国");
        List<PopModel> models = new ArrayList<>();
        models.add(item1);
        models.add(item2);
        models.add(item3);
        models.add(item4);
        models.add(item5);
        PopCommon popCommon = new PopCommon(activity, models, new PopCommon.OnPopCommonListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Popup positions follow the order of models above, so reordering the models means
                // changing these labels to match.
                if (position == 0) {
                    tvZuoyou.setText("5KM");
                    String juli = tvZuoyou.getText().toString();
                    Intent intent = new Intent(action1);
                    intent.putExtra("Juli", juli);
                    mContext.sendBroadcast(intent);
                    SharedPreferences jieru = mContext.getSharedPreferences("userJuLi", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = jieru.edit();
                    edit.putString("textJuli", juli);
                    // commit writes synchronously, so the label is stored before the click handler
                    // returns.
                    edit.commit();
                } else if (position == 1) {
                    tvZuoyou.setText("10KM");
                    String juli = tvZuoyou.getText().toString();
                    Intent intent = new Intent(action1);
                    intent.putExtra("Juli", juli);
                    mContext.sendBroadcast(intent);
                    SharedPreferences jieru = mContext.getSharedPreferences("userJuLi", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = jieru.edit();
                    edit.putString("textJuli", juli);
                    edit.commit();
                } else if (position == 2) {
                    tvZuoyou.setText("15KM");
                    String juli = tvZuoyou.getText().toString();
                    Intent intent = new Intent(action1);
                    intent.putExtra("Juli", juli);
                    mContext.sendBroadcast(intent);
                    SharedPreferences jieru = mContext.getSharedPreferences("userJuLi", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = jieru.edit();
                    edit.putString("textJuli", juli);
                    edit.commit();
                } else if (position == 3) {
                    tvZuoyou.setText("全城");
                    String juli = tvZuoyou.getText().toString();
                    Intent intent = new Intent(action1);
                    intent.putExtra("Juli", juli);
                    mContext.sendBroadcast(intent);
                    SharedPreferences jieru = mContext.getSharedPreferences("userJuLi", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = jieru.edit();
                    edit.putString("textJuli", juli);
                    edit.commit();
                } else if (position == 4) {
                    tvZuoyou.setText("全国");
                    String juli = tvZuoyou.getText().toString();
                    Intent intent = new Intent(action1);
                    intent.putExtra("Juli", juli);
                    mContext.sendBroadcast(intent);
                    SharedPreferences jieru = mContext.getSharedPreferences("userJuLi", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = jieru.edit();
                    edit.putString("textJuli", juli);
                    edit.commit();
                }
            }

            @Override
            public void onDismiss() {

            }
        });
        popCommon.showPop(v, x, y);

    }

    /**
     * Adapter most recently attached to a star list; replaced on every starShangJia call.
     */
    StarAdapter stardapter;
    /**
     * Copies astars into starInfos and builds a StarAdapter with the saved distance, city and
     * coordinates, each of which is an empty string when nothing was saved, then has Utility size
     * the ListView from its children.
     */
    private void starShangJia(ArrayList<StarInfo> astars,ListView starListView){
        SharedPreferences userjuli = mContext.getSharedPreferences("userJuLi", Context.MODE_PRIVATE);
        String juli = userjuli.getString("textJuli", "");
        SharedPreferences userjw = mContext.getSharedPreferences("userJingAndWei", Context.MODE_PRIVATE);
        String city = userjw.getString("city", "");
        String jing = userjw.getString("jingdu", "");
        String wei = userjw.getString("weidu", "");
        if (TextUtils.isEmpty(juli) && TextUtils.isEmpty(jing) && TextUtils.isEmpty(wei)) {
            starInfos.clear();
            starInfos.addAll(astars);
            stardapter = new StarAdapter(mContext, starInfos, jing, wei, juli, city, serverUrl, imageUrl, sortOrder, deviceId);
            starListView.setAdapter(stardapter);
            Utility.setListViewHeightBasedOnChildren(starListView);
        } else {
            starInfos.clear();
            starInfos.addAll(astars);
            stardapter = new StarAdapter(mContext, starInfos, jing, wei, juli, city, serverUrl, imageUrl, sortOrder, deviceId);
            starListView.setAdapter(stardapter);
            Utility.setListViewHeightBasedOnChildren(starListView);
        }

    }

    /**
     * Broadcast action used by the distance popup; a receiver gets the chosen label only if it
     * registers for this exact string.
     */
    public static final String action1 = "jason.broadcast.actionafafasffaf";

    /**
     * setView must run first, because it rebuilds marqueeViews, which setViews then receives.
     */
    public void InformationItem(ArrayList<IndexBeanParcelable.RollInfo> roll_list, UPMarqueeView upMarqueeView) {
        setView(roll_list, upMarqueeView);
        upMarqueeView.setViews(marqueeViews);
    }

    @Override
    public int getItemCount() {
        return homeDataList!=null?homeDataList.size():0;
    }

    /**
     * Static, so it holds the location label of the last row bound by any instance of this
     * adapter.
     */
    static String currentArea;

    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {

        // Restores the label saved by showMenuPop; with nothing saved, the text view keeps what it
        // already shows.
        SharedPreferences shopAddress = mContext.getSharedPreferences("userJuLi", Context.MODE_PRIVATE);
        String textJuli = shopAddress.getString("textJuli", "");
        if (!TextUtils.isEmpty(textJuli)){
            holder.locationText.setText(textJuli);
        }

        // Each bind rebuilds the shared category and marquee fields from this row's entry.
        ArrayList<CategoryBeanParcelable> navCategory =  homeDataList.get(i).getNavCategory();
        homeSmallItem(navCategory,holder.categoryRecycler,holder.categoryScrollBar);
        ArrayList<IndexBeanParcelable.RollInfo> roll_list =  homeDataList.get(i).getRoll_list();
        InformationItem(roll_list,holder.marqueeView);

        // getAdved must not return null here; URLs already in localImages are skipped, so
        // re-binding the same row adds nothing, but images from other rows stay in the list.
        List<IndexBeanParcelable.AdvedInfo> adved = homeDataList.get(i).getAdved();
        for (int j = 0; j < adved.size(); j++) {
            String advImage = adved.get(j).getImage();
            if (!localImages.contains(advImage))
                localImages.add(advImage);
        }
        // Hands the banner the whole localImages list, so it shows every image gathered so far,
        // not only this row's.
        holder.adBanner.setImages(localImages)
                .setDelayTime(6000)
                .isAutoPlay(true)
                .setBannerStyle(2)
                .setImageLoader(new GlideImageLoader())
                .setBannerAnimation(Transformer.DepthPage)
                .start();
        holder.adBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Banner clicks do nothing until setOnAdverClickListener has been called.
                if (mOnAdverClickListener!= null) {
                    mOnAdverClickListener.onAdverClick(position);
                }
            }
        });

        ArrayList<StarInfo> star =  homeDataList.get(i).getStar();

        ArrayList<IndexBeanParcelable.IndexCatGoodsInfo> cat_goods =  homeDataList.get(i).getCat_goods();

        // Goods by category appear as a vertical linear list, with a new adapter created on each
        // bind.
        HomeStarNewCateAdapter homeStarNewCateAdapter = new HomeStarNewCateAdapter(mContext,cat_goods);
        RecyclerView.LayoutManager mStaggeredGridLayoutManager=new LinearLayoutManager(mContext);
        holder.goodsRecycler.setLayoutManager(mStaggeredGridLayoutManager);
        holder.goodsRecycler.setAdapter(homeStarNewCateAdapter);

        // The star list takes its distance from preferences inside starShangJia, not from the text
        // view.
        starShangJia(star,holder.starListView);
        // Read after the saved label, if any, was applied above.
        currentArea = holder.locationText.getText().toString();

        //下拉箭头按钮
        holder. dropdownArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] location = new int[2];
                //这个方法获取控件的位置x、y坐标
                holder.dropdownArrow.getLocationOnScreen(location);
                // Places the popup just below the arrow: an arrow whose top is at screen y 200 px
                // with height 40 px gives y = 240, while x is fixed at 15 dp converted to pixels.
                int y = location[1] + holder.dropdownArrow.getHeight();
                int x = DensityUtil.dp2px(15);
                showMenuPop(holder.dropdownArrow,x,y,holder.locationText);
            }
        });

        // Tapping the label opens the same popup, also positioned from the arrow, so both triggers
        // show it in one place.
        holder.locationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] location = new int[2];
                //这个方法获取控件的位置x、y坐标
                holder.dropdownArrow.getLocationOnScreen(location);
                int y = location[1] + holder.dropdownArrow.getHeight();
                int x = DensityUtil.dp2px(15);
                showMenuPop(holder.dropdownArrow,x,y,holder.locationText);
            }
        });


        holder.hotServerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnHotServerClickListener != null) {
                    // Reports the position i that this row had when it was bound.
                    mOnHotServerClickListener.onHotServerClick(v,i);
                }
            }
        });

        holder.rideServiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or missing user_id in the "user" preferences counts as logged out and
                // shows a toast instead of opening the screen.
                SharedPreferences use = mContext.getSharedPreferences("user", Context.MODE_APPEND);
                String user_id = use.getString("user_id", "");
                if (TextUtils.isEmpty(user_id)) {
                    ToastUtil.showLong(mContext, "请登录后使用");
                } else {
                    mContext.startActivity(new Intent(mContext, JieRiSongActivity.class));
                }
            }
        });

        holder.dailyRecommendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same login check as the ride service button.
                SharedPreferences use = mContext.getSharedPreferences("user", Context.MODE_APPEND);
                String user_id = use.getString("user_id", "");
                if (TextUtils.isEmpty(user_id)) {
                    ToastUtil.showLong(mContext, "请登录后使用");
                } else {
                    mContext.startActivity(new Intent(mContext, MeiRiTuiJianActivity.class));
                }
            }
        });

        // Brands appear in a horizontal list; a click opens HomeBannerActivity only when that item
        // has a non-empty url.
        List<IndexBeanParcelable.PinPaiInfo> brand =  homeDataList.get(i).getBrand();
        HomePinPaiAdapter homePinPaiAdapter = new HomePinPaiAdapter(mContext,brand);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.brandRecycler.setLayoutManager(linearLayoutManager);
        holder.brandRecycler.setAdapter(homePinPaiAdapter);
        homePinPaiAdapter.setOnItemClickListener(new HomePinPaiAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String url = brand.get(position).getUrl();
                if (!TextUtils.isEmpty(url)){
                    Intent intent=new Intent(mContext,HomeBannerActivity.class);
                    intent.putExtra("url", url);
                    mContext.startActivity(intent);
                }
            }
        });

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses the home_adapter_list layout whatever view type i is.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_adapter_list, null);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    /**
     * Replaces any earlier listener; passing null makes banner clicks do nothing.
     */
    public void setOnAdverClickListener(OnAdverClickListener onAdverClickListener) {
        mOnAdverClickListener=onAdverClickListener;
    }

    /**
     * Replaces any earlier listener; passing null makes hot server clicks do nothing.
     */
    public void setOnHotServerClickListener(OnHotServerClickListener onHotServerClickListener) {
        mOnHotServerClickListener=onHotServerClickListener;
    }
}
