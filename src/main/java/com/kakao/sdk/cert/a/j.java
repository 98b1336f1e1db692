/*
 * Wraps a two-argument function as an ApiCallback for SignStatusInfo: onComplete hands the result
 * and the error, in that order and unchanged, to the stored function.
 */
package com.kakao.sdk.cert.a;

import com.kakao.sdk.cert.model.SignStatusInfo;
import com.kakao.sdk.network.ApiCallback;

import kotlin.jvm.functions.Function2;

public final class j extends ApiCallback<SignStatusInfo> {
    public final Function2 a;

    public j(o completion) {
        super();
        this.a = completion;
    }

    @Override
    public final void onComplete(SignStatusInfo result, Throwable error) {
        this.a.invoke(result, error);
    }
}
