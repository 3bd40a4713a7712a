/*
 * Reads the network status once on construction and registers itself on the application for
 * connectivity broadcasts. On each broadcast it reads the status again, logs any change and stores
 * the new value.
 */
package app.util;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

/**
 * Follows connectivity broadcasts and keeps the last network status NetworkUtil reports.
 */
public class NetworkMonitor extends BroadcastReceiver {
    public String status;

    public NetworkMonitor(Application application) {
        status = NetworkUtil.getNetworkStatus();
        application.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String newStatus = NetworkUtil.getNetworkStatus();
        // newStatus is dereferenced here, so NetworkUtil must return a non-null status. The stored
        // status may be null without error.
        if (!newStatus.equals(status)) {
            Log.i("NetworkMonitor", "network " + status + " -> " + newStatus);
        }
        // Stored even when unchanged, so status always holds the latest read.
        status = newStatus;
    }
}
