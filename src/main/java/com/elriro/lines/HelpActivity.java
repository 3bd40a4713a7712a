/*
 * Shows the contact-service screen. After inflating, it binds views, sets the title and shows a
 * label followed by a contact number. The copy tap puts that number on the clipboard and shows a
 * toast confirming it.
 */
package com.elriro.lines;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.whiteshell.lines.R;

import app.ui.progress.BaseActivity;
import app.util.ToastUtils;

public class HelpActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, HelpActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_wechat)
    public TextView mTvWechat;

    @BindView(R.id.title_text_view)
    public TextView titleView;

    public final void initViews() {
        ButterKnife.bind(this);
        titleView.setText(R.string.contact_service);
        // The leading empty string turns the two CharSequence resources into one concatenated
        // String: label text, then the number.
        mTvWechat.setText("" + getText(R.string.service_weixin_num) + getText(R.string.weixin_num));
    }

    @OnClick(R.id.tv_copy)
    public void onCopyClick() {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The first argument is only the clip's label; the clip text itself is just the number,
        // without the label shown on screen.
        ClipData clipData = ClipData.newPlainText("Copy" + getText(R.string.weixin_num) + "to clipboard",
                getText(R.string.weixin_num));
        clipboardManager.setPrimaryClip(clipData);

        // The toast appears after setPrimaryClip, so it follows the copy.
        ToastUtils.showRes(R.string.recharge_copy_weixin_num_tip);
    }

    @OnClick(R.id.back_btn)
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        initViews();
    }
}
