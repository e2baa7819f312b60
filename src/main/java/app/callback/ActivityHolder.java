package app.callback;

/** The radio screen as the service holds it between connections. */
public interface ActivityHolder {
}
