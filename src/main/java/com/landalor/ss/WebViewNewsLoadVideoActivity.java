/*
 * Plays one news video. The intent supplies a page address and a topic. A background request
 * fetches the video details as JSON, and the main-thread handler parses them, fills the title,
 * source and time texts, and starts the player. The progress dialog shown in initData2 is
 * dismissed when the reply reaches the handler or when the request fails. The back, key,
 * configuration and lifecycle callbacks forward to the player so it can pause, resume and tear
 * down with the activity.
 */
package com.landalor.ss;

import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.InjectView;

import com.dl7.player.media.IjkPlayerView;
import com.google.gson.Gson;
import com.server.Tools.DensityUtil;
import com.server.Tools.ToastUtil;
import com.server.bean.VideoLoadBean;
import com.server.net.NetWork;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class WebViewNewsLoadVideoActivity extends BaseActivity {
    @InjectView(R.id.playVideo)
    IjkPlayerView videoPlayer;
    /**
     * This is the incoming page address; only the part from "h5Api/" onward is reused in the
     * request.
     */
    String url;
    OkHttpClient httpClient = new OkHttpClient();
    @InjectView(R.id.tvTitle)
    TextView titleText;
    @InjectView(R.id.tvSource)
    TextView sourceText;
    @InjectView(R.id.tvTime)
    TextView timeText;
    /**
     * Used as the player's title; the text title shown above comes from the reply instead.
     */
    String topic;
    /**
     * The handler is created while the activity is constructed, so it is bound to the main
     * thread's looper and may touch views; message 1 carries the raw JSON body as a String.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1 :
                    String s = (String)msg.obj;
                    cloudProgressDialog.dismiss();
                    Gson gson = new Gson();
                    VideoLoadBean videoLoadBean =
                            gson.fromJson(s.toString(), VideoLoadBean.class);
                    String title = videoLoadBean.getData().getTitle();
                    String sourceName = videoLoadBean.getData().getSourceName();
                    // The release time from the reply is turned into display text by a helper
                    // before it is shown.
                    String dataToTime = DensityUtil.dataToTime(videoLoadBean.getData().getReleaseTime());
                    String videoUrl = videoLoadBean.getData().getUrl();
                    titleText.setText(title);
                    sourceText.setText(sourceName);
                    timeText.setText(dataToTime);
                    Uri uri = Uri.parse(videoUrl);
                    // Playback begins only at the end of this chain, after the path, quality,
                    // danmaku and title have been set.
                    videoPlayer.init().setVideoPath(uri).setMediaQuality(2)
                            .enableDanmaku().setTitle(topic).start();
                    break;
            }
        }
    };

    private void getData(String url) {
        int beginIndex = url.indexOf("h5Api/");
        int endIndex = url.length();
        final String apiUrl = url.substring(beginIndex, endIndex);
        // The request is issued off the main thread; results come back through runOnUiThread on
        // failure and through the handler on success.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doGetVideo(httpClient, "https://api.admin.cp.cashtoutiao.com/headLine/"+apiUrl , new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // onFailure may run on a background thread, so the toast and the dialog
                        // dismiss are posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context,
                                        getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // A non-2xx reply is closed and sent down the same failure path, so the
                        // user sees the same error toast as for a network error.
                        if (!response.isSuccessful()) {
                            response.close();
                            onFailure(call, new IOException("Unexpected code " + response.code()));
                            return;
                        }
                        // The body is read here on the callback thread, and only the resulting
                        // string goes to the handler, which does the parsing on the main thread.
                        Message message = Message.obtain();
                        message.what = 1;
                        String htmlCode = response.body().string();
                        message.obj = htmlCode;
                        handler.sendMessage(message);
                    }
                });
            }
        }).start();

    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
        topic = getIntent().getStringExtra("topic");
        // The dialog is shown before the request starts so it covers the whole load until the
        // handler or onFailure dismisses it.
        cloudProgressDialog.show();
        getData(url);

    }

    @Override
    protected boolean isSlideBackEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view_news_load_video;
    }

    @Override
    public void onBackPressed() {
        // Handle on exit action
        if (videoPlayer == null || !videoPlayer.onBackPressed()) {
            // This runs when there is no player, or when the player's onBackPressed returned false
            // because it did not consume the press.
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (videoPlayer != null) {
            // Lets the player react to rotation and other configuration changes after the activity
            // has handled them.
            videoPlayer.configurationChanged(newConfig);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoPlayer != null) {
            // Lets the player tear itself down once the activity is being destroyed.
            videoPlayer.onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handle volume key
        if (videoPlayer.handleVolumeKey(keyCode)) {
            // The player consumes the volume keys it handles; all other keys fall through to the
            // default handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            // This pairs with onResume below, so the player follows the activity's foreground
            // state.
            videoPlayer.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onResume();
    }
}
