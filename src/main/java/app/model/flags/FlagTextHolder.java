package app.model.flags;

/**
 * Event with a flag and a text: the result of sending an SMS code and its reason.
 */
public class FlagTextHolder {
    public boolean enabled;
    public String text;

    public FlagTextHolder(boolean enabled, String text) {
        this.enabled = enabled;
        this.text = text;
    }
}
