/*
 * Binds one review sentence to its text view inside a DiverseRecyclerAdapter list, rendering any
 * HTML in it.
 */
package com.jalrinex.shopee.viewholder;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.jalrinex.assistance.shopee.R;
import com.trading212.diverserecycleradapter.DiverseRecyclerAdapter;

/**
 * One price review sentence. Sentences may carry simple HTML such as bold prices.
 */
public class ReviewViewHolder extends DiverseRecyclerAdapter.ViewHolder<String> {
    Context context;
    TextView tvSentence;

    public ReviewViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        tvSentence = itemView.findViewById(R.id.tvSentence);
    }

    @Override
    protected void bindTo(String data) {
        // Null binds as empty text and never reaches Html.fromHtml; tags such as <b> become styled
        // spans.
        tvSentence.setText(data == null ? "" : Html.fromHtml(data));
    }
}
