// Stand-in for the ads SDK's initialization-complete listener (readable name).
package initialization;

public interface InitListener {
    void onInitialized(InitStatus status);
}
