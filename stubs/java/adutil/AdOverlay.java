// Stand-in for the ads SDK's debug overlay (used only by a DialogClickListener constructor nothing calls).
package adutil;

public class AdOverlay {
}
