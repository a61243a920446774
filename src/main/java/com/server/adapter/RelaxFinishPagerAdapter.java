/*
 * Builds a two-page tab pager for one category string. Position 1 returns a
 * RelaxFinishDataFragment and every other position returns a RelaxFinishLookFragment, both created
 * from the same category. getTabView creates a custom tab label from the same title array that
 * supplies the page count and page titles.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.server.fragment.RelaxFinishDataFragment;
import com.server.fragment.RelaxFinishLookFragment;
import com.landalor.ss.R;

public class RelaxFinishPagerAdapter extends FragmentPagerAdapter {
    Context context;
    String category;
    /**
     * The title order sets the page order: index 0 is the task preview and index 1 the data
     * report, matching the branch in getItem.
     */
    private String[] mTitles = {"任务预览","数据简报"};
    public RelaxFinishPagerAdapter(FragmentManager fm, Context context, String category) {
        super(fm);
        this.context=context;
        this.category=category;
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    /**
     * 得到相应的Fragment
     */
    @Override
    public Fragment getItem(int position) {
        // Any position other than 1, including 0, gets the look fragment.
        return position == 1 ? RelaxFinishDataFragment.newInstance(category) :
                RelaxFinishLookFragment.newInstance(category);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
    /**
     * Inflates a new tab view on every call; a position outside 0 or 1 throws on the array access.
     */
    public View getTabView(int position) {
        View v = LayoutInflater.from(context).inflate(R.layout.tablayout_relax_finish_item, null);
        TextView tv = (TextView) v.findViewById(R.id.textView);
        tv.setText(mTitles[position]);
        return v;
    }
}
