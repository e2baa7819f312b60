// Stand-in for the tracing library's config flag (used only by branches the app never reaches).
package tracing;

public class ConfigHolder {
    public static int traceFlag;
}
