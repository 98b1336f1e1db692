/*
 * Assigns the UserRepository straight to the activity's field, so that field stays unset until
 * this runs.
 */
package com.milenex.findpassword;

import com.milenex.repository.network.UserRepository;

public final class FindPasswordActivity_MembersInjector {
  public static void injectUserRepository(FindPasswordActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
