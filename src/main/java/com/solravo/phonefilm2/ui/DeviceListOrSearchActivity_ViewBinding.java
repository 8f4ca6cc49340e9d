/*
 * Binds the five views of DeviceListOrSearchActivity by id and releases them again. The
 * one-argument constructor searches the window's decor view, and each lookup throws if the id is
 * missing or the view has another type. unbind nulls every bound field and the stored target, so
 * calling it a second time throws IllegalStateException.
 */
package com.solravo.phonefilm2.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solravo.phonefilm2.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zh.common.view.TitleBarView;

public class DeviceListOrSearchActivity_ViewBinding implements Unbinder {
  private DeviceListOrSearchActivity target;

  @UiThread
  public DeviceListOrSearchActivity_ViewBinding(DeviceListOrSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceListOrSearchActivity_ViewBinding(DeviceListOrSearchActivity target, View source) {
    // The target is kept only so unbind can clear its fields.
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBarView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceListOrSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a second call is detected.
    this.target = null;

    target.title = null;
    target.etSearch = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvNoData = null;
  }
}
