package app.callback;

/**
 * Billing result callback with an empty body, so every result is ignored.
 */
public final class LoggingCallback implements a4.b_2 {
	@Override
	public final void a(a4.a_2 billingResult) {
	}
}
