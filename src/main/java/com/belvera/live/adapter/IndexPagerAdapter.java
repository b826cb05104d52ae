/*
 * Hands a fixed list of fragments to a ViewPager and builds the matching custom tab views, with
 * one tab, picked by index at construction, drawn in bold. Pages come from the list by position,
 * and getTabView takes titles from LiveConstant.indexParams at that same position, so the fragment
 * list and that array must stay in the same order.
 */
package com.belvera.live.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvera.R;
import com.belvera.live.entity.LiveConstant;

import java.util.List;

public class IndexPagerAdapter extends FragmentPagerAdapter {
    private int tabPosition = 0;
    private List<Fragment> mIndexFragments;
    private Context mContext;

    public IndexPagerAdapter(FragmentManager fm, List<Fragment> fragments, Context context, int type) {
        super(fm);
        this.mIndexFragments = fragments;
        this.mContext = context;
        // Compared with tab positions in getTabView, so it acts as a zero-based tab index; nothing
        // in this class updates it after construction.
        this.tabPosition = type;
    }

    @Override
    public Fragment getItem(int position) {
        return mIndexFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of throwing.
        return mIndexFragments == null ? 0 : mIndexFragments.size();
    }

    // Intentionally empty: pages are kept instead of being destroyed
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // No text title is returned; tab labels are built by getTabView.
        return null;
    }

    public View getTabView(int position) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_tab_layout, null);
        TextView tv = v.findViewById(R.id.tab_text);
        // position must be below the length of indexParams (three entries), or the array access
        // throws.
        tv.setText(LiveConstant.indexParams[position].title);
        // The chosen tab is bold at 15sp and the rest are normal at 13sp; with tabPosition 0, only
        // the first tab is bold.
        if(position == tabPosition){
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        } else {
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        }
        return v;
    }

}
