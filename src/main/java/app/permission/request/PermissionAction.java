/*
 * Deferred unit of work that a starter runs by calling execute.
 */
package app.permission.request;

public interface PermissionAction {

    public void execute();

}
