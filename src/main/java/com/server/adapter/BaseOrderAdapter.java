/*
 * Builds the four-page order pager. getItem picks the fragment for each position, while
 * getPageTitle and getTabView read the same index into a title array and an icon array. Tab views
 * are inflated with the Context passed to the (FragmentManager, Context) constructor.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.server.fragment.AllFragment;
import com.server.fragment.DissensionFragment;
import com.server.fragment.OrderFragment;
import com.server.fragment.ReceiverFragment;
import com.landalor.ss.R;

import java.util.List;

public class BaseOrderAdapter extends FragmentPagerAdapter {
    /**
     * Both arrays are indexed by page position and hold four entries each.
     */
    private String[] mTitles = { "发布", "接取", "退款/售后", "全部"};
    private int[] images = {R.drawable.user_xuqiu_post,R.drawable.user_xuqiu_receiver,R.drawable.user_xuqiu_tuikuan,
            R.drawable.user_xuqiu_all};
    private Context context;

    public BaseOrderAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
    }

    public BaseOrderAdapter(FragmentManager manager, Context c) {
        super(manager);
        context = c;
    }


    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 1 gives ReceiverFragment, 2 gives DissensionFragment and 3 gives AllFragment; 0
        // and anything else give OrderFragment.
        return position==1?new ReceiverFragment():position==2?new DissensionFragment():
                               position==3? new AllFragment():new OrderFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    public View getTabView(int position) {
        // Uses the tab_item layout and also sets the icon, so a position beyond 3 throws on either
        // array.
        View view = LayoutInflater.from(context).inflate(R.layout.tab_item, null);
        TextView tv = (TextView) view.findViewById(R.id.textView);
        tv.setText(mTitles[position]);
        ImageView iv = (ImageView)view.findViewById(R.id.imageView);
        iv.setImageResource(images[position]);
        return view;
    }
}
