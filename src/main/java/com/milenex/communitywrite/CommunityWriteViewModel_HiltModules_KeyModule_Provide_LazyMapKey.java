/*
 * Holds the same class name string for the key-module side of the lazy map.
 */
package com.milenex.communitywrite;

public final class CommunityWriteViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.milenex.communitywrite.CommunityWriteViewModel";
}
