package com.milenex.hiddentagcop.main;

import dagger.hilt.codegen.OriginatingElement;

/**
 * Holds the class name of {@link MainViewModel} used as its lazy map key.
 */
@OriginatingElement(
    topLevelClass = MainViewModel.class
)
public final class MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must equal MainViewModel's fully qualified name; moving or renaming the class requires
   * updating it.
   */
  public static String lazyClassKeyName = "com.milenex.hiddentagcop.main.MainViewModel";
}
