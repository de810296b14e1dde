/*
 * Dagger subcomponent that injects a PasswordResetActivity through PasswordResetModule.
 */
package com.teltezo.claimit.presentation.password_reset;

import dagger.Subcomponent;

@Subcomponent(modules = PasswordResetModule.class)
public interface PasswordResetSubComponent {

    PasswordResetActivity inject(PasswordResetActivity activity);
}
