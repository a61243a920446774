/*
 * Runs the sound-prompt settings screen: one switch turns prompts on or off, and two rows pick and
 * preview one of two bundled sounds. The switch state is stored as isOpen in the "data"
 * preferences, with true used when nothing is stored yet. soundOn mirrors that value, and each tap
 * flips both and commits. Both previews share the single MediaPlayer field mp: each one releases
 * the current player, creates a new one for its sound and starts it. onDestroy stops and releases
 * whatever player mp holds last.
 */
package com.landalor.ss;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.server.Tools.ToastUtil;

public class SoundTiShiActivity extends BaseActivity {
    @InjectView(R.id.ivOpen)
    ImageView openButton;
    @InjectView(R.id.tvCallBack)
    ImageView backButton;
    @InjectView(R.id.ivChoose)
    ImageButton chooseButton;
    @InjectView(R.id.aasaa)
    RelativeLayout soundLayout;
    @InjectView(R.id.aasaa2)
    RelativeLayout soundLayout2;
    @InjectView(R.id.ivChoose2)
    ImageButton chooseButton2;
    /**
     * After initData2, mp holds the player for the second sound; each preview then replaces it
     * with a newly created player.
     */
    private MediaPlayer mp;
    /**
     * Starts false and becomes true only when the stored isOpen is true, so the first tap on the
     * switch always stores the opposite of what was shown.
     */
    boolean soundOn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Releasing first frees the previous player, even one in mid-playback, so only one player is
     * alive at a time. The completion toast is attached after start and fires once this sound
     * ends.
     */
    private void play() {
        try {
            mp.release();
            // 设置音频文件到MediaPlayer对象中
            mp = MediaPlayer.create(context, R.raw.shop_order_sucess);
            // 开始播放
            mp.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer arg0) {
                ToastUtil.showShort(context, "播放完成了");
            }
        });
    }

    /**
     * Same steps as play, but with the second raw sound.
     */
    private void play1() {
        try {
            mp.release();
            // 设置音频文件到MediaPlayer对象中
            mp = MediaPlayer.create(context, R.raw.shop_order_sucess_two);
            // 开始播放
            mp.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer arg0) {
                ToastUtil.showShort(context, "播放完成了");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sound_ti_shi;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        // 判断声音提示
        SharedPreferences preferences = getSharedPreferences("data", MODE_APPEND);
        // 取出数据
        Boolean isOpen = preferences.getBoolean("isOpen", true);
        // The stored flag picks the switch image, and soundOn follows it.
        if (isOpen) {
            openButton.setImageResource(R.mipmap.change_select);
            soundOn = true;
        } else {
            openButton.setImageResource(R.mipmap.change_normal);
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        /** 创建音乐文件对象 */
        mp = MediaPlayer.create(this, R.raw.shop_order_sucess);
        // mp keeps this second player; the first one is released and replaced.
        mp.release();
        mp = MediaPlayer.create(this, R.raw.shop_order_sucess_two);
        /** 开关切换并保存状态 */
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each branch updates soundOn, the image and the stored flag together, so all
                // three stay in step.
                if (soundOn) {
                    soundOn = false;
                    openButton.setImageResource(R.mipmap.change_normal);
                    // 保存到sp中
                    SharedPreferences sharedPreferences = getSharedPreferences(
                            "data", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putBoolean("isOpen", false);
                    edit.commit();
                } else {
                    openButton.setImageResource(R.mipmap.change_select);
                    soundOn = true;
                    // 保存到sp中
                    SharedPreferences sharedPreferences = getSharedPreferences(
                            "data", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putBoolean("isOpen", true);
                    edit.commit();
                }

            }
        });

        // Choosing a row only swaps the two check images and plays that sound; the choice itself
        // is not saved.
        soundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseButton2.setImageResource(R.mipmap.box_normal);
                chooseButton.setImageResource(R.mipmap.box_select);
                play();
            }
        });
        // Marks the second row as chosen and plays its sound through play1.
        soundLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseButton2.setImageResource(R.mipmap.box_select);
                chooseButton.setImageResource(R.mipmap.box_normal);
                play1();
            }
        });

    }


    @Override
    protected void onDestroy() {
        // Stops the player first if it is still playing, then frees it before the base class tears
        // the screen down.
        if (mp.isPlaying()) {
            mp.stop();
        }
        mp.release();
        super.onDestroy();
    }
}
