/*
 * Offers a static provide method that always returns true.
 */
package com.milenex.luxurygenuineshop;

public final class LuxuryGenuineShopViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
