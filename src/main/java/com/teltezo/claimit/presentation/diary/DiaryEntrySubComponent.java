/*
 * Declares a subcomponent that injects DiaryEntryActivity using DiaryEntryModule's bindings.
 */
package com.teltezo.claimit.presentation.diary;

import dagger.Subcomponent;

@Subcomponent(modules = DiaryEntryModule.class)
public interface DiaryEntrySubComponent {

    DiaryEntryActivity inject(DiaryEntryActivity activity);
}
