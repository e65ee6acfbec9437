/*
 * Links the three views that CompareFragment marks with @BindView to views found in the inflated
 * layout, and clears them again on unbind. ButterKnife.bind in onCreateView creates this binding.
 * A lookup throws, naming the field, when its id is missing or the view has another type.
 */
package com.jalrinex.shopee.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrinex.assistance.shopee.R;

public class CompareFragment_ViewBinding implements Unbinder {
  private CompareFragment target;

  @UiThread
  public CompareFragment_ViewBinding(CompareFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.layoutErrorCompare = Utils.findRequiredViewAsType(source, R.id.layoutErrorCompare, "field 'layoutErrorCompare'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompareFragment target = this.target;
    // unbind may run only once; a second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.layoutErrorCompare = null;
  }
}
