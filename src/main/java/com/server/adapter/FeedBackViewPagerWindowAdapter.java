/*
 * Supplies three tabs titled from a fixed array and maps each position to a different fragment
 * type.
 */
package com.server.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.server.fragment.GrabFragment;
import com.server.fragment.HaoBanNewsFragment;
import com.server.fragment.InformationFragment;
import com.landalor.ss.WindowFreshActivity;

public class FeedBackViewPagerWindowAdapter extends FragmentPagerAdapter {
    private String mTitles[]={"需求大厅","商家动态","好办资讯"};
    private Activity context;

    public FeedBackViewPagerWindowAdapter(FragmentManager fm, Activity context){
        super(fm);
        this.context=context;
    }

    @Override
    public int getCount() {
        // The page count follows the three-entry title array, so positions run from 0 to 2.
        return mTitles.length;
    }
    private void goActivity( String loadUrl, Activity context) {
        Intent intent=new Intent(context,WindowFreshActivity.class);
        intent.putExtra("url",loadUrl);
        context.startActivity(intent);
    }

   @Override
    public Fragment getItem(int position) {
        // Position 1 gives an InformationFragment and 2 a HaoBanNewsFragment. Position 0 and any
        // other value fall through to a GrabFragment.
        if(position==1){
            return new InformationFragment();
        }else if(position==2){
            return new HaoBanNewsFragment();
        }else{
            return new GrabFragment();
        }

    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Each title shares its position with the fragment chosen in getItem.
        return mTitles[position];
    }
}
