/*
 * Implements GoogleSignInApi by passing the Intent straight to zbm.zbg and returning its result
 * unchanged; the class holds no state and adds no checks.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;

public final class GoogleSignInApiImpl implements GoogleSignInApi {
    @Override // com.google.android.gms.auth.api.signin.GoogleSignInApi
    public final GoogleSignInResult getSignInResultFromIntent(Intent intent) {
        return zbm.zbg(intent);
    }
}
