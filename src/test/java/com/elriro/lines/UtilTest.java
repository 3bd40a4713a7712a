/*
 * Unit checks for the app's small helpers, each set up through Robolectric shadows: network
 * status, signatures, device and version info, threads, files, view throttling, JSON, privacy
 * masking, the activity stack, model equality, beauty levels, MobRSA blocks, orientation reports
 * and aspect-ratio sizing. network() is the shared setup step; it replaces the active network that
 * ConnectivityManager reports, which NetworkUtil and NetworkMonitor read. NetworkUtil.wifiChecker
 * is static, so the test that sets it clears it again before its next check.
 */
package com.elriro.lines;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.util.Xml;
import android.view.View;

import com.elriro.common.utils.ActivityStack;
import com.elriro.common.widget.BdImageView;
import com.elriro.lines.netdata.response.LoginResponse;
import com.elriro.lines.record.BeautyParams;
import com.mob.secverify.ui.component.OrientationDetector;
import com.mob.tools.utils.MobRSA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.lines.store.db.LinesItem;
import app.privacy.PrivacyUtils;
import app.toast.model.IconToastMessage;
import app.toast.model.ToastMessage;
import app.util.AppInfo;
import app.util.FileUtil;
import app.util.JsonUtil;
import app.util.NetworkMonitor;
import app.util.NetworkUtil;
import app.util.ProcessUtil;
import app.util.ScreenUtil;
import app.util.SignatureUtil;
import app.util.ThreadUtils;
import app.util.ViewUtils;

public class UtilTest extends AppTest {

    /**
     * Builds a NetworkInfo whose detailed and coarse states agree and makes it the manager's
     * active network; type and subtype are ConnectivityManager and TelephonyManager constants.
     */
    static void network(int type, int subtype, boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, subtype, connected, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(manager).setActiveNetworkInfo(info);
    }

    @Test
    public void networkStatusNamesWifiTheMobileGenerationOrNoneAndTheMonitorFollowsIt() {
        network(ConnectivityManager.TYPE_WIFI, 0, true);
        assertTrue(NetworkUtil.isNetworkConnected());
        assertTrue(NetworkUtil.isWifiActive());
        assertEquals("wifi", NetworkUtil.getNetworkStatus());
        // Mobile subtypes map to generations: 13 is LTE and gives 4G, 2 is EDGE and gives 2G, and
        // 3 below is UMTS and gives 3G.
        network(ConnectivityManager.TYPE_MOBILE, 13, true);
        assertEquals("4G", NetworkUtil.getNetworkStatus());
        network(ConnectivityManager.TYPE_MOBILE, 2, true);
        assertEquals("2G", NetworkUtil.getNetworkStatus());
        // When wifiChecker is set, it overrides the reported type, so a mobile link reads as wifi;
        // clearing it returns the status to the active network.
        NetworkUtil.wifiChecker = context -> true;
        assertEquals("wifi", NetworkUtil.getNetworkStatus());
        NetworkUtil.wifiChecker = null;
        // Disconnected info gives none, whatever its type.
        network(ConnectivityManager.TYPE_MOBILE, 2, false);
        assertFalse(NetworkUtil.isNetworkConnected());
        assertEquals("none", NetworkUtil.getNetworkStatus());

        // The monitor is created before the change and updates its status field from the
        // connectivity broadcast once the looper runs.
        NetworkMonitor monitor = new NetworkMonitor(RuntimeEnvironment.getApplication());
        network(ConnectivityManager.TYPE_MOBILE, 3, true);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals("3G", monitor.status);
    }

    @Test
    public void signatureIsTheMd5OfTheFirstCertificateInHex() throws Exception {
        // Each byte becomes two lowercase hex digits with a leading zero, so 10 gives 0a and 15
        // gives 0f; null input gives null.
        assertEquals("0a0f", SignatureUtil.toHexString(new byte[]{10, 15}));
        assertNull(SignatureUtil.toHexString(null));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", SignatureUtil.md5("abc".getBytes(StandardCharsets.UTF_8)));
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        info.signatures = new Signature[]{new Signature("616263")};
        // The app signature is the MD5 of the certificate's raw bytes; the expected value equals
        // the digest of "abc" checked above.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", SignatureUtil.getAppSignature());
        info.signatures = null;
        // With no signatures in the package info, the helper returns null instead of failing.
        assertNull(SignatureUtil.getAppSignature());
    }

    @Test
    public void deviceHelpersReadTheScreenProcessAndVersion() {
        assertEquals(RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels, ScreenUtil.getScreenWidth());
        assertTrue(ScreenUtil.getScreenHeight() > 0 && ScreenUtil.getDensityDpi() > 0);
        assertTrue(ProcessUtil.isMainProcess(RuntimeEnvironment.getApplication()));
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // Package info is edited in place, and the version helper returns the new name, so it
        // reads the info on each call.
        info.versionName = "1.3.7";
        assertEquals("1.3.7", AppInfo.getVersionName());
    }

    @Test
    public void threadsFilesViewsAndJson() throws Exception {
        CountDownLatch ran = new CountDownLatch(1);
        String[] thread = new String[1];
        // execute runs the task on a worker thread whose name starts with KTU-task-; the latch
        // waits up to five seconds for it.
        ThreadUtils.execute(() -> {
            thread[0] = Thread.currentThread().getName();
            ran.countDown();
        });
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        assertTrue(thread[0].startsWith("KTU-task-"));
        boolean[] posted = new boolean[1];
        // post queues the task on the main looper and returns true; the task runs only once the
        // looper is idled.
        assertTrue(ThreadUtils.post(() -> posted[0] = true));
        idle();
        assertTrue(posted[0]);

        File file = File.createTempFile("lines", ".tmp");
        // deleteFile removes an existing file and raises nothing for a null path or for a path
        // already gone.
        FileUtil.deleteFile(file.getPath());
        assertFalse(file.exists());
        FileUtil.deleteFile(null);
        FileUtil.deleteFile(file.getPath());

        View view = new View(RuntimeEnvironment.getApplication());
        // The view is disabled for 400 ms: it is still off at 399 ms and on again at 400 ms.
        ViewUtils.disableTemporarily(view);
        assertFalse(view.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(399));
        assertFalse(view.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(view.isEnabled());

        // Malformed JSON yields null rather than an exception.
        assertNull(JsonUtil.fromJson("{not json", LoginResponse.class));
        LoginResponse parsed = JsonUtil.fromJson("{\"code\":0,\"data\":{\"mobile\":\"13812345678\",\"access_token\":\"t\"}}", LoginResponse.class);
        // A code of 0 with data parses as a valid login response, and serializing it back keeps
        // the mobile value.
        assertTrue(LoginResponse.isValid(parsed));
        assertTrue(JsonUtil.toJson(parsed).contains("\"mobile\":\"13812345678\""));
    }

    @Test
    public void phonesAreMaskedOnlyAtElevenDigits() {
        // Only an 11-character number is masked, keeping the first three and last four digits;
        // other lengths pass through unchanged and null becomes an empty string.
        assertEquals("138****5678", PrivacyUtils.maskPhone("13812345678"));
        assertEquals("12345", PrivacyUtils.maskPhone("12345"));
        assertEquals("", PrivacyUtils.maskPhone(null));
    }

    @Test
    public void activityStackKeepsTheTopAndDropsRemovedOnes() {
        ActivityStack stack = new ActivityStack();
        assertNull(stack.getTopActivity());
        Activity first = Robolectric.buildActivity(Activity.class).get();
        Activity second = Robolectric.buildActivity(Activity.class).get();
        stack.push(first);
        stack.push(second);
        // Pushing an activity already on the stack moves it to the top without a second entry, so
        // three pushes leave two refs.
        stack.push(first);
        assertSame(first, stack.getTopActivity());
        assertEquals(2, stack.activityRefs.size());
        // Removing the top activity exposes the one pushed before it.
        stack.removeActivity(first);
        assertSame(second, stack.getTopActivity());
    }

    @Test
    public void modelEqualityAndLevels() {
        assertEquals(new ToastMessage("好"), new ToastMessage("好"));
        // A plain message and an icon message with the same text are unequal in both directions,
        // which keeps equals symmetric.
        assertNotEquals(new ToastMessage("好"), new IconToastMessage("好", 1));
        assertNotEquals(new IconToastMessage("好", 1), new ToastMessage("好"));
        assertEquals(new IconToastMessage("好", 1).hashCode(), new IconToastMessage("好", 1).hashCode());

        LinesItem a = new LinesItem();
        a.title = "t";
        a.content = "c";
        LinesItem b = new LinesItem();
        b.title = "t";
        b.content = "c";
        b.id = 9;
        // compare matches on title and content only and ignores id; two nulls are equal, and one
        // null against an item is not.
        assertTrue(LinesItem.compare(a, b));
        assertTrue(LinesItem.compare(null, null));
        assertFalse(LinesItem.compare(a, null));
        b.content = "d";
        assertFalse(LinesItem.compare(a, b));

        BeautyParams params = new BeautyParams();
        params.mBeautyStyle = BeautyParams.BEAUTY_STYLE_BLEAR;
        // Each style keeps its own level: 8 set under the blear style is read back under it, while
        // the nature style still reports 4.
        params.setBeautyLevel(8);
        params.mBeautyStyle = BeautyParams.BEAUTY_STYLE_NATURE;
        assertEquals(4, params.getBeautyLevel());
        params.mBeautyStyle = BeautyParams.BEAUTY_STYLE_BLEAR;
        assertEquals(8, params.getBeautyLevel());
        // Under a style value outside the two named ones, setting 1 still reads back 4.
        params.mBeautyStyle = 7;
        params.setBeautyLevel(1);
        assertEquals(4, params.getBeautyLevel());
    }

    @Test
    public void mobRsaEncodesBlocksThatThePrivateKeyDecrypts() throws Throwable {
        // Fixed seeds give the same two 260-bit primes on every run, so the modulus is
        // reproducible; d is the private exponent matching e = 65537.
        BigInteger p = BigInteger.probablePrime(260, new java.util.Random(1));
        BigInteger q = BigInteger.probablePrime(260, new java.util.Random(2));
        BigInteger m = p.multiply(q);
        BigInteger e = BigInteger.valueOf(65537);
        BigInteger d = e.modInverse(p.subtract(BigInteger.ONE).multiply(q.subtract(BigInteger.ONE)));
        MobRSA rsa = new MobRSA(512);
        byte[] message = "提词宝 teleprompter".getBytes(StandardCharsets.UTF_8);
        // The output starts with an int byte count followed by that many ciphertext bytes; the
        // test reads only this first block.
        java.io.DataInputStream in = new java.io.DataInputStream(new java.io.ByteArrayInputStream(rsa.encode(message, e, m)));
        byte[] block = new byte[in.readInt()];
        in.readFully(block);
        // Decrypting with d recovers the padded block: a marker byte of 1, then the message length
        // as a big-endian int, with the message bytes at the end.
        byte[] padded = new BigInteger(block).modPow(d, m).toByteArray();
        assertEquals(1, padded[0]);
        // Each length byte is masked with 255 before shifting so sign extension can't corrupt it;
        // here the length is 22, the UTF-8 size of the message.
        int length = ((padded[1] & 255) << 24) | ((padded[2] & 255) << 16) | ((padded[3] & 255) << 8) | (padded[4] & 255);
        assertEquals(message.length, length);
        byte[] plain = new byte[length];
        System.arraycopy(padded, padded.length - length, plain, 0, length);
        assertArrayEquals(message, plain);
        try {
            // A 60-byte message can't fit under a modulus of 1000003, so encode throws; the check
            // matches the word as the library spells it.
            new MobRSA(512).encode(new byte[60], e, BigInteger.valueOf(1000003));
            fail();
        } catch (Throwable expected) {
            assertTrue(expected.getMessage().contains("modulue"));
        }
    }

    @Test
    public void orientationDetectorMapsAnglesAndReportsOnlyChanges() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> heard = new ArrayList<>();
        OrientationDetector detector = new OrientationDetector(activity, heard::add);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Only changes are reported: five readings give three values, so two of them produced
        // nothing new.
        detector.onOrientationChanged(10);
        detector.onOrientationChanged(270);
        detector.onOrientationChanged(90);
        detector.onOrientationChanged(180);
        detector.onOrientationChanged(45);
        assertEquals(List.of(0, 8, 9), heard);
    }

    @Test
    public void bdImageViewMeasuresTheOtherSideByItsScale() throws Exception {
        android.content.res.XmlResourceParser parser = RuntimeEnvironment.getApplication().getResources().getLayout(com.whiteshell.lines.R.layout.item_filter_layout);
        android.util.AttributeSet plain = Xml.asAttributeSet(parser);
        BdImageView scaled = new BdImageView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(com.whiteshell.lines.R.attr.baseOn, "1").addAttribute(com.whiteshell.lines.R.attr.scale, "0.5").build());
        // With baseOn 1 the width is kept and height = width × scale, so 200 × 0.5 = 100, ignoring
        // the 999 offered for height.
        scaled.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(999, View.MeasureSpec.EXACTLY));
        assertEquals(200, scaled.getMeasuredWidth());
        assertEquals(100, scaled.getMeasuredHeight());
        BdImageView byHeight = new BdImageView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(com.whiteshell.lines.R.attr.baseOn, "0").addAttribute(com.whiteshell.lines.R.attr.scale, "2").build());
        // With baseOn 0 the height is kept and width = height × scale, so 30 × 2 = 60.
        byHeight.measure(View.MeasureSpec.makeMeasureSpec(999, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30, View.MeasureSpec.EXACTLY));
        assertEquals(60, byHeight.getMeasuredWidth());
        // Attributes from a layout that sets neither value leave the exact spec as given, so the
        // height stays 70.
        BdImageView unset = new BdImageView(RuntimeEnvironment.getApplication(), plain);
        unset.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(70, View.MeasureSpec.EXACTLY));
        assertEquals(70, unset.getMeasuredHeight());
    }
}
