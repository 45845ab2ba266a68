// Stand-in for Firebase's sign-in library, which can't be had here: a verification id paired with the code typed for it.
package com.google.firebase.auth;

public class PhoneAuthCredential {

    final String verification_id;
    private final String sms_code;

    PhoneAuthCredential(String verification_id, String sms_code) {
        this.verification_id = verification_id;
        this.sms_code = sms_code;
    }

    public String getSmsCode() {
        return sms_code;
    }
}
