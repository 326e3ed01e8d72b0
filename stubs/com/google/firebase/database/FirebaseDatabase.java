package com.google.firebase.database;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for Firebase Realtime Database's client (not served, and its server can't be had): one
 * JSON tree, loaded from the data file that the setting firebase.database.file names
 * (stubs/data/firebase-database.json by default), read through {@link Query} and written through
 * {@link DatabaseReference#setValue}; writes stay in the tree for the life of the process.
 */
public class FirebaseDatabase {

    public static final String FILE_SETTING = "firebase.database.file";

    private static FirebaseDatabase instance;

    /** The tree; null when the data file can't be read, and then every read is cancelled. */
    final JsonObject root;
    final String loadError;

    private FirebaseDatabase(File file) {
        JsonObject tree = null;
        String error = null;
        try {
            tree = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            error = "Could not read " + file + ": " + e;
        }
        root = tree;
        loadError = error;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase(new File(System.getProperty(FILE_SETTING, "stubs/data/firebase-database.json")));
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
