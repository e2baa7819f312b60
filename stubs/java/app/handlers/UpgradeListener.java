// Stand-in for the socket transport's upgrade listener (used only by branches the app never reaches).
package app.handlers;

public interface UpgradeListener {
}
