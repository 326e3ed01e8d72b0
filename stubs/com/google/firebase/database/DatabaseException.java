package com.google.firebase.database;

/** Stand-in for Firebase Realtime Database's DatabaseException (see FirebaseDatabase). */
public class DatabaseException extends RuntimeException {

    DatabaseException(String message) {
        super(message);
    }
}
