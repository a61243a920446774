/*
 * Runs a search screen whose results come from a remote search endpoint. Typing is debounced
 * through mHandler into StartSearch, which posts keyword, city and page on a background thread.
 * The JSON reply carries an encrypted field that is AES-decrypted, parsed by Gson and handed to
 * the main-thread handler `hander`: what 1 replaces the result list and what 2 appends a further
 * page. While the field is empty, the search history and the recommended keywords are shown; the
 * history is kept as one comma-joined string through SearchHistoryCacheUtils, newest first.
 * Tapping a result opens MerchantShopActivity with that result's su_id.
 */
package com.landalor.ss;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.DensityUtil;
import com.server.Tools.SearchHistoryCacheUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.HomeCategorySearchAdapter;
import com.server.bean.CategoryHomeSearchBean;
import com.server.bean.HomeEncryptBean;
import com.server.net.NetWork;
import com.server.widget.FlowLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leefeng.lfrecyclerview.LFRecyclerView;
import me.leefeng.lfrecyclerview.OnItemClickListener;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * 搜索页面
 */
public class SearchHomeActivity extends BaseActivity implements LFRecyclerView.LFRecyclerViewListener,
        LFRecyclerView.LFRecyclerViewScrollChange,OnItemClickListener {

    //有关搜索界面的控件
    private EditText etSearchContent;

    /**
     * These three panels are switched by the text watcher: an empty field shows history and
     * recommendations and hides results, and any text does the reverse.
     */
    private LinearLayout llHistory;
    private LinearLayout llResult;
    private LinearLayout mLLTuiJian;
    //搜索结果
    private LFRecyclerView mListViewResult;
    //清空按钮
    private ImageView ivClear;
    private ImageView ivCallBack;
    private FlowLayout his_flowLayout;
    private ImageView mDel;
    private FlowLayout search_page_flowlayout;


    /**
     * Page sent with each request. StartSearch and onRefresh set it back to 1, and onLoadMore
     * increments it before calling getMore, so the first load-more asks for page 2.
     */
    int pageNum = 1;
    /**
     * Both cities come from intent extras. Each request prefers inputCity when it is non-empty and
     * falls back to city.
     */
    String city;
    String inputCity;
    /**
     * Every search and load-more request from this screen uses this one client.
     */
    OkHttpClient httpClient = new OkHttpClient();
    HomeCategorySearchAdapter searchAdapter;
    /**
     * Backs searchAdapter and is indexed by position in onClick. A first-page result replaces the
     * list object, and later pages are appended to it.
     */
    private ArrayList<CategoryHomeSearchBean.CategoryHomeInfo> categoryHomeInfos = new ArrayList<>();
    // 推荐的关键词
    String[] recommendKeywords =
            {"家教", "保洁", "上门美甲", "鲜花配送", "搬家", "跑腿", "开锁", "洗衣", "手机维修", "家电维修", "电脑维修", "空调维修"};

    //执行搜索
    private static final int DO_SEARCH = 1;
    /**
     * Created with no Looper argument, so it is bound to the thread that builds the activity and
     * StartSearch runs there, where it can read the EditText. It starts a search for every
     * message, whatever its what value.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            StartSearch();
        }
    };

    /**
     * Shows the fixed recommendedKeywords as coloured tags. A tap puts the word into the search
     * field, which drives the same debounced search as typing.
     */
    private void initTuiJian() {
        search_page_flowlayout.setColorful(true);
        search_page_flowlayout.setData(recommendKeywords);
        search_page_flowlayout.setOnTagClickListener(new FlowLayout.OnTagClickListener() {
            @Override
            public void TagClick(String string) {
                // Clearing first makes the watcher see an empty field and then the word; the
                // second change re-queues the delayed search, so only the word is searched.
                etSearchContent.setText("");
                etSearchContent.setText(string);
                // Moves the cursor to the end of the inserted word.
                etSearchContent.setSelection(etSearchContent.getText().length());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        // Drops a pending debounced search so StartSearch does not run after the screen is torn
        // down.
        mHandler.removeMessages(DO_SEARCH);
        super.onDestroy();
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        // Views must be bound before mListViewResult is configured below, and the extras are read
        // with the keys "inPutcity" and "city".
        initViews();
        inputCity = getIntent().getStringExtra("inPutcity");
        city = getIntent().getStringExtra("city");

        // 设置上拉加载更多
        mListViewResult.setLoadMore(true);
        // 设置下拉刷新
        mListViewResult.setRefresh(true);

        mListViewResult.setNoDateShow();// 设置没有数据
        // 设置自动加载更多
        mListViewResult.setAutoLoadMore(true);

        //监听每个Item的点击事件
        mListViewResult.setOnItemClickListener(this);

        //设置加载更多的监听
        mListViewResult.setLFRecyclerViewListener(this);

        //监听RecyclerView滚动
        mListViewResult.setScrollChangeListener(this);
        //设置item添加删除动画
        mListViewResult.setItemAnimator(new DefaultItemAnimator());
        // 设置没有数据
        mListViewResult.setNoDateShow();

        initTuiJian();
    }

    public void initViews() {
        ivClear = (ImageView) findViewById(R.id.iv_clear_content);
        ivCallBack = (ImageView) findViewById(R.id.search_iv_back);
        etSearchContent = (EditText) findViewById(R.id.et_search_content);
        llHistory = (LinearLayout) findViewById(R.id.ll_search_history);
        llResult = (LinearLayout) findViewById(R.id.ll_search_result);
        mListViewResult = (LFRecyclerView) findViewById(R.id.lv_search_result);
        mLLTuiJian = (LinearLayout) findViewById(R.id.ll_search_tuijian);
        search_page_flowlayout = (FlowLayout) findViewById(R.id.search_page_flowlayout);
        //搜索历史
        his_flowLayout = (FlowLayout) findViewById(R.id.his_flowLayout);
        //清空搜索历史
        mDel = (ImageView) findViewById(R.id.delete);

        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty input returns to the history and recommendation panels; otherwise results
                // are shown and the clear icon is made visible.
                if (charSequence.length() == 0) {
                    llResult.setVisibility(View.GONE);
                    llHistory.setVisibility(View.VISIBLE);
                    mLLTuiJian.setVisibility(View.VISIBLE);
                } else {
                    if (llHistory.getVisibility() == View.VISIBLE) {
                        llHistory.setVisibility(View.GONE);
                    }
                    llResult.setVisibility(View.VISIBLE);
                    mLLTuiJian.setVisibility(View.GONE);
                    if (ivClear.getVisibility() == View.GONE) {
                        ivClear.setVisibility(View.VISIBLE);
                    }
                }
                // 只保留最后一次输入的延时搜索
                mHandler.removeMessages(DO_SEARCH);
                // For example, typing "a" and then "ab" within one second removes the "a" message,
                // so a single search for "ab" runs one second after the last keystroke. Emptying
                // the field also queues a search, which StartSearch ignores because the keyword is
                // empty.
                mHandler.sendEmptyMessageDelayed(DO_SEARCH, 1000);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //清空按钮隐藏
                if (editable.length() == 0) {
                    // The icon is only hidden here; onTextChanged shows it again on the next
                    // non-empty input.
                    ivClear.setVisibility(View.GONE);
                }
            }
        });

        //显示搜索历史页面
        initSearchHistory();

        //返回
        ivCallBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the soft keyboard before leaving so it does not stay open over the
                // previous screen.
                DensityUtil.hideSoftInput(context, etSearchContent);
                finish();
            }
        });

        //清空按钮
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires the watcher, which brings back the history and
                // recommendation panels.
                etSearchContent.setText("");
                etSearchContent.setHint("搜索");
            }
        });

        mDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Clears the stored history and its tags, then hides the now empty history panel;
              // the view argument is not read by ClearSearchHistory.
              ClearSearchHistory(mListViewResult);
                llHistory.setVisibility(View.GONE);
            }
        });

    }

    /**
     * 搜索子线程
     */
    public void StartSearch() {
        //重置页面
        pageNum = 1;
        // Called from mHandler and onRefresh on the main thread. The network is checked first, and
        // nothing is requested for a blank keyword. The keyword is saved to history before the
        // request goes out.
        String s = etSearchContent.getText().toString().trim();
        if (!(NetWork.isNetworkAvailable(context))){//检查网络
            ToastUtil.showShort(context, "请检查网络设置");
        } else if (!TextUtils.isEmpty(s)) {//检查搜索内容
            //保存搜索记录
            save(s);
            final Map<String, String> maps = new HashMap<>();

            // The city parameter is omitted when both cities are empty, so the server receives
            // only page and keyword.
            if (!TextUtils.isEmpty(inputCity)) {
                maps.put("city", inputCity);
            } else if (!TextUtils.isEmpty(city)) {
                maps.put("city", city);
            }
            maps.put("page", "" + pageNum);
            maps.put("keyword", s);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The callback is not assumed to run on the main thread: toasts go through
                    // runOnUiThread, and parsed results go to `hander` through parseData.
                    NetWork.doPost(httpClient, "https://www.service-site.example/app.php/Apiv3/Index/index_search", maps, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showShort(context, getResources().getString(R.string.loading_error));
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // Only a body that Util.isJson accepts is parsed. Its encrypt_data
                            // field is decrypted with a fixed key and the plaintext is passed to
                            // parseData; any other body shows a "no results" toast.
                            String string = response.body().string();
                            boolean json = Util.isJson(string);
                            if (json) {
                                String postResult = new Gson().fromJson(string.toString(), HomeEncryptBean.class).getEncrypt_data();
                                String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", postResult);
                                parseData(decrypt);
                            }else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(context, "没搜到相关内容");
                                    }
                                });
                            }

                        }
                    });
                }
            }).start();
        }

    }

    /**
     * Repeats StartSearch's request for the given page without saving history or checking the
     * keyword. When inputCity is empty it puts city even if that is empty too. Results go to
     * parseData1, which appends them through `hander` case 2.
     */
    private void getMore(int pageNum) {
        String s1 = etSearchContent.getText().toString().trim();
        final Map<String, String> maps = new HashMap<>();
        if (!TextUtils.isEmpty(inputCity)) {
            maps.put("city", inputCity);
        } else {
            maps.put("city", city);
        }
        maps.put("page", pageNum + "");
        maps.put("keyword", s1);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.service-site.example/app.php/Apiv3/Index/index_search", maps, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context, "网络有误,请稍后重试");
                                // Ends the load-more spinner so the list can trigger another load
                                // later.
                                mListViewResult.stopLoadMore();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String string = response.body().string();
                        boolean json = Util.isJson(string);
                        if (json) {
                            String postResult = new Gson().fromJson(string.toString(), HomeEncryptBean.class).getEncrypt_data();
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", postResult);
                            parseData1(decrypt);
                        }else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context, "没搜到相关内容");

                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }


    /**
     * Runs on the main thread, so the list and adapter are only touched here. Case 1 handles a
     * first page and case 2 handles further pages.
     */
    private Handler hander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    CategoryHomeSearchBean homeSearchBean = (CategoryHomeSearchBean) msg.obj;
                    int code = homeSearchBean.getCode();
                    String msg1 = homeSearchBean.getMsg();
                    // A code other than 200 shows the server's msg as a toast and leaves the
                    // current list and adapter as they were.
                    if (code == 200) {
                        //清空数据
                        if (categoryHomeInfos != null) categoryHomeInfos.clear();
                        //赋值
                        categoryHomeInfos = homeSearchBean.getData();
                        //设置适配器
                        searchAdapter = new HomeCategorySearchAdapter(context, categoryHomeInfos);
                        // Each first-page result gets a new adapter. searchAdapter is created only
                        // here, so case 2 relies on a first page having arrived.
                        mListViewResult.setAdapter(searchAdapter);
                    } else {
                        ToastUtil.showLong(context, msg1);
                    }
                    break;
                case 2:
                    CategoryHomeSearchBean homeSearchBean1 = (CategoryHomeSearchBean) msg.obj;
                    ArrayList<CategoryHomeSearchBean.CategoryHomeInfo> data = homeSearchBean1.getData();
                    // Pages are appended without checking the code, and stopLoadMore runs whether
                    // or not data came back.
                    if (data != null) {
                        categoryHomeInfos.addAll(data);
                        searchAdapter.notifyDataSetChanged();
                    }
                    mListViewResult.stopLoadMore();
                    break;
            }


        }
    };

    /**
     * Parses on the calling thread and posts the bean as what 1, so the list is replaced on the
     * main thread. Message.obtain reuses a pooled message.
     */
    private void parseData(String data) {
        CategoryHomeSearchBean categoryHomeSearchBean = new Gson().fromJson(data.toString(), CategoryHomeSearchBean.class);
        Message message = Message.obtain();
        message.obj = categoryHomeSearchBean;
        message.what = 1;
        hander.sendMessage(message);
    }

    /**
     * Same as parseData, but posts what 2, so the page is appended instead of replacing the list.
     */
    private void parseData1(String data) {
        CategoryHomeSearchBean categoryHomeSearchBean = new Gson().fromJson(data.toString(), CategoryHomeSearchBean.class);
        Message message = Message.obtain();
        message.obj = categoryHomeSearchBean;
        message.what = 2;
        hander.sendMessage(message);
    }

    @Override
    public void onLoadMore() {
        // Waits two seconds before loading. Without a network the spinner is stopped and pageNum
        // is left unchanged.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (!(NetWork.isNetworkAvailable(context))) {//检查网络
                    ToastUtil.showShort(context, "请检查网络设置");
                    mListViewResult.stopLoadMore();
                } else {
                    pageNum++;
                    getMore(pageNum);
                }
            }
        }, 2000);

    }

    @Override
    public void onRefresh() {
        // After two seconds the search restarts at page 1. stopRefresh is called as soon as the
        // request has started, not when its reply arrives.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                pageNum=1;
                StartSearch();
                mListViewResult.stopRefresh(true);
            }
        }, 2000);
    }

    @Override
    public void onClick(int position) {
        // Position indexes categoryHomeInfos, which is the list the current adapter displays.
        String su_id = categoryHomeInfos.get(position).getSu_id();
        Intent intent = new Intent(context,MerchantShopActivity.class);
        intent.putExtra("su_id",su_id);
        startActivity(intent);

    }

    @Override
    public void onLongClick(int position) {

    }

    @Override
    public void onRecyclerViewScrollChange(View view, int i, int i1) {

    }
    /**
     * 初始化搜索历史
     */
    private void initSearchHistory() {
        //检查是否有搜索记录
        String cache1 = SearchHistoryCacheUtils.getCache1(context);
        // A null cache means nothing has been saved, so the history panel stays hidden. Otherwise
        // the comma-joined string is split into tags.
        if (cache1 != null) {
            llHistory.setVisibility(View.VISIBLE);
            List<String> historyList = new ArrayList<>();
            String[] split = cache1.split(",");
            for (String s : split) {
                historyList.add(s);
            }
            // Splitting can yield no entries, for example for a string made only of commas, and
            // then no tags are set.
            if (historyList.size() > 0) {
                his_flowLayout.setListData(historyList);
                his_flowLayout.setOnTagClickListener(new FlowLayout.OnTagClickListener() {
                    @Override
                    public void TagClick(String string) {
                        // Unlike the tag listener in updateData, tapping a history tag here also
                        // hides the keyboard.
                        etSearchContent.setText("");
                        etSearchContent.setText(string);
                        etSearchContent.setSelection(etSearchContent.getText().length());
                        //隐藏键盘
                        DensityUtil.hideSoftInput(context, etSearchContent);

                    }
                });
            }
        } else {
            llHistory.setVisibility(View.GONE);
        }
    }
        /**
         * 写入缓存
         */
        private void save (String str){
            // The new keyword goes first and the old string follows, so the history stays newest
            // first.
            String cache1 = SearchHistoryCacheUtils.getCache1(context);
            StringBuilder builder = new StringBuilder(str);
            if (cache1 == null) {
                SearchHistoryCacheUtils.setCache1(builder.toString(), context);
                updateData();
            } else {
                // For example, with the cache "保洁,搬家", saving "跑腿" produces "跑腿,保洁,搬家".
                builder.append("," + cache1);
                // The check is against the stored entries, so a repeated keyword is not moved to the
                // front.
                if (!Arrays.asList(cache1.split(",")).contains(str)) {
                    // The cache is written and the tags are rebuilt only for a keyword that is not
                    // already stored; otherwise nothing changes.
                    SearchHistoryCacheUtils.setCache1(builder.toString(), context);
                    updateData();
                }
            }
        }

        private void updateData () {

            // Rebuilds the history tags from the stored string. A null cache gives an empty array,
            // which leaves no tags.
            String cache1 = SearchHistoryCacheUtils.getCache1(context);
            String[] split1 = new String[0];
            if (cache1 != null) {
                split1 = cache1.split(",");
            }
            //一定要清空之前的数据
            his_flowLayout.cleanTag();
            his_flowLayout.setData(split1);
            // 循环遍历数据的点击事件
            his_flowLayout.setOnTagClickListener(new FlowLayout.OnTagClickListener() {
                @Override
                public void TagClick(String string) {
                    etSearchContent.setText("");
                    etSearchContent.setText(string);
                    etSearchContent.setSelection(etSearchContent.getText().length());
                }
            });

        }

    // 清空搜索记录
    public void ClearSearchHistory(View view) {
        // Removing the cache makes updateData read null, so the history flow layout ends up empty.
        SearchHistoryCacheUtils.ClearCache1(context);
        his_flowLayout.cleanTag();
        updateData();
    }
        public void ClearContent (View view){

            // Clearing the text also makes the watcher switch back to the history panels and queue
            // a search, which finds no keyword.
            etSearchContent.setText("");
            //清空按钮隐藏
            ivClear.setVisibility(View.GONE);

        }

    }
