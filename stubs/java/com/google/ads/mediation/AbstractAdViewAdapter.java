// Stand-in for the ads SDK's mediation adapter (used only by branches the app never reaches).
package com.google.ads.mediation;

public class AbstractAdViewAdapter {
}
