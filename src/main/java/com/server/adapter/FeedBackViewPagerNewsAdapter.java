/*
 * Supplies a fixed set of fourteen news tabs titled from a built-in array, where each page is a
 * HeadLineFragment created with a category key chosen by position.
 */
package com.server.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.server.fragment.HeadLineFragment;

public class FeedBackViewPagerNewsAdapter extends FragmentPagerAdapter {
    private String mTitles[]={"头条","热点","财经","娱乐","体育","汽车","家居","旅行",
            "美食","教育","科技","三农","游戏","轻松一刻"};

    public FeedBackViewPagerNewsAdapter(FragmentManager fm){
        super(fm);
    }

    @Override
    public int getCount() {
        // The page count is the length of the title array, so positions run from 0 to 13.
        return mTitles.length;
    }

   @Override
    public Fragment getItem(int position) {
       // Positions 1 to 13 each map to their own key, so 8 gives "yinshi". Position 0 and any
       // other value fall to the final branch and get "toutiao".
       if(position==1){
           return HeadLineFragment.newInstance("redian");
       }else if(position==2){
           return HeadLineFragment.newInstance("caijing");
       }else if(position==3){
           return HeadLineFragment.newInstance("yule");
       }else if(position==4){
           return HeadLineFragment.newInstance("tiyu");
       }else if(position==5){
           return HeadLineFragment.newInstance("qiche");
       }else if(position==6){
           return HeadLineFragment.newInstance("jiaju");
       }else if(position==7){
           return HeadLineFragment.newInstance("lvxing");
       }else if(position==8){
           return HeadLineFragment.newInstance("yinshi");
       }else if(position==9){
           return HeadLineFragment.newInstance("jiaoyu");
       }else if(position==10){
           return HeadLineFragment.newInstance("keji");
       }else if(position==11){
           return HeadLineFragment.newInstance("sannong");
       }else if(position==12){
           return HeadLineFragment.newInstance("youxi");
       }else if(position==13){
           return HeadLineFragment.newInstance("xiaohua");
       }else{
           return HeadLineFragment.newInstance("toutiao");
       }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are indexed the same way as the keys above, so adding a tab means extending both
        // the array and the branch chain.
        return mTitles[position];
    }
}
