/*
 * Dagger subcomponent that fills the type-selection activity's injected fields from
 * SelectBristolTypeModule.
 */
package com.teltezo.claimit.presentation.bristolindexlog.selectbristoltype;

import dagger.Subcomponent;

@Subcomponent(modules = SelectBristolTypeModule.class)
public interface SelectBristolTypeSubComponent {

    SelectBristolTypeActivity inject(SelectBristolTypeActivity activity);
}
