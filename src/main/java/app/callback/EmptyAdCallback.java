package app.callback;

/**
 * Ad callback whose every method is empty, so all ad events are ignored.
 */
public final class EmptyAdCallback extends v3.b_2 {
	@Override
	public final void D() {
	}

	@Override
	public final void a() {
	}

	@Override
	public final void b(v3.j_2 loadAdError) {
	}

	@Override
	public final void c() {
	}

	@Override
	public final void d() {
	}

	@Override
	public final void e() {
	}
}
