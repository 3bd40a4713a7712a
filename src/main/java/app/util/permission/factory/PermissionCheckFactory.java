/*
 * Offers two PermissionCheck lambdas, each passing only when every permission in the array passes.
 * PRIMARY asks the system grant state, and SECONDARY runs a probe per permission. Companion just
 * returns the two static checks. An empty array passes both.
 */
package app.util.permission.factory;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import app.util.permission.Permissions;
import app.util.permission.check.CalendarTest;
import app.util.permission.check.CallLogReadTest;
import app.util.permission.check.CallLogWriteTest;
import app.util.permission.check.CameraTest;
import app.util.permission.check.ContactsTest;
import app.util.permission.check.MicrophoneTest;
import app.util.permission.check.PermissionCheck;

/**
 * The two permission checks: the system's grant state, and a probe that really uses each
 * permission, since some systems report a grant that does not work.
 */
public final class PermissionCheckFactory {
    public static final Companion Companion = new Companion();

    /**
     * Stops at the first permission not granted. E.g. camera granted and audio denied returns
     * false at audio.
     */
    public static final PermissionCheck PRIMARY = (context, permissions) -> {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    };

    /**
     * Probes run in array order and stop at the first failure, so later probes never run.
     */
    public static final PermissionCheck SECONDARY = (context, permissions) -> {
        for (String permission : permissions) {
            if (!probe(context, permission)) {
                return false;
            }
        }
        return true;
    };

    /**
     * Permissions without a probe pass.
     */
    public static boolean probe(Context context, String permission) {
        // Contacts and calendar each use one probe for both read and write, so a write permission
        // passes when the read probe works. The call log has separate read and write probes.
        switch (permission) {
            case Permissions.CAMERA:
                return new CameraTest(context).checkCamera();
            case Permissions.RECORD_AUDIO:
                return new MicrophoneTest(context).checkMicrophone();
            case Permissions.READ_CONTACTS:
            case Permissions.WRITE_CONTACTS:
                return new ContactsTest(context).canReadContacts();
            case Permissions.READ_CALENDAR:
            case Permissions.WRITE_CALENDAR:
                return new CalendarTest(context).canQueryCalendars();
            case Permissions.READ_CALL_LOG:
                return new CallLogReadTest(context).canReadCallLog();
            case Permissions.WRITE_CALL_LOG:
                return new CallLogWriteTest(context).canWriteCallLog();
            default:
                return true;
        }
    }

    /**
     * Holds no state. Each getter returns the same shared lambda.
     */
    public static final class Companion {
        public Companion() {
        }

        public final PermissionCheck getPrimaryCheck() {
            return PRIMARY;
        }

        public final PermissionCheck getSecondaryCheck() {
            return SECONDARY;
        }
    }
}
