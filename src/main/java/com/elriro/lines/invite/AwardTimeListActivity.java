/*
 * Shows the award-time records as a vertical list with a summary line above it. onCreate inflates
 * the layout, then initView binds the views and attaches the adapter. observeData then creates the
 * AwardTimeViewModel, subscribes to its summary and list LiveData and asks for the first page.
 * Replies arrive through those observers, which fill the summary text, pass the list to the
 * adapter and end the loading state that setLoading keeps in isLoading together with a tagged
 * progress dialog.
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

import com.elriro.lines.netdata.request.AwardTimeListRequest;
import com.elriro.lines.netdata.response.AwardTimeListResponse;
import com.elriro.lines.netdata.response.InviteSummaryReponse;
import com.whiteshell.lines.R;

import app.ui.progress.BaseActivity;
import app.ui.progress.ProgressDialog;
import app.util.ToastUtils;
import app.reward.AwardTimeAdapter;
import app.reward.AwardTimeViewModel;

public class AwardTimeListActivity extends BaseActivity {
    @BindView(R.id.layout_empty)
    public View layoutEmpty;
    @BindView(R.id.title_text_view)
    public TextView titleView;
    @BindView(R.id.right_text)
    public TextView rightView;
    @BindView(R.id.back_btn)
    public View backView;
    @BindView(R.id.rv_times)
    public RecyclerView rvTimes;
    @BindView(R.id.tv_time_summary)
    public TextView tvSummary;

    /**
     * Mirrors whether the progress dialog tagged AWARD_TIME_LOADING is showing; setLoading
     * compares against it to ignore repeated calls with the same value.
     */
    public boolean isLoading = false;

    public AwardTimeViewModel viewModel;

    public AwardTimeAdapter adapter;


    /**
     * Starts this screen with no extras; the activity fetches everything it shows once created.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AwardTimeListActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Must run after initView, because the list observer writes into adapter and the bound views.
     * The observers are registered with this activity as lifecycle owner, so they only deliver
     * while it is active.
     */
    public final void observeData() {
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(AwardTimeViewModel.class);
        viewModel.getSummary().observe(this, new Observer<InviteSummaryReponse>() {
            @Override
            public void onChanged(InviteSummaryReponse response) {
                if (response != null && response.code == 0 && response.data != null) {
                    // Values become strings by appending an empty string, so a total_invite of 3
                    // fills the first format slot as "3" and a null description would show as
                    // "null".
                    tvSummary.setText(getString(R.string.award_time_summary, response.data.total_invite + "", response.data.total_add_time_desc + ""));
                }
            }
        });
        //监听奖励时长列表的结果
        viewModel.getResult().observe(this, new Observer<AwardTimeListResponse>() {
            @Override
            public void onChanged(AwardTimeListResponse response) {
                if (response != null) {
                    // Any non-null reply, success or error, ends the loading state so the progress
                    // dialog is dismissed.
                    setLoading(false);
                    if (response.code == 0) {
                        // An empty or missing list leaves the empty layout and the list visibility
                        // as the layout set them, and the adapter keeps whatever items it had.
                        if (response.data != null && response.data.list != null && response.data.list.size() > 0) {
                            adapter.setItems(response.data.list);
                            layoutEmpty.setVisibility(View.GONE);
                            rvTimes.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Code 15000 and a missing message both fall back to the generic failure
                        // text; any other error shows the server's own message.
                        if (response.code == 15000 || response.msg == null) {
                            ToastUtils.showRes(R.string.invite_get_data_fail);
                        } else {
                            ToastUtils.show(response.msg);
                        }
                    }
                }
            }
        });
        // Requests the first page index from the request class; the reply comes back through the
        // getResult observer above.
        viewModel.loadInviteList(AwardTimeListRequest.PAGE_INDEX_START);
        setLoading(true);
    }

    public final void initListeners() {
        backView.setOnClickListener(v -> onBackPressed());
        titleView.setText(R.string.invite_award_time_detail);
    }

    public final void initView() {
        // Has to follow setContentView in onCreate, since the binder looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);
        adapter = new AwardTimeAdapter(this);
        rvTimes.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvTimes.setAdapter(adapter);
        rvTimes.addOnScrollListener(new RecyclerView.OnScrollListener() {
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
     * Returns at once when the value is unchanged, so dismiss is only issued after this screen has
     * shown its dialog, and show is never issued twice in a row.
     */
    public void setLoading(boolean isLoading) {
        if (isLoading == this.isLoading) {
            return;
        }
        this.isLoading = isLoading;
        if (isLoading) {
            ProgressDialog.showProgress("AWARD_TIME_LOADING", this, "数据拉取中……", false, false, null);
        } else {
            ProgressDialog.dismissByTag("AWARD_TIME_LOADING", this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_award_time_list);
        initView();
        observeData();
    }
}
