/*
 * Helpers shared by the tests: until polls a condition while running the main looper, started
 * consumes and checks the next activity start, and resetDatabase clears the Room singleton. Server
 * is a loopback HTTP server that the tests point the app at instead of outside services. It logs
 * every handled request so tests can count hits after the app has acted.
 */
package com.lanlevio.video.downloader.freevideodownloader;

import android.app.Activity;
import android.content.Intent;

import com.lanlevio.video.downloader.freevideodownloader.TikTok_Lite.database.AppDatabase;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** A loopback HTTP server for the outside services, and waiting on the main looper. */
public class TestSupport {

    /** Runs the main looper until the condition holds, while background threads work. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 20 seconds and sleeps 20 ms between passes. Background threads post their
        // results to the main looper, so each pass idles the looper before testing the condition.
        for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        fail("timed out");
    }

    /** The next activity the app started, checked to be of the given class. */
    public static Intent started(Class<? extends Activity> type) {
        // getNextStartedActivity removes the intent from the queue, so each call consumes one
        // start. If nothing was started, the null intent makes the class check throw.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Drops the process-wide Room database, so each test starts with empty tables. */
    public static void resetDatabase() throws Exception {
        // Reads the private static field "instance" by reflection. The old database is closed
        // before the field is cleared, so the next getInstance builds a fresh one with empty
        // tables.
        Field field = AppDatabase.class.getDeclaredField("instance");
        field.setAccessible(true);
        AppDatabase database = (AppDatabase) field.get(null);
        if (database != null) {
            database.close();
        }
        field.set(null, null);
    }

    public static class Server implements AutoCloseable {
        private final HttpServer server;
        /** "METHOD path body" of each request. */
        public final List<String> requests = new CopyOnWriteArrayList<>();

        public Server() throws Exception {
            // Port 0 lets the system pick a free port, and url reads it back. Without an executor,
            // the handlers run on the server's own thread, apart from the test thread.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.start();
        }

        public String url(String path) {
            return "http://127.0.0.1:" + server.getAddress().getPort() + path;
        }

        /**
         * HttpServer picks the context with the longest matching path prefix, so
         * "/vm.tiktok.com/home/" wins over "/vm.tiktok.com/" for its own links. Returns this so
         * that routes can be chained.
         */
        public Server route(String path, int status, String body) {
            server.createContext(path, exchange -> {
                ByteArrayOutputStream request = new ByteArrayOutputStream();
                try (InputStream in = exchange.getRequestBody()) {
                    // The whole request body is read so the logged line includes form data such as
                    // "token=...".
                    for (int b; (b = in.read()) >= 0; ) {
                        request.write(b);
                    }
                }
                requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + request);
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                // For a 3xx status, body is used as the redirect target in Location; the same text
                // is also sent as the response body.
                if (status / 100 == 3) {
                    exchange.getResponseHeaders().add("Location", body);
                }
                exchange.sendResponseHeaders(status, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            });
            return this;
        }

        public long count(String path) {
            // Field 1 of a logged line is the request URI, query included. The prefix match counts
            // "/detail?aweme_id=..." under "/detail".
            return requests.stream().filter(r -> r.split(" ")[1].startsWith(path)).count();
        }

        @Override
        public void close() {
            server.stop(0);
        }
    }
}
