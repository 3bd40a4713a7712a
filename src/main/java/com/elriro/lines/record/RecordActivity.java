/*
 * Runs the camera screen that records a video while lines of text scroll over the preview, and
 * hands the finished clip to a preview screen. Static entry points first check login, account
 * validity and the four runtime permissions, and only then start this activity with the chosen
 * item in the extras. onCreate then runs initData, initViews and initRecorder in that order.
 * Settings changed in the panels are written into objects held by the view model and pushed to the
 * shared VideoRecorder. A recording tap runs a four-second countdown before recording starts, and
 * a second tap stops it; the completion callback opens the preview and finishes this activity.
 */
package com.elriro.lines.record;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elriro.lines.recharge.RechargeActivity;
import com.elriro.lines.record.filter.FilterData;
import com.elriro.lines.record.filter.FilterPersonData;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;
import com.whiteshell.lines.R;

import app.ui.progress.BaseActivity;
import app.ui.progress.ConfirmDialog;
import app.ui.progress.ProgressDialog;
import app.util.AppRuntime;
import app.util.ToastUtils;
import app.util.ViewUtils;
import app.util.permission.PermissionRequester;
import app.permission.core.PermissionChecker;
import app.lines.store.db.LinesItem;
import app.login.LoginService;
import app.record.RecordConfig;
import app.record.RecordViewModel;
import app.record.TimeFormat;
import app.record.VideoRecorder;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

public class RecordActivity extends BaseActivity {

    /**
     * Checked as one group by checkAndStartRecord and requestPermissionsAndStart. Only three of
     * the four entries get a label in the denied-permissions toast; a denied READ_EXTERNAL_STORAGE
     * adds nothing to it.
     */
    public static final String[] REQUIRED_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO};

    /**
     * Shared tag that lets onRecordComplete close the progress dialog that record() opened when
     * stopping.
     */
    private static final String STOP_RECORD_TAG = "STOP_RECORD_TAG";

    @BindView(R.id.video_view)
    public TXCloudVideoView videoView;

    @BindView(R.id.layout_title)
    public View layoutTitle;
    @BindView(R.id.back)
    public View vBack;
    @BindView(R.id.layout_record_time)
    public View layoutRecordTime;
    @BindView(R.id.v_red_point)
    public View vRedPoint;
    @BindView(R.id.tx_record_time)
    public TextView txRecordTime;
    @BindView(R.id.linesview)
    public LinesView linesView;

    @BindView(R.id.layout_record_config)
    public View layoutRecordConfig;
    @BindView(R.id.v_switch_camera)
    public View switchCameraView;
    @BindView(R.id.v_record)
    public View recordView;
    @BindView(R.id.v_torch_switch)
    public View torchView;

    @BindView(R.id.option_layouts)
    public OptionsSettingView optionsSettingView;
    @BindView(R.id.record_options)
    public RadioGroup recordoptions;
    @BindView(R.id.iv_count_down)
    public ImageView ivCountDown;

    /**
     * Set to true in startRecord. While true, the back key asks for confirmation, and a preview
     * restart also resumes the paused take.
     */
    public boolean isRecording = false;
    /**
     * Holds the latest value from onRecordProgress and is passed on as the clip duration in
     * startPreviewActivity.
     */
    public long recordDuration;

    public VideoRecorder recorder;

    public Handler handler;
    public Runnable countDownRunnable;
    public Runnable blinkRunnable;
    public BeautyParams beautyParams;
    public FilterPersonData filterPersonData;
    public LinesConfig linesConfig;
    public RecordConfig recordState;
    public RecordViewModel viewModel;
    public LinesItem lines;
    /**
     * Mirrors the last orientation seen in onConfigurationChanged; rotateScreen reads it to
     * request the opposite one.
     */
    public int orientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * Skips the login and permission-dialog checks of checkAndStartRecord and goes straight to the
     * system permission request.
     */
    static public void launchRecord(BaseActivity activity, LinesItem lines, boolean addToStack) {
        requestPermissionsAndStart(activity, lines, addToStack);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_record);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR);
        immersionBar.init();

        // initData must come first, because initViews hands the config objects it loads to the
        // views. initViews then binds the views that the recorder callbacks from initRecorder
        // write to, such as txRecordTime.
        initData();
        initViews();
        initRecorder();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending blink and countdown runnables are removed so they cannot touch the views or
        // start a take after the activity is gone.
        recorder.releaseRecord();
        if (blinkRunnable != null) {
            handler.removeCallbacks(blinkRunnable);
        }
        if (countDownRunnable != null) {
            handler.removeCallbacks(countDownRunnable);
        }
    }

    public final void initData() {
        // The factory always builds a plain RecordViewModel. ViewModelProvider returns the
        // instance already stored for this activity if one exists, so the configs below outlive
        // recreation of the activity.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                //noinspection unchecked
                return (T) new RecordViewModel();
            }
        }).get(RecordViewModel.class);

        // These are references, not copies: the panels, linesView and the recorder all change
        // these same objects.
        recordState = viewModel.getRecordConfig();
        beautyParams = viewModel.getBeautyParams();

        linesConfig = viewModel.getLinesConfig();

        filterPersonData = viewModel.getFilterData();

        handler = AppRuntime.getHandler();

        // The key must match the one requestPermissionsAndStart puts into the launching intent.
        lines = (LinesItem) getIntent().getSerializableExtra("lines_key");

    }

    public final void initRecorder() {
        // A single shared recorder instance; the beauty listeners in initViews use
        // VideoRecorder.INSTANCE directly and reach the same object.
        recorder = VideoRecorder.INSTANCE;
        recorder.initialize(recordState, beautyParams, filterPersonData, new VideoRecorder.RecordListener() {
            @Override
            public void onRecordStart() {

            }

            @Override
            public void onRecordComplete(TXRecordCommon.TXRecordResult result) {
                // Closes the "processing" dialog whatever the result is. The preview opens only
                // for a non-negative retCode, but the activity finishes in every case.
                ProgressDialog.dismissByTag(STOP_RECORD_TAG, RecordActivity.this);
                if (result.retCode >= 0) {
                    openPreview(RecordActivity.this, result);
                }
                finish();
            }

            @Override
            public void onRecordProgress(long milliSecond) {
                recordDuration = milliSecond;
                txRecordTime.setText(TimeFormat.formatDuration(milliSecond));
            }
        });
    }

    public final void initViews() {

        ButterKnife.bind(this);

        recordoptions.setOnCheckedChangeListener((group, checkedId) -> {
            // clearCheck on the group fires this listener with -1, which falls to the default
            // branch and opens nothing.
            switch (checkedId) {
                case R.id.option_beauty:
                    optionsSettingView.showPanel(OptionsSettingView.Panel.BEAUTY);
                    break;
                case R.id.option_lines:
                    optionsSettingView.showPanel(OptionsSettingView.Panel.LINES);
                    break;
                case R.id.option_filter:
                    optionsSettingView.showPanel(OptionsSettingView.Panel.FILTER);
                    break;
                default:
                    break;
            }
        });

        optionsSettingView.setBeautyParams(beautyParams);
        optionsSettingView.setOptionsSettingListener(() -> recordoptions.clearCheck());
        // Each callback first stores the value in the shared beautyParams, then applies it to the
        // recorder, so the panel and the recorder stay in step.
        optionsSettingView.setBeautyParamsSettingListener(new OptionsSettingView.OnBeautyParamsChangeListener() {
            @Override
            public void onWhiteLevelChanged(int level) {
                beautyParams.mWhiteLevel = level;
                VideoRecorder.INSTANCE.setWhitenessLevel(level);
            }

            @Override
            public void onBlurLevelChanged(int level) {
                beautyParams.setBeautyLevel(level);
                // Level and style are always sent as a pair, so a level change reuses the stored
                // style and a style change reuses the stored level.
                VideoRecorder.INSTANCE.setBeautyStyleAndLevel(beautyParams.mBeautyStyle, beautyParams.getBeautyLevel());
            }

            @Override
            public void onBlurStyleChanged(int style) {
                beautyParams.mBeautyStyle = style;
                VideoRecorder.INSTANCE.setBeautyStyleAndLevel(style, beautyParams.getBeautyLevel());
            }

            @Override
            public void onRuddyLevelChanged(int level) {
                beautyParams.mRuddyLevel = level;
                VideoRecorder.INSTANCE.setRuddyLevel(level);
            }
        });

        optionsSettingView.setLinesConfig(linesConfig);
        // The field is written before the apply call, so linesView, which was given this same
        // linesConfig object, sees the new value.
        optionsSettingView.setLinesConfigSettingListener(new OptionsSettingView.OnLinesConfigChangeListener() {
            @Override
            public void onHeightChanged(int value) {
                linesConfig.height = value;
                linesView.applySize();
            }

            @Override
            public void onWidthChanged(int value) {
                linesConfig.width = value;
                linesView.applySize();
            }

            @Override
            public void onSpeedChanged(int value) {
                linesConfig.speed = value;
                linesView.applySpeed();
            }

            @Override
            public void onTextSizeChanged(int value) {
                linesConfig.textSize = value;
                linesView.applyTextSize();
            }
        });

        optionsSettingView.setFilterPersonData(viewModel.getFilterData());
        optionsSettingView.setFilterSettingListener((FilterData data) -> VideoRecorder.INSTANCE.applyFilter(data));

        linesView.setLines(lines);
        linesView.setLinesConfig(linesConfig);
        // Tapping the scrolling text toggles the lines panel: it hides the settings view if that
        // panel is showing, otherwise it opens it.
        linesView.setTextViewOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (optionsSettingView.isPanelShown(OptionsSettingView.Panel.LINES)) {
                    optionsSettingView.setVisibility(View.GONE);
                } else {
                    optionsSettingView.showPanel(OptionsSettingView.Panel.LINES);
                }
            }
        });

        vBack.setOnClickListener(v -> onBackPressed());

        // There is no torch on the front camera, so its button is hidden there. INVISIBLE keeps
        // the button's space in the layout.
        if (recordState.isFront) {
            torchView.setVisibility(View.INVISIBLE);
        } else {
            torchView.setVisibility(View.VISIBLE);
            torchView.setBackgroundResource(R.drawable.torch_open_selector);
        }

    }

    /**
     * Resumes the paused take 500 ms after the preview has been restarted in onStart or after a
     * rotation.
     */
    public final void scheduleRecordRestart() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                recorder.resumeRecord();
            }
        }, 500);
    }

    @Override
    public void onBackPressed() {
        if (isRecording) {
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setMessage(getString(R.string.record_stop_tip));
            dialog.setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onCancel(View view) {

                }

                @Override
                public void onConfirm(View view) {
                    // Calls the superclass directly; calling this.onBackPressed again would find
                    // isRecording still true and open the dialog a second time.
                    RecordActivity.super.onBackPressed();
                }

                @Override
                public void onDismiss() {

                }
            });
            dialog.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Preview is stopped first so the new rotation (0 portrait, 270 landscape) is in the
        // config before the preview restarts on videoView. Any running take is paused, not
        // stopped, and resumed once the preview runs again.
        recorder.stopPreview();
        Log.i("RecordActivity", "onConfigurationChanged orientation = " + newConfig.orientation);
        // Stored here so that rotateScreen can request the opposite orientation next time.
        orientation = newConfig.orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏录制
            recordState.renderRotation = 0;
            linesView.setIsPortrait(true);
        } else {
            // 横屏录制
            recordState.renderRotation = 270;
            linesView.setIsPortrait(false);
        }
        recorder.setConfig(recordState);
        recorder.pauseRecord();
        recorder.startPreview(videoView);
        // The take was paused above either way; it is resumed only if one was actually running.
        if (isRecording) {
            scheduleRecordRestart();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Paired with onStop, which stops the preview and pauses recording. Coming back to the
        // screen restarts the preview and resumes a running take after the delay.
        recorder.startPreview(videoView);
        if (isRecording) {
            scheduleRecordRestart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        recorder.stopPreviewAndPause();
    }

    /**
     * Hides the settings and stops the text scrolling while the countdown animation plays. The
     * record button is disabled so a second tap cannot start another countdown. After 4000 ms the
     * runnable restores the button, restarts the text and calls beginRecord.
     */
    public final void startCountDown() {
        layoutRecordConfig.setVisibility(View.GONE);
        optionsSettingView.setVisibility(View.GONE);
        ivCountDown.setVisibility(View.VISIBLE);
        linesView.stopMarquee();
        AnimationDrawable animationDrawable = (AnimationDrawable) ivCountDown.getDrawable();
        animationDrawable.start();

        recordView.setEnabled(false);

        countDownRunnable = new Runnable() {
            @Override
            public void run() {
                ivCountDown.setVisibility(View.GONE);
                recordView.setEnabled(true);
                linesView.startMarquee();
                // Cleared before recording starts, so onDestroy no longer tries to remove a
                // runnable that has already run.
                countDownRunnable = null;
                beginRecord(RecordActivity.this);
            }
        };

        handler.postDelayed(countDownRunnable, 4 * 1000);

    }


    static public void requestPermissionsAndStart(final BaseActivity activity, LinesItem lines, boolean addToStack) {
        PermissionRequester.INSTANCE.request(activity, REQUIRED_PERMISSIONS)
                .setDenied(list -> {
                    // Builds one label per denied permission, with the separator placed only
                    // between labels. For example, if CAMERA and RECORD_AUDIO are denied, the
                    // result is the camera label, the separator, then the audio label.
                    String labels = "";
                    for (String permission : list) {
                        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                            if (!TextUtils.isEmpty(labels)) {
                                labels += "、";
                            }
                            labels += "存储";
                        }

                        if (Manifest.permission.CAMERA.equals(permission)) {
                            if (!TextUtils.isEmpty(labels)) {
                                labels += "、";
                            }
                            labels += "拍照";
                        }

                        if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
                            if (!TextUtils.isEmpty(labels)) {
                                labels += "、";
                            }
                            labels += "录音";
                        }
                    }
                    ToastUtils.show(activity.getString(R.string.permission_tip, labels));
                })
                .setGranted(list -> {
                    Intent intent = new Intent(activity, RecordActivity.class);
                    // Same key that initData reads back in the new activity.
                    intent.putExtra("lines_key", lines);
                    activity.startActivity(intent);
                    // When addToStack is false, the calling screen is closed, so back from
                    // recording does not return to it.
                    if (!addToStack) {
                        activity.finish();
                    }
                })
                .start();
    }

    static public void checkAndStartRecord(final BaseActivity activity, LinesItem lines, boolean addToStack) {
        // Checks run in order: logged in, then login still valid, then permissions. Each failure
        // shows a toast and opens the matching screen instead of recording.
        if (!LoginService.getInstance().isLoggedIn()) {
            ToastUtils.show("请先登录");
            LoginService.getInstance().openLoginPage(activity);
            return;
        }

        if (!LoginService.getInstance().isLoginValid()) {
            ToastUtils.show("VIP已过期，请先购买");
            RechargeActivity.start(activity);
            return;
        }

        List<String> permissions = PermissionChecker.INSTANCE.findDenied(activity, REQUIRED_PERMISSIONS);
        // If any permission is missing, the user first sees an explanation dialog, and only
        // confirming it leads to the system request. A null or empty list goes straight to the
        // request.
        if((permissions != null) && (permissions.size() > 0)) {
            ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.setMessage(activity.getString(R.string.camera_permission_tip));
            dialog.setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onCancel(View view) {

                }

                @Override
                public void onConfirm(View view) {
                    launchRecord(activity, lines, addToStack);
                }

                @Override
                public void onDismiss() {

                }
            });
            dialog.show();
        } else {
            requestPermissionsAndStart(activity, lines, addToStack);
        }
    }

    @OnClick(R.id.v_record)
    public void record() {
        // The same button starts the countdown when idle and stops the take when recording.
        // Stopping shows a non-cancelable progress dialog until onRecordComplete dismisses it.
        if (!isRecording) {
            startCountDown();
        } else {
            recorder.stopRecord();
            ProgressDialog.showProgress(STOP_RECORD_TAG, this, "处理中……", false, false, null);
        }
    }


    @OnClick(R.id.v_rotate_screen)
    public void rotateScreen() {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    static public void openPreview(RecordActivity activity, TXRecordCommon.TXRecordResult result) {
        activity.startPreviewActivity(result);
    }

    static public void beginRecord(RecordActivity activity) {
        activity.startRecord();
    }

    public final void startRecord() {
        // If the recorder fails to start, the screen closes instead of showing a recording state.
        if (recorder.startRecord() == VideoRecorder.RESULT_ERROR) {
            finish();
            return;
        }
        recordView.setBackgroundResource(R.drawable.record_end);
        isRecording = true;

        layoutRecordTime.setVisibility(View.VISIBLE);

        // Blink the red recording dot every 800 ms
        blinkRunnable = () -> {
            vRedPoint.setVisibility(vRedPoint.getVisibility() == View.INVISIBLE ? View.VISIBLE : View.INVISIBLE);
            // The runnable re-posts itself, so the dot keeps toggling until onDestroy removes it
            // from the handler.
            handler.postDelayed(blinkRunnable, 800);
        };

        handler.postDelayed(blinkRunnable, 800);
    }

    @OnClick(R.id.v_switch_camera)
    public void switchCamera() {
        // The new facing is passed to the recorder before recordState is flipped. Both end up
        // equal to isFront.
        boolean isFront = !recordState.isFront;
        recorder.switchCamera(isFront);
        recordState.isFront = !recordState.isFront;
        if (isFront) {
            torchView.setVisibility(View.INVISIBLE);
        } else {
            torchView.setVisibility(View.VISIBLE);
            torchView.setBackgroundResource(R.drawable.torch_open_selector);
        }
        // Briefly disables the button so fast repeated taps do not queue several camera switches.
        ViewUtils.disableTemporarily(switchCameraView);
    }

    @OnClick(R.id.v_torch_switch)
    public void torchSwitch() {
        ViewUtils.disableTemporarily(torchView);

        // The button shows the open icon while the torch is off and the close icon while it is on,
        // so it always shows the action the next tap will take.
        if(VideoRecorder.INSTANCE.isTorchOn()) {
            VideoRecorder.INSTANCE.toggleTorch(false);
            torchView.setBackgroundResource(R.drawable.torch_open_selector);
        }else {
            VideoRecorder.INSTANCE.toggleTorch(true);
            torchView.setBackgroundResource(R.drawable.torch_close_selector);
        }
    }

    public final void startPreviewActivity(TXRecordCommon.TXRecordResult result) {
        // Nothing opens without a video path. onRecordComplete still finishes the activity
        // afterwards, so the screen closes with no preview.
        if (TextUtils.isEmpty(result.videoPath)) {
            Log.e("RecordActivity", "startPreviewActivity result.videoPath = " + result.videoPath);
            return;
        }
        Intent intent = new Intent(getApplicationContext(), RecordPreviewActivity.class);
        intent.putExtra("video_path", result.videoPath);
        intent.putExtra("coverpath", result.coverPath);
        // Duration comes from the last progress callback, not from the result object.
        intent.putExtra("duration", recordDuration);
        startActivity(intent);
    }
}
