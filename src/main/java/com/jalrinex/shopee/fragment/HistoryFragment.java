/*
 * Lists recently viewed products read from the local database and opens a product review when a
 * row is tapped. onCreate creates the database helper and the adapter. onCreateView binds the
 * views, registers with the event bus and loads the first rows; onDestroyView unregisters, so each
 * registration lasts for one view. A refreshRecent event clears the list and reloads it with a
 * larger limit. With no rows, the error layout is shown instead, and its shopping button opens
 * another app by its package name.
 */
package com.jalrinex.shopee.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.adapter.HistoryRecyclerItem;
import com.jalrinex.shopee.base.BaseFragment;
import com.jalrinex.shopee.helper.database.LocalProductHelper;
import com.jalrinex.shopee.model.ItemDetail;
import com.jalrinex.shopee.util.Util;
import com.trading212.diverserecycleradapter.DiverseRecyclerAdapter;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class HistoryFragment extends BaseFragment {

    /**
     * Row count for the first load; refreshes ask for 100 rows instead.
     */
    private int limit = 20;

    DiverseRecyclerAdapter adapter;
    LocalProductHelper db;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.layoutError)
    LinearLayout layoutError;
    @BindView(R.id.content)
    RelativeLayout content;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        db = new LocalProductHelper(getContext());
        adapter = new DiverseRecyclerAdapter();

        adapter.setOnItemClickListener(new DiverseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(View view, int i) {
                if (adapter.getItem(i) instanceof HistoryRecyclerItem) {
                    HistoryRecyclerItem mDataItem = (HistoryRecyclerItem) adapter.getItem(i);
                    // Passes the item id, shop id and product URL of the tapped row, with an empty
                    // string as the shop name.
                    Util.openReview(getContext(), mDataItem.getData().getItemid(), mDataItem.getData().getShopid(), mDataItem.getData().getUrl_product(), "");
                }
            }
        });

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParent = inflater.inflate(R.layout.fragment_history, container, false);
        ButterKnife.bind(this, mParent);
        // Paired with the unregister in onDestroyView, so events arrive only while the bound views
        // exist.
        EventBus.getDefault().register(this);
        initRecyclerView();
        // A retained fragment keeps its adapter when its view is made again.
        adapter.removeAll();
        getRecent(limit, 0);

        return mParent;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    private void initRecyclerView() {

        // Puts a 55 dp bottom margin, converted to pixels, under the list.
        setupRecyclerView(Util.convertDPToPixels(getContext(),55));
        recyclerView.setVisibility(View.VISIBLE);

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void getRecent(int limit, int offset){
        // Queries the database twice, once to test for rows and once to loop over them. Rows are
        // appended, so callers that want a fresh list clear the adapter first, as onCreateView and
        // refreshApdater do.
        if(db.getRecents(offset,limit,"recent").size() > 0){
            for (ItemDetail product : db.getRecents(offset,limit,"recent")) {
                adapter.addItem(new HistoryRecyclerItem(product,getContext()));
            }
            layoutError.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }else{
            layoutError.setVisibility(View.VISIBLE);
            content.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    private void setupRecyclerView(int margin) {
        // The cast requires the parent to give the list margin layout params; with any other kind
        // it throws.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        params.setMargins(0, 0, 0, margin); //(left, top, right, bottom)
        recyclerView.setLayoutParams(params);
    }

    /**
     * The event bus calls this for posts tagged refreshRecent; the boolean payload is ignored.
     */
    @Subscriber(tag = "refreshRecent")
    private void refreshRecent(boolean data){
        refreshApdater();
    }

    private void refreshApdater(){
        adapter.removeAll();
        // Reloads up to 100 rows from offset 0, more than the 20 of the first load.
        getRecent(100,0);
    }

    @OnClick(R.id.btnShopping)
    void onShopping(){
        Util.openOtherApp(getContext(),"com.shopee.vn");
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void loadData() {

    }
}
