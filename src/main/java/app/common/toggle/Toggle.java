/*
 * Holds one on/off flag, set when constructed and changeable afterwards.
 */
package app.common.toggle;

public class Toggle {
    public boolean enabled;

    public Toggle(boolean enabled) {
        this.enabled = enabled;
    }
}
