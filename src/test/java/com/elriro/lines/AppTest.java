package com.elriro.lines;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;

import com.elriro.lines.netdata.response.LoginResponse;
import com.mob.MobSDK;
import com.tencent.ugc.TXUGCRecord;
import com.whiteshell.lines.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.auth.session.AuthSession;
import app.lines.store.LinesRepository;
import app.lines.store.db.LinesItem;
import app.login.LoginService;
import app.util.HttpClient;
import backend.BackendServer;
import cn.smssdk.SMSSDK;

/**
 * Runs each test in the app as its manifest starts it, against the backend stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static BackendServer server;
    public static Path outbox;

    @BeforeClass
    public static void startServer() throws Exception {
        outbox = Files.createTempFile("sms-outbox", ".txt");
        server = new BackendServer(outbox);
        System.setProperty(HttpClient.API_PROPERTY, server.start(0));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void freshDatabase() {
        LinesRepository.instance = new LinesRepository();
    }

    @After
    public void resetProcessState() throws Exception {
        for (ActivityController<?> controller : started) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // a screen that closed itself
            }
        }
        started.clear();
        // A reply still on its way would post to the app's shared LiveData after the main looper is
        // reset, and a post that never runs blocks every later one: let the replies land first.
        waitFor(() -> HttpClient.getInstance().client.dispatcher().runningCallsCount() == 0);
        idle();
        server.lastCodes.clear();
        server.accounts.clear();
        server.orders.clear();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        SMSSDK.handlers.clear();
        TXUGCRecord.instance = null;
        AuthSession.loginResponse = null;
        MobSDK.policyGrantResult = null;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds (replies come from other threads).
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Lets a reply that is being handled on another thread finish posting to the main thread.
     */
    public static void settle() throws InterruptedException {
        Thread.sleep(100);
        idle();
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /**
     * Every screen a test starts, closed after it so that none keeps observing the app's state.
     */
    public static final List<ActivityController<?>> started = new java.util.ArrayList<>();

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        started.add(controller);
        idle();
        return controller.get();
    }

    /**
     * The text of the last toast, or null.
     */
    public static String toast() {
        idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return ((TextView) toast.getView().findViewById(R.id.toast_content)).getText().toString();
    }

    /**
     * Butter Knife's click listeners take one click per pass of the main looper.
     */
    public static void click(Activity activity, int id) {
        idle();
        activity.findViewById(id).performClick();
        idle();
    }

    public static <T> T fragment(androidx.fragment.app.FragmentActivity activity, Class<T> cls) {
        idle();
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static Dialog dialog() {
        idle();
        return ShadowDialog.getLatestDialog();
    }

    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The last code the backend stand-in sent to the phone, read from its outbox.
     */
    public static String lastCode(String phone) throws Exception {
        waitFor(() -> server.lastCodes.containsKey(phone));
        List<String> lines = Files.readAllLines(outbox);
        String prefix = "SMS to " + phone + ": ";
        String code = null;
        for (String line : lines) {
            if (line.startsWith(prefix)) {
                code = line.substring(prefix.length());
            }
        }
        return code;
    }

    /**
     * The script the recording tests start from.
     */
    public static LinesItem script() {
        LinesItem item = new LinesItem();
        item.title = "口播";
        item.content = "今天聊聊提词器";
        return item;
    }

    /**
     * Logs the phone in through the app's own SMS login and waits for the session.
     */
    public static LoginResponse login(String phone) throws Exception {
        server.lastCodes.remove(phone);
        LoginService.getInstance().sendSmsCode(phone);
        LoginService.getInstance().loginWithSms(phone, lastCode(phone));
        waitFor(() -> LoginService.getInstance().isLoggedIn());
        settle();
        return AuthSession.loginResponse;
    }

    /**
     * Test code alone sets an account paid on the backend stand-in, then logs in again.
     */
    public static LoginResponse loginPaid(String phone, long days) throws Exception {
        login(phone);
        server.accounts.get(phone).expireTime = System.currentTimeMillis() + days * 86400000L;
        LoginService.getInstance().tryAutoLogin();
        waitFor(() -> AuthSession.loginResponse.data.account_info.expire_time > System.currentTimeMillis());
        settle();
        return AuthSession.loginResponse;
    }
}
