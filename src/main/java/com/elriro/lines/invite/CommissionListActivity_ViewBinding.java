/*
 * Assigns CommissionListActivity's view fields by finding each id in the given root view;
 * ButterKnife.bind in the activity's initView creates it with the activity and its content view.
 */
package com.elriro.lines.invite;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.whiteshell.lines.R;

public class CommissionListActivity_ViewBinding implements Unbinder {
    @UiThread
    public CommissionListActivity_ViewBinding(CommissionListActivity target, View source) {
        // These lookups are required, so a missing id or mismatched view type makes ButterKnife
        // fail naming the quoted field; the layout must provide all six ids.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleView'",
                TextView.class);
        target.backView =  Utils.findRequiredView(source, R.id.back_btn, "field 'backView'");
        target.rightView = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightView'",
                TextView.class);
        target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_witedraw_summary, "field 'tvSummary'",
                TextView.class);
        target.layoutEmpty = Utils.findRequiredView(source, R.id.layout_empty, "field 'layoutEmpty'");
        target.rvCommission = Utils.findRequiredViewAsType(source, R.id.rv_commission, "field 'rvCommission'",
                RecyclerView.class);
    }

    /**
     * Empty, so unbinding leaves the activity's view fields as they were.
     */
    @Override
    @CallSuper
    public void unbind() {
    }
}
