package com.belvera.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * Inflates getLayoutId() into view, then runs initView, bindView and initData in that order.
 * Views given this as their click listener reach widgetClick.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    protected View view;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void bindView();

    protected abstract void initData();

    protected abstract void widgetClick(View v);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(getLayoutId(), container, false);
        initView();
        bindView();
        initData();
        return view;
    }

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }

    protected void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
