/*
 * Stand-in for the Mob SMS SDK (cn.smssdk), which is not served here. A code is sent by asking the
 * backend stand-in (the address in the system property lines.api) to send one to the phone; the
 * result reaches every registered handler off the main thread, as afterEvent(2, -1, null) on
 * success or afterEvent(2, 0, a Throwable) on failure.
 */
package cn.smssdk;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SMSSDK {
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;
    public static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();

    public static void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static void getVerificationCode(String country, String phone) {
        new Thread(() -> {
            Throwable error = null;
            try {
                // With no lines.api property set, this stub delivers an error event to every
                // handler without sending anything. The real SDK sends the code through Mob's own
                // service and reads no such property.
                String base = System.getProperty("lines.api");
                if (base == null || base.isEmpty()) {
                    throw new IllegalStateException("no SMS server set (lines.api)");
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(base + "/sms/send").openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                JsonObject request = new JsonObject();
                request.addProperty("country", country);
                request.addProperty("phone", phone);
                String body = request.toString();
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                int status = connection.getResponseCode();
                InputStream in = status == 200 ? connection.getInputStream() : connection.getErrorStream();
                String reply = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                if (status != 200 || JsonParser.parseString(reply).getAsJsonObject().get("code").getAsInt() != 0) {
                    throw new IllegalStateException("send failed: " + status + " " + reply);
                }
            } catch (Throwable t) {
                error = t;
            }
            for (EventHandler handler : handlers) {
                if (error == null) {
                    handler.afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, null);
                } else {
                    handler.afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, error);
                }
            }
        }, "SMSSDK").start();
    }
}
