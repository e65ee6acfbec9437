/*
 * Base for fragments that calls initVariables in onCreate, before any view exists. When the view
 * is created, it binds views with ButterKnife, marks the fragment retained, and calls loadData.
 */
package com.jalrinex.shopee.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    protected View mParent;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A retained fragment skips onCreate when its activity is recreated, so each attach
        // takes the new activity.
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        initVariables();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // A retained instance survives activity recreation, but onViewCreated still reruns with
        // each new view, so views are rebound and loadData runs again each time.
        setRetainInstance(true);
        loadData();
    }

    public abstract void initVariables();

    public abstract void loadData();
}
