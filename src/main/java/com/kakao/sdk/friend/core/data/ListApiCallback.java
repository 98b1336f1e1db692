/*
 * Adapts an ApiCallback result into a two-argument Kotlin function call; a ScopeResponseHandler is
 * stored as that Function2.
 */
package com.kakao.sdk.friend.core.data;

import com.kakao.sdk.friend.core.viewmodel.ScopeResponseHandler;
import com.kakao.sdk.network.ApiCallback;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ListApiCallback extends ApiCallback {
   public final Function2 callback;

   public ListApiCallback(ScopeResponseHandler handler) {
      super(false);
      this.callback = handler;
   }

   @Override
   public final void onComplete(Object result, Throwable error) {
      // A null result casts to null and is forwarded as is; a non-List result throws
      // ClassCastException before the handler runs.
      List list = (List) result;
      this.callback.invoke(list, error);
   }
}
