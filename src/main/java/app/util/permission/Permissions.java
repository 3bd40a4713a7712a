/*
 * Holds Android permission name strings as constants, one per permission. Each can be read as a
 * static field or through the matching instance getter on the INSTANCE singleton. Every getter
 * returns the constant of the same name and does no other work, so the two forms are
 * interchangeable. The values are the exact strings the platform expects in a permission request,
 * so they must not be altered.
 */
package app.util.permission;

public final class Permissions {
    /**
     * Listed group by group in the order of Android's runtime permission groups: calendar, camera,
     * contacts, location, microphone, phone, sensors, SMS and storage.
     */
    public static final String READ_CALENDAR = "android.permission.READ_CALENDAR";
    public static final String WRITE_CALENDAR = "android.permission.WRITE_CALENDAR";
    public static final String CAMERA = "android.permission.CAMERA";
    public static final String READ_CONTACTS = "android.permission.READ_CONTACTS";
    public static final String WRITE_CONTACTS = "android.permission.WRITE_CONTACTS";
    public static final String GET_ACCOUNTS = "android.permission.GET_ACCOUNTS";
    public static final String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    public static final String ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
    public static final String RECORD_AUDIO = "android.permission.RECORD_AUDIO";
    public static final String CALL_PHONE = "android.permission.CALL_PHONE";
    public static final String READ_CALL_LOG = "android.permission.READ_CALL_LOG";
    public static final String WRITE_CALL_LOG = "android.permission.WRITE_CALL_LOG";
    /**
     * Voicemail is the one name here outside the android.permission prefix; it lives in the
     * com.android.voicemail.permission namespace.
     */
    public static final String ADD_VOICEMAIL =
            "com.android.voicemail.permission.ADD_VOICEMAIL";
    public static final String USE_SIP = "android.permission.USE_SIP";
    public static final String PROCESS_OUTGOING_CALLS = "android.permission.PROCESS_OUTGOING_CALLS";
    public static final String BODY_SENSORS = "android.permission.BODY_SENSORS";
    public static final String SEND_SMS = "android.permission.SEND_SMS";
    public static final String RECEIVE_SMS = "android.permission.RECEIVE_SMS";
    public static final String READ_SMS = "android.permission.READ_SMS";
    public static final String RECEIVE_WAP_PUSH = "android.permission.RECEIVE_WAP_PUSH";
    public static final String RECEIVE_MMS = "android.permission.RECEIVE_MMS";
    public static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    /**
     * The getters are sorted by the name of the constant they return, not by permission group.
     */
    public final String getAccessCoarseLocation() {
        return ACCESS_COARSE_LOCATION;
    }

    public final String getAccessFineLocation() {
        return ACCESS_FINE_LOCATION;
    }

    public final String getAddVoicemail() {
        return ADD_VOICEMAIL;
    }

    public final String getBodySensors() {
        return BODY_SENSORS;
    }

    public final String getCallPhone() {
        return CALL_PHONE;
    }

    public final String getCamera() {
        return CAMERA;
    }

    /**
     * This getter is named getAccounts rather than getGetAccounts, but it still returns
     * GET_ACCOUNTS.
     */
    public final String getAccounts() {
        return GET_ACCOUNTS;
    }

    public final String getProcessOutgoingCalls() {
        return PROCESS_OUTGOING_CALLS;
    }

    public final String getReadCalendar() {
        return READ_CALENDAR;
    }

    public final String getReadCallLog() {
        return READ_CALL_LOG;
    }

    public final String getReadContacts() {
        return READ_CONTACTS;
    }

    public final String getReadExternalStorage() {
        return READ_EXTERNAL_STORAGE;
    }

    public final String getReadSms() {
        return READ_SMS;
    }

    public final String getReceiveMms() {
        return RECEIVE_MMS;
    }

    public final String getReceiveSms() {
        return RECEIVE_SMS;
    }

    public final String getReceiveWapPush() {
        return RECEIVE_WAP_PUSH;
    }

    public final String getRecordAudio() {
        return RECORD_AUDIO;
    }

    public final String getSendSms() {
        return SEND_SMS;
    }

    public final String getUseSip() {
        return USE_SIP;
    }

    public final String getWriteCalendar() {
        return WRITE_CALENDAR;
    }

    public final String getWriteCallLog() {
        return WRITE_CALL_LOG;
    }

    public final String getWriteContacts() {
        return WRITE_CONTACTS;
    }

    public final String getWriteExternalStorage() {
        return WRITE_EXTERNAL_STORAGE;
    }

    /**
     * The constructor is private, so INSTANCE is the only object on which the getters can be
     * called.
     */
    public static final Permissions INSTANCE = new Permissions();
    private Permissions() {
    }
}
