// Stand-in for the AMap input-tips service (not available here). Tips for a typed keyword are the
// listed places of PlaceBook (places.txt) whose name or street the keyword names, answered
// asynchronously on the main looper with code 1000. With setCityLimit(true) and a city only that
// city's places are given; otherwise that city's places come first.
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceBook;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    private final Context context;
    private InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.context = context;
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void setQuery(InputtipsQuery query) {
        this.query = query;
    }

    public void requestInputtipsAsyn() {
        final List<Tip> tips = tips(query);
        PlaceBook.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetInputtips(tips, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    static List<Tip> tips(InputtipsQuery query) {
        List<Tip> inCity = new ArrayList<>();
        List<Tip> elsewhere = new ArrayList<>();
        for (PlaceBook.Place p : PlaceBook.all()) {
            if (PlaceBook.match(p, query.getKeyword()) < PlaceBook.MATCH_STREET) {
                continue;
            }
            String district = (p.province.equals(p.city) ? p.city : p.province + p.city) + p.district;
            Tip tip = new Tip(p.adcode + "-" + p.name, p.point(), p.name, district, p.adcode, p.address, p.type);
            if (PlaceBook.inCity(p, query.getCity())) {
                inCity.add(tip);
            } else if (!query.getCityLimit()) {
                elsewhere.add(tip);
            }
        }
        inCity.addAll(elsewhere);
        return inCity;
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }
}
