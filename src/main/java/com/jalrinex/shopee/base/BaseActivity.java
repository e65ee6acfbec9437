/*
 * Base for the app's activities that fixes the set-up order in onCreate. It sets the content view
 * from initLayout, registers with the default EventBus, fetches the shared analytics Tracker from
 * the BaseApplication, and binds views with ButterKnife. Only then does it call initTag,
 * getExtraData, createPresenter, createAdapter and loadData, in that order, so bound views are
 * ready from getExtraData on. onDestroy unregisters from the EventBus.
 */
package com.jalrinex.shopee.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalrinex.shopee.widget.FloatingHeadWidget;
import com.google.android.gms.analytics.Tracker;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public abstract class BaseActivity extends AppCompatActivity {
    public String TAG;
    protected Context context;
    private Unbinder unbinder;
    private Activity activity;
    private FloatingHeadWidget floatingButton;
    public Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initLayout runs before context, TAG or any view binding is set, so it may only return a
        // layout resource id.
        setContentView(initLayout());
        context = this;
        activity = this;
        EventBus.getDefault().register(this);
        // Obtain the shared Tracker instance.
        mTracker = ((BaseApplication) getApplication()).getDefaultTracker();
        unbinder = ButterKnife.bind(this);
        TAG = initTag();
        getExtraData();
        createPresenter();
        createAdapter();
        loadData();
    }


    @Override
    public void onResume() {
        super.onResume();
        // TAG is set from initTag in onCreate, so initTag must not return null or this equals call
        // throws.
        if (!TAG.equals("IntroActivity") && !TAG.equals("LoginActivity")) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscriber(tag = "DestroyFloatingView")
    private void onDestroyFloatingView(Boolean b) {
    }

    private void initFloatingButton() {
    }

    public abstract int initLayout();

    public abstract String initTag();

    public abstract void getExtraData();

    public abstract void createPresenter();

    public abstract void createAdapter();

    public abstract void loadData();
}
