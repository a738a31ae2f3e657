/*
 * Callbacks a login screen receives as a login starts, succeeds or fails.
 */
package com.renritix.module.login

import vchat.core.user.AuthLoginResponse

interface LoginResultListener {
    fun onLoginStart()
    fun onLoginSuccess(response: AuthLoginResponse?)
    fun onLoginFailure()
}
