/*
 * Requests AMap input tips for a keyword in a city and turns each tip that has a map point into a
 * LocationBean and a drop-down name. The names feed a fresh ArrayAdapter on the
 * AutoCompleteTextView, and getBean exposes the beans. Both lists skip the same tips, so the name
 * at index i belongs to the bean at index i. The instance is shared, and its context and text view
 * are whatever was set last.
 */
package comserver.gps;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.server.bean.LocationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入提示: place suggestions (AMap Inputtips) for what is typed, shown as the drop-down of an
 * AutoCompleteTextView; getBean() gives the suggested places in the same order.
 */
public class InputTipTask implements Inputtips.InputtipsListener {
    private static InputTipTask instance;
    private Context context;
    private AutoCompleteTextView textView;
    private List<LocationBean> beans = new ArrayList<>();

    private InputTipTask() {
    }

    public static synchronized InputTipTask getInstance(Context context) {
        if (instance == null) {
            instance = new InputTipTask();
        }
        // The context is replaced on every call, and searchTips uses whichever was set most
        // recently.
        instance.context = context;
        return instance;
    }

    public InputTipTask setAdapter(AutoCompleteTextView textView) {
        this.textView = textView;
        return this;
    }

    public void searchTips(String keyword, String city) {
        InputtipsQuery query = new InputtipsQuery(keyword, city);
        // A new Inputtips is made per search. Overlapping searches each end in onGetInputtips, and
        // the answer that arrives last decides what is shown.
        Inputtips inputtips = new Inputtips(context, query);
        inputtips.setInputtipsListener(this);
        inputtips.requestInputtipsAsyn();
    }

    public List<LocationBean> getBean() {
        return beans;
    }

    @Override
    public void onGetInputtips(List<Tip> tips, int rCode) {
        List<LocationBean> result = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // On failure or a null tip list the loop is skipped, so an empty bean list and an empty
        // adapter replace the previous suggestions.
        if (rCode == AMapException.CODE_AMAP_SUCCESS && tips != null) {
            for (Tip tip : tips) {
                LatLonPoint point = tip.getPoint();
                // Tips without a point are dropped from both lists together, which keeps names and
                // beans index-aligned.
                if (point == null) {
                    continue;
                }
                // Longitude is passed before latitude, and the last argument is the district
                // directly followed by the address, with no separator.
                result.add(new LocationBean(point.getLongitude(), point.getLatitude(), tip.getName(),
                        tip.getDistrict() + tip.getAddress()));
                names.add(tip.getName());
            }
        }
        // The field is replaced rather than cleared, so a list obtained earlier from getBean keeps
        // the old results.
        beans = result;
        if (textView != null) {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(textView.getContext(),
                    android.R.layout.simple_list_item_1, names);
            textView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }
}
