/*
 * Keeps per-session caches, each a concurrent map keyed by session id, and clearSession drops one
 * session's entries from all five. Holding the lock makes the five removals a single step for any
 * other code that synchronizes on the same object.
 */
package com.kakao.sdk.friend.core.data;

import com.kakao.sdk.common.util.SdkLog;
import com.kakao.sdk.friend.core.network.FriendApi;
import com.kakao.sdk.friend.core.network.UserScopeApi;

import java.util.concurrent.ConcurrentHashMap;

public final class SessionDataStore implements DataSource {
   public Object lock;
   public ConcurrentHashMap friendCache;
   public ConcurrentHashMap chatCache;
   public ConcurrentHashMap pickedCache;
   public ConcurrentHashMap selectionCache;
   public ConcurrentHashMap pageCache;
   public UserScopeApi userScopeApi;
   public FriendApi friendApi;

   public final void clearSession(int sessionId) {
      synchronized (this.lock) {
         try {
            // Removing an absent id is a no-op, so clearing twice or clearing an unknown session
            // only logs.
            this.friendCache.remove(Integer.valueOf(sessionId));
            this.chatCache.remove(Integer.valueOf(sessionId));
            this.pickedCache.remove(Integer.valueOf(sessionId));
            this.selectionCache.remove(Integer.valueOf(sessionId));
            this.pageCache.remove(Integer.valueOf(sessionId));
            SdkLog.Companion.d("DataSource cleared for sessionId: " + sessionId);
         } catch (Exception e) {
            SdkLog.Companion.e("Error clearing data for sessionId " + sessionId + ": " + e.getMessage());
         }
      }
   }
}
