/*
 * Connects ParamFragment's view fields and click handling to a root view. The constructor looks up
 * each required view by id, assigns it to the fragment, and routes clicks on tvReset and tvAdd to
 * onViewClicked through debouncing listeners. unbind clears those fields and listeners and may run
 * only once.
 */
package com.solravo.phonefilm2.fragment;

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
import com.warkiz.widget.IndicatorSeekBar;

public class ParamFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private ParamFragment target;

  /**
   * Kept only so unbind can detach their click listeners; tvAdd has no matching field on the
   * fragment.
   */
  private View tvResetView;
  private View tvAddView;

  @UiThread
  public ParamFragment_ViewBinding(final ParamFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has a different type; the string names the
    // field in that error.
    target.sbSpeed = Utils.findRequiredViewAsType(source, R.id.sbSpeed, "field 'sbSpeed'", IndicatorSeekBar.class);
    target.sbDown = Utils.findRequiredViewAsType(source, R.id.sbDown, "field 'sbDown'", IndicatorSeekBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvReset, "field 'tvReset' and method 'onViewClicked'");
    target.tvReset = Utils.castView(view, R.id.tvReset, "field 'tvReset'", TextView.class);
    tvResetView = view;
    // Debouncing keeps rapid repeated taps from calling onViewClicked more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAdd, "method 'onViewClicked'");
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ParamFragment target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbSpeed = null;
    target.sbDown = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvReset = null;

    tvResetView.setOnClickListener(null);
    tvResetView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
