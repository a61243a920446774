/*
 * Fresh goods search screen with the same flow as the category search, but it uses its own history
 * slot (getCache1 and setCache1) and sends the saved city along with the keyword. Text changes
 * queue a search one second later through mHandler, and StartSearch posts the request on a worker
 * thread. The decrypted reply is parsed in parseData and handed to the hander Handler, which
 * installs a new result adapter on the UI thread and replaces categoryHomeInfos. Item clicks read
 * goods ids from that same list. The LFRecyclerView result list calls back into this activity for
 * item clicks, pull-to-refresh and load-more.
 */
package com.landalor.ss;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.DensityUtil;
import com.server.Tools.SearchHistoryCacheUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.FreshSearchAdapter;
import com.server.bean.FreshSearchBean;
import com.server.bean.HomeEncryptBean;
import com.server.net.NetWork;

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

public class SearchFreshActivity extends BaseActivity implements LFRecyclerView.LFRecyclerViewListener, LFRecyclerView.LFRecyclerViewScrollChange, OnItemClickListener {

	private ImageView ivCallBack;
    private ImageView ivClear;
    private EditText etSearchContent;
    private LinearLayout llHistory;
    private LinearLayout llResult;
    private GridView mListViewHistory;
    private LFRecyclerView mListViewResult;
	private ArrayAdapter<String> historyAdapter;
	private static final int DO_SEARCH = 1;
	public Button mbtnCacheClear;

	/**
	 * Holds the current results; hander replaces it on each reply and onClick indexes it, so a
	 * click always uses the list from the latest handled reply.
	 */
	private List<FreshSearchBean.FreshSearchInfo> categoryHomeInfos = new ArrayList<FreshSearchBean.FreshSearchInfo>();
	OkHttpClient client = new OkHttpClient();
	int page = 1;
	/**
	 * Read once in initData2 and forwarded to the detail screen with each clicked item.
	 */
	String district;
	/**
	 * Runs StartSearch on the UI thread when the debounced DO_SEARCH message fires.
	 */
	private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            StartSearch();
        }
    };
	/**
	 * 初始化搜索历史
	 */
	private void initSearchHistory() {
		// This slot is separate from the category search, so the two screens keep their own
		// histories; null hides the history section.
		String cache1 = SearchHistoryCacheUtils.getCache1(context);
		if(cache1 != null){
            List<String> historyList = new ArrayList<String>();
            String[] cacheHistorys = cache1.split(",");
            for (String s: cacheHistorys) {historyList.add(s);}

            // Entries are stored newest first, so "tea,milk" shows tea in the first cell.
            historyAdapter = new ArrayAdapter<String>(context,R.layout.item_search_history, historyList);
            if(historyList.size()>0){
                mListViewHistory.setAdapter(historyAdapter);
                mListViewHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Setting the text fires the watcher, which queues a search for the chosen
                        // entry one second later.
                        etSearchContent.setText("");
                        etSearchContent.setText(historyAdapter.getItem(position));
                    }
                });
            }

		}else{
            llHistory.setVisibility(View.GONE);

        }
	}

	/**
	 * Runs on the request's callback thread, so it only parses the reply and passes the bean to
	 * hander without touching any views.
	 */
	private void parseData(String data) {
		FreshSearchBean bean = new Gson().fromJson(data.toString(), FreshSearchBean.class);

		Message message = Message.obtain();
		message.obj = bean;
		// what 1 is the only case hander acts on.
		message.what = 1;
		hander.sendMessage(message);
	}
	/**
	 * Created on the UI thread with the activity, so handleMessage can set adapters and show
	 * toasts.
	 */
	private Handler hander = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case 1:
					FreshSearchBean bean = (FreshSearchBean) msg.obj;
					int code = bean.getCode();
					String msg2 = bean.getMsg();
					// The old list is emptied before the reference is replaced.
					if (categoryHomeInfos !=null){
						categoryHomeInfos.clear();
					}
					// Code 200 shows the reply's data; any other code installs an empty list and
					// toasts the server's msg, so a rejected search also clears the previous
					// results.
					if (code == 200) {
						// onClick indexes this same list, so row positions match the adapter built
						// from it.
						categoryHomeInfos = bean.getData();
						FreshSearchAdapter adapter = new FreshSearchAdapter(context,categoryHomeInfos);
						mListViewResult.setAdapter(adapter);
					} else {
						categoryHomeInfos = new ArrayList<FreshSearchBean.FreshSearchInfo>();
						mListViewResult.setAdapter(new FreshSearchAdapter(context,categoryHomeInfos));
						ToastUtil.showLong(context, msg2);
					}
			default:
				break;
			}
		}
		;
	};
	/**
	 * 保存默认搜索内容
	 */
	private void save(String history) {
		// Same rule as the category history, but in the getCache1 slot: "tea" over "milk,rice"
		// stores "tea,milk,rice", and nothing is written when the keyword is already one of the
		// stored entries.
		String searchHistory = SearchHistoryCacheUtils.getCache1(context);

		StringBuilder sb = new StringBuilder(history);
		if (searchHistory == null) {
			SearchHistoryCacheUtils.setCache1(sb.toString(), context);
			updateData();
		} else {
			sb.append("," + searchHistory);
			if (!Arrays.asList(searchHistory.split(",")).contains(history)) {
				//这里应该看一下搜索的关键字是否存在，如果存在则跳过
				SearchHistoryCacheUtils.setCache1(sb.toString(), context);
				updateData();
			}
		}
	}

    private void updateData() {
        String history = SearchHistoryCacheUtils.getCache1(context);
        // No cache gives an empty array, and the grid shows nothing.
        String[] cacheHistory = new String[]{};
        if (history != null)
            cacheHistory = history.split(",");

        historyAdapter = new ArrayAdapter<String>(context, R.layout.item_search_history, cacheHistory);
        mListViewHistory.setAdapter(historyAdapter);
        mListViewHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                etSearchContent.setText("");
                etSearchContent.setText(historyAdapter.getItem(position));
            }
        });
        historyAdapter.notifyDataSetChanged();
    }


	/**
	 * 清空搜索内容
	 */
	public void ClearContent(View v) {
		etSearchContent.setText("");
		ivClear.setVisibility(View.GONE);
	}
	/**
	 * 清空搜索历史记录
	 */
	public void ClearSearchHistory(View v) {
		// Clears only the fresh search slot; the argument is not read.
		SearchHistoryCacheUtils.ClearCache1(context);
        updateData();
	}
	public void StartSearch(){
					page = 1;
					// The value saved under "city" in userJingAndWei is sent as the district
					// parameter, or an empty string if none is saved.
					SharedPreferences share = this.getSharedPreferences("userJingAndWei", Context.MODE_PRIVATE);
					final String city = share.getString("city", "");
					final String str = etSearchContent.getText().toString().trim();
					// Being offline is reported before the text is checked; an empty box then
					// shows a prompt instead of being skipped silently.
					if (!NetWork.isNetworkAvailable(context)) {
						ToastUtil.showShort(context,"请检查网络设置");
					}else {
						if(TextUtils.isEmpty(str)){
							ToastUtil.showLong(context,"请填写你要搜索的商品");
						}else{
							// Saved before sending, so a failed request still records the keyword.
							save(str);
							final Map<String, String> maps = new HashMap<String, String>();
							maps.put("district", city);
							maps.put("keyword", str);
							// Posted off the UI thread; a failure or a non-JSON reply is shown as
							// a toast through runOnUiThread.
							new Thread(new Runnable() {
								@Override
								public void run() {
									NetWork.doPost(client,"https://api.shop.example/app.php/Apiv3/Fresh/goods_search", maps, new Callback() {
										@Override
										public void onFailure(Call call, IOException e) {
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													ToastUtil.showShort(context,getResources().getString(R.string.loading_error));
												}
											});

										}
										@Override
										public void onResponse(Call call, Response response) throws IOException {
											String result=response.body().string();
											// Only JSON replies are decrypted; anything else shows
											// the no-results toast.
											if (Util.isJson(result)) {
												HomeEncryptBean bean=new Gson().fromJson(result.toString(), HomeEncryptBean.class);
												// Decrypts encrypt_data with AESUtils; parseData
												// reads the result as a FreshSearchBean.
												String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B",bean.getEncrypt_data());
												parseData(decrypt);
											}else {
												runOnUiThread(new Runnable() {
													@Override
													public void run() {
														ToastUtil.showLong(context,"没搜到相关内容");
													}
												});
											}
										}
									});
								}
							}).start();
						}
					}

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_search_fresh;
	}

	@Override
	protected void initData2(Bundle savedInstanceState) {
		initViews();
		// Enables pull-to-refresh and load-more, which call onRefresh and onLoadMore on this
		// activity.
		mListViewResult.setLoadMore(true);
		mListViewResult.setRefresh(true);
		mListViewResult.setAutoLoadMore(true);
		// Item taps arrive at onClick(int) with the row position.
		mListViewResult.setOnItemClickListener(this);
		mListViewResult.setLFRecyclerViewListener(this);
		mListViewResult.setScrollChangeListener(this);
		mListViewResult.setItemAnimator(new DefaultItemAnimator());
		mListViewResult.setNoDateShow();

		// Read once here and forwarded with each clicked item; it is an empty string when nothing
		// is saved.
		district = context.getSharedPreferences("userJingAndWei", Context.MODE_PRIVATE).getString("ditrct", "");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		// Drops a pending search so none starts after the screen is destroyed.
		mHandler.removeMessages(DO_SEARCH);
		super.onDestroy();
	}
	
	public void initViews() {
		ivClear = (ImageView) findViewById(R.id.iv_clear_content);
		ivCallBack = (ImageView) findViewById(R.id.search_iv_back);
		etSearchContent = (EditText) findViewById(R.id.et_search_content);
		llHistory = (LinearLayout) findViewById(R.id.ll_search_history);
		llResult = (LinearLayout) findViewById(R.id.ll_search_result);
		mListViewHistory = (GridView) findViewById(R.id.lv_search_history);
        mListViewResult = (LFRecyclerView) findViewById(R.id.lv_search_result);
		mbtnCacheClear = (Button) findViewById(R.id.clear_history_btn);
		etSearchContent.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Empty text returns to the history section; typed text switches to results only
				// while history is showing.
				if (s.length()== 0) {
					llResult.setVisibility(View.GONE);
					llHistory.setVisibility(View.VISIBLE);
				}else {
					if (llHistory.getVisibility()==View.VISIBLE) {
						llHistory.setVisibility(View.GONE);
						llResult.setVisibility(View.VISIBLE);
					}
					// The clear icon shows with the first character, and afterTextChanged hides it
					// again once the text is empty.
					if (ivClear.getVisibility()==View.GONE){
						ivClear.setVisibility(View.VISIBLE);
					}
				}
				// Schedules a search one second after the last text change. Once the text becomes
				// empty, the search that follows shows the "fill in" toast.
				mHandler.removeMessages(DO_SEARCH);
				mHandler.sendEmptyMessageDelayed(DO_SEARCH,1000);
			}
			@Override
			public void afterTextChanged(Editable s) {
				if (s.length()==0) {
					ivClear.setVisibility(View.GONE);
				}
			}
		});

		//初始化加载搜索历史并且设置历史点击响应搜索事件
		initSearchHistory();
		// Hides the soft keyboard and closes the screen.
		ivCallBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DensityUtil.hideSoftInput(context, etSearchContent);
                finish();
            }
        });
		ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires the watcher, which shows the history and hides the clear icon;
                // the hint is then reset to the goods prompt.
                etSearchContent.setText("");
                etSearchContent.setHint("请输入您想要搜索的商品");
            }
        });
		mbtnCacheClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// The result list is passed only to fill the View parameter; the button then hides
            	// itself.
            	ClearSearchHistory(mListViewResult);
            	mbtnCacheClear.setVisibility(View.GONE);
            }
        });
	}

	@Override
	public void onClick(int position) {
		// The position indexes categoryHomeInfos from the latest reply; its goods id and the
		// stored district open the detail screen.
		String id = categoryHomeInfos.get(position).getGoods_id();
		Intent i = new Intent(context,FreshDetailActivity.class);
		i.putExtra("ditrct", district);
		i.putExtra("goods_id", id);
		startActivity(i);
	}

	@Override
	public void onLongClick(int position) {

	}

	@Override
	public void onRecyclerViewScrollChange(View view, int dx, int dy) {

	}

	@Override
	public void onLoadMore() {
		// A new Handler on the UI thread stops the load-more indicator 2000 ms later.
		final Handler handler2 = new Handler();
		Runnable run2 = new Runnable() {

			@Override
			public void run() {
				mListViewResult.stopLoadMore();
			}
		};

		handler2.postDelayed(run2, 2000);
	}

	@Override
	public void onRefresh() {
		// After 2000 ms the current text is searched again from page 1. stopRefresh runs as soon
		// as StartSearch returns, before the reply arrives, because the request is asynchronous.
		// With empty text the refresh only shows the prompt toast.
		Handler handler = new Handler();
		Runnable run = new Runnable() {

			@Override
			public void run() {
				page = 1;

				StartSearch();
				mListViewResult.stopRefresh(true);
			}
		};

		handler.postDelayed(run, 2000);

	}
	
}
