package com.landalor.ss;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.file.Files;

/**
 * Starts the backend stand-in (stubs/server) as its own process for the tests that talk to the
 * backend, unless one already listens, and stops it when the test JVM ends if this JVM started it.
 */
public final class BackendStandIn {
    private BackendStandIn() {
    }

    public static synchronized void ensureRunning() throws Exception {
        if (listening()) {
            return;
        }
        String target = System.getProperty("backend.target", "target");
        Process start = new ProcessBuilder("bash", System.getProperty("backend.start", "build/start-server.sh"), target)
                .inheritIO().start();
        if (start.waitFor() != 0) {
            throw new IllegalStateException("the backend stand-in did not start");
        }
        final long pid = Long.parseLong(new String(Files.readAllBytes(new File(target, "server/server.pid").toPath())).trim());
        Runtime.getRuntime().addShutdownHook(new Thread(() -> ProcessHandle.of(pid).ifPresent(ProcessHandle::destroy)));
    }

    private static boolean listening() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", 443), 500);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
