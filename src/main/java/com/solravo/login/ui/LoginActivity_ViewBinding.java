/*
 * Connects LoginActivity's fields to the views under a root view and sends clicks on the register,
 * forgot-password and submit views to onViewClicked. The constructor looks each view up by id, and
 * the Utils lookups fail when a view is missing or has the wrong type. unbind clears the fields
 * and listeners and may run only once per binding.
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
import com.zh.common.view.TitleBarView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View tvToRegisterView;

  private View tvForgetView;

  private View tvSubmitView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The text names the field in the error raised when the id is not found or the view is not a
    // TitleBarView.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBarView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    // Views that carry a click handler are also kept in fields of this class, so unbind can remove
    // their listeners later.
    view = Utils.findRequiredView(source, R.id.tvToRegister, "field 'tvToRegister' and method 'onViewClicked'");
    target.tvToRegister = Utils.castView(view, R.id.tvToRegister, "field 'tvToRegister'", TextView.class);
    tvToRegisterView = view;
    // The debounced listener forwards the click to onViewClicked, which picks the action by the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", ImageView.class);
    target.tvPwd = Utils.findRequiredViewAsType(source, R.id.tvPwd, "field 'tvPwd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvForget, "field 'tvForget' and method 'onViewClicked'");
    target.tvForget = Utils.castView(view, R.id.tvForget, "field 'tvForget'", TextView.class);
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNoAccount = Utils.findRequiredViewAsType(source, R.id.tvNoAccount, "field 'tvNoAccount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A null target marks a binding already cleared, so a second unbind throws instead of working
    // on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.etEmail = null;
    target.etPwd = null;
    target.tvToRegister = null;
    target.tvEmail = null;
    target.tvPwd = null;
    target.tvForget = null;
    target.tvSubmit = null;
    target.tvNoAccount = null;

    // Removing the listeners drops the views' references to these anonymous listeners, which hold
    // the activity.
    tvToRegisterView.setOnClickListener(null);
    tvToRegisterView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
