/*
 * Declares the single Hilt method that performs member injection on ChatDetailActivity.
 */
package com.milenex.chatdetail;

public interface ChatDetailActivity_GeneratedInjector {
  void injectChatDetailActivity(ChatDetailActivity chatDetailActivity);
}
