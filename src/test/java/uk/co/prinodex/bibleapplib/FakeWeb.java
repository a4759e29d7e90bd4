/*
 * Answers http and https URL connections from the static pages map. Code that opens a URL reads
 * the body a test registered under a matching prefix, and any other URL gets an IOException. reset
 * installs the JVM-wide stream handler factory only once, since URL.setURLStreamHandlerFactory
 * throws if called a second time. It then clears pages and lastModified, so it must run before a
 * test registers its pages.
 */
package uk.co.prinodex.bibleapplib;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Test helper: answers http(s) URLs with pages a test made (matched by prefix). Any other http(s)
 * URL fails, as with no network. Installed once per JVM.
 */
public final class FakeWeb {
    public static final Map<String, String> pages = new ConcurrentHashMap<>();
    /**
     * The Last-Modified value every connection reports, 0 after reset. It is volatile so that
     * threads other than the test's see the value a test set.
     */
    public static volatile long lastModified;
    private static boolean installed;

    private FakeWeb() {
    }

    /** Installs the handler if needed and forgets earlier pages. */
    public static synchronized void reset() {
        if (!installed) {
            // Returning null for other protocols leaves them to the JDK's default handlers.
            URL.setURLStreamHandlerFactory(protocol -> protocol.startsWith("http") ? new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) {
                    return new Connection(u);
                }
            } : null);
            installed = true;
        }
        pages.clear();
        lastModified = 0;
    }

    static final class Connection extends HttpURLConnection {
        Connection(URL u) {
            super(u);
        }

        private String body() throws IOException {
            for (Map.Entry<String, String> page : pages.entrySet()) {
                // Prefix match: a key such as a bare page address also answers that address with
                // any query string added.
                if (url.toString().startsWith(page.getKey())) {
                    return page.getValue();
                }
            }
            throw new IOException("No network: " + url);
        }

        @Override
        public void connect() throws IOException {
            // Fails here for an unknown URL, so a caller that connects first sees the no-network
            // error before asking for the stream.
            body();
        }

        @Override
        public InputStream getInputStream() throws IOException {
            // Each call builds a new stream from the UTF-8 bytes, so the body can be read more
            // than once.
            return new ByteArrayInputStream(body().getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public long getLastModified() {
            return lastModified;
        }

        @Override
        public void disconnect() {
        }

        @Override
        public boolean usingProxy() {
            return false;
        }
    }
}
