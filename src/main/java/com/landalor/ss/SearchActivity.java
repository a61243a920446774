/*
 * Category search screen: each text change queues a search one second after the last change, the
 * keyword is put at the front of a comma-separated history kept by SearchHistoryCacheUtils, and
 * the server's encrypted reply is decrypted and shown as a result list. The text watcher switches
 * between the history grid and the result list, and mHandler turns the delayed DO_SEARCH message
 * into a StartSearch call. StartSearch posts the keyword on a worker thread and passes the
 * decrypted JSON to parseData. Picking a result broadcasts its category name, id and real flag,
 * then closes the screen. All view fields stay null until initViews has run.
 */
package com.landalor.ss;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.ListView;

import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.DensityUtil;
import com.server.Tools.SearchHistoryCacheUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.ResultListAdapter;
import com.server.bean.HomeEncryptBean;
import com.server.bean.SearchBean;
import com.server.net.NetWork;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class SearchActivity extends BaseActivity {

	private ImageView ivCallBack;
    private ImageView ivClear;
    private EditText etSearchContent;
    private LinearLayout llHistory;
    private LinearLayout llResult;
    private GridView mListViewHistory;
    private ListView mListViewResult;
	/**
	 * Rebuilt by initSearchHistory and updateData; the grid click listeners read entries back from
	 * whichever adapter is current.
	 */
	private ArrayAdapter<String> historyAdapter;
	/**
	 * What code of the delayed search message; each text change removes the pending one before
	 * queuing a new one, so only the last change in a burst leads to a search.
	 */
	private static final int DO_SEARCH = 1;
	public Button mbtnCacheClear;

	/**
	 * One client shared by every search request from this screen.
	 */
	OkHttpClient client = new OkHttpClient();

	/**
	 * Created on the UI thread with the activity, so StartSearch runs there; the message code is
	 * not checked because DO_SEARCH is the only one sent.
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
		// Null means no history has been stored yet, or it was cleared, and the history section is
		// then hidden.
		String history = SearchHistoryCacheUtils.getCache(this);
		if(history != null){
            List<String> historyList = new ArrayList<String>();
            // Entries are stored newest first, so the grid shows the latest keyword first;
            // "tea,milk" fills two cells.
            String[] cacheHistorys = history.split(",");
            for (String s: cacheHistorys) {historyList.add(s);}

            historyAdapter = new ArrayAdapter<String>(this,R.layout.item_search_history, historyList);
            if(historyList.size()>0){
                mListViewHistory.setAdapter(historyAdapter);
                mListViewHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Setting the text fires the text watcher, so picking an entry also queues
                        // a search; the empty set and the entry set each reschedule, which leaves
                        // one pending search a second later.
                        etSearchContent.setText("");
                        etSearchContent.setText(historyAdapter.getItem(position));
                        // Puts the cursor after the entry so further typing appends to it.
                        etSearchContent.setSelection(etSearchContent.getText().length());
						DensityUtil.hideSoftInput(context, etSearchContent);
                    }
                });
            }

		}else{
            llHistory.setVisibility(View.GONE);

        }
	}

	/**
	 * Called on the request's callback thread with the decrypted JSON; every view change is posted
	 * to the UI thread.
	 */
	private void parseData(String data) {
		final SearchBean bean = new Gson().fromJson(data.toString(), SearchBean.class);
		// Only code 200 shows results; any other code shows the server's msg as a toast and leaves
		// the previous list in place.
		if (bean.getCode()==200){
			final List<SearchBean.SearchInfo> searchInfos = bean.getData();
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// A new adapter for each reply replaces the old list instead of appending to
					// it.
					ResultListAdapter adapter = new ResultListAdapter(SearchActivity.this.context, searchInfos);
					mListViewResult.setAdapter(adapter);
					mListViewResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							// searchInfos is captured from this reply, so positions match the
							// adapter built from the same list.
							String catName = searchInfos.get(position).getCat_name();
							String catId = searchInfos.get(position).getCat_id();
							String mReal = searchInfos.get(position).getIs_real();
							// Sends the chosen category to any receiver registered for this
							// action, then closes search; all three extras are strings taken from
							// the result item.
							Intent intent = new Intent("jason.broadcast.actionggga");
							intent.putExtra("dataCatName",catName);
							intent.putExtra("dataCatId",catId);
							intent.putExtra("mReal",mReal);
							context.sendBroadcast(intent);
							finish();
						}
					});
				}
			});
		}else{
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ToastUtil.showLong(SearchActivity.this.context, bean.getMsg());
				}
			});
		}

	}


	/**
	 * 保存默认搜索内容
	 */
	private void save(String history) {
		// The new keyword goes in front of the existing history, so saving "tea" over "milk,rice"
		// stores "tea,milk,rice". Nothing is written or refreshed when the keyword is already one
		// of the stored entries.
		String searchHistory = SearchHistoryCacheUtils.getCache(this);

		StringBuilder sb = new StringBuilder(history);
		if (searchHistory == null) {
			SearchHistoryCacheUtils.setCache(sb.toString(), this);
			updateData();
		} else {
			sb.append("," + searchHistory);
			if (!Arrays.asList(searchHistory.split(",")).contains(history)) {
				//这里应该看一下搜索的关键字是否存在，如果存在则跳过
				SearchHistoryCacheUtils.setCache(sb.toString(), this);
				updateData();
			}
		}
	}

    private void updateData() {
        String history = SearchHistoryCacheUtils.getCache(this);
        // A null cache, never saved or just cleared, leaves an empty array, so the grid shows no
        // entries.
        String[] cacheHistory = new String[]{};
        if (history != null)
            cacheHistory = history.split(",");

        historyAdapter = new ArrayAdapter<String>(this, R.layout.item_search_history, cacheHistory);
        mListViewHistory.setAdapter(historyAdapter);
        mListViewHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                etSearchContent.setText("");
                etSearchContent.setText(historyAdapter.getItem(position));
            }
        });
        // The grid already holds the new adapter; this call only asks it to redraw.
        historyAdapter.notifyDataSetChanged();
    }


	/**
	 * 清空搜索内容
	 */
	public void ClearContent(View v) {
		// The text watcher also fires here, which hides the results and shows the history.
		etSearchContent.setText("");
		ivClear.setVisibility(View.GONE);
	}
	/**
	 * 清空搜索历史记录
	 */
	public void ClearSearchHistory(View v) {
		// The view argument is not read; after clearing, updateData finds no cache and empties the
		// grid.
		SearchHistoryCacheUtils.ClearCache(this);
        updateData();
	}
	public void StartSearch(){

					// Trimmed, so a box holding only spaces counts as empty and is neither saved
					// nor sent.
					final String keyWord = etSearchContent.getText().toString().trim();
					// The network is checked before the keyword, so an empty box with no
					// connection still shows the network toast.
					if (!NetWork.isNetworkAvailable(context)) {
						ToastUtil.showShort(context,"请检查网络设置");
					}else {
						if(!TextUtils.isEmpty(keyWord)){
							// Saved before the request is sent, so the keyword enters the history
							// even if the request fails.
							save(keyWord);
							final Map<String, String> maps = new HashMap<String, String>();
							maps.put("keyword", keyWord);
							// The post runs on a new thread so the UI thread is not blocked; its
							// outcome comes back through the Callback.
							new Thread(new Runnable() {
								@Override
								public void run() {
									NetWork.doPost(client,"https://api.shop.example/app.php/Apiv3/NewA/cat_search", maps, new Callback() {
										@Override
										public void onFailure(Call call, IOException e) {
											// The callback may run off the UI thread, so the toast
											// is posted with runOnUiThread.
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													ToastUtil.showLong(context,getResources().getString(R.string.loading_error));
												}
											});

										}
										@Override
										public void onResponse(Call call, Response response) throws IOException {
											// The body is read once into a string; the reply wraps
											// the real payload in an encrypted field.
											String result=response.body().string();
											// A non-JSON body shows the network error toast and
											// nothing is parsed.
											if (Util.isJson(result)) {
												HomeEncryptBean bean=new Gson().fromJson(result.toString(), HomeEncryptBean.class);
												// Decrypts encrypt_data with AESUtils; the result is
												// the JSON that parseData reads as a SearchBean.
												String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B",bean.getEncrypt_data());
												parseData(decrypt);
											}else {
												runOnUiThread(new Runnable() {
													@Override
													public void run() {
														ToastUtil.showLong(context,getResources().getString(R.string.net_error));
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
		return R.layout.activity_search;
	}

	@Override
	protected void initData2(Bundle savedInstanceState) {
		// Binds the views and listeners; the view fields stay null until this has run.
		initViews();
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
        mListViewResult = (ListView) findViewById(R.id.lv_search_result);
		mbtnCacheClear = (Button) findViewById(R.id.clear_history_btn);
		etSearchContent.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Empty text swaps back to the history section; typed text swaps to results only
				// while history is showing, so later keystrokes leave visibility alone.
				if (s.length()== 0) {
					llResult.setVisibility(View.GONE);
					llHistory.setVisibility(View.VISIBLE);
				}else {
					if (llHistory.getVisibility()==View.VISIBLE) {
						llHistory.setVisibility(View.GONE);
						llResult.setVisibility(View.VISIBLE);
					}
					// The clear icon appears with the first character and is hidden again in
					// afterTextChanged once the text is empty.
					if (ivClear.getVisibility()==View.GONE){
						ivClear.setVisibility(View.VISIBLE);
					}
				}
				// Schedules a search one second after the last text change, including a change to
				// empty text, which StartSearch then ignores.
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
		// Back hides the soft keyboard and closes the screen without searching.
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
                // Clearing fires the watcher with empty text, so the results are hidden, the
                // history is shown and the clear icon is hidden.
                etSearchContent.setText("");
                etSearchContent.setHint("搜索");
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
	
}
