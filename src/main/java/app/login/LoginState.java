/*
 * Holds login progress: 1 means loading, 2 success, any other value neither.
 */
package app.login;

public class LoginState {
    public int state = 0;

    public boolean isSuccess() {
        return state == 2;
    }

    public boolean isLoading() {
        return state == 1;
    }
}
