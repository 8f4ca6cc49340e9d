/*
 * Binds PhoneListActivity's views and its rlSearch click, and releases them in unbind. The
 * one-argument constructor searches the activity's decor view. The two-argument one sets the
 * title, list and refresh-layout fields, failing if any required view is absent, and routes
 * rlSearch clicks to onViewClicked through a debouncing listener. unbind nulls the target first,
 * so a second call throws; then it clears the fields and the click listener.
 */
package com.solravo.phonefilm2.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solravo.phonefilm2.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zh.common.view.TitleBarView;

public class PhoneListActivity_ViewBinding implements Unbinder {
  private PhoneListActivity target;

  /**
   * Keeps the rlSearch view so unbind can remove its listener.
   */
  private View view2131231074;

  @UiThread
  public PhoneListActivity_ViewBinding(PhoneListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneListActivity_ViewBinding(final PhoneListActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBarView.class);
    target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerViewContent, "field 'recyclerViewContent'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rlSearch, "method 'onViewClicked'");
    view2131231074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerViewContent = null;
    target.refreshLayout = null;

    view2131231074.setOnClickListener(null);
    view2131231074 = null;
  }
}
