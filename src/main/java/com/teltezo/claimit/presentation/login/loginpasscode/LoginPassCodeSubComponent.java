/*
 * Dagger sub-component that fills the passcode-login activity's fields using LoginPassCodeModule.
 */
package com.teltezo.claimit.presentation.login.loginpasscode;

import dagger.Subcomponent;

@Subcomponent(modules = LoginPassCodeModule.class)
public interface LoginPassCodeSubComponent {

    LoginPassCodeActivity inject(LoginPassCodeActivity activity);
}
