/*
 * Runs a keyword search screen that takes typed text, tapped suggestion keywords or speech
 * results, and shows the matching categories in a grid. On setup it wires the controls, requests
 * any missing runtime permissions and fetches a keyword list. Each network call runs on a new
 * thread, decrypts the encrypt_data field of a JSON reply with AESUtils and hands the plain text
 * to a main-thread Handler, with what 1 for search results and 2 for keywords. Keywords are laid
 * out in rows of five and passed to the marquee view. Submitting the search action, tapping a
 * keyword and receiving a speech result each end in getDatas, with a shared progress dialog shown
 * before the request.
 */
package com.landalor.ss;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.SpeechRecognizerTool;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.VoiceSearchAdapter;
import com.server.bean.HomeEncryptBean;
import com.server.bean.VoiceSearchBean;
import com.server.bean.VoiceSearchTuiJianBean;
import com.server.net.NetWork;
import com.server.widget.MyGridView;
import com.server.widget.UPMarqueeView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Implements both speech tool callbacks, so recognized text arrives through onResults and error
 * text through onResultsFail.
 */
public class VoiceSearchActivity extends BaseActivity implements SpeechRecognizerTool.ResultsCallback, SpeechRecognizerTool.ResultsCallbackFail {
    @InjectView(R.id.etText)
    EditText searchEditText;
    @InjectView(R.id.tvCallBack)
    ImageView backButton;
    @InjectView(R.id.customView)
    ImageView customCircleView;
    @InjectView(R.id.llText)
    LinearLayout llText;
    @InjectView(R.id.llTextData)
    ScrollView llTextData;
    @InjectView(R.id.tvGengJu)
    TextView tvGengJu;
    @InjectView(R.id.gridView)
    MyGridView gridView;
    @InjectView(R.id.upMarqueeView)
    UPMarqueeView upMarqueeView;
    /**
     * The tool is built with this activity; its create and destroy calls are tied to onStart and
     * onStop.
     */
    private SpeechRecognizerTool mSpeechRecognizerTool = new SpeechRecognizerTool(this);
    /**
     * One client is shared by the keyword request and every search request.
     */
    OkHttpClient client = new OkHttpClient();
    /**
     * Holds the row views built by setView; rows are appended on each call and the whole list is
     * handed to the marquee view.
     */
    List<View> views = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_search;
    }

    /**
     * Uses the injected views, so they must be bound before this runs. It wires the back button,
     * the hold-to-talk image, the search field's action and text watcher, then shows the dialog
     * and loads the keywords.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VoiceSearchActivity.this.finish();
            }
        });
        initPermission();
        // Holding the image drives recognition: ACTION_DOWN tints it and starts the tool, while UP
        // or CANCEL removes the tint.
        customCircleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 被按下时,设置滤镜效果
                        ColorMatrix cm = new ColorMatrix();
                        cm.setSaturation(50);
                        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
                        customCircleView.setColorFilter(filter);
                        // From Android M on, permissions are granted at run time, so recording
                        // starts only when all three permissions are held. Otherwise the missing
                        // ones are requested again and a toast is shown. Older versions grant them
                        // at install, so recording starts directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (ContextCompat.checkSelfPermission(context,
                                    Manifest.permission.RECORD_AUDIO)
                                    == PackageManager.PERMISSION_GRANTED &&
                                    ContextCompat.checkSelfPermission(context,
                                            Manifest.permission.READ_PHONE_STATE)
                                            == PackageManager.PERMISSION_GRANTED &&
                                    ContextCompat.checkSelfPermission(context,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                            == PackageManager.PERMISSION_GRANTED
                                    ) {
                                mSpeechRecognizerTool.startASR(VoiceSearchActivity.this, VoiceSearchActivity.this);
                            } else {
                                initPermission();
                                ToastUtil.showLong(context, "抱歉，请设置权限");
                            }
                        } else {
                            mSpeechRecognizerTool.startASR(VoiceSearchActivity.this, VoiceSearchActivity.this);
                        }

                        break;
                    case MotionEvent.ACTION_UP:
                        // 松开时,去除滤镜效果
                        customCircleView.setColorFilter(null);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        // 手势发生了改变,去除滤镜效果
                        customCircleView.setColorFilter(null);
                        break;

                }
                // Returning true consumes ACTION_DOWN. Without it the view would not receive the
                // later UP or CANCEL that clears the filter.
                return true;
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false for other actions
                // leaves them to default handling. Text that is empty after trimming shows a toast
                // and sends no request.
                if(actionId == EditorInfo.IME_ACTION_SEARCH ) {
                    String searchText = searchEditText.getText().toString().trim();
                    if (TextUtils.isEmpty(searchText)) {
                        ToastUtil.showLong(context, "请输入您的需求");
                        return true;
                    }else {
                        cloudProgressDialog.show();
                        getDatas(searchText);
                    }
                    return true;
                }
                return false;
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field swaps from the results panel back to the llText panel,
                // undoing what a successful getDatas reply does.
                if(s.length() == 0){
                    llText.setVisibility(View.VISIBLE);
                    llTextData.setVisibility(View.GONE);
                }
            }
        });
        // The keyword request's failure callback, its non-JSON branch or handler case 2 dismisses
        // this dialog.
        cloudProgressDialog.show();
        getSearchText();
    }

    /**
     * On M and later the recognized text is used only if all four permissions are held, including
     * ACCESS_NETWORK_STATE; otherwise a toast is shown and the text is dropped.
     */
    @Override
    public void onResults(final String result) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.RECORD_AUDIO)
                    == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context,
                            Manifest.permission.ACCESS_NETWORK_STATE)
                            == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context,
                            Manifest.permission.READ_PHONE_STATE)
                            == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED
                    ) {
                // runOnUiThread makes the widget updates run on the main thread, whichever thread
                // the tool calls back on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        searchEditText.setText(result);
                        // Moves the cursor to the end of the inserted text, then searches with the
                        // trimmed field text.
                        searchEditText.setSelection(searchEditText.getText().length());
                        cloudProgressDialog.show();
                        getDatas(searchEditText.getText().toString().trim());
                    }
                });

            } else {
                ToastUtil.showLong(context, "请设置权限");
            }
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    searchEditText.setText(result);
                    searchEditText.setSelection(searchEditText.getText().length());
                    cloudProgressDialog.show();
                    getDatas(searchEditText.getText().toString().trim());
                }
            });

        }

    }

    /**
     * Shows the tool's failure text as a toast on the main thread.
     */
    @Override
    public void onResultsFail(final String data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showLong(context, data);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Creates the speech tool each time the activity becomes visible; onStop destroys it, so
        // create and destroy stay paired.
        mSpeechRecognizerTool.createTool();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mSpeechRecognizerTool.destroyTool();
    }

    /**
     * Request code 123 from initPermission arrives here and the outcome is not stored; the touch
     * handler checks the permissions itself on each press.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {

    }

    /**
     * Collects the four permissions not yet granted and asks for them in one request with code
     * 123; nothing is requested when all are held. toArray fills the presized array, so its length
     * equals the number missing. For example, if only RECORD_AUDIO is missing, the request holds
     * one entry.
     */
    private void initPermission() {
        String permissions[] = {Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        ArrayList permissionList = new ArrayList<String>();
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(this, perm) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissionList.add(perm);
            }
        }

        String[] permissionArray = new String[permissionList.size()];
        if (!permissionList.isEmpty())
            ActivityCompat.requestPermissions(VoiceSearchActivity.this, (String[]) permissionList.toArray(permissionArray), 123);

    }

    /**
     * Loads the suggestion keywords on a new thread. The OkHttp Callback methods may run off the
     * main thread, so all UI work goes through runOnUiThread or the handler.
     */
    private void getSearchText() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doGetVideo(client, "https://www.shop.example/app.php/Apiv3/NewA/get_keyword", new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context, getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Util.isJson decides whether the body is parsed as the encrypted wrapper
                        // or reported as a data error.
                        final String data = response.body().string();
                        if (Util.isJson(data)) {
                            // 返回数据为加密内容,解密后交给handler处理
                            String data_s = new Gson().fromJson(data.toString(), HomeEncryptBean.class).getEncrypt_data();
                            String s = AESUtils.decrypt("YOUR_AES_KEY_16B", data_s);
                            Message message = Message.obtain();
                            // what 2 sends the decrypted text to the keyword branch of the
                            // handler.
                            message.what = 2;
                            message.obj = s;
                            handler.sendMessage(message);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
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
     * Created on the main thread together with the activity, so handleMessage runs there and may
     * touch views. Case 1 handles category results from getDatas and case 2 the keyword list from
     * getSearchText. Each parses the decrypted text with Gson and treats code 200 as success; both
     * outcomes of each case dismiss the dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String data = (String) msg.obj;
                    VoiceSearchBean vs = new Gson().fromJson(data, VoiceSearchBean.class);
                    if (vs.getCode() == 200) {
                        cloudProgressDialog.dismiss();
                        gridView.setVisibility(View.VISIBLE);
                        // data2 is final so the click listener reads the same list the adapter
                        // shows; the clicked position indexes it directly.
                        final List<VoiceSearchBean.VoiceSearchInfo> data2 = vs.getData();
                        VoiceSearchAdapter adapter = new VoiceSearchAdapter(context, data2);
                        gridView.setAdapter(adapter);
                        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> v, View view, int position, long id) {
                                String cat_id = data2.get(position).getCat_id();
                                String is_real = data2.get(position).getIs_real();
                                String cat_name = data2.get(position).getCat_name();

                                // Opens MissionActivity with the clicked category's cat_id,
                                // is_real and cat_name as string extras.
                                Intent intent = new Intent(context, MissionActivity.class);
                                intent.putExtra("cat_id", cat_id);
                                intent.putExtra("is_real", is_real);
                                intent.putExtra("cat_name", cat_name);
                                startActivity(intent);
                            }
                        });

                    } else {
                        // For any code other than 200, the server's msg is shown and the grid is
                        // hidden.
                        cloudProgressDialog.dismiss();
                        ToastUtil.showLong(context, vs.getMsg());
                        gridView.setVisibility(View.GONE);
                    }

                    break;
                case 2:
                    String data_1 = (String) msg.obj;
                    VoiceSearchTuiJianBean vst = new Gson().fromJson(data_1, VoiceSearchTuiJianBean.class);
                    if (vst.getCode() == 200) {
                        cloudProgressDialog.dismiss();
                        List<String> data2 = vst.getDatas();
                        // A null list leaves the marquee unchanged; the dialog has already been
                        // dismissed above.
                        if (data2 != null) {
                            setView(data2);
                            // setView has just appended this list's rows to views, which is then
                            // given to the marquee.
                            upMarqueeView.setViews(views);
                        }
                    } else {
                        // The dialog is dismissed here as well, so a failed keyword load does not
                        // leave it showing.
                        ToastUtil.showLong(context, vst.getMsg());
                        cloudProgressDialog.dismiss();
                    }
                    break;
            }
        }
    };

    /**
     * Posts the text as the keyword form parameter on a new thread. On a JSON reply it queues the
     * decrypted text as what 1. On the main thread it then hides llText, shows the results panel
     * and sets tvGengJu to the searched text in quotes. Other replies and failures show a toast
     * and dismiss the dialog.
     */
    private void getDatas(final String text) {
        final Map<String, String> params = new HashMap<>();
        params.put("keyword", text);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(client, "https://www.shop.example/app.php/Apiv3/NewA/cat_search", params, new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        // 失败回调
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context, getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        String data = response.body().string();
                        if (Util.isJson(data)) {
                            String data_s = new Gson().fromJson(data.toString(), HomeEncryptBean.class).getEncrypt_data();
                            String s = AESUtils.decrypt("YOUR_AES_KEY_16B", data_s);
                            Message message = Message.obtain();
                            // what 1 sends the decrypted text to the handler's category branch,
                            // which fills the grid.
                            message.what = 1;
                            message.obj = s;
                            handler.sendMessage(message);
                            // Posted separately from the handler message; both run on the main
                            // thread, and this switches the panels while the handler fills the
                            // grid.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    llText.setVisibility(View.GONE);
                                    llTextData.setVisibility(View.VISIBLE);
                                    tvGengJu.setText("根据“" + text + "”");
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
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
     * Each row shows up to five keywords starting at i, and rows start every five items, so
     * rows do not overlap. With 7 keywords, rows start at 0 and 5 and show items 0–4 and 5–6.
     */
    private void setView(List<String> data) {

        for (int i = 0; i < data.size(); i += 5) {
            // Each row is a fresh inflation of gun_search_item with five TextViews, inflated with
            // no parent, so it is not attached to any view yet.
            LinearLayout v1 = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.gun_search_item, null);
            final TextView textView = (TextView) v1.findViewById(R.id.textView);
            final TextView textView2 = (TextView) v1.findViewById(R.id.textView2);
            final TextView textView3 = (TextView) v1.findViewById(R.id.textView3);
            final TextView textView4 = (TextView) v1.findViewById(R.id.textView4);
            final TextView textView5 = (TextView) v1.findViewById(R.id.textView5);
            textView.setText(data.get(i));
            // Slots past the end of the list keep the layout's own text. With 7 keywords, the
            // second row fills textView and textView2 and leaves the other three unset.
            if (data.size() > (i + 1)) {
                textView2.setText(data.get(i + 1));
            }
            if (data.size() > (i + 2)) {
                textView3.setText(data.get(i + 2));
            }
            if (data.size() > (i + 3)) {
                textView4.setText(data.get(i + 3));
            }
            if (data.size() > (i + 4)) {
                textView5.setText(data.get(i + 4));
            }
            // The row is added before its listeners are set; the listeners only read their
            // TextView at click time, so the order does not matter.
            views.add(v1);
            // Each listener reads its own TextView's text when clicked, fills the search field
            // with the cursor at the end, shows the dialog and runs getDatas, like a typed search.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String trim = textView.getText().toString();
                    searchEditText.setText(trim);
                    searchEditText.setSelection(searchEditText.getText().length());
                    cloudProgressDialog.show();
                    getDatas(trim);
                }
            });
            textView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String trim = textView2.getText().toString();
                    searchEditText.setText(trim);
                    searchEditText.setSelection(searchEditText.getText().length());
                    cloudProgressDialog.show();
                    getDatas(trim);
                }
            });
            textView3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String trim = textView3.getText().toString();
                    searchEditText.setText(trim);
                    searchEditText.setSelection(searchEditText.getText().length());
                    cloudProgressDialog.show();
                    getDatas(trim);
                }
            });
            textView4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String trim = textView4.getText().toString();
                    searchEditText.setText(trim);
                    searchEditText.setSelection(searchEditText.getText().length());
                    cloudProgressDialog.show();
                    getDatas(trim);
                }
            });

            // The fifth slot follows the same pattern; all five listeners are set even when a slot
            // received no keyword.
            textView5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String trim = textView5.getText().toString();
                    searchEditText.setText(trim);
                    searchEditText.setSelection(searchEditText.getText().length());
                    cloudProgressDialog.show();
                    getDatas(trim);
                }
            });


        }
    }
}
