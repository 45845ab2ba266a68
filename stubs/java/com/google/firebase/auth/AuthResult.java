// Stand-in for Firebase's sign-in library, which can't be had here: the result of a sign-in.
package com.google.firebase.auth;

public interface AuthResult {
}
