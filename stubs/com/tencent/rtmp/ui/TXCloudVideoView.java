/*
 * Stand-in for the Tencent LiteAV video view (com.tencent.rtmp.ui), which is not served here: a
 * plain view where the camera preview would be drawn.
 */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
