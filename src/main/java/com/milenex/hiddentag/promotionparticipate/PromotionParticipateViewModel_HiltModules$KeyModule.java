/*
 * Exposes one static method, provide(), which always returns true; it reads no input or state.
 */
package com.milenex.hiddentag.promotionparticipate;

public final class PromotionParticipateViewModel_HiltModules$KeyModule {
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public static boolean provide() {
    return true;
  }
}
