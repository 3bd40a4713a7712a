package com.elriro.lines;

import android.app.Application;

import com.tencent.bugly.crashreport.CrashReport;

import app.login.LoginService;
import app.util.AppRuntime;
import app.record.LiteavInit;

/**
 * 应用入口
 */
public class LinesApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Bugly SDK初始化
        CrashReport.initCrashReport(this, "", false);

        AppRuntime.init(this);

        LiteavInit.initLiteav(this);

        LoginService.getInstance().init();
    }
}
