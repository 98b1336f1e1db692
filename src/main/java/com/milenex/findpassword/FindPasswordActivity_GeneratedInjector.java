/*
 * Declares the single Hilt method that performs member injection on FindPasswordActivity.
 */
package com.milenex.findpassword;

public interface FindPasswordActivity_GeneratedInjector {
  void injectFindPasswordActivity(FindPasswordActivity findPasswordActivity);
}
