package app.model.flags;

/**
 * Event with one flag: whether the policy agreement is ticked.
 */
public class ToggleHolder {
    public boolean enabled;

    public ToggleHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
