/*
 * Binds MateDeviceActivity's device list and circular progress bar to its fields from a root view,
 * by default the decor view, and sets both back to null on unbind; a second unbind throws.
 */
package com.solravo.phonefilm2.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solravo.phonefilm2.R;
import com.solravo.phonefilm2.view.CircleProgressBar;

public class MateDeviceActivity_ViewBinding implements Unbinder {
  private MateDeviceActivity target;

  @UiThread
  public MateDeviceActivity_ViewBinding(MateDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MateDeviceActivity_ViewBinding(MateDeviceActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // When unbind sets this field to null, the activity's countdown sees it and skips drawing.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", CircleProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MateDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
  }
}
