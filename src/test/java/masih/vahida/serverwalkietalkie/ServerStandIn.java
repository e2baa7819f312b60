/*
 * Starts a Node process serving stubs/server/server.js, passing the port and any extra settings as
 * arguments. The constructor blocks until that port accepts a TCP connection, then points the app
 * at it through a system property and WalkieTalkieService.serverUrl. close() kills the process and
 * waits for it to exit.
 */
package masih.vahida.serverwalkietalkie;

import masih.vahida.serverwalkietalkie.main.WalkieTalkieService;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Runs stubs/server/server.js on a free local port and points the app at it. */
public final class ServerStandIn implements AutoCloseable {
    public final int port;
    private final Process process;

    public ServerStandIn(String... settings) throws Exception {
        this(freePort(), settings);
    }

    /** A server on a given port, e.g. one started again after close() where the app was connected. */
    public ServerStandIn(int port, String... settings) throws Exception {
        this.port = port;
        List<String> command = new ArrayList<>(Arrays.asList("node", "stubs/server/server.js", "--port=" + port));
        command.addAll(Arrays.asList(settings));
        // One log per port, with stdout and stderr merged; starting again on the same port
        // truncates it. UsersTest.serverLog reads this file.
        File log = new File("target/server-" + port + ".log");
        process = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(log).start();
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                break;
            } catch (IOException notYet) {
                // Gives up after 15 s, or as soon as the process has exited.
                if (System.currentTimeMillis() > deadline || !process.isAlive()) {
                    throw new IllegalStateException("server stand-in did not start, see " + log);
                }
                Thread.sleep(100);
            }
        }
        System.setProperty("walkietalkie.server", "http://127.0.0.1:" + port + "/");
        // Assigned directly as well, so a service created after this connects here.
        WalkieTalkieService.serverUrl = System.getProperty("walkietalkie.server");
    }

    private static int freePort() throws IOException {
        // Port 0 lets the system pick a free port, which is released again when the probe closes.
        try (ServerSocket probe = new ServerSocket(0)) {
            return probe.getLocalPort();
        }
    }

    @Override
    public void close() throws InterruptedException {
        process.destroy();
        process.waitFor();
    }
}
