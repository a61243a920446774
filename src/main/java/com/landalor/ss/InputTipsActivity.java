/*
 * Place search screen. Each edit of the keyword field starts an asynchronous input-tips query with
 * the map service, and each answer refills two parallel lists behind a plain list adapter. Tapping
 * a row returns the matching Tip to the caller. tips and rows are always cleared and filled
 * together, so a row's position also indexes its Tip. initData2 creates the adapter, and it must
 * exist before any text change or answer arrives.
 */
package com.landalor.ss;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.InjectView;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索地址: as the user types, the map service's input tips are listed; the chosen one goes back
 * under "tip" with result code 101 (the callers' REQUEST_PLACE + 1).
 */
public class InputTipsActivity extends BaseActivity implements Inputtips.InputtipsListener {
    /**
     * The caller matches this code when the result comes back; leaving through the back icon sets
     * no result, so the caller then gets RESULT_CANCELED.
     */
    public static final int RESULT_CODE_TIP = 101;

    @InjectView(R.id.tvCallBack)
    ImageView backView;
    @InjectView(R.id.etKeyword)
    EditText keywordEdit;
    @InjectView(R.id.lvTips)
    ListView tipsList;

    /**
     * Kept index-aligned with rows: entry i is the Tip shown in row i, which the item click relies
     * on.
     */
    private final List<Tip> tips = new ArrayList<>();
    /**
     * This same list instance backs the adapter, so edits to it appear only after
     * notifyDataSetChanged.
     */
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_tips;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, rows);
        tipsList.setAdapter(adapter);
        tipsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // position is valid for tips because tips and rows always have the same size.
                data.putExtra("tip", tips.get(position));
                setResult(RESULT_CODE_TIP, data);
                finish();
            }
        });
        keywordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so a field holding only spaces counts as empty and clears
                // the list instead of starting a query.
                final String keyword = s.toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    tips.clear();
                    rows.clear();
                    adapter.notifyDataSetChanged();
                    return;
                }
                InputtipsQuery query = new InputtipsQuery(keyword, "");
                Inputtips inputtips = new Inputtips(context, query);
                inputtips.setInputtipsListener(new Inputtips.InputtipsListener() {
                    @Override
                    public void onGetInputtips(List<Tip> list, int rCode) {
                        // Answers may arrive out of order, so one is shown only if its keyword
                        // still equals the trimmed field text; typing "ca" and then "caf" drops a
                        // late reply for "ca".
                        if (keyword.equals(keywordEdit.getText().toString().trim())) {
                            InputTipsActivity.this.onGetInputtips(list, rCode);
                        }
                    }
                });
                inputtips.requestInputtipsAsyn();
            }
        });
    }

    /**
     * Rebuilds both lists from one answer. A code other than 1000 or a null list leaves them
     * empty, so a failed query blanks the list instead of keeping stale rows.
     */
    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {
        tips.clear();
        rows.clear();
        // 1000 是地图服务的成功码
        if (rCode == 1000 && list != null) {
            for (Tip tip : list) {
                tips.add(tip);
                // Row text is the name, two spaces, then the district; a null district gives the
                // name followed by two trailing spaces.
                rows.add(tip.getName() + "  " + (tip.getDistrict() == null ? "" : tip.getDistrict()));
            }
        }
        adapter.notifyDataSetChanged();
    }
}
