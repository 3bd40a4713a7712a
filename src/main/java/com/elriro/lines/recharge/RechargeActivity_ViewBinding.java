/*
 * View binder for RechargeActivity. Its constructor finds each bound view in source by id, assigns
 * it to the matching public field and attaches click handlers for three click targets.
 * findRequiredView and findRequiredViewAsType throw when an id is missing or has the wrong type,
 * and the quoted description names the field or method in the error. Each handler is a
 * DebouncingOnClickListener, which filters rapid repeated clicks before calling doClick and
 * forwarding to the activity method.
 */
package com.elriro.lines.recharge;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.whiteshell.lines.R;

public class RechargeActivity_ViewBinding implements Unbinder {

    @UiThread
    public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
        // The toolbar and back button are bound as plain Views because only background and click
        // handling are used.
        target.vToolbar = Utils.findRequiredView(source, R.id.common_toolbar, "field 'vToolbar'");
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleView'", TextView.class);
        target.backView = Utils.findRequiredView(source, R.id.back_btn, "field 'backView'");
        target.rightView = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightView'", TextView.class);
        // The four package slots must be RechargeItemView instances in the layout, or the cast
        // check fails.
        target.rechargeItemView1 = Utils.findRequiredViewAsType(source, R.id.item1, "field 'rechargeItemView1'", RechargeItemView.class);
        target.rechargeItemView2 = Utils.findRequiredViewAsType(source, R.id.item2, "field 'rechargeItemView2'", RechargeItemView.class);
        target.rechargeItemView3 = Utils.findRequiredViewAsType(source, R.id.item3, "field 'rechargeItemView3'", RechargeItemView.class);
        target.rechargeItemView4 = Utils.findRequiredViewAsType(source, R.id.item4, "field 'rechargeItemView4'", RechargeItemView.class);
        target.memberService = Utils.findRequiredViewAsType(source, R.id.tv_member_service, "field 'memberService'", TextView.class);
        // The contact view is both a field and a click target, so it is looked up once and then
        // cast separately.
        View view = Utils.findRequiredView(source, R.id.tv_contact_service, "field 'contactService' and method 'onContactService'");
        target.contactService = Utils.castView(view, R.id.tv_contact_service, "field 'contactService'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onContactService();
            }
        });
        // The two payment layouts have no fields, only method bindings; the view variable is
        // reused for each of them.
        view = Utils.findRequiredView(source, R.id.layout_recharge_weixin, "method 'onRechargeWeixin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRechargeWeixin();
            }
        });
        // Clicks on this layout reach onRechargeZhifubao.
        view = Utils.findRequiredView(source, R.id.layout_recharge_zhifubao, "method 'onRechargeZhifubao'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRechargeZhifubao();
            }
        });
    }

    @Override
    public void unbind() {
    }

}
