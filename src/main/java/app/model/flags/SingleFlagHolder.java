package app.model.flags;

/**
 * Event with one flag: whether one-tap verification is available.
 */
public class SingleFlagHolder {
    public boolean enabled;

    public SingleFlagHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
