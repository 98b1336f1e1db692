/*
 * Declares one method that receives an IntroActivity instance so its dependencies can be filled
 * in.
 */
package com.milenex.hiddentagcop;

public interface IntroActivity_GeneratedInjector {
  // Injection Point
  void injectIntroActivity(IntroActivity introActivityInjected);
}
