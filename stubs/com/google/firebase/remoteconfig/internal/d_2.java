// Stand-in for Firebase Remote Config's realtime client (obfuscated d_2): a local config has no backend to stream from.
package com.google.firebase.remoteconfig.internal;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Date;

public class d_2 {
    public boolean b;
    public int c;
    public final c_2 o;
    public final Object n = new Object();

    public d_2(c_2 metadata) {
        this.o = metadata;
    }

    /** Closes a connection, if any. */
    public static void b(HttpURLConnection connection) {
        if (connection != null) {
            connection.disconnect();
        }
    }

    /** Whether a status code is worth a retry. */
    public static boolean d(int statusCode) {
        return statusCode == 408 || statusCode == 429 || statusCode == 502 || statusCode == 503 || statusCode == 504;
    }

    /** The text of an error stream. */
    public static String f(InputStream stream) {
        if (stream == null) {
            return "";
        }
        try (InputStream in = stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            return "";
        }
    }

    /** The realtime endpoint: there is none. */
    public URL c() throws IOException {
        throw new IOException("Remote Config is local: there is no realtime backend.");
    }

    public void i(HttpURLConnection connection, String installationId, String token) throws IOException {
        connection.setRequestProperty("X-Goog-Firebase-Installations-Auth", token);
    }

    /** Reads the stream of an open connection. */
    public Listener j(HttpURLConnection connection) {
        return new Listener(connection);
    }

    /** Records a failed attempt's time: there is no stream to retry, so it is not kept. */
    public synchronized void k(Date now) {
    }

    /** The next connection attempt: none is made. */
    public synchronized void h() {
    }

    /** Reports an error to the update listeners: none listen to a local config. */
    public synchronized void g(Exception error) {
    }

    public static final class Listener {
        private final HttpURLConnection connection;

        public Listener(HttpURLConnection connection) {
            this.connection = connection;
        }

        /** Listens for config updates: the stream is closed at once. */
        public void c() {
            connection.disconnect();
        }
    }
}
