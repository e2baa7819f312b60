// Stand-in for the engine.io client's WebSocket transport, with its ready state as a number (used only by branches the app never reaches).
package io.socket.engineio.client.transports;

public class WebSocketTransport {
    public int readyState;
    public boolean writable;

    /**
     * Notifies nothing, unlike the real emit, which calls the listeners registered for event.
     */
    public void emit(String event, Object... args) {
    }
}
