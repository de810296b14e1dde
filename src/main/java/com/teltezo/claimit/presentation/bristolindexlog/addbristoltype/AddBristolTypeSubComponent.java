/*
 * Declares the entry point that fills the confirm activity's fields from AddBristolTypeModule.
 */
package com.teltezo.claimit.presentation.bristolindexlog.addbristoltype;

import dagger.Subcomponent;

@Subcomponent(modules = AddBristolTypeModule.class)
public interface AddBristolTypeSubComponent {

    AddBristolTypeActivity inject(AddBristolTypeActivity activity);
}
