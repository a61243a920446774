/*
 * Shows the detail page of a merchant post with five media tiles: author, text, counters, media,
 * viewing history and comments, plus the page's actions. initData2 reads the intent extras and
 * calls getHttpData. Its observer hands the InformationServerBean to the Handler as message 1, and
 * the Handler binds every view and installs every click listener. Collect, comment, like and share
 * each post on a new thread through NetWork.doPost. They decrypt the reply's encrypt_data with
 * AESUtils and touch views only through runOnUiThread. A successful collect or comment calls
 * getHttpData again, so the whole page is rebound from the new response. The fields infoId,
 * userId, commentId, replyId, isReply, commentDialog and sendBackListener are shared between the
 * Handler's listeners and the request methods.
 */
package com.landalor.ss;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.ScreenUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.CommentInformationAdapter;
import com.server.adapter.ServerLishiAdapter;
import com.server.bean.CommentInfo;
import com.server.bean.CommentSuccessBean;
import com.server.bean.HomeEncryptBean;
import com.server.bean.InformationServerBean;
import com.server.chat.ChatChatActivity;
import com.server.net.NetWork;
import com.server.request.RequestUtils;
import com.server.video.HxShortVideoPlayActivity;
import com.server.widget.CommentDialog;
import com.server.widget.CommonLoadingLayout;
import com.server.widget.MyScrollViews;
import com.server.widget.RoundImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

public class MerchantDynamicFiveImgDetailActivity extends BaseActivity {
    @InjectView(R.id.time)
    TextView mTime;
    @InjectView(R.id.tvContent)
    TextView tvContent;
    @InjectView(R.id.tvAdress)
    TextView tvAdress;
    @InjectView(R.id.tvDianZan)
    TextView tvDianZan;
    /**
     * Bound to the layout id tvLiuLan, but the Handler writes the comment count into it.
     */
    @InjectView(R.id.tvLiuLan)
    TextView tvCommentCount;
    @InjectView(R.id.tvShare)
    TextView tvShare;
    @InjectView(R.id.rlZan)
    RelativeLayout rlZan;
    @InjectView(R.id.ivDianZan)
    ImageView mZan;
    @InjectView(R.id.rlShare)
    RelativeLayout rlShare;
    @InjectView(R.id.rlShops)
    RelativeLayout rlShops;
    @InjectView(R.id.recyPingComment)
    RecyclerView recyPingComment;
    @InjectView(R.id.rlComment)
    RelativeLayout rlComment;
    @InjectView(R.id.llType_5_1)
    LinearLayout mLLType_5_1;
    @InjectView(R.id.ivImageType5_1)
    RoundImageView mIvIamge_5_1;
    @InjectView(R.id.ivImageType5_2)
    RoundImageView mIvIamge_5_2;
    @InjectView(R.id.llType_5_2)
    LinearLayout mLLType_5_2;
    @InjectView(R.id.ivImageType5_3)
    RoundImageView mIvIamge_5_3;
    @InjectView(R.id.ivImageType5_4)
    RoundImageView mIvIamge_5_4;
    @InjectView(R.id.ivImageType5_5)
    RoundImageView mIvIamge_5_5;
    @InjectView(R.id.scrollView)
    MyScrollViews scrollView;
    @InjectView(R.id.llBaoZhang)
    LinearLayout llBaoZhang;
    @InjectView(R.id.ivVideoPlay1)
    ImageView ivVideoPlay1;
    @InjectView(R.id.ivVideoPlay2)
    ImageView ivVideoPlay2;
    @InjectView(R.id.ivVideoPlay3)
    ImageView ivVideoPlay3;
    @InjectView(R.id.ivVideoPlay4)
    ImageView ivVideoPlay4;
    @InjectView(R.id.ivVideoPlay5)
    ImageView ivVideoPlay5;
    @InjectView(R.id.loadingLayout)
    CommonLoadingLayout mLoadingLayout;
    @InjectView(R.id.tvCallBack)
    ImageView tvCallBack;
    @InjectView(R.id.ivHead)
    CircleImageView ivHead;
    @InjectView(R.id.tvUserName)
    TextView tvUserName;
    @InjectView(R.id.tvUserCate)
    TextView tvUserCate;
    /**
     * mIvGuanZhu and mTextGaunZhu are shown one at a time according to is_collect. Both, like
     * rlCollect, call collectNet with the same arguments.
     */
    @InjectView(R.id.ivGuanZhu)
    ImageView mIvGuanZhu;
    @InjectView(R.id.tvGuangDian)
    TextView mTextGaunZhu;
    @InjectView(R.id.tvYueDu)
    TextView tvYueDu;
    @InjectView(R.id.recyViewHistory)
    RecyclerView recyViewHistory;
    @InjectView(R.id.rlCellKeFu1)
    RelativeLayout rlCellKeFu;
    @InjectView(R.id.rlCollect)
    RelativeLayout rlCollect;
    /**
     * Read from the "info_id" extra in initData2. It is used for the detail request, collect,
     * like, share reporting, the share page URLs and the video screen extra.
     */
    String infoId;
    /**
     * Captured once in initData2, and used by the detail, collect and comment requests. The share
     * and like clicks call getUserId_2() again when clicked instead of using this field.
     */
    String userId;
    /**
     * Taken from the "comment_show" extra. When it is non-empty, each successful load scrolls the
     * page down to the bottom of llBaoZhang.
     */
    String showComment;
    /**
     * Chooses which id sendBack passes on: true sends replyId, false sends commentId. Only a tap
     * on a comment row changes it.
     */
    boolean isReply = false;
    /**
     * Assigned in initData2 before the first request. The Handler calls setOnsendBackListener on
     * it while binding, so it must already be set when message 1 arrives.
     */
    CommentDialog commentDialog;
    CommentDialog.SendBackListener sendBackListener;
    /**
     * A new dialog is built by commentDialog.onCreateDialog each time a comment or reply is
     * opened. commentItem's callbacks dismiss the one most recently opened.
     */
    Dialog replyDialog;
    /**
     * A single client that collectNet, commentItem, setHttpData and setHttpDianZan all pass to
     * NetWork.doPost.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Only getHttpData writes this field, replacing it on each call. The post requests build their
     * own local maps instead.
     */
    Map<String, String> params;
    InformationServerBean.DataBean infoData;
    /**
     * commentId is the top-level comment being answered, and replyId is the sub-reply being
     * answered. The comment button sets both to null, so the post goes out without a comment_id.
     */
    String commentId, replyId;
    /**
     * Shared by the five tile listeners. Each click clears it and refills it with the full URLs of
     * the image items only, in list order, before passing it to showPhotosActivity.
     */
    ArrayList<String> photoUrls = new ArrayList<>();
    /**
     * Extra keys for showPhotosActivity: the image URL list under EXTRA_PHOTOS, and the starting
     * position in that list under EXTRA_CURRENT_ITEM.
     */
    public static final String EXTRA_PHOTOS = "extra_photos";
    public static final String EXTRA_CURRENT_ITEM = "extra_current_item";
    /**
     * Built with the no-argument Handler constructor while the activity object is created, so it
     * uses that thread's Looper. Message 1 carries an InformationServerBean, and every other what
     * value is ignored. Binding runs again on each new response, replacing texts, images and all
     * listeners.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    InformationServerBean bean = (InformationServerBean) msg.obj;
                    // Only code 200 binds the page. Any other code falls to the else branch at the
                    // end, which shows the load error state and the server's msg.
                    if (bean.getCode() == 200) {
                        infoData = bean.getData();
                        final String headUrl = infoData.getHeadimg();
                        final String userName = infoData.getUser_name();
                        final int isCollect = infoData.getIs_collect();
                        final String content = infoData.getContent();
                        String address = infoData.getInfo_address();
                        String time = infoData.getTime();
                        // The code reads positions 0 to 4 without checking the size, so image_obj
                        // must hold at least five items; with fewer, get throws
                        // IndexOutOfBoundsException. Tiles show url_small, and the click handlers
                        // open the full getUrl.
                        final List<InformationServerBean.DataBean.VideoImgInfo> list = infoData.getImage_obj();
                        final String type_0 = list.get(0).getType();
                        String img_0 = list.get(0).getUrl_small();
                        String type_1 = list.get(1).getType();
                        String img_1 = list.get(1).getUrl_small();
                        String type_2 = list.get(2).getType();
                        String img_2 = list.get(2).getUrl_small();
                        String type_3 = list.get(3).getType();
                        String img_3 = list.get(3).getUrl_small();
                        String type_4 = list.get(4).getType();
                        String img_4 = list.get(4).getUrl_small();
                        // Glide loads are skipped when Util.isValidContextForGlide rejects the
                        // context. The tiles then keep whatever they showed before, but text and
                        // listeners are still bound.
                        if (Util.isValidContextForGlide(context)) {
                            Glide.with(context).load(img_0).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(mIvIamge_5_1);
                            Glide.with(context).load(img_1).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(mIvIamge_5_2);
                            Glide.with(context).load(img_2).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(mIvIamge_5_3);
                            Glide.with(context).load(img_3).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(mIvIamge_5_4);
                            Glide.with(context).load(img_4).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(mIvIamge_5_5);
                        }
                        // The play overlay is made visible for any type other than the exact
                        // string "image". That includes null, since "image".equals(null) is false.
                        if (!"image".equals(type_0)) {
                            ivVideoPlay1.setVisibility(View.VISIBLE);
                        }
                        if (!"image".equals(type_1)) {
                            ivVideoPlay2.setVisibility(View.VISIBLE);
                        }
                        if (!"image".equals(type_2)) {
                            ivVideoPlay3.setVisibility(View.VISIBLE);
                        }
                        if (!"image".equals(type_3)) {
                            ivVideoPlay4.setVisibility(View.VISIBLE);
                        }
                        if (!"image".equals(type_4)) {
                            ivVideoPlay5.setVisibility(View.VISIBLE);
                        }
                        // Tile for list position 0. It rebuilds photoUrls and works out where this
                        // item falls in the image-only list. An image opens showPhotosActivity at
                        // that position. Anything else opens HxShortVideoPlayActivity with the
                        // item's full URL, the author's head image, name, post text and info_id.
                        mIvIamge_5_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                photoUrls.clear();
                                // For position 0 no item comes before the tile, so an image always
                                // opens at index 0. If item 0 is a video, index drops to -1, but
                                // the video branch is taken and index is not read.
                                int index = 0;
                                for (int i = 0; i < list.size(); i++) {
                                    String url = list.get(i).getUrl();
                                    if ("image".equals(list.get(i).getType())) {
                                        photoUrls.add(url);
                                    } else {
                                        // index is lowered for a non-image item only while index
                                        // is still at least i. Items after the tile compare a
                                        // larger i against an index that never grew, so they leave
                                        // it unchanged.
                                        if (index >= i) {
                                            index--;
                                        }
                                    }
                                }
                                if ("image".equals(type_0)) {
                                    Intent intent = new Intent(context, showPhotosActivity.class);
                                    intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                                    intent.putExtra(EXTRA_CURRENT_ITEM, index);
                                    context.startActivity(intent);
                                } else {
                                    String url = list.get(0).getUrl();
                                    Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                    intent.putExtra("url", url);
                                    intent.putExtra("head", headUrl);
                                    intent.putExtra("userName", userName);
                                    intent.putExtra("content", content);
                                    intent.putExtra("info_id", infoId);
                                    startActivity(intent);
                                }
                            }
                        });
                        // Tile for list position 1, with the same photo-or-video choice as the
                        // first tile, using type_1 and list.get(1).
                        mIvIamge_5_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                photoUrls.clear();
                                // Example with types [video, image, image, image, image]: at i=0,
                                // index 1 ≥ 0 so it becomes 0. photoUrls is [u1, u2, u3, u4], and
                                // u1 sits at 0.
                                int index = 1;
                                for (int i = 0; i < list.size(); i++) {
                                    String url = list.get(i).getUrl();
                                    if ("image".equals(list.get(i).getType())) {
                                        photoUrls.add(url);
                                    } else {
                                        if (index >= i) {
                                            index--;
                                        }
                                    }
                                }
                                if ("image".equals(type_1)) {
                                    Intent intent = new Intent(context, showPhotosActivity.class);
                                    intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                                    intent.putExtra(EXTRA_CURRENT_ITEM, index);
                                    context.startActivity(intent);
                                } else {
                                    String url = list.get(1).getUrl();
                                    Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                    intent.putExtra("url", url);
                                    intent.putExtra("head", headUrl);
                                    intent.putExtra("userName", userName);
                                    intent.putExtra("content", content);
                                    intent.putExtra("info_id", infoId);
                                    startActivity(intent);
                                }
                            }
                        });
                        // Tile for list position 2, with the same choice as the other tiles, using
                        // type_2 and list.get(2).
                        mIvIamge_5_3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                photoUrls.clear();
                                // Example with types [video, video, image, image, image]: i=0
                                // lowers 2 to 1, and i=1 (1 ≥ 1) lowers it to 0. photoUrls is [u2,
                                // u3, u4], so u2 opens at position 0.
                                int index = 2;
                                for (int i = 0; i < list.size(); i++) {
                                    String url = list.get(i).getUrl();
                                    if ("image".equals(list.get(i).getType())) {
                                        photoUrls.add(url);
                                    } else {
                                        if (index >= i) {
                                            index--;
                                        }
                                    }
                                }
                                if ("image".equals(type_2)) {
                                    Intent intent = new Intent(context, showPhotosActivity.class);
                                    intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                                    intent.putExtra(EXTRA_CURRENT_ITEM, index);
                                    context.startActivity(intent);
                                } else {
                                    String url = list.get(2).getUrl();
                                    Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                    intent.putExtra("url", url);
                                    intent.putExtra("head", headUrl);
                                    intent.putExtra("userName", userName);
                                    intent.putExtra("content", content);
                                    intent.putExtra("info_id", infoId);
                                    startActivity(intent);
                                }
                            }
                        });
                        // Tile for list position 3. Here index is lowered by a simple i < 3 test,
                        // counting the non-image items before the tile.
                        mIvIamge_5_4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                photoUrls.clear();
                                // Start 3, lowered by one for each video before this tile. Example
                                // with types [image, video, image, image, image]: index 3 becomes
                                // 2, and photoUrls = [u0, u2, u3, u4] puts u3 at 2.
                                int index = 3;
                                for (int i = 0; i < list.size(); i++) {
                                    String url = list.get(i).getUrl();
                                    if ("image".equals(list.get(i).getType())) {
                                        photoUrls.add(url);
                                    } else {
                                        if (i < 3) {
                                            index--;
                                        }
                                    }
                                }
                                if ("image".equals(type_3)) {
                                    Intent intent = new Intent(context, showPhotosActivity.class);
                                    intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                                    intent.putExtra(EXTRA_CURRENT_ITEM, index);
                                    context.startActivity(intent);
                                } else {
                                    String url = list.get(3).getUrl();
                                    Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                    intent.putExtra("url", url);
                                    intent.putExtra("head", headUrl);
                                    intent.putExtra("userName", userName);
                                    intent.putExtra("content", content);
                                    intent.putExtra("info_id", infoId);
                                    startActivity(intent);
                                }
                            }
                        });
                        // Tile for list position 4. It counts the non-image items at positions 0
                        // to 3 with i < 4.
                        mIvIamge_5_5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                photoUrls.clear();
                                // Start 4, lowered by one for each video before this tile. With two
                                // videos before it at positions 1 and 2, index 4 goes to 3 and then
                                // to 2.
                                int index = 4;
                                for (int i = 0; i < list.size(); i++) {
                                    String url = list.get(i).getUrl();
                                    if ("image".equals(list.get(i).getType())) {
                                        photoUrls.add(url);
                                    } else {
                                        if (i < 4) {
                                            index--;
                                        }
                                    }
                                }
                                if ("image".equals(type_4)) {
                                    Intent intent = new Intent(context, showPhotosActivity.class);
                                    intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                                    intent.putExtra(EXTRA_CURRENT_ITEM, index);
                                    context.startActivity(intent);
                                } else {
                                    String url = list.get(4).getUrl();
                                    Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                    intent.putExtra("url", url);
                                    intent.putExtra("head", headUrl);
                                    intent.putExtra("userName", userName);
                                    intent.putExtra("content", content);
                                    intent.putExtra("info_id", infoId);
                                    startActivity(intent);
                                }
                            }
                        });
                        // The counters arrive as strings and are put into the views unchanged,
                        // except the read count, which is formatted below.
                        final String comment = infoData.getCommentcount();
                        final String like = infoData.getLikecount();
                        String share = infoData.getSharecount();
                        String read = infoData.getLookcount();
                        String cat_name = infoData.getCat_name();
                        // The list behind the horizontal history row. The item click below reads
                        // info_id, image count and info type from it.
                        final ArrayList<InformationServerBean.DataBean.ListBean> histroy = infoData.getHistroy();
                        tvUserCate.setText(cat_name);
                        tvShare.setText(share);
                        final int isLike = infoData.getIs_like();
                        if (Util.isValidContextForGlide(context)) {
                            Glide.with(context).load(headUrl).asBitmap().into(ivHead);
                        }
                        tvUserName.setText(userName);
                        // An empty read count leaves tvYueDu as it was. A non-numeric value makes
                        // Double.valueOf throw NumberFormatException.
                        if (!TextUtils.isEmpty(read)) {
                            double readNum = Double.valueOf(read);
                            if (readNum > 10000) {
                                // Counts above 10000 are shown in units of ten thousand with one
                                // decimal. For example, "25600" gives 2.56, which formats as "2.6"
                                // and displays "阅读2.6万+". Exactly 10000 is not above the limit, so
                                // it shows "阅读10000".
                                String readTotal = String.format("%.1f", (readNum / 10000.0));
                                tvYueDu.setText("阅读" + readTotal + "万+");
                            } else {
                                tvYueDu.setText("阅读" + read);
                            }
                        }
                        // is_like 1 shows the selected like icon, and any other value shows the
                        // normal one. A successful like request also switches the icon to
                        // selected.
                        if (isLike == 1) {
                            mZan.setImageResource(R.mipmap.dianzan_select);
                        } else {
                            mZan.setImageResource(R.mipmap.dianzan_normal);
                        }
                        // is_collect 1 shows the text view and hides the icon, and any other value
                        // does the reverse. After a successful collect the detail is reloaded, and
                        // this is what switches the two views.
                        if (isCollect == 1) {
                            mTextGaunZhu.setVisibility(View.VISIBLE);
                            mIvGuanZhu.setVisibility(View.GONE);
                        } else {
                            mTextGaunZhu.setVisibility(View.GONE);
                            mIvGuanZhu.setVisibility(View.VISIBLE);
                        }
                        tvContent.setText(content);
                        tvAdress.setText(address);
                        mTime.setText(time);
                        tvDianZan.setText(like);
                        tvCommentCount.setText(comment);
                        // The merchant id. It is sent with each collect request and passed to
                        // MerchantShopActivity as "su_id".
                        final String su_id = infoData.getSu_id();
                        infoData.getShop_phone();
                        // The progress dialog is shown before the request starts. Each outcome of
                        // collectNet dismisses it on the UI thread.
                        mIvGuanZhu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cloudProgressDialog.show();
                                collectNet(userId, su_id, infoId);
                            }
                        });
                        mTextGaunZhu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cloudProgressDialog.show();
                                collectNet(userId, su_id, infoId);
                            }
                        });
                        rlCollect.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cloudProgressDialog.show();
                                collectNet(userId, su_id, infoId);
                            }
                        });
                        // Opens the merchant's shop screen, passing su_id under the extra key
                        // "su_id".
                        rlShops.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(context, MerchantShopActivity.class).putExtra("su_id", su_id));
                            }
                        });
                        // The chat screen gets this phone value as its "userId" extra and the
                        // author's name as "name".
                        final String mobile_phone = infoData.getMobile_phone();
                        rlCellKeFu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(context, ChatChatActivity.class).putExtra("userId", mobile_phone).putExtra("name", userName));
                            }
                        });
                        // The history row scrolls horizontally. A tap on an item opens the detail
                        // screen chosen from that item's type and image count.
                        final ServerLishiAdapter adapter = new ServerLishiAdapter(context, histroy);
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
                        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        recyViewHistory.setLayoutManager(mLayoutManager);
                        recyViewHistory.setAdapter(adapter);
                        adapter.setOnItemClickListener(new ServerLishiAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                String info_id = histroy.get(position).getInfo_id();
                                int pic_num = histroy.get(position).getImagess_count();
                                int info_type = histroy.get(position).getInfo_type();
                                // info_type 1 goes to the UserDynamicDetail screens, 2 to the
                                // MerchantDynamic screens, and any other value to the
                                // InforMationDetail screens. Within each group, image counts 1, 2,
                                // 4, 5, 7 and 8 have their own screen, while 3, 6 and any other
                                // count share the general screen. For example, type 2 with five
                                // images opens another instance of this activity.
                                if (info_type == 1) {
                                    if (pic_num == 1) {
                                        Intent intent = new Intent(context, UserDynamicDetailOneImgActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (pic_num == 2) {
                                        Intent intent = new Intent(context, UserDynamicDetailTwoImgActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (pic_num == 3) {
                                        Intent intent = new Intent(context, UserDynamicDetailActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (pic_num == 4) {
                                        Intent intent = new Intent(context, UserDynamicDetailFourImgActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (pic_num == 5) {
                                        Intent intent = new Intent(context, UserDynamicDetailFiveImgActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (pic_num == 6) {
                                        Intent intent = new Intent(context, UserDynamicDetailActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (pic_num == 7) {
                                        Intent intent = new Intent(context, UserDynamicDetailSevenImgActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (pic_num == 8) {
                                        Intent intent = new Intent(context, UserDynamicDetailEightImgActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(context, UserDynamicDetailActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    }
                                } else if (info_type == 2) {
                                    if (pic_num == 1) {
                                        Intent intent = new Intent(context, MerchantDynamicOneImgDetailActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (pic_num == 2) {
                                        Intent intent = new Intent(context, MerchantDynamicTwoImgDetailActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (pic_num == 3) {
                                        Intent intent = new Intent(context, MerchantDynamicDetailActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (pic_num == 4) {
                                        Intent intent = new Intent(context, MerchantDynamicFourImgDetailActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (pic_num == 5) {
                                        Intent intent = new Intent(context, MerchantDynamicFiveImgDetailActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (pic_num == 6) {
                                        Intent intent = new Intent(context, MerchantDynamicDetailActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (pic_num == 7) {
                                        Intent intent = new Intent(context, MerchantDynamicSevenImgDetailActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (pic_num == 8) {
                                        Intent intent = new Intent(context, MerchantDynamicEightImgDetailActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(context, MerchantDynamicDetailActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    }
                                } else {
                                    if (pic_num == 1) {
                                        Intent intent = new Intent(context, InforMationDetailOneImgActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (pic_num == 2) {
                                        Intent intent = new Intent(context, InforMationDetailTwoImgActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (pic_num == 3) {
                                        Intent intent = new Intent(context, InforMationDetailActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (pic_num == 4) {
                                        Intent intent = new Intent(context, InforMationDetailFourImgActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (pic_num == 5) {
                                        Intent intent = new Intent(context, InforMationDetailFiveImgActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (pic_num == 6) {
                                        Intent intent = new Intent(context, InforMationDetailActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (pic_num == 7) {
                                        Intent intent = new Intent(context, InforMationDetailSevenImgActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (pic_num == 8) {
                                        Intent intent = new Intent(context, InforMationDetailEightImgActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(context, InforMationDetailActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    }
                                }
                            }
                        });
                        // The comments adapter receives the comment list, the post's info_id, the
                        // userId captured at start and the activity. The list sits vertically
                        // inside scrollView.
                        final ArrayList<InformationServerBean.DataBean.CommentBean> comment1 = infoData.getComment();
                        final String info_id = infoData.getInfo_id();
                        final CommentInformationAdapter adapter1 = new CommentInformationAdapter(context, comment1, info_id, userId, activity);
                        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(context);
                        recyPingComment.setLayoutManager(verticalLayoutManager);
                        recyPingComment.setAdapter(adapter1);
                        // With nested scrolling off, the comment list scrolls together with the
                        // surrounding scrollView instead of on its own.
                        recyPingComment.setNestedScrollingEnabled(false);
                        adapter1.setOnItemClickListener(new CommentInformationAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position, int subPosition, List<CommentInfo> replyList) {
                                if (replyList == null) {
                                    commentId = comment1.get(position).getComment_id();
                                    isReply = false;
                                } else {
                                    replyId = replyList.get(subPosition).getComment_id();
                                    isReply = true;
                                }
                                // The listener is set again before each dialog opens, so the
                                // dialog always holds the sendBackListener from the latest bind.
                                commentDialog.setOnsendBackListener(sendBackListener);
                                replyDialog = commentDialog.onCreateDialog(context);
                                replyDialog.show();
                            }
                        });
                        rlComment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Clearing both ids makes commentItem leave out comment_id, which
                                // posts a new top-level comment. isReply is not reset here, but
                                // either branch then passes null.
                                commentId = null;
                                replyId = null;
                                commentDialog.setOnsendBackListener(sendBackListener);
                                replyDialog = commentDialog.onCreateDialog(context);
                                replyDialog.show();
                            }
                        });
                        // The send listener is set again on every bind and before each dialog
                        // opens, so it posts with the info_id of this page's latest response.
                        sendBackListener = new CommentDialog.SendBackListener() {
                            @Override
                            public void sendBack(String content) {
                                // Both branches post to the info_id of the response that built
                                // this listener. isReply only decides whether replyId or commentId
                                // goes into comment_id.
                                if (isReply) {
                                    commentItem(info_id, userId, content, replyId);
                                } else {
                                    commentItem(info_id, userId, content, commentId);
                                }
                            }
                        };
                        commentDialog.setOnsendBackListener(sendBackListener);
                        // The login check runs when clicked. An empty id shows a login toast.
                        // Otherwise the share sheet opens with type 2, which setHttpData reports
                        // once the share completes.
                        rlShare.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String userId = getUserId_2();
                                if (TextUtils.isEmpty(userId)) {
                                    ToastUtil.showLong(context, "请登录后使用");
                                } else {
                                    showShare(headUrl, userName, content, 2, infoId, userId);
                                }
                            }
                        });
                        // The like click also checks login when clicked, then sends type 1 through
                        // setHttpDianZan.
                        mZan.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String userId = getUserId_2();
                                if (TextUtils.isEmpty(userId)) {
                                    ToastUtil.showLong(context, "请登录后使用");
                                } else {
                                    setHttpDianZan(userId, infoId, 1);
                                }
                            }
                        });
                    } else {
                        // A non-200 code puts the loading layout in its error state and shows the
                        // server's msg. Views and listeners from any earlier bind stay as they
                        // were.
                        mLoadingLayout.loadError();
                        ToastUtil.showLong(context, bean.getMsg());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * @Method 收藏商铺网络请求
     */
    private void collectNet(final String userId, String suId, final String infoId) {
        // Each request builds its own params map, which its thread posts.
        final Map<String, String> params = new HashMap<>();
        // Only user_id and su_id are posted. infoId is not sent and is used only for the detail
        // reload after success.
        params.put("user_id", userId);
        params.put("su_id", suId);
        // The post runs on a new thread. Every view or dialog change in the callbacks goes through
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop-app.example/app.php/Apiv3/NewA/collect_su", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure shows the generic loading error and dismisses the
                        // progress dialog that the collect click opened.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context, getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read once as a string and then checked with Util.isJson.
                        // Anything else shows data_net_error and dismisses the progress dialog.
                        String responseString = response.body().string();
                        if (Util.isJson(responseString)) {
                            String key = "YOUR_AES_KEY_16B";
                            // The reply is a wrapper whose encrypt_data field is decrypted with
                            // AESUtils. The decrypted text is parsed again as JSON holding code
                            // and msg.
                            String data = AESUtils.decrypt(key, new Gson().fromJson(responseString.toString(), HomeEncryptBean.class).getEncrypt_data());
                            try {
                                JSONObject json = new JSONObject(data.toString());
                                final int code = json.getInt("code");
                                final String msg = json.getString("msg");
                                // On 200 the detail is fetched again so the collect state switches
                                // between the icon and the text. On any other code the server msg
                                // is shown and nothing is refreshed.
                                if (code == 200) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                    // Runs right after posting the toast, not inside
                                    // runOnUiThread. It starts a new detail request that rebinds
                                    // the page.
                                    getHttpData(infoId, userId);
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(context, getString(R.string.data_net_error));
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context, getString(R.string.data_net_error));
                                    cloudProgressDialog.dismiss();
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * @param replyId 回复id
     * @param infoId  信息id
     * @Method 评论回复网络请求
     */
    private void commentItem(final String infoId, final String userId, String content, String replyId) {
        final Map<String, String> params = new HashMap<>();
        // Empty or null values are left out of the request. For a new top-level comment, commentId
        // is null, so only user_id, info_id and comment are sent.
        if (!TextUtils.isEmpty(userId)) {
            params.put("user_id", userId);
        }
        if (!TextUtils.isEmpty(infoId)) {
            params.put("info_id", infoId);
        }
        if (!TextUtils.isEmpty(content)) {
            params.put("comment", content);
        }
        if (!TextUtils.isEmpty(replyId)) {
            params.put("comment_id", replyId);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Posts the comment or reply to the comment endpoint on its own thread, using the
                // shared client.
                NetWork.doPost(httpClient, "https://www.shop-app.example/app.php/Apiv3/Infomation/infomation_comment", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // On a network failure the dialog's progress indicator is hidden, the open
                        // reply dialog is dismissed, and a loading error toast is shown.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                commentDialog.hideProgressdialog();
                                replyDialog.dismiss();
                                ToastUtil.showShort(context, context.getResources().getString(R.string.loading_error));
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String responseString = response.body().string();
                        if (Util.isJson(responseString)) {
                            String key = "YOUR_AES_KEY_16B";
                            String data = AESUtils.decrypt(key, new Gson().fromJson(responseString.toString(), HomeEncryptBean.class).getEncrypt_data());
                            // The decrypted text is mapped to CommentSuccessBean. Only code 200
                            // triggers a reload, which rebinds the comment list and counters.
                            // Other codes show the bean's msg.
                            final CommentSuccessBean bean = new Gson().fromJson(data, CommentSuccessBean.class);
                            if (bean.getCode() == 200) {
                                getHttpData(infoId, userId);
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(context, bean.getMsg());
                                    }
                                });
                            }
                            // Whatever the code, the progress indicator is hidden and the reply
                            // dialog dismissed once a JSON reply arrives.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    commentDialog.hideProgressdialog();
                                    replyDialog.dismiss();
                                }
                            });
                        } else {
                            // A non-JSON reply shows data_net_error and hides only the progress
                            // indicator. The reply dialog stays open.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showShort(context, context.getResources().getString(R.string.data_net_error));
                                    commentDialog.hideProgressdialog();
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * @Method 网络请求
     */
    private void getHttpData(String infoId, String userId) {
        // Replaces the shared params field with a fresh map on each call.
        params = new HashMap<>();
        params.put("info_id", infoId);
        // user_id is sent only when it is non-empty, so a request made while logged out carries
        // info_id alone.
        if (!TextUtils.isEmpty(userId)) {
            params.put("user_id", userId);
        }
        // RequestUtils.informationDetail delivers the parsed bean to this observer. onNext passes
        // it on as message 1, so binding happens when the Handler processes the message.
        RequestUtils.informationDetail(params, new Observer<InformationServerBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull InformationServerBean bean) {
                Message message = Message.obtain();
                message.what = 1;
                message.obj = bean;
                handler.sendMessage(message);
                // The loading layout is marked successful whatever code the bean carries. A
                // non-200 bean then switches it to error when the Handler runs.
                mLoadingLayout.loadSuccess();
                // The scroll is posted 200 ms later through a new Handler. It moves scrollView to
                // the bottom edge of llBaoZhang, bringing the comment area into view.
                if (!TextUtils.isEmpty(showComment)) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            scrollView.smoothScrollTo(0, llBaoZhang.getBottom());
                        }
                    }, 200);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // A failed request shows net_error and puts the loading layout in its error state.
                ToastUtil.showLong(context, getResources().getString(R.string.net_error));
                mLoadingLayout.loadError();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * @param userId 用户id
     * @param infoId 信息id
     * @param type   类型 1.点赞 2.分享
     * @Method 分享，点赞网络请求
     */
    private void setHttpData(String userId, final String infoId, int type) {
        // type is sent as its decimal string. This method is called only from the share callback,
        // with type 2.
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("info_id", infoId);
        params.put("type", "" + type);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Same endpoint as setHttpDianZan, and only the type value separates the two.
                NetWork.doPost(httpClient, "https://www.shop-app.example/app.php/Apiv3/Infomation/infomation_like", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context, "网络连接失败,请稍后重试");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String responseString = response.body().string();
                        if (Util.isJson(responseString)) {
                            String key = "YOUR_AES_KEY_16B";
                            String data = AESUtils.decrypt(key, new Gson().fromJson(responseString.toString(), HomeEncryptBean.class).getEncrypt_data());
                            try {
                                JSONObject json = new JSONObject(data.toString());
                                final int code = json.getInt("code");
                                final String msg = json.getString("msg");
                                // Code 200 reads data.sharecount and shows it with the msg. Code
                                // 201 shows only the msg. Any other code changes nothing, and
                                // parse failures are only printed.
                                if (code == 200) {
                                    JSONObject inform = json.getJSONObject("data");
                                    final String shareCount = inform.getString("sharecount");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            tvShare.setText(shareCount);
                                        }
                                    });
                                } else if (code == 201) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context, getString(R.string.data_net_error));
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * @param userId 用户id
     * @param infoId 信息id
     * @param type   类型 1.点赞 2.分享
     * @Method 分享，点赞网络请求
     */
    private void setHttpDianZan(String userId, final String infoId, int type) {
        // The like request. The mZan click calls it with type 1, and it posts user_id, info_id and
        // type.
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("info_id", infoId);
        params.put("type", "" + type);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop-app.example/app.php/Apiv3/Infomation/infomation_like", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context, getResources().getString(R.string.loading_error));
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String responseString = response.body().string();
                        if (Util.isJson(responseString)) {
                            String key = "YOUR_AES_KEY_16B";
                            String data = AESUtils.decrypt(key, new Gson().fromJson(responseString.toString(), HomeEncryptBean.class).getEncrypt_data());
                            try {
                                JSONObject json = new JSONObject(data.toString());
                                final int code = json.getInt("code");
                                final String msg = json.getString("msg");
                                // On 200 the new likecount from data replaces the shown count, and
                                // the icon switches to selected. A 201 reply shows only the
                                // server's msg.
                                if (code == 200) {
                                    JSONObject inform = json.getJSONObject("data");
                                    final String count = inform.getString("likecount");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            tvDianZan.setText(count);
                                            mZan.setImageResource(R.mipmap.dianzan_select);
                                        }
                                    });
                                } else if (code == 201) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * @param imgUrl  图片链接
     * @param value   标题
     * @param content 内容
     * @Method 分享
     */
    private void showShare(String imgUrl, String value, String content, final int type, final String infoId, final String userId) {
        // Sets up the ShareSDK one-click share sheet. onComplete reports the share through
        // setHttpData with the given type, while errors and cancels report nothing.
        OnekeyShare oks = new OnekeyShare();
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                setHttpData(userId, infoId, type);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        /**
         * 关闭sso授权
         */
        oks.disableSSOWhenAuthorize();
        // The title is the author's name, the text is the post content, and the image is the
        // author's head image. The title URL, link and site URL all point at the same share page
        // for infoId.
        oks.setTitle(value);
        oks.setTitleUrl("https://www.shop-app.example/index.php/Share/share/id/" + infoId);
        oks.setText(content);
        oks.setImageUrl(imgUrl);
        oks.setUrl("https://www.shop-app.example/index.php/Share/share/id/" + infoId);
        oks.setSiteUrl("https://www.shop-app.example/index.php/Share/share/id/" + infoId);
        oks.show(context);
    }

    @Override
    protected int getLayoutId() {
        // Supplies the layout that holds all the ids the injector looks up.
        return R.layout.activity_merchant_dynamic_five_img_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        ScreenUtils.setTheme(context, this);
        tvCallBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        infoId = getIntent().getStringExtra("info_id");
        userId = getUserId_2();
        showComment = getIntent().getStringExtra("comment_show");
        // Must run before getHttpData, because the Handler's bind calls methods on commentDialog.
        commentDialog = CommentDialog.getInstance();
        // Shows the loading state, which onNext or onError in getHttpData later replaces.
        mLoadingLayout.load();
        getHttpData(infoId, userId);
    }
}
