/*
 * Binds a PrepaidActivity to its layout by finding the title bar and the code field under a root
 * view and storing them in the activity. It also sends clicks from tvScan and tvChange to the one
 * onViewClicked method, which tells them apart by view id. unbind clears both fields and both
 * listeners, and each binding can be unbound only once.
 */
package com.solravo.phonefilm2.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solravo.phonefilm2.R;
import com.zh.common.view.TitleBarView;

public class PrepaidActivity_ViewBinding implements Unbinder {
  private PrepaidActivity target;

  private View view2131231221;

  private View view2131231185;

  @UiThread
  public PrepaidActivity_ViewBinding(PrepaidActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrepaidActivity_ViewBinding(final PrepaidActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBarView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvScan, "method 'onViewClicked'");
    // Each clickable view is kept in its own field so that unbind can detach the right listener.
    view2131231221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvChange gets a separate listener instance, but it calls the same onViewClicked as tvScan.
    view = Utils.findRequiredView(source, R.id.tvChange, "method 'onViewClicked'");
    view2131231185 = view;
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
    PrepaidActivity target = this.target;
    // Throws on a second unbind, because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.etCode = null;

    // Both listeners are removed so that neither view keeps a reference to the activity.
    view2131231221.setOnClickListener(null);
    view2131231221 = null;
    view2131231185.setOnClickListener(null);
    view2131231185 = null;
  }
}
