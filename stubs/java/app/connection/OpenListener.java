// Stand-in for the socket transport's open listener (used only by branches the app never reaches).
package app.connection;

public interface OpenListener {
}
