/*
 * Produces NaverLoginHandler objects with no dependencies. get() and newInstance construct a new
 * handler on every call, while create() always returns the one shared factory held in
 * InstanceHolder.
 */
package com.milenex.login.handler;

import dagger.internal.Factory;

public final class NaverLoginHandler_Factory implements Factory<NaverLoginHandler> {
  @Override
  public NaverLoginHandler get() {
    return newInstance();
  }

  public static NaverLoginHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NaverLoginHandler newInstance() {
    return new NaverLoginHandler();
  }

  private static final class InstanceHolder {
    private static final NaverLoginHandler_Factory INSTANCE = new NaverLoginHandler_Factory();
  }
}
