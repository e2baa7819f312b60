// Stand-in for the engine.io client's WebSocket callback whose transport is the WebSocket transport (read only by branches the app never reaches).
package io.socket.engineio.client.transports;

public class WebSocketCallback {
    public Object transport;
}
