/*
 * Stand-in for the Firebase Realtime Database client (com.google.firebase.database): reads a node
 * over Firebase's REST protocol, GET <database url>/<path>.json. The database url is the system
 * property firebase.database.url (default http://127.0.0.1:9000).
 */
package com.google.firebase.database;

import org.json.JSONObject;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value == JSONObject.NULL ? null : value;
    }

    public DataSnapshot child(String name) {
        return new DataSnapshot(value instanceof JSONObject ? ((JSONObject) value).opt(name) : null);
    }

    public <T> T getValue(Class<T> type) {
        return value == null ? null : type.cast(type == String.class ? value.toString() : value);
    }
}
