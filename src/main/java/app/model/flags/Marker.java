package app.model.flags;

/**
 * An event that carries nothing: asks the login screen to show the SMS page.
 */
public class Marker {
}
