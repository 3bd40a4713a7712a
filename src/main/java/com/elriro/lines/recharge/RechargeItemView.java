/*
 * Card view for one service package on the recharge screen. Both constructors inflate
 * item_recharge into this layout, bind the child views and call refreshContent. refreshContent
 * does nothing until setPackageData supplies a PackageItem. It then writes the title, price and
 * description, sets the discount icon's visibility and, when the value is positive, shows the
 * struck-through original price. setContentSelected toggles only the selected state of the inner
 * content layout.
 */
package com.elriro.lines.recharge;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elriro.lines.netdata.response.PackageItem;
import com.whiteshell.lines.R;

public class RechargeItemView extends RelativeLayout {

    @BindView(R.id.layout_content)
    public View layoutContent;
    @BindView(R.id.tv_duration)
    public TextView tvDuration;
    @BindView(R.id.layout_original_price)
    public View layoutOriginalPrice;
    @BindView(R.id.tv_original_rmb)
    public TextView tvOriginalRmb;
    @BindView(R.id.tv_original_price)
    public TextView tvOriginalPrice;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_average)
    public TextView tvAverage;
    @BindView(R.id.package1_icon)
    public View vDiscounts;

    public PackageItem packageItem;

    /**
     * Constructor used for layout inflation; it passes a defStyleAttr of 0 to the full
     * constructor.
     */
    public RechargeItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RechargeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the inflated children become children of this RelativeLayout.
        LayoutInflater.from(context).inflate(R.layout.item_recharge, this, true);
        initView();
    }

    public final void initView() {
        // Runs after inflation so the bound ids exist among the children.
        ButterKnife.bind(this);
        // Strikes through the original price text.
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // packageItem is still null here, so the layout's initial content remains.
        refreshContent();
    }

    public final void refreshContent() {
        if (packageItem != null) {
            tvDuration.setText(packageItem.title);
            // The price is shown through double-to-string concatenation, so 30 displays as "30.0".
            tvPrice.setText(packageItem.selling_price + "");
            tvAverage.setText(packageItem.description);
            // 0 hides the discount icon; any other value shows it.
            if (packageItem.is_time_limit == 0) {
                vDiscounts.setVisibility(GONE);
            } else {
                vDiscounts.setVisibility(VISIBLE);
            }
            // The original price is shown only when it is above 0; otherwise layoutOriginalPrice
            // keeps its current visibility.
            if (packageItem.original_price > 0) {
                layoutOriginalPrice.setVisibility(VISIBLE);
                tvOriginalPrice.setText(packageItem.original_price + "");
            }
        }
    }

    public void setContentSelected(boolean selected) {
        layoutContent.setSelected(selected);
    }

    /**
     * Stores the item and redraws immediately.
     */
    public void setPackageData(PackageItem item) {
        packageItem = item;
        refreshContent();
    }

}
