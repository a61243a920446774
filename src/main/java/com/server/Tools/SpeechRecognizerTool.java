/*
 * Wraps one android.speech.SpeechRecognizer for voice search. createTool makes it only when none
 * exists and the device reports recognition available, destroyTool cancels and releases it, and
 * startASR installs a fresh listener and starts one listening session. Text results go to
 * ResultsCallback. Every failure, including the lack of a recognizer, ends in ResultsCallbackFail
 * with a Chinese message.
 */
package com.server.Tools;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;

/**
 * Voice search with the system's speech recognizer (Mandarin): createTool() when the screen
 * shows, startASR(...) per press, destroyTool() when it hides. The best text goes to
 * ResultsCallback.onResults, a failure (with a Chinese reason) to ResultsCallbackFail.
 */
public class SpeechRecognizerTool {

    public interface ResultsCallback {
        void onResults(String result);
    }

    public interface ResultsCallbackFail {
        void onResultsFail(String data);
    }

    private final Context mContext;
    /**
     * Null before createTool, after destroyTool, or when the device offers no recognition.
     */
    private SpeechRecognizer mSpeechRecognizer;

    public SpeechRecognizerTool(Context context) {
        mContext = context;
    }

    public synchronized void createTool() {
        // The null check keeps repeated createTool calls from creating a second recognizer.
        if (mSpeechRecognizer == null && SpeechRecognizer.isRecognitionAvailable(mContext)) {
            mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(mContext);
        }
    }

    public synchronized void destroyTool() {
        if (mSpeechRecognizer != null) {
            // Cancelling before destroy ends any running session; resetting to null makes later
            // startASR calls report 设备不支持语音识别 until createTool runs again.
            mSpeechRecognizer.cancel();
            mSpeechRecognizer.destroy();
            mSpeechRecognizer = null;
        }
    }

    /**
     * Listens once and reports the recognised text.
     */
    public void startASR(final ResultsCallback callback, final ResultsCallbackFail callbackFail) {
        // Fails at once instead of starting, so the caller always hears back through one of the
        // callbacks.
        if (mSpeechRecognizer == null) {
            callbackFail.onResultsFail("设备不支持语音识别");
            return;
        }
        // Each call replaces the previous listener, so only the callbacks of the latest startASR
        // receive events.
        mSpeechRecognizer.setRecognitionListener(new RecognitionListener() {
            @Override
            public void onReadyForSpeech(Bundle params) {
            }

            @Override
            public void onBeginningOfSpeech() {
            }

            @Override
            public void onRmsChanged(float rmsdB) {
            }

            @Override
            public void onBufferReceived(byte[] buffer) {
            }

            @Override
            public void onEndOfSpeech() {
            }

            @Override
            public void onError(int error) {
                callbackFail.onResultsFail(errorText(error));
            }

            @Override
            public void onResults(Bundle results) {
                ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                // Only the first candidate is reported; a missing or empty list gets the same
                // retry message as a no-match error.
                if (texts != null && !texts.isEmpty()) {
                    callback.onResults(texts.get(0));
                } else {
                    callbackFail.onResultsFail("没有听清，请再说一次");
                }
            }

            @Override
            public void onPartialResults(Bundle partialResults) {
            }

            @Override
            public void onEvent(int eventType, Bundle params) {
            }
        });
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // Free-form model with Mandarin (zh-CN), asking for a single result.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN");
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
        mSpeechRecognizer.startListening(intent);
    }

    /**
     * Maps recognizer error codes to user messages. Network and network timeout share one text, as
     * do no-match and speech timeout. Any other code gives 语音识别失败.
     */
    private static String errorText(int error) {
        switch (error) {
            case SpeechRecognizer.ERROR_AUDIO:
                return "录音出错";
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                return "没有录音权限";
            case SpeechRecognizer.ERROR_NETWORK:
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                return "网络错误";
            case SpeechRecognizer.ERROR_NO_MATCH:
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                return "没有听清，请再说一次";
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                return "识别引擎忙，请稍后再试";
            default:
                return "语音识别失败";
        }
    }
}
