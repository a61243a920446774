/*
 * Shows one short video taken from the "url" extra, along with optional poster details from
 * "head", "userName" and "content". The header and texts are filled first, so they appear even
 * when the URL is empty and playback never starts. Otherwise the progress dialog opens before the
 * URI is set, and it closes in whichever of the error or prepared listeners fires. Playback loops
 * once prepared, pauses in onPause and is stopped in onDestroy.
 */
package com.server.video;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.landalor.ss.BaseActivity;
import com.landalor.ss.R;
import com.server.Tools.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 短视频播放: plays the video at "url" and, when given, shows who posted it ("head", "userName")
 * and the post text ("content").
 */
public class HxShortVideoPlayActivity extends BaseActivity {
    @InjectView(R.id.tvCallBack)
    ImageView callBack;
    @InjectView(R.id.videoView)
    VideoView videoView;
    @InjectView(R.id.ivHead)
    CircleImageView headImage;
    @InjectView(R.id.tvUserName)
    TextView userNameText;
    @InjectView(R.id.tvContent)
    TextView contentText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hx_short_video_play;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        // The back control just closes the screen.
        callBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String url = getIntent().getStringExtra("url");
        String head = getIntent().getStringExtra("head");
        String userName = getIntent().getStringExtra("userName");
        String content = getIntent().getStringExtra("content");

        // A missing or empty avatar URL hides the avatar instead of loading it.
        if (TextUtils.isEmpty(head)) {
            headImage.setVisibility(View.GONE);
        } else {
            Glide.with(context).load(head).into(headImage);
        }
        userNameText.setText(userName);
        contentText.setText(content);

        // Returns before the player is set up, so the progress dialog is never shown in this case.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showShort(context, "视频地址无效");
            return;
        }
        videoView.setMediaController(new MediaController(this));
        // Returning true marks the error as handled, so MediaPlayer does not go on to the
        // completion callback.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                cloudProgressDialog.dismiss();
                ToastUtil.showShort(context, "视频播放失败");
                return true;
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                cloudProgressDialog.dismiss();
                // Looping keeps the clip repeating until the screen is left.
                mp.setLooping(true);
                videoView.start();
            }
        });
        // Shown before setVideoURI so that the prepared or error listener has a dialog to close.
        cloudProgressDialog.show();
        videoView.setVideoURI(Uri.parse(url));
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped before the base class tears down the activity.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
