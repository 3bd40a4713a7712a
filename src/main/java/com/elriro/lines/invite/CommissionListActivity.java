/*
 * Lists the commission records with a summary line of totals and balance, and offers a withdraw
 * action in the toolbar. onCreate inflates the layout, initView binds views, sets up the list and
 * the toolbar, and observeData creates the CommissionViewModel, subscribes to its summary and list
 * LiveData and requests the first page. The observers fill the summary, hand list items to the
 * adapter and end the loading state that setLoading keeps in isLoading alongside a tagged progress
 * dialog.
 */
package com.elriro.lines.invite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elriro.lines.netdata.request.CommissionListRequest;
import com.elriro.lines.netdata.response.CommisionListResponse;
import com.elriro.lines.netdata.response.InviteSummaryReponse;
import com.whiteshell.lines.R;

import app.ui.progress.BaseActivity;
import app.ui.progress.ProgressDialog;
import app.util.ToastUtils;
import app.reward.CommissionAdapter;
import app.reward.CommissionViewModel;

public class CommissionListActivity extends BaseActivity {
    @BindView(R.id.layout_empty)
    public View layoutEmpty;
    @BindView(R.id.title_text_view)
    public TextView titleView;
    @BindView(R.id.right_text)
    public TextView rightView;
    @BindView(R.id.back_btn)
    public View backView;
    @BindView(R.id.rv_commission)
    public RecyclerView rvCommission;
    @BindView(R.id.tv_witedraw_summary)
    public TextView tvSummary;

    /**
     * Tracks whether the COMMISSION_LOADING progress dialog is up; setLoading checks it so the
     * same state is never applied twice.
     */
    public boolean isLoading = false;

    public CommissionViewModel viewModel;

    public CommissionAdapter adapter;


    /**
     * Opens this screen without extras; data is loaded by the activity itself after creation.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CommissionListActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Depends on initView having run first, because the list observer uses adapter and the bound
     * views; observers are tied to this activity's lifecycle.
     */
    public final void observeData() {
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(CommissionViewModel.class);
        viewModel.getSummary().observe(this, new Observer<InviteSummaryReponse>() {
            @Override
            public void onChanged(InviteSummaryReponse response) {
                if (response != null && response.code == 0 && response.data != null) {
                    // The four summary slots are filled in order with total commission, commission
                    // fee, withdrawn fee and balance, each stringified by appending "", so a
                    // balance of 12.5 appears as "12.5" and a null one as "null".
                    tvSummary.setText(getString(R.string.commission_witedraw_summary,
                            response.data.total_commission + "",
                            response.data.total_commission_fee + "",
                            response.data.total_withdraw_fee + "",
                            response.data.balance + ""));
                }
            }
        });
        //监听充值列表的结果
        viewModel.getResult().observe(this, new Observer<CommisionListResponse>() {
            @Override
            public void onChanged(CommisionListResponse response) {
                if (response != null) {
                    // Every non-null reply, whatever its code, clears the loading state and so
                    // dismisses the dialog.
                    setLoading(false);
                    if (response.code == 0) {
                        // Only a non-empty list changes the screen; an empty or absent one keeps
                        // the empty layout and list visibility as the layout set them and leaves
                        // the adapter's items untouched.
                        if (response.data != null && response.data.list != null && response.data.list.size() > 0) {
                            adapter.setItems(response.data.list);
                            layoutEmpty.setVisibility(View.GONE);
                            rvCommission.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A 15000 code or a null message shows the generic failure string;
                        // otherwise the server message is shown.
                        if (response.code == 15000 || response.msg == null) {
                            ToastUtils.showRes(R.string.invite_get_data_fail);
                        } else {
                            ToastUtils.show(response.msg);
                        }
                    }
                }
            }
        });
        // Asks for the first page; the reply is delivered to the getResult observer registered
        // above.
        viewModel.loadCommissionList(CommissionListRequest.PAGE_INDEX_START);
        setLoading(true);
    }

    public final void initListeners() {
        backView.setOnClickListener(v -> onBackPressed());
        titleView.setText(R.string.invite_money_detail);
        // The right toolbar text is made visible here and turned into the withdraw button that
        // opens WitedrawActivity.
        rightView.setVisibility(View.VISIBLE);
        rightView.setText(R.string.invite_witedraw);
        rightView.setOnClickListener(v -> WitedrawActivity.start(this));
    }

    public final void initView() {
        // Runs after setContentView so the binder can find the views in the inflated layout.
        ButterKnife.bind(this);
        adapter = new CommissionAdapter(this);
        rvCommission.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvCommission.setAdapter(adapter);
        rvCommission.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        initListeners();
    }

    /**
     * Unchanged values return early, which keeps show and dismiss strictly alternating for this
     * screen's dialog.
     */
    public void setLoading(boolean isLoading) {
        if (isLoading == this.isLoading) {
            return;
        }
        this.isLoading = isLoading;
        if (isLoading) {
            ProgressDialog.showProgress("COMMISSION_LOADING", this, "数据拉取中……", false, false, null);
        } else {
            ProgressDialog.dismissByTag("COMMISSION_LOADING", this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commission_list);
        initView();
        observeData();
    }
}
