/*
 * A ViewModel built by constructor injection that only holds a Context and a UserRepository and
 * adds no behavior.
 */
package com.milenex.hiddentagcop

import android.content.Context
import androidx.lifecycle.ViewModel
import com.milenex.repository.network.UserRepository
import javax.inject.Inject

class IntroViewModel
    @Inject
    constructor(
        val context: Context,
        val userRepository: UserRepository,
    ) : ViewModel()
