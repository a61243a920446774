// Stand-in for ConvenientBanner's page click callback (com.bigkoo:convenientbanner 2.0.x, not
// available here): position is the index in the data list given to setPages.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
