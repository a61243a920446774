// Stand-in for ConvenientBanner's page holder (com.bigkoo:convenientbanner 2.0.x, not available
// here): creates one page's view and fills it with that page's data.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
