// Stand-in for the ads SDK's mediation listener type (used only by branches the app never reaches).
package mediation;

public interface MediationListener {
}
