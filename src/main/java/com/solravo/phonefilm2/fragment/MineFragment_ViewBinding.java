/*
 * Connects MineFragment's view fields and click handling to its inflated layout: the constructor
 * finds each required view by id, casts it to the field's type and assigns it. For six views it
 * also installs a debouncing click listener that forwards to onViewClicked. It keeps its own
 * references to those six views so unbind can remove their listeners, and unbind also sets every
 * view field on the fragment to null. The binding works once only: unbind clears the target, and a
 * second unbind throws.
 */
package com.solravo.phonefilm2.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solravo.phonefilm2.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zh.common.view.TitleBarView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * One instance serves one inflated fragment view; creating it binds the fields, and unbind
 * reverses that once.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which checks it to detect a repeated call.
   */
  private MineFragment target;

  /**
   * The clickable views are kept apart from the fragment's fields so unbind can still remove their
   * listeners after those fields are cleared.
   */
  private View ivHeaderView;
  private View tvTipsLoginView;
  private View tvDeviceStatusView;
  private View tvOutLoginView;
  private View tv_relationView;
  private View tv_statisticsView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBarView.class);
    // Views that also have a click handler are found first and cast afterwards, so the error text
    // can name both the field and onViewClicked.
    view = Utils.findRequiredView(source, R.id.ivHeader, "field 'ivHeader' and method 'onViewClicked'");
    target.ivHeader = Utils.castView(view, R.id.ivHeader, "field 'ivHeader'", CircleImageView.class);
    ivHeaderView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap runs
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTipsLogin, "field 'tvTipsLogin' and method 'onViewClicked'");
    target.tvTipsLogin = Utils.castView(view, R.id.tvTipsLogin, "field 'tvTipsLogin'", TextView.class);
    tvTipsLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are found and cast in a single step.
    target.llNoLogin = Utils.findRequiredViewAsType(source, R.id.llNoLogin, "field 'llNoLogin'", LinearLayout.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.llIsLogin = Utils.findRequiredViewAsType(source, R.id.llIsLogin, "field 'llIsLogin'", LinearLayout.class);
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tvDevice, "field 'tvDevice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvDeviceStatus, "field 'tvDeviceStatus' and method 'onViewClicked'");
    target.tvDeviceStatus = Utils.castView(view, R.id.tvDeviceStatus, "field 'tvDeviceStatus'", TextView.class);
    tvDeviceStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llDevice = Utils.findRequiredViewAsType(source, R.id.llDevice, "field 'llDevice'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.tvConUs = Utils.findRequiredViewAsType(source, R.id.tvConUs, "field 'tvConUs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvOutLogin, "field 'tvOutLogin' and method 'onViewClicked'");
    target.tvOutLogin = Utils.castView(view, R.id.tvOutLogin, "field 'tvOutLogin'", TextView.class);
    tvOutLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTipsLoginContent = Utils.findRequiredViewAsType(source, R.id.tvTipsLoginContent, "field 'tvTipsLoginContent'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_relation, "field 'tv_relation' and method 'onViewClicked'");
    target.tv_relation = Utils.castView(view, R.id.tv_relation, "field 'tv_relation'", AppCompatTextView.class);
    tv_relationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_statistics, "field 'tv_statistics' and method 'onViewClicked'");
    target.tv_statistics = Utils.castView(view, R.id.tv_statistics, "field 'tv_statistics'", AppCompatTextView.class);
    tv_statisticsView = view;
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
    MineFragment target = this.target;
    // Guards against a second unbind, whose target would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null, so fragment code that runs after this sees null views;
    // setBluetoothMateStatus checks for that case.
    target.title = null;
    target.ivHeader = null;
    target.tvTipsLogin = null;
    target.llNoLogin = null;
    target.tvEmail = null;
    target.llIsLogin = null;
    target.tvDevice = null;
    target.tvDeviceStatus = null;
    target.llDevice = null;
    target.llBottom = null;
    target.tvConUs = null;
    target.tvOutLogin = null;
    target.tvTipsLoginContent = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tv_relation = null;
    target.tv_statistics = null;

    // Listeners are removed before the references are dropped, so the views can no longer call
    // back into the fragment.
    ivHeaderView.setOnClickListener(null);
    ivHeaderView = null;
    tvTipsLoginView.setOnClickListener(null);
    tvTipsLoginView = null;
    tvDeviceStatusView.setOnClickListener(null);
    tvDeviceStatusView = null;
    tvOutLoginView.setOnClickListener(null);
    tvOutLoginView = null;
    tv_relationView.setOnClickListener(null);
    tv_relationView = null;
    tv_statisticsView.setOnClickListener(null);
    tv_statisticsView = null;
  }
}
