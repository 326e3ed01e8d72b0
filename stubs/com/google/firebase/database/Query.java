package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;

/**
 * Stand-in for Firebase Realtime Database's Query (see FirebaseDatabase): reads the value at its
 * path in the tree and hands it to the listener on the main thread, as the real client does.
 */
public class Query {

    final FirebaseDatabase database;
    final String path;

    Query(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path.replaceAll("^/+|/+$", "");
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final JsonElement value = database.root == null ? null : at(database, path);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (database.root == null) {
                listener.onCancelled(new DatabaseError(database.loadError));
            } else {
                listener.onDataChange(new DataSnapshot(value == null ? null : value.deepCopy()));
            }
        });
    }

    static JsonElement at(FirebaseDatabase database, String path) {
        JsonElement node = database.root;
        for (String key : path.split("/")) {
            if (key.isEmpty()) {
                continue;
            }
            if (node == null || !node.isJsonObject()) {
                return null;
            }
            node = node.getAsJsonObject().get(key);
        }
        return node;
    }
}
