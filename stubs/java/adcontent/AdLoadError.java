// Stand-in for the ads SDK's load error (code and message); v3.j_2 is the same error.
package adcontent;

public class AdLoadError {
    public final int code;
    public final String message;

    public AdLoadError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
