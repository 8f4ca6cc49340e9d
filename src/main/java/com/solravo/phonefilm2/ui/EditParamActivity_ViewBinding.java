/*
 * Binds the views of EditParamActivity's layout to its fields and clears them again. Both
 * constructors end in the two-argument one, which looks each id up under a root view, by default
 * the window's decor view, so the content view must already be set when it runs. unbind is meant
 * to run once after binding, and a second call throws.
 */
package com.solravo.phonefilm2.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solravo.phonefilm2.R;
import com.zh.common.view.TitleBarView;

public class EditParamActivity_ViewBinding implements Unbinder {
  private EditParamActivity target;

  @UiThread
  public EditParamActivity_ViewBinding(EditParamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditParamActivity_ViewBinding(EditParamActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view is of
    // another type, so a layout without one of these ids fails at binding time, not later.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBarView.class);
    target.tvXValue = Utils.findRequiredViewAsType(source, R.id.tvXValue, "field 'tvXValue'", TextView.class);
    target.tvYValue = Utils.findRequiredViewAsType(source, R.id.tvYValue, "field 'tvYValue'", TextView.class);
    target.vTop = Utils.findRequiredViewAsType(source, R.id.vTop, "field 'vTop'", ImageView.class);
    target.vBottom = Utils.findRequiredViewAsType(source, R.id.vBottom, "field 'vBottom'", ImageView.class);
    target.vRight = Utils.findRequiredViewAsType(source, R.id.vRight, "field 'vRight'", ImageView.class);
    target.vLeft = Utils.findRequiredViewAsType(source, R.id.vLeft, "field 'vLeft'", ImageView.class);
    // vCenter is taken as a plain View, so no type check applies to it.
    target.vCenter = Utils.findRequiredView(source, R.id.vCenter, "field 'vCenter'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EditParamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvXValue = null;
    target.tvYValue = null;
    target.vTop = null;
    target.vBottom = null;
    target.vRight = null;
    target.vLeft = null;
    target.vCenter = null;
  }
}
