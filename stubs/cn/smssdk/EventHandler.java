/*
 * Stand-in for the Mob SMS SDK (cn.smssdk), which is not served here: receives the SDK's results.
 */
package cn.smssdk;

public abstract class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
