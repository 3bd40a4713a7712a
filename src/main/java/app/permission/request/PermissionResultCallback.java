/*
 * Receives permission names together with their matching grant results, index by index.
 */
package app.permission.request;

public interface PermissionResultCallback {

    public void onPermissionsResult(String[] permissions, int[] grantResults);

}
