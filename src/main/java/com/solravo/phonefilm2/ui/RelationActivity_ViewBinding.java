/*
 * Binds a RelationActivity to its layout by finding the list and the refresh layout under a root
 * view and writing them into the activity's fields. unbind clears both fields and may be called
 * only once per binding.
 */
package com.solravo.phonefilm2.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solravo.phonefilm2.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RelationActivity_ViewBinding implements Unbinder {
  private RelationActivity target;

  @UiThread
  public RelationActivity_ViewBinding(RelationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelationActivity_ViewBinding(RelationActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelationActivity target = this.target;
    // A repeated unbind throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views once it is unbound.
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
