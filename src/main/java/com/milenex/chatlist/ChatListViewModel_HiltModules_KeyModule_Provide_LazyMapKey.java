/*
 * Holds the same class name string for the key-module side of the lazy map.
 */
package com.milenex.chatlist;

public final class ChatListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.milenex.chatlist.ChatListViewModel";
}
