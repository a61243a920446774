package com.server.Tools;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads of the app's media (photos, voice, video, aptitude pictures) to the Aliyun OSS bucket
 * at the endpoint the caller gives. Each static upload returns at once with the file name it
 * chose (the caller stores "image/" + name etc.) once it has read the file (callers delete their
 * files as soon as their own post is answered), and the upload itself runs in the background:
 * a multipart form POST (OSS PostObject: fields key, success_action_status and file) to
 * https://BUCKET.endpoint/. When it ends, the listeners set on the shared instance
 * (getInstance) are called on the main thread: success with the object's URL, failure with the
 * reason.
 */
public class MissionToos {

    /** OSS 存储空间 (bucket) name; placeholder like the app's other ids. */
    public static final String BUCKET_NAME = "your-oss-bucket";

    private static MissionToos instance;
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Random random = new Random();

    private OnUploadFailListener failListener;
    private OnUploadSuccessListener successListener;
    private OnUploadFirstImgListener firstImgListener;
    private OnUploadVideoListener videoListener;

    private MissionToos() {
    }

    public static synchronized MissionToos getInstance(Context context) {
        if (instance == null) {
            instance = new MissionToos();
        }
        return instance;
    }

    /** 图片上传 (image/) */
    public static String beginupload(Context context, String path, String endpoint, Activity activity, String userId) {
        return upload(path, endpoint, "image/", userId, KIND_SUCCESS);
    }

    /** 赚钱封面图片上传 (image/) */
    public static String relaxBeginupload(Context context, String path, String endpoint, Activity activity, String userId) {
        return upload(path, endpoint, "image/", userId, KIND_SUCCESS);
    }

    /** 资质图片上传 (aptitude/) */
    public static String uploadAptitude(Context context, String path, String endpoint, Activity activity, String userId) {
        return upload(path, endpoint, "aptitude/", userId, KIND_SUCCESS);
    }

    /** 视频第一帧图片上传 (image/) */
    public static String photoVideoFirst(Context context, String path, String endpoint, Activity activity, String userId) {
        return upload(path, endpoint, "image/", userId, KIND_FIRST_IMG);
    }

    /** 视频上传 (video/) */
    public static String uploadVideo(Context context, String path, String endpoint, Activity activity, String userId) {
        return upload(path, endpoint, "video/", userId, KIND_VIDEO);
    }

    /** 语音上传 (voice/) */
    public static String SendVoiceOss(Context context, String path, String endpoint, Activity activity, String userId) {
        return upload(path, endpoint, "voice/", userId, KIND_SUCCESS);
    }

    private static final int KIND_SUCCESS = 0;
    private static final int KIND_FIRST_IMG = 1;
    private static final int KIND_VIDEO = 2;

    /**
     * Chooses the object name (user id, time, random number, the file's extension), starts the
     * upload and returns the name.
     */
    private static String upload(String path, String endpoint, String folder, String userId, final int kind) {
        String extension = "";
        if (path != null) {
            int dot = path.lastIndexOf('.');
            if (dot >= 0 && dot > path.lastIndexOf('/')) {
                extension = path.substring(dot);
            }
        }
        String name = (TextUtils.isEmpty(userId) ? "" : userId + "_") + System.currentTimeMillis()
                + "_" + random.nextInt(100000) + extension;
        final String objectKey = folder + name;

        if (path == null || !new File(path).isFile()) {
            notifyFail("文件不存在");
            return name;
        }
        File file = new File(path);
        byte[] bytes;
        try (okio.BufferedSource in = okio.Okio.buffer(okio.Okio.source(file))) {
            bytes = in.readByteArray();
        } catch (IOException e) {
            notifyFail(e.getMessage());
            return name;
        }
        String host = hostUrl(endpoint);
        final String objectUrl = host + objectKey;

        String contentType = URLConnection.guessContentTypeFromName(file.getName());
        if (contentType == null) {
            contentType = "application/octet-stream";
        }
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("key", objectKey)
                .addFormDataPart("success_action_status", "200")
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse(contentType), bytes))
                .build();
        Request request = new Request.Builder().url(host).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyFail(e.getMessage() == null ? e.toString() : e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                response.close();
                if (code >= 200 && code < 300) {
                    notifySuccess(kind, objectUrl);
                } else {
                    notifyFail("服务器返回 " + code);
                }
            }
        });
        return name;
    }

    /** https://BUCKET.endpoint/ (a scheme given with the endpoint is kept). */
    private static String hostUrl(String endpoint) {
        String scheme = "https://";
        String host = endpoint;
        if (host.startsWith("http://")) {
            scheme = "http://";
            host = host.substring("http://".length());
        } else if (host.startsWith("https://")) {
            host = host.substring("https://".length());
        }
        if (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return scheme + BUCKET_NAME + "." + host + "/";
    }

    private static void notifySuccess(final int kind, final String url) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MissionToos tools = instance;
                if (tools == null) {
                    return;
                }
                if (kind == KIND_FIRST_IMG) {
                    if (tools.firstImgListener != null) {
                        tools.firstImgListener.onLoadFirstImgClick(url, url);
                    }
                } else if (kind == KIND_VIDEO) {
                    if (tools.videoListener != null) {
                        tools.videoListener.onLoadVideoClick(url, url);
                    }
                } else if (tools.successListener != null) {
                    tools.successListener.onSuccessClick(url, url);
                }
            }
        });
    }

    private static void notifyFail(final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MissionToos tools = instance;
                if (tools != null && tools.failListener != null) {
                    tools.failListener.onFailClick(msg);
                }
            }
        });
    }

    public void setLoadFailListener(OnUploadFailListener listener) {
        this.failListener = listener;
    }

    public void setLoadSuccessClickListener(OnUploadSuccessListener listener) {
        this.successListener = listener;
    }

    public void setLoadFirstImgClickListener(OnUploadFirstImgListener listener) {
        this.firstImgListener = listener;
    }

    public void setLoadVideoClickListener(OnUploadVideoListener listener) {
        this.videoListener = listener;
    }

    public interface OnUploadFailListener {
        void onFailClick(String msg);
    }

    /** url: the uploaded object's address; signUrl: the address to load it from. */
    public interface OnUploadSuccessListener {
        void onSuccessClick(String url, String signUrl);
    }

    public interface OnUploadFirstImgListener {
        void onLoadFirstImgClick(String url, String signUrl);
    }

    public interface OnUploadVideoListener {
        void onLoadVideoClick(String url, String signUrl);
    }
}
