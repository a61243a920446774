/*
 * Offers autocomplete tips for the text typed into a search field, limited to the city passed in
 * the launching intent, and returns the tapped tip to the caller. Each non-empty text change sends
 * an asynchronous Inputtips request. Its reply arrives in onGetInputtips, which swaps in a new
 * adapter. A row tap then hands that row's Tip back with result code 101 and closes the screen.
 */
package com.landalor.ss;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.InjectView;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.server.adapter.InputTipsAdapter;

import java.util.List;

public class InputSearchChooseActivity extends BaseActivity implements SearchView.OnQueryTextListener, AdapterView.OnItemClickListener, Inputtips.InputtipsListener {
    @InjectView(R.id.keyWord)
    SearchView searchView;
    @InjectView(R.id.inputtip_list)
    ListView tipListView;
    @InjectView(R.id.tvCallBack)
    ImageView callBackView;

    private List<Tip> mCurrentTipList;
    private InputTipsAdapter mIntipAdapter;
    public static final int RESULT_CODE_INPUTTIPS = 101;


    public static final int REQUEST_SUC = 1000;

    /**
     * City read from the intent extra "city" in initData2; every tips request is scoped to it, and
     * nothing here changes it.
     */
    String cityName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_search_choose;
    }


    @Override
    protected void initData2(Bundle savedInstanceState) {
        callBackView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tipListView.setOnItemClickListener(this);
        searchView.setOnQueryTextListener(this);
         cityName = getIntent().getStringExtra("city");
        initSearchView();

    }

    private void initSearchView() {
        searchView.setIconified(false);
        searchView.onActionViewExpanded();
        searchView.setIconifiedByDefault(true);
        searchView.setSubmitButtonEnabled(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onQueryTextSubmit(String newText) {
        // Returning false leaves submission to the SearchView; tips come only from text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Empty text sends no request, so clearing the field keeps the last tips on screen.
        if (TextUtils.isEmpty(newText)) {
            return true;
        }
        InputtipsQuery inputquery = new InputtipsQuery(newText, cityName);
        Inputtips inputTips = new Inputtips(context, inputquery);
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();
        return true;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Taps that come before the first successful reply are ignored.
        if (mCurrentTipList != null) {
            Tip tip = (Tip) parent.getItemAtPosition(position);
            Intent intent = new Intent();
            intent.putExtra("tip", tip);
            setResult(RESULT_CODE_INPUTTIPS, intent);
            finish();
        }
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // Any code other than 1000 leaves the previous list in place; when several requests are in
        // flight, the last reply to arrive wins.
        if (rCode == REQUEST_SUC) {// 正确返回
            mCurrentTipList = tipList;
            mIntipAdapter = new InputTipsAdapter(context,
                    mCurrentTipList);
            tipListView.setAdapter(mIntipAdapter);
            mIntipAdapter.notifyDataSetChanged();
        }

    }
}
