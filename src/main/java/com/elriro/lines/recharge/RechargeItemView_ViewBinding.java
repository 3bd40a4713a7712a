/*
 * View binder for RechargeItemView. Its constructor finds each child view in source by id and
 * assigns it to the matching field, throwing with the quoted field name if an id is missing or has
 * the wrong type. It registers no click handlers; RechargeActivity sets clicks on the item views
 * itself.
 */
package com.elriro.lines.recharge;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.whiteshell.lines.R;

public class RechargeItemView_ViewBinding implements Unbinder {

    @UiThread
    public RechargeItemView_ViewBinding(RechargeItemView target, View source) {
        // layoutContent, layoutOriginalPrice and vDiscounts are bound as plain Views because only
        // their selected state and visibility change.
        target.layoutContent = Utils.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
        target.layoutOriginalPrice = Utils.findRequiredView(source, R.id.layout_original_price, "field 'layoutOriginalPrice'");
        target.tvOriginalRmb = Utils.findRequiredViewAsType(source, R.id.tv_original_rmb, "field 'tvOriginalRmb'", TextView.class);
        target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvAverage = Utils.findRequiredViewAsType(source, R.id.tv_average, "field 'tvAverage'", TextView.class);
        target.vDiscounts = Utils.findRequiredView(source, R.id.package1_icon, "field 'vDiscounts'");
    }

    @Override
    public void unbind() {
    }

}
