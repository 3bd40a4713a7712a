/*
 * Recharge screen that shows up to four service packages and starts an order for the selected one.
 * onCreate inflates the layout, obtains a RechargeViewModel and reads the contact number string.
 * It then binds the views and subscribes to LiveData. The package-list observer fills the
 * RechargeItemView slots in order and highlights the slot at selectedIndex. Tapping an item moves
 * the highlight and updates selectedIndex; onRechargeWeixin then looks up the package for that
 * index in the view model. Tapping the contact text copies the number to the clipboard.
 */
package com.elriro.lines.recharge;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elriro.lines.netdata.response.CreateWeichatOrderData;
import com.elriro.lines.netdata.response.PackageItem;
import com.whiteshell.lines.R;

import app.login.LoginService;
import app.pay.RechargeViewModel;
import app.privacy.PrivacyUtils;
import app.ui.progress.BaseActivity;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RechargeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.common_toolbar)
    public View vToolbar;  ////标题栏整体
    @BindView(R.id.title_text_view)
    public TextView titleView;
    @BindView(R.id.back_btn)
    public View backView;
    @BindView(R.id.right_text)
    public TextView rightView;
    @BindView(R.id.item1)
    public RechargeItemView rechargeItemView1;
    @BindView(R.id.item2)
    public RechargeItemView rechargeItemView2;
    @BindView(R.id.item3)
    public RechargeItemView rechargeItemView3;
    @BindView(R.id.item4)
    public RechargeItemView rechargeItemView4;
    @BindView(R.id.tv_member_service)
    public TextView memberService;
    @BindView(R.id.tv_contact_service)
    public TextView contactService;

    /**
     * Created through NewInstanceFactory, so RechargeViewModel is built with its no-argument
     * constructor.
     */
    public RechargeViewModel viewModel;
    /**
     * The four item views in slot order. Slot i displays package i and matches selectedIndex.
     */
    public ArrayList<RechargeItemView> itemViews = new ArrayList<>();
    /**
     * Slot (0 to 3) of the highlighted package, defaulting to the first. onClick writes it; the
     * list observer and onRechargeWeixin read it.
     */
    public int selectedIndex = 0;
    public String weixinNum;

    public static void start(Context context) {
        Intent intent = new Intent(context, RechargeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        // ViewModelProvider keeps one instance per activity, so it survives configuration changes.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory())
                .get(RechargeViewModel.class);
        // Must be read before initViews, which builds the contact text from it; otherwise the text
        // would show null.
        weixinNum = getString(R.string.weixin_num);
        // initViews fills itemViews, which the package observer indexes into, so it has to run
        // before observeViewModel.
        initViews();
        observeViewModel();
    }

    public final void observeViewModel() {
        viewModel.getPackageList().observe(this, new Observer<List<PackageItem>>() {
            @Override
            public void onChanged(List<PackageItem> packageItemList) {
                // A null list leaves the item views unchanged.
                if (packageItemList != null) {
                    int i = 0;
                    // Stops at the shorter list. With 6 packages only the first 4 are shown; with
                    // 2 packages, slots 3 and 4 are left untouched.
                    for (; i < packageItemList.size() && i < itemViews.size(); i++) {
                        RechargeItemView itemView = itemViews.get(i);
                        itemView.setVisibility(View.VISIBLE);
                        itemView.setPackageData(packageItemList.get(i));
                    }
                    // itemViews always holds four entries here, so any selectedIndex from onClick
                    // (0 to 3) is a valid index.
                    itemViews.get(selectedIndex).setContentSelected(true);
                }
            }
        });

        viewModel.getOrderData().observe(this, new Observer<CreateWeichatOrderData>() {
            @Override
            public void onChanged(CreateWeichatOrderData createWeichatOrderData) {
            }
        });
    }

    public final void initViews() {
        // Runs after setContentView so the ids resolve, and assigns the @BindView fields.
        ButterKnife.bind(this);
        initToolbar();
        // All four items send their clicks to onClick in this activity.
        rechargeItemView1.setOnClickListener(this);
        rechargeItemView2.setOnClickListener(this);
        rechargeItemView3.setOnClickListener(this);
        rechargeItemView4.setOnClickListener(this);
        // The order of adding sets the slot indices 0 to 3, matching the ids handled in onClick.
        itemViews.add(rechargeItemView1);
        itemViews.add(rechargeItemView2);
        itemViews.add(rechargeItemView3);
        itemViews.add(rechargeItemView4);
        memberService.setOnClickListener(view -> PrivacyUtils.openUrl(view.getContext(), "http://www.vendor.example/app/mobile/member-agreement.html"));
        // Builds the label, a full-width colon and the number, for example "label：number".
        contactService.setText(getText(R.string.contact_service) + "：" + weixinNum);
    }

    public final void initToolbar() {
        vToolbar.setBackgroundResource(R.color.transparent);
        titleView.setText(R.string.recharge);
        // The back button behaves like the system back action.
        backView.setOnClickListener(view -> {
            onBackPressed();
        });
    }

    @Override
    public void onClick(View v) {
        // Clears every highlight, then sets the tapped item, so only the tapped item stays
        // highlighted.
        for (RechargeItemView itemView : itemViews) {
            itemView.setContentSelected(false);
        }
        ((RechargeItemView) v).setContentSelected(true);
        // Maps the view id to its slot; for example, tapping item3 sets selectedIndex to 2. Other
        // ids leave selectedIndex unchanged.
        switch (v.getId()) {
            case R.id.item1:
                selectedIndex = 0;
                break;
            case R.id.item2:
                selectedIndex = 1;
                break;
            case R.id.item3:
                selectedIndex = 2;
                break;
            case R.id.item4:
                selectedIndex = 3;
                break;
        }
    }

    @OnClick(R.id.layout_recharge_weixin)
    public void onRechargeWeixin() {
        // Without a login, shows a toast and opens the login page instead of ordering.
        if (!LoginService.getInstance().isLoggedIn()) {
            ToastUtils.show("请先登录");
            LoginService.getInstance().openLoginPage(this);
            return;
        }
        // A null package means no order is created.
        PackageItem packageItem = viewModel.getPackageItem(selectedIndex);
        if (packageItem != null) {
            viewModel.createOrder(packageItem.service_package_id);
        }
    }

    @OnClick(R.id.layout_recharge_zhifubao)
    public void onRechargeZhifubao() {

    }

    @OnClick(R.id.tv_contact_service)
    public void onContactService() {
        // Copies weixinNum as plain text, with a label built around the number, then shows a
        // confirmation toast.
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Copy" + weixinNum + "to clipboard", weixinNum);
        clipboardManager.setPrimaryClip(clipData);
        ToastUtils.showRes(R.string.recharge_copy_weixin_num_tip);
    }

}
