/*
 * Acts as another user on the radio server, speaking the app's protocol with the same Socket.IO
 * client. The constructor registers a queue per event of interest before connecting, answers
 * authenticated with app-info, and blocks until the server's con event, so a new Peer is already
 * on its channel. Tests then send with socket.emit or talk and read what arrived with await, which
 * takes each event's argument arrays in order.
 */
package masih.vahida.serverwalkietalkie;

import static org.junit.Assert.assertNotNull;

import io.socket.client.IO;
import io.socket.client.Socket;

import org.json.JSONObject;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Another user on the radio server, speaking the app's protocol with the same socket client. */
public final class Peer implements AutoCloseable {
    public final Socket socket;
    public final String name;
    public final String deviceId;
    /**
     * One queue per event, filled on the socket's event thread and drained by await on the test
     * thread.
     */
    private final ConcurrentHashMap<String, BlockingQueue<Object[]>> received = new ConcurrentHashMap<>();

    public Peer(ServerStandIn server, String name, String deviceId, int channel, String... events) throws Exception {
        // The lock and dollar flags default to false.
        this(server, name, deviceId, channel, false, false, events);
    }

    /** A user whose app sends the privacy lock and the subscription (dollar) as given. */
    public Peer(ServerStandIn server, String name, String deviceId, int channel, boolean lock, boolean dollar,
                String... events) throws Exception {
        this.name = name;
        this.deviceId = deviceId;
        socket = IO.socket("http://127.0.0.1:" + server.port + "/");
        // Listeners are added before connect, so no early event can be missed.
        for (String event : new String[]{"authenticated", "server-info", "con", "online-users"}) {
            record(event);
        }
        for (String event : events) {
            record(event);
        }
        // The server sends authenticated only after the authentication below; app-info then places
        // the peer on its channel under this name and device ID.
        socket.on("authenticated", args -> socket.emit("app-info", channel, 4, 1, dollar, deviceId, deviceId, name, lock,
                35, "app", "installer", "GLOBAL", 2, false, "", "model", "", "pkg", 100, 1, "", "en", false));
        socket.connect();
        // Sent before the connection is up; the client buffers it until the socket connects.
        socket.emit("authentication", new JSONObject().put("user", "").put("pass", ""));
        // The constructor returns only once the peer has joined.
        await("con");
    }

    private void record(String event) {
        BlockingQueue<Object[]> queue = received.computeIfAbsent(event, e -> new LinkedBlockingQueue<>());
        // Every arrival is queued, so repeated events, such as one count per join, are all kept.
        socket.on(event, queue::add);
    }

    /** The next arguments of an event this peer listens for. */
    public Object[] await(String event) throws InterruptedException {
        // Only events registered in the constructor have a queue. A null after 10 s fails the test
        // with the peer's name and the event.
        Object[] args = received.get(event).poll(10, TimeUnit.SECONDS);
        assertNotNull("peer " + name + " got no " + event, args);
        return args;
    }

    /** Talks on its channel as the app does (lock and dollar marks are "true"/"false"). */
    public void talk(byte[] audio, String lock, String dollar) {
        // Lock and dollar go as the strings "true"/"false" here, unlike the booleans in app-info.
        socket.emit("ptt", name, "0", audio, deviceId, lock, dollar, "GLOBAL", false, "", "model");
    }

    @Override
    public void close() {
        socket.disconnect();
        socket.close();
    }
}
