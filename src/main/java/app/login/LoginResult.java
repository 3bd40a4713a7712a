/*
 * Carries a login outcome and its message, posted on the event bus.
 */
package app.login;

public class LoginResult {
    public boolean success;
    public String message;

    public LoginResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
