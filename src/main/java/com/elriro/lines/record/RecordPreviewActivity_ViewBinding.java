/*
 * Copies the title layout and back view from the given root view into the activity's fields, and
 * unbind leaves them unchanged.
 */
package com.elriro.lines.record;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.whiteshell.lines.R;

/**
 * 绑定录制预览页面的视图
 */
public class RecordPreviewActivity_ViewBinding implements Unbinder {
    @UiThread
    public RecordPreviewActivity_ViewBinding(RecordPreviewActivity activity, View view) {
        // Butter Knife's findRequiredView throws when the id is missing, naming the quoted field
        // in the message.
        activity.layoutTitle = Utils.findRequiredView(view, R.id.layout_title, "field \'layoutTitle\'");
        activity.vBack = Utils.findRequiredView(view, R.id.back, "field \'vBack\'");
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
