package app.permission.request;

import app.permission.core.PermissionCallback;

/**
 * A permission request that is configured through chained setters and then run with start().
 */
public interface PermissionRequest<T> {

    /**
     * set denied call back
     *
     * @param callback callback
     * @return PermissionRequest
     */
    public PermissionRequest<T> setDenied(PermissionCallback<T> callback);

    /**
     * set granted call back
     *
     * @param callback callback
     * @return PermissionRequest
     */
    public PermissionRequest<T> setGranted(PermissionCallback<T> callback);


    /**
     * Runs the request; which callback fires depends on the implementation.
     */
    public void start();

}
