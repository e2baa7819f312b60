package consent;

/**
 * Marks a consent form load listener that StartupTask calls back after the form is dismissed.
 */
public interface ConsentCallback {
}
