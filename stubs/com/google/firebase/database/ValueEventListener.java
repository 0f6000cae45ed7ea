/*
 * Stand-in for the Firebase Realtime Database client (com.google.firebase.database): reads a node
 * over Firebase's REST protocol, GET <database url>/<path>.json. The database url is the system
 * property firebase.database.url (default http://127.0.0.1:9000).
 */
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError error);
}
