/*
 * Connects MainActivity's bound fields and its bottom-tab click handler to the inflated layout,
 * and undoes that on unbind. The constructor looks up each view by id, failing if a required one
 * is missing, and assigns llIndex, tvIndex and tvMine. It routes clicks on llIndex, llParam and
 * llMine to onViewClicked through debouncing listeners. unbind clears the fields and listeners and
 * may run only once.
 */
package com.solravo.phonefilm2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The three views are kept so unbind can remove their click listeners.
   */
  private View llIndexView;
  private View llParamView;
  private View llMineView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.llIndex, "field 'llIndex' and method 'onViewClicked'");
    target.llIndex = Utils.castView(view, R.id.llIndex, "field 'llIndex'", LinearLayout.class);
    llIndexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tvIndex, "field 'tvIndex'", TextView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tvMine, "field 'tvMine'", TextView.class);
    // llParam has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.llParam, "method 'onViewClicked'");
    llParamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMine, "method 'onViewClicked'");
    llMineView = view;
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
    MainActivity target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llIndex = null;
    target.tvIndex = null;
    target.tvMine = null;

    llIndexView.setOnClickListener(null);
    llIndexView = null;
    llParamView.setOnClickListener(null);
    llParamView = null;
    llMineView.setOnClickListener(null);
    llMineView = null;
  }
}
