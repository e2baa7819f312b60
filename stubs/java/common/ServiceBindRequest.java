// Stand-in for the messaging library's service bind request (used only by branches the app never reaches).
package common;

public class ServiceBindRequest {
    public android.content.Intent intent;
    public Completion completion;

    public interface Completion {
        void finish(Object result);
    }
}
