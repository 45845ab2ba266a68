// Stand-in for Firebase's sign-in library, which can't be had here: what VerifyMobile calls, no more.
package com.google.firebase;

public class FirebaseException extends Exception {
    public FirebaseException(String message) {
        super(message);
    }
}
