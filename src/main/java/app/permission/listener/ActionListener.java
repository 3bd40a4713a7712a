/*
 * Single-method callback with no arguments or result, invoked through onAction.
 */
package app.permission.listener;

public interface ActionListener {

    public void onAction();

}
