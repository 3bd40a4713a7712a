package app.record;

/**
 * Camera set-up of the recording screen.
 */
public class RecordConfig {
    public boolean isFront = true;
    /**
     * 0 in portrait, 270 in landscape.
     */
    public int renderRotation = 0;
}
