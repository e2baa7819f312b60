// Stand-in for the ads SDK's debug overlay (used only by a DialogClickListener constructor nothing calls).
package com.google.android.gms.internal.ads;

public class AdDebugOverlay {
}
