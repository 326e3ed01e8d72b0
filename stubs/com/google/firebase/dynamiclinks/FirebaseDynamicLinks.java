package com.google.firebase.dynamiclinks;

/**
 * Stand-in for Firebase Dynamic Links' client: the short-link service it calls can't be had here
 * (so the served client library is left out of the build). Long links are built from their
 * parameters; a short link is made from the long link on this machine (see DynamicLink.Builder).
 */
public class FirebaseDynamicLinks {

    private static FirebaseDynamicLinks instance;

    public static synchronized FirebaseDynamicLinks getInstance() {
        if (instance == null) {
            instance = new FirebaseDynamicLinks();
        }
        return instance;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }
}
