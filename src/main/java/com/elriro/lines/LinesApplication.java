package com.elriro.lines;

import android.app.Application;

import com.tencent.bugly.crashreport.CrashReport;

import app.login.LoginService;
import app.util.AppRuntime;
import app.util.HttpClient;
import app.record.LiteavInit;

/**
 * 应用入口
 */
public class LinesApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Bugly SDK初始化; its reports go to the server the app is pointed at, when one is set
        String apiBase = HttpClient.apiBase();
        if (apiBase != null) {
            CrashReport.setServerUrl(apiBase + "/bugly");
        }
        CrashReport.initCrashReport(this, "", false);

        AppRuntime.init(this);

        LiteavInit.initLiteav(this);

        LoginService.getInstance().init();
    }
}
