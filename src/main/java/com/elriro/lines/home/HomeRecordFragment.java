/*
 * Shows the home screen's list of saved lines, with an empty placeholder when there are none, and
 * a toggle between normal and managing modes. onCreateView binds the views, gets a fragment-scoped
 * LinesViewModel and observes its list, then builds the LinesAdapter around that same view model.
 * Each list update goes to the adapter together with the current mode, and the manage button flips
 * the mode in both the fragment and the adapter.
 */
package com.elriro.lines.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elriro.lines.recharge.RechargeActivity;
import com.whiteshell.lines.R;

import app.lines.store.db.LinesItem;
import app.lines.ui.LinesAdapter;
import app.lines.ui.LinesViewModel;
import app.ui.progress.BaseFragment;

import java.util.List;

public class HomeRecordFragment extends BaseFragment {
    @BindView(R.id.tv_manager)
    public TextView tvManager;
    @BindView(R.id.layout_empty)
    public View layoutEmpty;
    @BindView(R.id.rv_lines)
    public RecyclerView rvLines;
    @BindView(R.id.tv_discounts)
    public View tvDiscounts;

    /**
     * Current managing mode. It is passed with every list update so that refreshed data keeps the
     * mode the user chose.
     */
    public boolean isManaging = false;

    public static HomeRecordFragment newInstance() {
        return new HomeRecordFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_record, container, false);
        ButterKnife.bind(this, view);
        // observeLines must run first because setupRecyclerView hands viewModel to the adapter.
        // The observer reads adapter only when LiveData delivers a value, which waits until the
        // view lifecycle has started, by which time the adapter exists.
        observeLines();
        setupRecyclerView();
        return view;
    }

    public LinesViewModel viewModel;
    public LinesAdapter adapter;

    public final void observeLines() {
        ViewModelProvider.Factory factory = new ViewModelProvider.NewInstanceFactory();
        // Scoped to this fragment, so the same instance outlives view recreation and configuration
        // changes.
        viewModel = new ViewModelProvider(this, factory).get(LinesViewModel.class);
        viewModel.getLines().observe(getViewLifecycleOwner(), new Observer<List<LinesItem>>() {
            @Override
            public void onChanged(List<LinesItem> linesItems) {
                adapter.updateRecords(linesItems, isManaging);
                // A null list is treated like an empty one and shows the placeholder.
                if (linesItems == null || linesItems.isEmpty()) {
                    layoutEmpty.setVisibility(View.VISIBLE);
                    rvLines.setVisibility(View.GONE);
                } else {
                    layoutEmpty.setVisibility(View.GONE);
                    rvLines.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public final void setupRecyclerView() {
        adapter = new LinesAdapter(getContext(), viewModel);
        rvLines.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvLines.setAdapter(adapter);
    }

    @OnClick(R.id.tv_manager)
    public void onManagerClick() {
        isManaging = !isManaging;
        // The adapter and the label are both set from the same toggled value, which keeps the
        // list's editing mode and the button text in step.
        adapter.setEditable(isManaging);
        updateManagerText();
    }

    @OnClick(R.id.tv_discounts)
    public void onDiscountsClick() {
        RechargeActivity.start(getContext());
    }

    public final void updateManagerText() {
        if (isManaging) {
            tvManager.setText(R.string.cancel);
        } else {
            tvManager.setText(R.string.home_manager);
        }
    }
}
