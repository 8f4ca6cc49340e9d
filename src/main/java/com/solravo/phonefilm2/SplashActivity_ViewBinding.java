/*
 * Connects SplashActivity's annotated fields to views in its layout and routes taps on tvGoOn and
 * tvJump to onViewClicked; unbind undoes all of it. The one-argument constructor searches the
 * activity's whole decor view. unbind may run only once and throws if it is called again.
 */
package com.solravo.phonefilm2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * Kept so unbind can clear the click listeners; tvJump has no field on the activity, so this is
   * its only reference.
   */
  private View tvGoOnView;
  private View tvJumpView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.point1 = Utils.findRequiredView(source, R.id.point1, "field 'point1'");
    target.point2 = Utils.findRequiredView(source, R.id.point2, "field 'point2'");
    // tvGoOn is both a field and a click target, so the view is found once, cast for the field and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.tvGoOn, "field 'tvGoOn' and method 'onViewClicked'");
    target.tvGoOn = Utils.castView(view, R.id.tvGoOn, "field 'tvGoOn'", TextView.class);
    tvGoOnView = view;
    // The debouncing listener drops repeated taps that arrive too close together before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvJump, "method 'onViewClicked'");
    tvJumpView = view;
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
    SplashActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.point1 = null;
    target.point2 = null;
    target.tvGoOn = null;

    tvGoOnView.setOnClickListener(null);
    tvGoOnView = null;
    tvJumpView.setOnClickListener(null);
    tvJumpView = null;
  }
}
