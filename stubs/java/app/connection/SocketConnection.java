// Stand-in for the socket transport's engine socket (used only by branches the app never reaches).
package app.connection;

public class SocketConnection extends app.events.EventEmitter {
}
