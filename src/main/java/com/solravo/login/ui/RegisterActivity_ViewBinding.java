/*
 * Binds the views of a RegisterActivity to its fields and routes clicks on four views to its
 * onViewClicked method. The constructor looks up each view by id under a root view, assigns the
 * typed fields on the target and keeps the clickable views in its own fields. unbind later clears
 * the target's fields and those listeners, and it may run only once per binding.
 */
package com.solravo.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.login.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Held only so unbind can remove the ivClear click listener; the other three view fields below
   * do the same for tvCheck, tvCode and tvSubmit.
   */
  private View view2131427463;

  private View view2131427626;

  private View view2131427627;

  private View view2131427637;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so every id must be in the activity's
    // current content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: if the id is absent or the view is not an EditText, the Butter Knife
    // helper throws, and the quoted text names the field in that message.
    target.etDeviceCode = Utils.findRequiredViewAsType(source, R.id.etDeviceCode, "field 'etDeviceCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivClear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.ivClear, "field 'ivClear'", ImageView.class);
    view2131427463 = view;
    // The debouncing listener collapses rapid repeat taps into one call, and the tapped view is
    // passed on so onViewClicked can tell which of the four views was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCheck, "field 'tvCheck' and method 'onViewClicked'");
    target.tvCheck = Utils.castView(view, R.id.tvCheck, "field 'tvCheck'", TextView.class);
    view2131427626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvCode, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tvCode, "field 'tvCode'", TextView.class);
    view2131427627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etEmailCode = Utils.findRequiredViewAsType(source, R.id.etEmailCode, "field 'etEmailCode'", EditText.class);
    target.tvXiYi = Utils.findRequiredViewAsType(source, R.id.tvXiYi, "field 'tvXiYi'", TextView.class);
    // tvSubmit gets a click listener but no field on the target.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onViewClicked'");
    view2131427637 = view;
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
    RegisterActivity target = this.target;
    // A second call finds target already null and fails here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDeviceCode = null;
    target.ivClear = null;
    target.tvCheck = null;
    target.etEmail = null;
    target.tvCode = null;
    target.etEmailCode = null;
    target.tvXiYi = null;

    view2131427463.setOnClickListener(null);
    view2131427463 = null;
    view2131427626.setOnClickListener(null);
    view2131427626 = null;
    view2131427627.setOnClickListener(null);
    view2131427627 = null;
    view2131427637.setOnClickListener(null);
    view2131427637 = null;
  }
}
