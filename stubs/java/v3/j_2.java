// Stand-in for the ads SDK's load error under its obfuscated name (see adcontent.AdLoadError).
package v3;

public class j_2 extends adcontent.AdLoadError {
    public j_2(int code, String message) {
        super(code, message);
    }
}
