/*
 * A press-and-hold button that records audio through an injected RecordStrategy while a dialog
 * shows a prompt. Touching down starts the recorder and a background timing thread. That thread
 * adds 0.1 s every 100 ms and, unless the recording is canceled, reads the amplitude and posts to
 * a Handler that refreshes the dialog image. Sliding the finger upward sets a cancel flag. On
 * release the file is deleted if the recording was canceled or lasted under one second; otherwise
 * the listener gets the duration and the file path. Without setAudioRecord, a press only shows the
 * dialog.
 */
package com.server.Tools;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.landalor.ss.R;

public class CircleImageViewButton extends AppCompatButton {
    private static final int RECORD_OFF = 0;// 不在录音
    private static final int RECORD_ON = 1;// 正在录音
    private static final int MIN_RECORD_TIME = 1; // 最小录音时间，单位秒

    private Context mContext;
    private Dialog mRecordDialog;
    private RecordStrategy mAudioRecorder;
    private Thread mRecordThread;
    private ImageView dialogImg;
    private TextView dialogTextView;

    /**
     * The timing thread loops while this is RECORD_ON, so setting it to RECORD_OFF on release or
     * cancel ends that loop.
     */
    private int recordState = RECORD_OFF; // 录音的状态
    /**
     * Seconds, counted in 0.1 steps by the timing thread; for example, 12 ticks give about 1.2,
     * which passes MIN_RECORD_TIME.
     */
    private float recodeTime = 0.0f; // 录音的时间
    private double voiceValue = 0.0; // 麦克风获取的音量大小
    /**
     * Compared with later y values in ACTION_MOVE to detect an upward slide.
     */
    private float downY; // 手指按下屏幕那一刻的 y 坐标轴数值
    /**
     * Read by the timing thread to skip amplitude sampling, and by ACTION_UP to choose between
     * deleting the file and reporting it; cleared after each recording.
     */
    private boolean isCanceled = false; // 是否需要取消录音事件

    private RecordListener listener;

    /**
     * Called only after a release that was not canceled and lasted at least MIN_RECORD_TIME.
     */
    public interface RecordListener{
        public void recordEnd(float recodeTime, String filePath);
    }

    public CircleImageViewButton(Context context) {
        super(context);
        init(context);
    }

    public CircleImageViewButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CircleImageViewButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context mContext){
        this.mContext = mContext;
    }

    /**
     * 录音期间计时，并读取麦克风音量
     */
    private Runnable recordThread = new Runnable() {
        @Override
        public void run() {
            // The time is reset at the start of every recording, so durations never carry over.
            recodeTime = 0.0f;
            while (recordState == RECORD_ON) {
                try {
                    Thread.sleep(100);
                    recodeTime += 0.1;
                    if (!isCanceled){
                        voiceValue = mAudioRecorder.getAmplitude();
                        recordHandler.sendEmptyMessage(1);
                    }
                } catch (InterruptedException e) {
                    // When ACTION_UP or ACTION_CANCEL interrupts the sleep, the exception lands
                    // here; the loop then re-checks recordState, finds RECORD_OFF and exits.
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * 录音过程中，根据麦克风音量更新对话框图片
     */
    private Handler recordHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            setDialogImage();
        }
    };
    /**
     * Picks an image by amplitude band. A value exactly on a boundary, such as 600.0, matches no
     * branch, so the image stays as it was.
     */
    private void setDialogImage(){
        if (voiceValue < 600.0) {
            dialogImg.setImageResource(R.mipmap.sound);
        } else if (voiceValue > 600.0 && voiceValue < 1000) {
            dialogImg.setImageResource(R.mipmap.sound);
        } else if (voiceValue > 1000.0 && voiceValue < 1200) {
            dialogImg.setImageResource(R.mipmap.sound);
        } else if (voiceValue > 1200.0 && voiceValue < 1400) {
            dialogImg.setImageResource(R.mipmap.sound);
        } else if (voiceValue > 1400.0 && voiceValue < 1600) {
            dialogImg.setImageResource(R.mipmap.sound);
        } else if (voiceValue > 1600.0 && voiceValue < 1800) {
            dialogImg.setImageResource(R.mipmap.sound);
        } else if (voiceValue > 1800.0 && voiceValue < 2000) {
            dialogImg.setImageResource(R.mipmap.sound);
        } else if (voiceValue > 2000.0 && voiceValue < 3000) {
            dialogImg.setImageResource(R.mipmap.sound);
        } else if (voiceValue > 3000.0 && voiceValue < 4000) {
            dialogImg.setImageResource(R.mipmap.sound);
        } else if (voiceValue > 4000.0 && voiceValue < 6000) {
            dialogImg.setImageResource(R.mipmap.sound);
        } else if (voiceValue > 6000.0 && voiceValue < 8000) {
            dialogImg.setImageResource(R.mipmap.sound);
        } else if (voiceValue > 8000.0 && voiceValue < 10000) {
            dialogImg.setImageResource(R.mipmap.sound);
        } else if (voiceValue > 10000.0 && voiceValue < 12000) {
            dialogImg.setImageResource(R.mipmap.sound);
        } else if (voiceValue > 12000.0) {
            dialogImg.setImageResource(R.mipmap.sound);
        }
    }

    /**
     * 创建并启动录音计时线程
     */
    private void callRecordTimeThread(){
        // A new thread is made for each recording; the previous one ends once recordState leaves
        // RECORD_ON.
        mRecordThread = new Thread(recordThread);
        mRecordThread.start();
    }

    /**
     * 显示录音的对话框
     * @param state 0为普通录音，1为取消录音
     */
    private void showVoiceDialog(int state){
        // The dialog and its views are built once and reused. ACTION_DOWN calls this before
        // starting the timing thread, so dialogImg exists before setDialogImage runs.
        if (mRecordDialog == null){
            mRecordDialog = new Dialog(mContext, R.style.Theme_AudioDialog);
            mRecordDialog.setContentView(R.layout.record_voice_item);
            dialogImg = (ImageView) mRecordDialog.findViewById(R.id.img_recdlg_voice);
            dialogTextView = (TextView) mRecordDialog.findViewById(R.id.txt_recdlg_label);
        }

        switch (state) {
            case 1:
                dialogImg.setImageResource(R.mipmap.sound);
                dialogTextView.setText("松开手指可取消录音");
                break;
            default:
                dialogTextView.setText("向上滑动可取消录音");
                break;
        }
        dialogTextView.setTextSize(20);
        mRecordDialog.show();
    }

    /**
     * 显示警告 Toast，内容来自 toast_warn 布局
     * @param text 消息文本（未使用）
     */
    private void showWarnToast(String text) {
        Toast toast = new Toast(mContext);
        View warnView = LayoutInflater.from(mContext).inflate(R.layout.toast_warn, null);
        toast.setView(warnView);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 监听按键的状态，进行不同的相应
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A second down event during a recording is ignored.
                if (recordState != RECORD_ON) {
                    showVoiceDialog(0);
                    downY = event.getY();
                    if (mAudioRecorder != null) {
                        // recordState is set before the timing thread starts; otherwise its loop
                        // condition would fail at once and the thread would exit without counting.
                        mAudioRecorder.ready();
                        recordState = RECORD_ON;
                        // 开始录音
                        mAudioRecorder.start();
                        // 启动计时线程
                        callRecordTimeThread();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (recordState == RECORD_ON) {
                    // Switching state first makes the timing loop stop, and the interrupt below
                    // wakes it from its sleep.
                    recordState = RECORD_OFF;
                    if (mRecordDialog.isShowing()){
                        mRecordDialog.dismiss();
                    }
                    mAudioRecorder.stop();
                    mRecordThread.interrupt();
                    voiceValue=0.0;
                    if(isCanceled){
                        mAudioRecorder.deleteOldFile();
                    }else{
                        // For example, a release after 0.8 s shows the warning and deletes the
                        // file, while a release after 1.5 s reaches the listener.
                        if(recodeTime<MIN_RECORD_TIME){
                            // 录音时间短于最小录音时间，录音失败
                            this.showWarnToast("时间太短  录音失败");
                            mAudioRecorder.deleteOldFile();
                        }else{
                            // 成功录音 callBack 回调存放音频的路径
                            if (listener != null){
                                listener.recordEnd(recodeTime,mAudioRecorder.getFilePath());
                            }
                        }
                    }
                    // Cleared so the next press starts out not canceled.
                    isCanceled=false;
                    recordState = RECORD_OFF;
                    if (mRecordDialog.isShowing()){
                        mRecordDialog.dismiss();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // On a cancelled gesture the recording is always discarded and the listener is
                // never called.
                if (recordState == RECORD_ON) {
                    recordState = RECORD_OFF;
                    mAudioRecorder.stop();
                    mRecordThread.interrupt();
                    voiceValue = 0.0;
                    mAudioRecorder.deleteOldFile();
                    isCanceled = false;
                }
                // The null check covers a cancel that arrives before any dialog has been built.
                if (mRecordDialog != null && mRecordDialog.isShowing()) {
                    mRecordDialog.dismiss();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float moveY = event.getY();
                // The y value shrinks as the finger moves up. With downY 500: at 470 (difference
                // 30) only the first test passes, so the recording is canceled; at 490 (difference
                // 10) only the second passes, so it is not; at 475 (difference 25) both pass and
                // the second wins, so it ends up not canceled.
                if (downY - moveY > 20){
                    isCanceled = true;
                    showVoiceDialog(1);
                }
                if (downY - moveY < 30){
                    isCanceled = false;
                    showVoiceDialog(0);
                }
                break;
        }

        // Every event is consumed, so this view keeps receiving MOVE and UP for the gesture.
        // Because super.onTouchEvent is never called, normal button click handling does not run.
        return true;
    }

    /**
     * Must be set before a press for any recording to start.
     */
    public void setAudioRecord(RecordStrategy audioRecord){
        this.mAudioRecorder = audioRecord;
    }

    public void setRecordListener(RecordListener listener){
        // May stay null, in which case successful recordings are kept without any callback.
        this.listener = listener;
    }
}
