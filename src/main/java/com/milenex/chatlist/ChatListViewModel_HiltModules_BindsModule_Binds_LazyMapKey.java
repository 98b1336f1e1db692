/*
 * Holds the fully qualified view model class name used as a Hilt lazy map key.
 */
package com.milenex.chatlist;

public final class ChatListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.milenex.chatlist.ChatListViewModel";
}
