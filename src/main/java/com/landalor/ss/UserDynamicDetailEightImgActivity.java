/*
 * Shows one post whose media list has at least eight entries: the eight media tiles, the author,
 * the text and counts, the history strip and the comment list. initData2 reads info_id, shows the
 * loading state and calls getHttpData. Its observer posts the response as message 1 to handler,
 * and handleMessage fills every view and binds every click listener from that response. Comment,
 * like, share and friend actions run on background threads, and their results are applied on the
 * main thread through runOnUiThread. A successful comment calls getHttpData again, so the whole
 * screen is rebuilt from the new response. The shared state between callbacks is data, info_id,
 * commentId, replyCommentId, isReply, commentDialog, dialog and photoUrls.
 */
package com.landalor.ss;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.server.Tools.AESUtils;
import com.server.Tools.DiglogUtils;
import com.server.Tools.ScreenUtils;
import com.server.Tools.SnackbarHelper;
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
import com.server.widget.MyAlertDialog;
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

public class UserDynamicDetailEightImgActivity extends BaseActivity {
    @InjectView(R.id.llType__8_1)
    LinearLayout mLLType_8_1;
    @InjectView(R.id.llType__8_2)
    LinearLayout mLLType_8_2;
    @InjectView(R.id.llType__8_3)
    LinearLayout mLLType_8_3;
    /**
     * Tile N shows the small image of media item N-1. The matching ivVideoPlayN overlay marks
     * tiles whose item is not an image.
     */
    @InjectView(R.id.ivImageType8_1)
    RoundImageView mIvImage_1;
    @InjectView(R.id.ivImageType8_2)
    RoundImageView mIvImage_2;
    @InjectView(R.id.ivImageType8_3)
    RoundImageView mIvImage_3;
    @InjectView(R.id.ivImageType8_4)
    RoundImageView mIvImage_4;
    @InjectView(R.id.ivImageType8_5)
    RoundImageView mIvImage_5;
    @InjectView(R.id.ivImageType8_6)
    RoundImageView mIvImage_6;
    @InjectView(R.id.ivImageType8_7)
    RoundImageView mIvImage_7;
    @InjectView(R.id.ivImageType8_8)
    RoundImageView mIvImage_8;
    /**
     * The loading layout moves between three states: load() while fetching, loadSuccess() when a
     * response arrives, and loadError() when the request fails or the server code is not 200.
     */
    @InjectView(R.id.loadingLayout)
    CommonLoadingLayout mLoadingLayout;
    /**
     * This is the back button. initData2 makes a click on it finish the activity.
     */
    @InjectView(R.id.tvCallBack)
    ImageView tvCallBack;
    @InjectView(R.id.ivHead)
    CircleImageView ivHead;
    @InjectView(R.id.tvUserName)
    TextView tvUserName;
    @InjectView(R.id.tvUserCate)
    TextView tvUserCate;
    @InjectView(R.id.ivGuanZhu)
    ImageView mIvGuanZhu;
    @InjectView(R.id.tvContent)
    TextView tvContent;
    @InjectView(R.id.tvAdress)
    TextView tvAdress;
    @InjectView(R.id.time)
    TextView mTime;
    @InjectView(R.id.tvYueDu)
    TextView tvYueDu;
    @InjectView(R.id.rlZan)
    RelativeLayout rlZan;
    @InjectView(R.id.tvDianZan)
    TextView tvDianZan;
    @InjectView(R.id.ivDianZan)
    ImageView mZan;
    @InjectView(R.id.rlComment)
    RelativeLayout rlComment;
    /**
     * tvCommentCount shows the comment count even though its ID is tvLiuLan.
     */
    @InjectView(R.id.tvLiuLan)
    TextView tvCommentCount;
    @InjectView(R.id.rlShare)
    RelativeLayout rlShare;
    @InjectView(R.id.tvShare)
    TextView tvShare;
    @InjectView(R.id.recyPingComment)
    RecyclerView recyPingComment;
    @InjectView(R.id.recyViewHistory)
    RecyclerView recyViewHistory;
    @InjectView(R.id.fabActionButton)
    FloatingActionButton fabActionButton;
    /**
     * scrollView is scrolled to LLAll's bottom edge after a load when the intent carried
     * comment_show.
     */
    @InjectView(R.id.scrollView)
    MyScrollViews scrollView;
    @InjectView(R.id.LLAll)
    LinearLayout LLAll;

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
    @InjectView(R.id.ivVideoPlay6)
    ImageView ivVideoPlay6;
    @InjectView(R.id.ivVideoPlay7)
    ImageView ivVideoPlay7;
    @InjectView(R.id.ivVideoPlay8)
    ImageView ivVideoPlay8;

    /**
     * info_id is the post ID taken from the intent. Refreshes, shares and likes use it. Inside
     * handleMessage, a local info_id shadows it from its declaration onward.
     */
    String info_id;
    /**
     * userId is read once in initData2 and reused for refreshes and for the comment adapter. The
     * share and like clicks read getUserId_2() again at click time.
     */
    String userId;
    /**
     * data holds the last successful response body. handleMessage overwrites it on each refresh.
     */
    InformationServerBean.DataBean data;
    /**
     * commentShow holds the intent's comment_show extra. Any non-empty value triggers the delayed
     * scroll after each load.
     */
    String commentShow;
    /**
     * commentId holds the top-level comment being replied to. It is set by a tap on a comment and
     * cleared by the comment bar.
     */
    String commentId;
    /**
     * replyCommentId holds the child comment being replied to. It is used only when isReply is
     * true.
     */
    String replyCommentId;
    /**
     * commentDialog is obtained from CommentDialog.getInstance() in initData2. It must be set
     * before the first message 1 arrives, because handleMessage calls it without a null check.
     */
    CommentDialog commentDialog;
    CommentDialog.SendBackListener sendBackListener;
    /**
     * dialog is the Dialog most recently built by commentDialog. The request callbacks in
     * commentItem dismiss it, so it must be set before any comment is sent.
     */
    Dialog dialog;
    Map<String, String> param;
    /**
     * The Handler is built with no Looper argument during field initialisation, so it uses the
     * Looper of the thread that creates the activity. Its messages are handled on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 carries data. Any other what value falls through to the empty default
            // and is ignored.
            switch (msg.what) {
                case 1:
                    InformationServerBean bean = (InformationServerBean) msg.obj;
                    int code1 = bean.getCode();
                    // When the code is not 200, the handler stops before touching data or any
                    // view. Views from an earlier successful load stay as they were, while the
                    // loading layout switches to its error state.
                    if (code1 != 200) {
                        mLoadingLayout.loadError();
                        ToastUtil.showLong(context, bean.getMsg());
                        return;
                    }
                    data = bean.getData();
                    final String head = data.getHeadimg();
                    final String user_name = data.getUser_name();
                    data.getIs_collect();
                    final String conent = data.getContent();
                    final String info_address = data.getInfo_address();
                    final String time = data.getTime();

                    // Indexes 0 to 7 are read without a size check. A list with fewer than eight
                    // items throws IndexOutOfBoundsException here, before any view is filled.
                    // Items past the eighth get no tile but are still counted in the tap handlers'
                    // loops.
                    final List<InformationServerBean.DataBean.VideoImgInfo> image_obj = data.getImage_obj();
                    String type1 = image_obj.get(0).getType();
                    String url_small = image_obj.get(0).getUrl_small();
                    String type2 = image_obj.get(1).getType();
                    String url_small2 = image_obj.get(1).getUrl_small();
                    String type3 = image_obj.get(2).getType();
                    String url_small3 = image_obj.get(2).getUrl_small();
                    String type4 = image_obj.get(3).getType();
                    String url_small4 = image_obj.get(3).getUrl_small();
                    String type5 = image_obj.get(4).getType();
                    String url_small5 = image_obj.get(4).getUrl_small();
                    String type6 = image_obj.get(5).getType();
                    String url_small6 = image_obj.get(5).getUrl_small();
                    String type7 = image_obj.get(6).getType();
                    String url_small7 = image_obj.get(6).getUrl_small();
                    String type8 = image_obj.get(7).getType();
                    String url_small8 = image_obj.get(7).getUrl_small();

                    // All eight thumbnail loads are skipped together when
                    // Util.isValidContextForGlide rejects context. Each load shows the placeholder
                    // drawable until its image arrives.
                    if (Util.isValidContextForGlide(context)) {
                        Glide.with(context).load(url_small).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(mIvImage_1);
                        Glide.with(context).load(url_small2).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(mIvImage_2);
                        Glide.with(context).load(url_small3).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(mIvImage_3);
                        Glide.with(context).load(url_small4).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(mIvImage_4);
                        Glide.with(context).load(url_small5).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(mIvImage_5);
                        Glide.with(context).load(url_small6).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(mIvImage_6);
                        Glide.with(context).load(url_small7).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(mIvImage_7);
                        Glide.with(context).load(url_small8).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(mIvImage_8);
                    }

                    // Any type other than exactly "image", including null, shows the play overlay.
                    // No code here hides an overlay again.
                    if (!"image".equals(type1)) {
                        ivVideoPlay1.setVisibility(View.VISIBLE);
                    }
                    if (!"image".equals(type2)) {
                        ivVideoPlay2.setVisibility(View.VISIBLE);
                    }
                    if (!"image".equals(type3)) {
                        ivVideoPlay3.setVisibility(View.VISIBLE);
                    }
                    if (!"image".equals(type4)) {
                        ivVideoPlay4.setVisibility(View.VISIBLE);
                    }
                    if (!"image".equals(type5)) {
                        ivVideoPlay5.setVisibility(View.VISIBLE);
                    }
                    if (!"image".equals(type6)) {
                        ivVideoPlay6.setVisibility(View.VISIBLE);
                    }
                    if (!"image".equals(type7)) {
                        ivVideoPlay7.setVisibility(View.VISIBLE);
                    }
                    if (!"image".equals(type8)) {
                        ivVideoPlay8.setVisibility(View.VISIBLE);
                    }

                    // Each tile listener captures the eight media items, its own type variable and
                    // the author fields from this response. A refresh replaces the listeners with
                    // new ones bound to the newer data.
                    mIvImage_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // photoUrls is a single field shared by all tiles. It is cleared and
                            // rebuilt on every tap, so it always holds only the image URLs of the
                            // current response, in list order.
                            photoUrls.clear();
                            // index starts at this tile's position among all eight items and must
                            // end as its position within photoUrls, which holds images only. Each
                            // non-image item before this tile's position lowers it by one.
                            // Example: types image, video, image with the third tile tapped:
                            // index starts at 2, the video at position 1 lowers it to 1, which is
                            // where the third item's URL sits in photoUrls.
                            int index = 0;
                            for (int i = 0; i < image_obj.size(); i++) {
                                String imageUrl = image_obj.get(i).getUrl();
                                String imgType = image_obj.get(i).getType();
                                if ("image".equals(imgType)) {
                                    photoUrls.add(imageUrl);
                                } else {
                                    if (index >= i) {
                                        index--;
                                        continue;
                                    }
                                }
                            }

                            // The tile's own type decides the action. For an image, the photo
                            // viewer opens at index within photoUrls. For any other type, the
                            // player gets the full URL of item 0 plus the author and text, and
                            // both index and photoUrls go unused.
                            if ("image".equals(type1)) {
                                Intent intent = new Intent(context, showPhotosActivity.class);
                                intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                                intent.putExtra(EXTRA_CURRENT_ITEM, index);
                                context.startActivity(intent);
                            } else {
                                String videoUrl = image_obj.get(0).getUrl();
                                Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                intent.putExtra("url", videoUrl);
                                intent.putExtra("head", head);
                                intent.putExtra("userName", user_name);
                                intent.putExtra("content", conent);
                                // This info_id is the activity's field, not the server value. The
                                // local info_id declared further down is not yet in scope at this
                                // point.
                                intent.putExtra("info_id", info_id);
                                startActivity(intent);
                            }

                        }
                    });

                    mIvImage_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            photoUrls.clear();
                            // Tile 2 applies the same position-to-photo-index reduction starting
                            // from 1. Example: types video, image with tile 2 tapped. Item 0 is a
                            // video and index >= 0 holds, so index drops to 0, the first entry in
                            // photoUrls.
                            int index = 1;
                            for (int i = 0; i < image_obj.size(); i++) {
                                String imageUrl = image_obj.get(i).getUrl();
                                String imgType = image_obj.get(i).getType();
                                if ("image".equals(imgType)) {
                                    photoUrls.add(imageUrl);
                                } else {
                                    if (index >= i) {
                                        index--;
                                        continue;
                                    }
                                }
                            }

                            // For a non-image item 1, the video branch always plays item 1's URL,
                            // whatever index ended at.
                            if ("image".equals(type2)) {
                                Intent intent = new Intent(context, showPhotosActivity.class);
                                intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                                intent.putExtra(EXTRA_CURRENT_ITEM, index);
                                context.startActivity(intent);
                            } else {
                                String videoUrl = image_obj.get(1).getUrl();
                                Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                intent.putExtra("url", videoUrl);
                                intent.putExtra("head", head);
                                intent.putExtra("userName", user_name);
                                intent.putExtra("content", conent);
                                intent.putExtra("info_id", info_id);
                                startActivity(intent);
                            }

                        }
                    });

                    mIvImage_3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            photoUrls.clear();
                            // Tile 3 starts at 2. Example: types video, video, image. The check
                            // passes at i = 0 (2 >= 0) and at i = 1 (1 >= 1), so index ends at 0,
                            // and item 2's URL is the only, and first, entry in photoUrls.
                            int index = 2;
                            for (int i = 0; i < image_obj.size(); i++) {
                                String imageUrl = image_obj.get(i).getUrl();
                                String imgType = image_obj.get(i).getType();
                                if ("image".equals(imgType)) {
                                    photoUrls.add(imageUrl);
                                } else {
                                    if (index >= i) {
                                        index--;
                                        continue;
                                    }
                                }
                            }

                            if ("image".equals(type3)) {
                                Intent intent = new Intent(context, showPhotosActivity.class);
                                intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                                intent.putExtra(EXTRA_CURRENT_ITEM, index);
                                context.startActivity(intent);
                            } else{
                                String videoUrl = image_obj.get(2).getUrl();
                                Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                intent.putExtra("url", videoUrl);
                                intent.putExtra("head", head);
                                intent.putExtra("userName", user_name);
                                intent.putExtra("content", conent);
                                intent.putExtra("info_id", info_id);
                                startActivity(intent);
                            }

                        }


                    });

                    mIvImage_4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            photoUrls.clear();
                            // Tile 4 starts at its position 3. Here the check below compares i
                            // itself with 3, so every non-image item strictly before this tile
                            // lowers index by one, however far index has already dropped.
                            int index = 3;
                            for (int i = 0; i < image_obj.size(); i++) {
                                String imageUrl = image_obj.get(i).getUrl();
                                String imgType = image_obj.get(i).getType();
                                if ("image".equals(imgType)) {
                                    photoUrls.add(imageUrl);
                                } else {
                                    // Example: types image, video, video, image with tile 4
                                    // tapped. The check fires at i = 1 and i = 2, so index = 3 - 2
                                    // = 1, which is item 3's slot in photoUrls after item 0.
                                    if (i < 3) {
                                        index--;
                                        continue;
                                    }
                                }
                            }

                            if ("image".equals(type4)) {
                                Intent intent = new Intent(context, showPhotosActivity.class);
                                intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                                intent.putExtra(EXTRA_CURRENT_ITEM, index);
                                context.startActivity(intent);
                            } else{
                                String videoUrl = image_obj.get(3).getUrl();
                                Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                intent.putExtra("url", videoUrl);
                                intent.putExtra("head", head);
                                intent.putExtra("userName", user_name);
                                intent.putExtra("content", conent);
                                intent.putExtra("info_id", info_id);
                                startActivity(intent);
                            }

                        }
                    });

                    mIvImage_5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            photoUrls.clear();
                            // Tile 5 uses the same rule with 4. Example: types image, video,
                            // image, image, image. Only i = 1 fires, so index = 3. photoUrls holds
                            // items 0, 2, 3, 4, and slot 3 is item 4.
                            int index = 4;
                            for (int i = 0; i < image_obj.size(); i++) {
                                String imageUrl = image_obj.get(i).getUrl();
                                String imgType = image_obj.get(i).getType();
                                if ("image".equals(imgType)) {
                                    photoUrls.add(imageUrl);
                                } else {
                                    if (i < 4) {
                                        index--;
                                        continue;
                                    }
                                }
                            }

                            if ("image".equals(type5)) {
                                Intent intent = new Intent(context, showPhotosActivity.class);
                                intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                                intent.putExtra(EXTRA_CURRENT_ITEM, index);
                                context.startActivity(intent);
                            } else {
                                String videoUrl = image_obj.get(4).getUrl();
                                Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                intent.putExtra("url", videoUrl);
                                intent.putExtra("head", head);
                                intent.putExtra("userName", user_name);
                                intent.putExtra("content", conent);
                                intent.putExtra("info_id", info_id);
                                startActivity(intent);
                            }

                        }
                    });

                    mIvImage_6.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            photoUrls.clear();
                            // Tile 6 starts at 5. Non-image items at positions 0 to 4 each
                            // subtract one.
                            int index = 5;
                            for (int i = 0; i < image_obj.size(); i++) {
                                String imageUrl = image_obj.get(i).getUrl();
                                String imgType = image_obj.get(i).getType();
                                if ("image".equals(imgType)) {
                                    photoUrls.add(imageUrl);
                                } else {
                                    if (i < 5) {
                                        index--;
                                        continue;
                                    }
                                }
                            }

                            if ("image".equals(type6)) {
                                Intent intent = new Intent(context, showPhotosActivity.class);
                                intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                                intent.putExtra(EXTRA_CURRENT_ITEM, index);
                                context.startActivity(intent);
                            } else {
                                String videoUrl = image_obj.get(5).getUrl();
                                Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                intent.putExtra("url", videoUrl);
                                intent.putExtra("head", head);
                                intent.putExtra("userName", user_name);
                                intent.putExtra("content", conent);
                                intent.putExtra("info_id", info_id);
                                startActivity(intent);
                            }

                        }
                    });


                    mIvImage_7.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            photoUrls.clear();
                            // Tile 7 starts at 6. Non-image items at positions 0 to 5 each
                            // subtract one.
                            int index = 6;
                            for (int i = 0; i < image_obj.size(); i++) {
                                String imageUrl = image_obj.get(i).getUrl();
                                String imgType = image_obj.get(i).getType();
                                if ("image".equals(imgType)) {
                                    photoUrls.add(imageUrl);
                                } else {
                                    if (i < 6) {
                                        index--;
                                        continue;
                                    }
                                }
                            }

                            if ("image".equals(type7)) {
                                Intent intent = new Intent(context, showPhotosActivity.class);
                                intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                                intent.putExtra(EXTRA_CURRENT_ITEM, index);
                                context.startActivity(intent);
                            } else{
                                String videoUrl = image_obj.get(6).getUrl();
                                Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                intent.putExtra("url", videoUrl);
                                intent.putExtra("head", head);
                                intent.putExtra("userName", user_name);
                                intent.putExtra("content", conent);
                                intent.putExtra("info_id", info_id);
                                startActivity(intent);
                            }

                        }
                    });


                    mIvImage_8.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            photoUrls.clear();
                            // Tile 8 starts at 7. Example: two videos among the first seven items
                            // give index 5, the sixth of the six images.
                            int index = 7;
                            for (int i = 0; i < image_obj.size(); i++) {
                                String imageUrl = image_obj.get(i).getUrl();
                                String imgType = image_obj.get(i).getType();
                                if ("image".equals(imgType)) {
                                    photoUrls.add(imageUrl);
                                } else {
                                    if (i < 7) {
                                        index--;
                                        continue;
                                    }
                                }
                            }

                            if ("image".equals(type8)) {
                                Intent intent = new Intent(context, showPhotosActivity.class);
                                intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                                intent.putExtra(EXTRA_CURRENT_ITEM, index);
                                context.startActivity(intent);
                            } else{
                                String videoUrl = image_obj.get(7).getUrl();
                                Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                intent.putExtra("url", videoUrl);
                                intent.putExtra("head", head);
                                intent.putExtra("userName", user_name);
                                intent.putExtra("content", conent);
                                intent.putExtra("info_id", info_id);
                                startActivity(intent);
                            }

                        }


                    });
                    // The phone number, not the user name, becomes the chat user ID. It is
                    // captured here while this response is current.
                    String user_mobile1 = data.getMobile_phone();

                    fabActionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only user_name is checked. An empty phone number still opens the
                            // chat screen.
                            if(!TextUtils.isEmpty(user_name)){
                                startActivity(new Intent(context, ChatChatActivity.class).putExtra("userId", user_mobile1).putExtra("name", user_name));
                            }else{
                                ToastUtil.showLong(context,"获取数据错误");
                            }
                        }
                    });
                    String commentcount = data.getCommentcount();
                    String likecount = data.getLikecount();
                    final String sharecount = data.getSharecount();
                    String lookcount = data.getLookcount();
                    String cat_name = data.getCat_name();
                    final ArrayList<InformationServerBean.DataBean.ListBean> histroy = data.getHistroy();

                    tvUserCate.setText(cat_name);
                    tvShare.setText(sharecount);
                    final int is_like = data.getIs_like();
                    if (Util.isValidContextForGlide(context)) {
                        Glide.with(context).load(head).asBitmap().into(ivHead);
                    }
                    tvUserName.setText(user_name);
                    if (!TextUtils.isEmpty(lookcount)) {
                        // lookcount must be numeric text. Double.valueOf throws
                        // NumberFormatException on anything else, which aborts the rest of this
                        // handler's binding.
                        double v = Double.valueOf(lookcount);
                        // Counts above 10000 are shown in units of ten thousand to one decimal
                        // place. Example: 12345 gives 1.2345, which %.1f formats as 1.2, giving
                        // 阅读1.2万+. Exactly 10000 is not greater, so it is shown as 阅读10000.
                        if (v > 10000) {
                            String format = String.format("%.1f", v / 10000);
                            tvYueDu.setText("阅读" + format + "万+");
                        } else {
                            tvYueDu.setText("阅读" + lookcount);
                        }
                    }

                    // Only is_like == 1 shows the selected like icon. Every other value shows the
                    // normal one.
                    if (is_like == 1) {
                        mZan.setImageResource(R.mipmap.dianzan_select);
                    } else {
                        mZan.setImageResource(R.mipmap.dianzan_normal);
                    }

                    tvContent.setText(conent);
                    tvAdress.setText(info_address);
                    mTime.setText(time);
                    tvDianZan.setText(likecount);
                    tvCommentCount.setText(commentcount);
                    // A new adapter and layout manager are created on each load. The history strip
                    // scrolls horizontally.
                    ServerLishiAdapter serverLishiAdapter = new ServerLishiAdapter(context, histroy);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

                    recyViewHistory.setLayoutManager(layoutManager);
                    recyViewHistory.setAdapter(serverLishiAdapter);
                    serverLishiAdapter.setOnItemClickListener(new ServerLishiAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int postion) {
                            // The tapped history item chooses its detail screen by info_type and
                            // image count. Type 1 goes to user screens, type 2 to merchant
                            // screens, and any other type to information screens.
                            String info_id = histroy.get(postion).getInfo_id();
                            int imagess_count = histroy.get(postion).getImagess_count();
                            int info_type = histroy.get(postion).getInfo_type();
                            // Counts 1, 2, 4, 5, 7 and 8 have their own screen in each family.
                            // Counts 3 and 6 and every other value fall back to the generic
                            // screen. Example: info_type 2 with 7 images opens
                            // MerchantDynamicSevenImgDetailActivity, while 6 images opens
                            // MerchantDynamicDetailActivity.
                            if (info_type == 1) {
                                if (imagess_count == 1) {
                                    Intent intent = new Intent(context, UserDynamicDetailOneImgActivity.class);
                                    intent.putExtra("info_id", info_id);
                                    startActivity(intent);
                                } else if (imagess_count == 2) {
                                    Intent intent = new Intent(context, UserDynamicDetailTwoImgActivity.class);
                                    intent.putExtra("info_id", info_id);
                                    startActivity(intent);
                                } else if (imagess_count == 3) {
                                    Intent intent = new Intent(context, UserDynamicDetailActivity.class);
                                    intent.putExtra("info_id", info_id);
                                    startActivity(intent);
                                } else if (imagess_count == 4) {
                                    Intent intent = new Intent(context, UserDynamicDetailFourImgActivity.class);
                                    intent.putExtra("info_id", info_id);
                                    startActivity(intent);
                                } else if (imagess_count == 5) {
                                    Intent intent = new Intent(context, UserDynamicDetailFiveImgActivity.class);
                                    intent.putExtra("info_id", info_id);
                                    startActivity(intent);
                                } else if (imagess_count == 6) {
                                    Intent intent = new Intent(context, UserDynamicDetailActivity.class);
                                    intent.putExtra("info_id", info_id);
                                    startActivity(intent);
                                } else if (imagess_count == 7) {
                                    Intent intent = new Intent(context, UserDynamicDetailSevenImgActivity.class);
                                    intent.putExtra("info_id", info_id);
                                    startActivity(intent);
                                } else if (imagess_count == 8) {
                                    Intent intent = new Intent(context, UserDynamicDetailEightImgActivity.class);
                                    intent.putExtra("info_id", info_id);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(context, UserDynamicDetailActivity.class);
                                    intent.putExtra("info_id", info_id);
                                    startActivity(intent);
                                }
                            } else if (info_type == 2) {
                                if (imagess_count == 1) {
                                    Intent intent = new Intent(context, MerchantDynamicOneImgDetailActivity.class);
                                    intent.putExtra("info_id", info_id);
                                    startActivity(intent);
                                } else if (imagess_count == 2) {
                                    Intent intent = new Intent(context, MerchantDynamicTwoImgDetailActivity.class);
                                    intent.putExtra("info_id", info_id);
                                    startActivity(intent);
                                } else if (imagess_count == 3) {
                                    Intent intent = new Intent(context, MerchantDynamicDetailActivity.class);
                                    intent.putExtra("info_id", info_id);
                                    startActivity(intent);
                                } else if (imagess_count == 4) {
                                    Intent intent = new Intent(context, MerchantDynamicFourImgDetailActivity.class);
                                    intent.putExtra("info_id", info_id);
                                    startActivity(intent);
                                } else if (imagess_count == 5) {
                                    Intent intent = new Intent(context, MerchantDynamicFiveImgDetailActivity.class);
                                    intent.putExtra("info_id", info_id);
                                    startActivity(intent);
                                } else if (imagess_count == 6) {
                                    Intent intent = new Intent(context, MerchantDynamicDetailActivity.class);
                                    intent.putExtra("info_id", info_id);
                                    startActivity(intent);
                                } else if (imagess_count == 7) {
                                    Intent intent = new Intent(context, MerchantDynamicSevenImgDetailActivity.class);
                                    intent.putExtra("info_id", info_id);
                                    startActivity(intent);
                                } else if (imagess_count == 8) {
                                    Intent intent = new Intent(context, MerchantDynamicEightImgDetailActivity.class);
                                    intent.putExtra("info_id", info_id);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(context, MerchantDynamicDetailActivity.class);
                                    intent.putExtra("info_id", info_id);
                                    startActivity(intent);
                                }
                            } else {
                                if (imagess_count == 1) {
                                    Intent intent = new Intent(context, InforMationDetailOneImgActivity.class);
                                    intent.putExtra("info_id", info_id);
                                    startActivity(intent);
                                } else if (imagess_count == 2) {
                                    Intent intent = new Intent(context, InforMationDetailTwoImgActivity.class);
                                    intent.putExtra("info_id", info_id);
                                    startActivity(intent);
                                } else if (imagess_count == 3) {
                                    Intent intent = new Intent(context, InforMationDetailActivity.class);
                                    intent.putExtra("info_id", info_id);
                                    startActivity(intent);
                                } else if (imagess_count == 4) {
                                    Intent intent = new Intent(context, InforMationDetailFourImgActivity.class);
                                    intent.putExtra("info_id", info_id);
                                    startActivity(intent);
                                } else if (imagess_count == 5) {
                                    Intent intent = new Intent(context, InforMationDetailFiveImgActivity.class);
                                    intent.putExtra("info_id", info_id);
                                    startActivity(intent);
                                } else if (imagess_count == 6) {
                                    Intent intent = new Intent(context, InforMationDetailActivity.class);
                                    intent.putExtra("info_id", info_id);
                                    startActivity(intent);
                                } else if (imagess_count == 7) {
                                    Intent intent = new Intent(context, InforMationDetailSevenImgActivity.class);
                                    intent.putExtra("info_id", info_id);
                                    startActivity(intent);
                                } else if (imagess_count == 8) {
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
                    // From here on, info_id means the server's ID for this post. The comment
                    // adapter and the send listener below use it, while the share and like clicks
                    // name the field explicitly.
                    final ArrayList<InformationServerBean.DataBean.CommentBean> comment = data.getComment();
                    final String info_id = data.getInfo_id();
                    com.server.adapter.CommentInformationAdapter commentInformationAdapter = new com.server.adapter.CommentInformationAdapter(context, comment, info_id, userId, activity);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                    recyPingComment.setLayoutManager(linearLayoutManager);

                    recyPingComment.setAdapter(commentInformationAdapter);
                    //去除滚动
                    recyPingComment.setNestedScrollingEnabled(false);
                    commentInformationAdapter.setOnItemClickListener(new CommentInformationAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int postion, int childPostion, List<CommentInfo> childComment) {
                            // A null childComment means a top-level comment was tapped, so the
                            // reply targets that comment. Otherwise the reply targets the child at
                            // childPostion. isReply records which of the two IDs sendBack should
                            // use.
                            if (childComment == null) {
                                commentId = comment.get(postion).getComment_id();
                                isReply = false;
                            } else {
                                replyCommentId = childComment.get(childPostion).getComment_id();
                                isReply = true;
                            }
                            // The listener is set again before each dialog is built. dialog then
                            // holds this instance so that commentItem's callbacks can dismiss it.
                            commentDialog.setOnsendBackListener(sendBackListener);
                            dialog = commentDialog.onCreateDialog(context);
                            dialog.show();
                        }
                    });
                    rlComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // Both IDs are cleared, but isReply is left as it was. Either branch
                            // in sendBack then passes null, and commentItem leaves comment_id out
                            // of the form, so the post is top-level.
                            commentId = null;
                            replyCommentId = null;
                            commentDialog.setOnsendBackListener(sendBackListener);
                            dialog = commentDialog.onCreateDialog(context);
                            dialog.show();
                        }
                    });
                    // The listener is created after the click handlers that use it, but before any
                    // click can run. Each refresh replaces it with one bound to the new server
                    // info_id.
                    sendBackListener = new CommentDialog.SendBackListener() {
                        @Override
                        public void sendBack(String text) {
                            if (isReply) {
                                commentItem(info_id, userId, text, replyCommentId);
                            } else {
                                commentItem(info_id, userId, text, commentId);
                            }
                        }
                    };
                    commentDialog.setOnsendBackListener(sendBackListener);
                    rlShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // Sharing requires a logged-in user. The ID is read at click time, so
                            // a login made after the page loaded counts.
                            String userId = getUserId_2();
                            if (TextUtils.isEmpty(userId)) {
                                ToastUtil.showLong(context, "请登录后使用");
                                return;
                            }
                            // Type 2 is passed on to setHttpData once sharing completes, and it is
                            // sent there as the request's type value.
                            showShare(head, user_name, conent, 2, UserDynamicDetailEightImgActivity.this.info_id, userId);
                        }
                    });
                    mZan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // Liking also requires a logged-in user at click time.
                            String userId = getUserId_2();
                            if (TextUtils.isEmpty(userId)) {
                                ToastUtil.showLong(context, "请登录后使用");
                                return;
                            }
                            // Type 1 is sent to the like endpoint. On success the icon switches to
                            // the selected state.
                            setHttpDianZan(userId, UserDynamicDetailEightImgActivity.this.info_id, 1);
                        }
                    });

                    final String user_mobile = data.getMobile_phone();
                    mIvGuanZhu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // A user cannot send a friend request to their own chat account. Any
                            // other account goes through the confirmation dialog first.
                            if (EMClient.getInstance().getCurrentUser().equals(user_mobile)) {
                                SnackbarHelper.showSnackbarToast(context, mIvGuanZhu, getString(R.string.not_add_myself));
                            } else {
                                showDiglog(user_mobile);
                            }
                        }
                    });
                    break;
                default:
            }
        }
    };

    /**
     * Posts a comment or a reply. Only non-empty values go into the form, so a null commentId
     * makes it a top-level comment. The form is a local map, which this request's thread posts.
     */
    private void commentItem(String infoId, String userId, String text, String commentId) {
        final Map<String, String> param = new HashMap<>();
        if (!TextUtils.isEmpty(userId)) {
            param.put("user_id", userId);
        }
        if (!TextUtils.isEmpty(infoId)) {
            param.put("info_id", infoId);
        }
        if (!TextUtils.isEmpty(text)) {
            param.put("comment", text);
        }
        if (!TextUtils.isEmpty(commentId)) {
            param.put("comment_id", commentId);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The request is started from a new thread. The callbacks below must not touch
                // views directly, so every UI change is wrapped in runOnUiThread.
                NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/Infomation/infomation_comment", param, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On a network failure the progress is hidden, the dialog is
                                // closed and the typed text is dropped. A loading-error toast is
                                // then shown.
                                commentDialog.hideProgressdialog();
                                dialog.dismiss();
                                ToastUtil.showShort(context, context.getResources().getString(R.string.loading_error));
                            }
                        });

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        // The body can be read only once, so it is kept in json for both the check
                        // and the parse.
                        String json = response.body().string();
                        if (com.server.Tools.Util.isJson(json)) {
                            // The reply is a JSON wrapper whose encrypt_data field is
                            // AES-decrypted with the key literal. The decrypted text is then
                            // parsed as the actual result.
                            String js = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(json.toString(), HomeEncryptBean.class).getEncrypt_data());
                            final CommentSuccessBean bean = new Gson().fromJson(js, CommentSuccessBean.class);
                            if (bean.getCode() == 200) {
                                // Success triggers a full reload. Message 1 from that reload
                                // rebuilds the comment list, which then includes the new entry.
                                getHttpData(infoId, userId);
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(context, bean.getMsg());
                                    }
                                });
                            }
                            // The progress indicator and dialog close after both the 200 and the
                            // non-200 outcome.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    commentDialog.hideProgressdialog();
                                    dialog.dismiss();
                                }
                            });

                        } else {
                            // For a body that is not JSON, only the progress indicator is hidden.
                            // The comment dialog stays open in this branch.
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
        }).

                start();
    }

    /**
     * Fetches the post detail, including user_id only when one is available, and hands the result
     * to handler rather than binding views here.
     */
    private void getHttpData(String info_id, String userId) {
        final Map<String, String> param = new HashMap<>();
        param.put("info_id", info_id);
        if (!TextUtils.isEmpty(userId)) {
            param.put("user_id", userId);
        }
        RequestUtils.informationDetail(param, new Observer<InformationServerBean>() {


            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull InformationServerBean bean) {
                // Message.obtain reuses a pooled message. what = 1 selects the binding case in
                // handleMessage.
                Message message = Message.obtain();
                message.what = 1;
                message.obj = bean;
                handler.sendMessage(message);
                // sendMessage only queues the message, so loadSuccess runs first. If handleMessage
                // then sees a code other than 200, its loadError replaces this success state.
                mLoadingLayout.loadSuccess();

                if (!TextUtils.isEmpty(commentShow)) {
                    // The scroll waits 200 ms so that it runs after the queued binding has filled
                    // the views. Without the delay, LLAll's bottom could still reflect the old
                    // content.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.smoothScrollTo(0, LLAll.getBottom());
                        }
                    }, 200);
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                // A transport or parse error shows a toast and the error state. The previous
                // content and listeners stay.
                ToastUtil.showLong(context, getResources().getString(R.string.net_error));
                mLoadingLayout.loadError();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 请求网络获取数据
     */
    private void setHttpData(String userId, String info_id, int i) {
        // Reports a completed share. showShare passes type 2 to the like endpoint, and on code 200
        // tvShare shows the returned data.sharecount.
        final Map<String, String> param = new HashMap<>();
        param.put("user_id", userId);
        param.put("info_id", info_id);
        // The int is sent as text. Example: 2 becomes "2".
        param.put("type", "" + i);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/Infomation/infomation_like", param, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context,
                                        "网络连接失败,请稍后重试");

                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        String json = response.body().string();
                        if (com.server.Tools.Util.isJson(json)) {
                            String js = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(json.toString(), HomeEncryptBean.class).getEncrypt_data());

                            try {
                                JSONObject object = new JSONObject(js.toString());
                                int code = object.getInt("code");
                                final String msg = object.getString("msg");
                                // Code 200 shows the message and the new share count. Code 201
                                // shows only the message. Any other code changes nothing.
                                if (code == 200) {
                                    JSONObject data = object.getJSONObject("data");
                                    final String share = data.getString("sharecount");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            tvShare.setText(share);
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
                                // A decrypted reply without code, msg or data.sharecount lands
                                // here and is only printed. The user sees no toast.
                                e.printStackTrace();
                            }

                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context,
                                            getString(R.string.data_net_error)
                                    );
                                }
                            });

                        }

                    }
                });

            }
        }).

                start();
    }

    /**
     * 请求网络获取点赞数据
     */
    private void setHttpDianZan(String userId, String info_id, int i) {
        // Sends a like with type 1. On code 200 it updates the like count and switches the icon to
        // selected. No path here switches the icon back to normal.
        final Map<String, String> param = new HashMap<>();
        param.put("user_id", userId);
        param.put("info_id", info_id);
        param.put("type", "" + i);

        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/Infomation/infomation_like", param, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context,
                                        getResources().getString(R.string.loading_error)
                                );
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        String json = response.body().string();
                        if (com.server.Tools.Util.isJson(json)) {
                            String js = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(json.toString(), HomeEncryptBean.class).getEncrypt_data());

                            try {
                                JSONObject object = new JSONObject(js.toString());
                                int code = object.getInt("code");
                                final String msg = object.getString("msg");
                                // Code 200 reads data.likecount. Code 201 shows only the server
                                // message. Any other code is ignored.
                                if (code == 200) {
                                    JSONObject data = object.getJSONObject("data");
                                    final String like = data.getString("likecount");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            tvDianZan.setText(like);
                                            // The icon is set to selected after every successful
                                            // reply, whatever the icon showed before.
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
                                // Missing keys or malformed decrypted text end here with only a
                                // printed stack trace.
                                e.printStackTrace();
                            }

                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context,
                                            getResources().getString(R.string.data_net_error)
                                    );
                                }
                            });

                        }

                    }


                });

            }
        }).

                start();
    }

    /**
     * A single client is shared by the comment, share and like requests of this screen.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * The image URLs rebuilt on each tile tap and passed to the photo viewer as a string-list
     * extra.
     */
    ArrayList<String> photoUrls = new ArrayList<>();


    /**
     * Asks for confirmation and then sends a friend request to the given chat account.
     */
    private void showDiglog(String user_phone) {
        final String user_mobile = user_phone;
        MyAlertDialog myAlertDialog = DiglogUtils.diglogInstance(context, "是否申请添加好友?");

        myAlertDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // addContact runs on a new thread and its outcome is reported on the main thread.
                // On failure the toast appends the exception message.
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            String s = getResources().getString(R.string.Add_a_friend);
                            EMClient.getInstance().contactManager().addContact(user_mobile, s);
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    String s1 = getResources().getString(R.string.send_successful);
                                    Toast.makeText(getApplicationContext(), s1, Toast.LENGTH_LONG).show();
                                }
                            });
                        } catch (final Exception e) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    String s2 = getResources().getString(R.string.Request_add_buddy_failure);
                                    Toast.makeText(getApplicationContext(), s2 + e.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }
                }).start();
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            // Cancel does nothing in this handler.
            @Override
            public void onClick(android.view.View v) {
            }
        });
        myAlertDialog.show();
    }

    /**
     * Opens the share panel for this post. Only a completed share calls setHttpData with the given
     * type, post ID and user; errors and cancels are ignored.
     */
    private void showShare(String image, String title, String text, final int type, final String info_id, String userId) {

        OnekeyShare oks = new OnekeyShare();
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                setHttpData(userId, info_id, type);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        // The same share page link, built from info_id, is used as the title link, the content
        // link and the site link.
        oks.setTitleUrl("https://www.shop.example/index.php/Share/share/id/" + info_id);
        oks.setText(text);
        oks.setImageUrl(image);
        oks.setUrl("https://www.shop.example/index.php/Share/share/id/" + info_id);
        oks.setSiteUrl("https://www.shop.example/index.php/Share/share/id/" + info_id);
        oks.show(context);
    }

    /**
     * isReply is set by taps on comments and read by sendBackListener to choose between
     * replyCommentId and commentId.
     */
    boolean isReply = false;

    /**
     * Supplies the layout for this screen. Every ID that the view injector requires must exist in
     * the view tree it is injected from.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_dynamic_detail_eight_img;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * EXTRA_PHOTOS and EXTRA_CURRENT_ITEM are the intent keys under which a tile tap passes
     * photoUrls and the start index to showPhotosActivity.
     */
    public static final String EXTRA_PHOTOS = "extra_photos";
    public static final String EXTRA_CURRENT_ITEM = "extra_current_item";

    /**
     * Sets up the screen in this order: theme, back button, intent extras, user, comment dialog,
     * loading state, then the fetch. The dialog has to exist before the response arrives, because
     * handleMessage uses it.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        ScreenUtils.setTheme(context, this);
        tvCallBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                finish();
            }
        });
        // info_id may be null when the intent lacks the extra. getHttpData puts it into the form
        // unchecked.
        info_id = getIntent().getStringExtra("info_id");
        userId = getUserId_2();
        // Any non-empty comment_show value makes each load scroll to LLAll's bottom.
        commentShow = getIntent().getStringExtra("comment_show");

        commentDialog = CommentDialog.getInstance();
        // The loading state is shown before the request starts. getHttpData's callbacks later
        // replace it with success or error.
        mLoadingLayout.load();
        getHttpData(info_id, userId);
    }
}
