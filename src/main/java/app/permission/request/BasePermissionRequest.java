/*
 * Shared base for permission requests that holds the granted and denied callbacks and a starter;
 * the setters return this, so calls can be chained before start.
 */
package app.permission.request;

import app.permission.core.PermissionCallback;
import app.permission.core.PermissionStarter;

import kotlin.jvm.internal.Intrinsics;

public abstract class BasePermissionRequest<T> implements PermissionRequest<T> {

    public PermissionCallback<T> granted;
    public PermissionCallback<T> denied;
    public PermissionStarter<T> starter;


    public BasePermissionRequest() {

    }

    @Override
    public PermissionRequest<T> setDenied(PermissionCallback<T> denied) {
        // A null argument throws here, so a callback can be replaced but never cleared through
        // this setter.
        Intrinsics.checkParameterIsNotNull(denied, "denied");
        this.denied = denied;
        return this;
    }


    @Override
    public PermissionRequest<T> setGranted(PermissionCallback<T> granted) {
        Intrinsics.checkParameterIsNotNull(granted, "granted");
        this.granted = granted;
        return this;
    }


    public final PermissionCallback<T> getGranted() {
        return granted;
    }


    public final PermissionCallback<T> getDenied() {
        return denied;
    }


    public final PermissionStarter<T> getStarter() {
        // The starter is created on first call and then reused; until one is assigned, requests
        // run at once through ImmediateStarter.
        if (null == starter) {
            starter = new ImmediateStarter();
        }
        return starter;
    }

}
