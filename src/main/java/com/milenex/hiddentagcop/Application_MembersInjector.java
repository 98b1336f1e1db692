/*
 * Writes the given AppInfoUpdate straight into the Application's appInfoUpdate field, with no null
 * check or other validation.
 */
package com.milenex.hiddentagcop;

import com.milenex.hiddentagcop.utills.AppInfoUpdate;

public final class Application_MembersInjector {
  public static void injectAppInfoUpdate(Application instance, AppInfoUpdate appInfoUpdate) {
    instance.appInfoUpdate = appInfoUpdate;
  }
}
