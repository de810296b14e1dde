/*
 * Dagger subcomponent that uses SignedDocModule to inject the presenter into a SignedDocView and
 * returns that same view.
 */
package com.teltezo.claimit.presentation.sign_ecrf;

import dagger.Subcomponent;

@Subcomponent(modules = SignedDocModule.class)
public interface SignedDocSubComponent {

    SignedDocView inject(SignedDocView view);
}
