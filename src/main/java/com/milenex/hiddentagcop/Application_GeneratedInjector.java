/*
 * Declares one method that receives an Application instance so its dependencies can be filled in.
 */
package com.milenex.hiddentagcop;

public interface Application_GeneratedInjector {
  // Injection Point
  void injectApplication(Application applicationInjected);
}
