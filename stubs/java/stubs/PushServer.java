/*
 * Accepts loopback connections on one daemon thread and reads each on its own daemon thread,
 * adding every received line to the list that getReceived returns without copying; close stops new
 * connections.
 */
package stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's push server, which is not part of this code: it accepts the app's
 * connections on this machine and keeps each line it is sent.
 */
public class PushServer {

    private final ServerSocket serverSocket;
    private final List<String> received = new CopyOnWriteArrayList<>();
    private volatile int connections;

    public PushServer(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::accept, "push-server");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    private void accept() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                connections++;
                Thread reader = new Thread(() -> read(socket), "push-client");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void read(Socket socket) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                received.add(line);
                System.out.println("push server received: " + line);
            }
        } catch (IOException ignored) {
        }
    }

    public int getConnections() {
        return connections;
    }

    public List<String> getReceived() {
        return received;
    }

    public void close() throws IOException {
        serverSocket.close();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18090;
        new PushServer(port);
        System.out.println("push server on port " + port);
        Thread.currentThread().join();
    }
}
