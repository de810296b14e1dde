/*
 * Dagger subcomponent over DocumentSignModule that injects a DocumentSignActivity and returns it.
 */
package com.teltezo.claimit.presentation.documentsign;

import dagger.Subcomponent;

@Subcomponent(modules = DocumentSignModule.class)
public interface DocumentSubComponent {

    DocumentSignActivity inject(DocumentSignActivity activity);
}
