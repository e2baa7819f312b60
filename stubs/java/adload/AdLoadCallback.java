// Stand-in for the ads SDK's ad load callback under its readable name: the same callback as
// h4.b_2, whose b/d calls arrive here as onLoadFailed/onLoaded.
package adload;

import adcontent.AdLoadError;

public abstract class AdLoadCallback extends h4.b_2 {
    public abstract void onLoadFailed(AdLoadError loadAdError);

    public abstract void onLoaded(Object ad);

    @Override
    public void b(v3.j_2 loadAdError) {
        onLoadFailed(loadAdError);
    }

    @Override
    public void d(Object ad) {
        onLoaded(ad);
    }
}
