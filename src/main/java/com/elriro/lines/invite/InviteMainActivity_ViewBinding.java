/*
 * Connects InviteMainActivity to its layout: it finds each annotated view by id and stores it in
 * the matching field, and attaches click handlers that call the activity's @OnClick methods.
 * ButterKnife.bind in the activity's initView creates it with the activity and its content view.
 * Three rows become both fields and click targets, while the submit and copy buttons are only
 * click targets and keep no field.
 */
package com.elriro.lines.invite;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.whiteshell.lines.R;

public class InviteMainActivity_ViewBinding implements Unbinder {
    @UiThread
    public InviteMainActivity_ViewBinding(InviteMainActivity target, View source) {
        // Reused for each view that needs a click listener, because that view is both stored and
        // given a handler.
        View view;
        // All lookups are required: a missing id or a view of the wrong type makes ButterKnife
        // fail with the quoted description, so the layout must contain every id used here.
        target.vToolbar = Utils.findRequiredView(source, R.id.common_toolbar, "field 'vToolbar'");
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleView'",
                TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'",
                TextView.class);
        target.backView =  Utils.findRequiredView(source, R.id.back_btn, "field 'backView'");
        target.inviteCodeTv = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'inviteCodeTv'",
                TextView.class);
        target.inviterTv = Utils.findRequiredViewAsType(source, R.id.tv_my_inviter, "field 'inviterTv'",
                TextView.class);
        target.layoutEtInviteView = Utils.findRequiredView(source, R.id.layout_et_invite, "field 'layoutEtInviteView'");
        target.inviteCodeEt = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'inviteCodeEt'",
                EditText.class);
        // The description names both the field and the method, so a failure points at both the
        // field and the click handler that depend on this id.
        view = Utils.findRequiredView(source, R.id.layout_invite_people, "field 'layoutInvitePeople' and method " +
                "'onLayoutInvitePeopleClick'");
        target.layoutInvitePeople = view;
        // The debouncing listener ignores a second tap arriving in the same instant, so one tap
        // opens the award-time screen only once.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0) {
                target.onLayoutInvitePeopleClick();
            }
        });
        target.peopleSumTv = Utils.findRequiredViewAsType(source, R.id.tv_people_sum, "field 'peopleSumTv'",
                TextView.class);
        target.awardTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_award_time, "field 'awardTimeTv'",
                TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_recharge, "field 'layoutRecharge' and method " +
                "'onLayoutRechargeClick'");
        target.layoutRecharge = view;
        // Tapping the recharge row opens the commission list through the activity's handler,
        // debounced like the row above.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0) {
                target.onLayoutRechargeClick();
            }
        });
        target.rechargeSumTv = Utils.findRequiredViewAsType(source, R.id.tv_recharge_sum, "field 'rechargeSumTv'",
                TextView.class);
        target.awardMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_award_money, "field 'awardMoneyTv'",
                TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_withdraw, "field 'layoutWithdraw' and method " +
                "'onLayoutWithdrawClick'");
        target.layoutWithdraw = view;
        // Opens the withdraw screen; its result reaches the activity as a Toggle event that
        // refreshes the summary.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0) {
                target.onLayoutWithdrawClick();
            }
        });
        target.extractMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_money, "field 'extractMoneyTv'",
                TextView.class);
        target.remainMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_remain_money, "field 'remainMoneyTv'",
                TextView.class);
        target.ruleTv = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'ruleTv'",
                TextView.class);
        // Submit has no field, only a handler; onSubmit itself checks for empty input before
        // calling the ViewModel.
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0) {
                target.onSubmit();
            }
        });
        // Copy is handler-only as well; onCopyClick copies only once an account has been loaded.
        view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onCopyClick'");
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0) {
                target.onCopyClick();
            }
        });
    }

    /**
     * Clears nothing and removes no listeners, so the views and their click handlers stay attached
     * after unbinding.
     */
    @Override
    @CallSuper
    public void unbind() {
    }
}
