// Stand-in for the socket transport's event emitter (used only by branches the app never reaches).
package app.events;

public class EventEmitter {
    public void on(String event, Object listener) {
    }
}
