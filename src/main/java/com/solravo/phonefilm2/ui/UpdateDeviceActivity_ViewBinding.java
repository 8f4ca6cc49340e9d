/*
 * Binds UpdateDeviceActivity's four view fields from a root view and routes clicks on tvUpdate,
 * tvSearch and tvExit to the activity's onClick through debouncing listeners. The one-argument
 * constructor uses the window's decor view as the root. unbind clears the fields and listeners and
 * may run only once.
 */
package com.solravo.phonefilm2.ui;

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

public class UpdateDeviceActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private UpdateDeviceActivity target;

    /**
     * Each clickable view is kept so unbind can remove its listener.
     */
    private View view2131231232;
    private View view2131231222;
    private View view2131231200;

    @UiThread
    public UpdateDeviceActivity_ViewBinding(UpdateDeviceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateDeviceActivity_ViewBinding(final UpdateDeviceActivity target, View source) {
        this.target = target;

        View view;
        // Fails if the view is missing or has another type, and the message names the field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
        // tvUpdate is both a bound field and a click source, so it is found once, then cast for
        // the field and used for the listener.
        view = Utils.findRequiredView(source, R.id.tvUpdate, "field 'tvUpdate' and method 'onClick'");
        target.tvUpdate = Utils.castView(view, R.id.tvUpdate, "field 'tvUpdate'", TextView.class);
        view2131231232 = view;
        // Drops further clicks until the main thread runs the listener's reset, so a quick double
        // tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSearch, "method 'onClick'");
        view2131231222 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvExit, "method 'onClick'");
        view2131231200 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateDeviceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so an exception thrown below still leaves the binding marked
        // as used.
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.tvNoData = null;
        target.tvUpdate = null;

        view2131231232.setOnClickListener(null);
        view2131231232 = null;
        view2131231222.setOnClickListener(null);
        view2131231222 = null;
        view2131231200.setOnClickListener(null);
        view2131231200 = null;
    }
}
