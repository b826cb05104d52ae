/*
 * Fills the live page after BaseFragment inflates it. initView binds the layout and routes the
 * back button's clicks to widgetClick. initData builds one list fragment per
 * LiveConstant.indexParams entry, puts them in a pager backed by the child fragment manager, and
 * gives each tab a custom view from the adapter.
 */
package com.belvera.live;

import android.support.v4.app.Fragment;
import android.view.View;

import com.belvera.R;
import com.belvera.base.BaseFragment;
import com.belvera.databinding.FragmentLiveBinding;
import com.belvera.live.adapter.IndexPagerAdapter;
import com.belvera.live.contract.LIveContract;
import com.belvera.live.entity.LiveConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * The live page: one LiveListFragment a tab, for each of LiveConstant.indexParams.
 */
public class LiveFragment extends BaseFragment implements LIveContract {
    private FragmentLiveBinding binding;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live;
    }

    @Override
    protected void initView() {
        binding = FragmentLiveBinding.bind(view);
        binding.linearBack.setOnClickListener(this);
    }

    @Override
    protected void bindView() {
    }

    @Override
    protected void initData() {
        List<Fragment> fragments = new ArrayList<>();
        for (LiveConstant.Param param : LiveConstant.indexParams) {
            // The order of indexParams sets the order of pages and tabs.
            fragments.add(LiveListFragment.get(param.type));
        }
        IndexPagerAdapter adapter = new IndexPagerAdapter(getChildFragmentManager(), fragments, getContext(), 0);
        binding.viewpager.setAdapter(adapter);
        // setupWithViewPager creates the tabs, so the custom views can only be set afterwards.
        binding.tablayout.setupWithViewPager(binding.viewpager);
        for (int i = 0; i < adapter.getCount(); i++) {
            binding.tablayout.getTabAt(i).setCustomView(adapter.getTabView(i));
        }
    }

    @Override
    protected void widgetClick(View v) {
        if (v.getId() == R.id.linear_back) {
            // The back button behaves like the system back key.
            getActivity().onBackPressed();
        }
    }

    @Override
    public void toast(String msg) {
        showToast(msg);
    }
}
