/*
 * Binds a PhoneListThreeActivity to its layout by finding four views under a root view and writing
 * them into the activity's fields. It also routes clicks on the search row to the activity's
 * onViewClicked. The one-argument constructor uses the window's decor view as that root. unbind
 * undoes this by clearing those fields and removing the click listener. Each binding can be
 * unbound only once.
 */
package com.solravo.phonefilm2.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solravo.phonefilm2.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zh.common.view.TitleBarView;

public class PhoneListThreeActivity_ViewBinding implements Unbinder {
  private PhoneListThreeActivity target;

  private View view2131231074;

  @UiThread
  public PhoneListThreeActivity_ViewBinding(PhoneListThreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneListThreeActivity_ViewBinding(final PhoneListThreeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBarView.class);
    target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerViewContent, "field 'recyclerViewContent'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlSearch, "method 'onViewClicked'");
    // The click view is kept in view2131231074 so unbind can detach its listener.
    view2131231074 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick forwards the click to the
    // activity.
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
    PhoneListThreeActivity target = this.target;
    // A second unbind fails here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so the guard above catches any later call.
    this.target = null;

    target.title = null;
    target.recyclerViewContent = null;
    target.refreshLayout = null;
    target.tvNoData = null;

    // Removing the listener lets the view stop holding the activity through the anonymous
    // listener.
    view2131231074.setOnClickListener(null);
    view2131231074 = null;
  }
}
