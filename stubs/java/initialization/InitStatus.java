// Stand-in for the ads SDK's initialization status (readable name; carries nothing).
package initialization;

public class InitStatus {
}
