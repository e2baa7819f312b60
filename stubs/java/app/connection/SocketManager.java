// Stand-in for the socket transport's manager (used only by branches the app never reaches).
package app.connection;

public class SocketManager extends app.events.EventEmitter {
}
