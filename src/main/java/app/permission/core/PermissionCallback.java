/*
 * Receives the single result of a permission request. RuntimePermissionRequest passes a list of
 * permission names here.
 */
package app.permission.core;

public interface PermissionCallback<T> {
    void onResult(T data);
}
