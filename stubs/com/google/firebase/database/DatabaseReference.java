/*
 * Stand-in for the Firebase Realtime Database client (com.google.firebase.database): reads a node
 * over Firebase's REST protocol, GET <database url>/<path>.json. The database url is the system
 * property firebase.database.url (default http://127.0.0.1:9000).
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    /**
     * Names are joined unchecked here; the Firebase client throws on names containing '.', '#',
     * '$', '[' or ']'.
     */
    public DatabaseReference child(String name) {
        return new DatabaseReference(path + "/" + name);
    }

    /**
     * Each call makes a new HTTP GET; the Firebase client may answer from data it already holds.
     */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                String base = System.getProperty("firebase.database.url", "http://127.0.0.1:9000");
                HttpURLConnection connection = (HttpURLConnection) new URL(base + path + ".json").openConnection();
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new Exception("HTTP " + connection.getResponseCode());
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                }
                DataSnapshot snapshot = new DataSnapshot(new JSONTokener(body.toString("UTF-8")).nextValue());
                main.post(() -> listener.onDataChange(snapshot));
            } catch (Exception e) {
                main.post(() -> listener.onCancelled(new DatabaseError(String.valueOf(e.getMessage()))));
            }
        }).start();
    }
}
