package app.permission.core;

import android.content.Context;

import app.permission.request.PermissionAction;

/**
 * Decides when a permission request runs: it calls action.execute() when the request may go on.
 */
public interface PermissionStarter<T> {
    void start(Context context, Object requester, PermissionAction action);
}
