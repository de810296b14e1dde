/*
 * Dagger subcomponent that fills ChangePasswordView's injected presenter from
 * ChangePasswordModule.
 */
package com.teltezo.claimit.presentation.changepassword;

import dagger.Subcomponent;

@Subcomponent(modules = ChangePasswordModule.class)
public interface ChangePasswordSubComponent {

    ChangePasswordView inject(ChangePasswordView view);
}
