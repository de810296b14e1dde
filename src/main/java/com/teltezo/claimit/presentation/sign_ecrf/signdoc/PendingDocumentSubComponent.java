/*
 * Injects the pending-document activity using the presenter that PendingDocumentModule provides.
 */
package com.teltezo.claimit.presentation.sign_ecrf.signdoc;

import dagger.Subcomponent;

@Subcomponent(modules = PendingDocumentModule.class)
public interface PendingDocumentSubComponent {

    PendingDocumentActivity inject(PendingDocumentActivity activity);
}
