/*
 * Dagger sub-component that fills the login activity's fields using LoginModule.
 */
package com.teltezo.claimit.presentation.login;

import dagger.Subcomponent;

@Subcomponent(modules = LoginModule.class)
public interface LoginSubComponent {

    LoginActivity inject(LoginActivity activity);
}
