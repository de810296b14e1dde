/*
 * Injects a RequisitionView using the RequisitionModule that holds that same view.
 */
package com.teltezo.claimit.presentation.requisition;

import dagger.Subcomponent;

@Subcomponent(modules = RequisitionModule.class)
public interface RequisitionSubComponent {

    RequisitionView inject(RequisitionView view);
}
