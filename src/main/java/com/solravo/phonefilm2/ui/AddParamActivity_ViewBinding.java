/*
 * Binds the AddParamActivity views by id. The two seek bars and the name field go into its fields,
 * and taps on the save view reach onViewClicked through a debouncing listener. unbind reverses
 * this exactly once.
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
import com.warkiz.widget.IndicatorSeekBar;

public class AddParamActivity_ViewBinding implements Unbinder {
  private AddParamActivity target;

  private View tvSaveView;

  @UiThread
  public AddParamActivity_ViewBinding(AddParamActivity target) {
    // Views are looked up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddParamActivity_ViewBinding(final AddParamActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing or has another view type, so the layout
    // must match these fields.
    target.sbSpeed = Utils.findRequiredViewAsType(source, R.id.sbSpeed, "field 'sbSpeed'", IndicatorSeekBar.class);
    target.sbDown = Utils.findRequiredViewAsType(source, R.id.sbDown, "field 'sbDown'", IndicatorSeekBar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onViewClicked'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddParamActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbSpeed = null;
    target.sbDown = null;
    target.etName = null;

    // Removing the listener drops its reference to the activity.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
