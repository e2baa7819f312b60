// Stand-in for the font provider library's fetcher (used only by branches the app never reaches).
package provider;

public class FontFetcher {
}
