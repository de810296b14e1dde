/*
 * Subcomponent that injects an add-result activity using the module's view and presenter bindings.
 */
package com.teltezo.claimit.presentation.testresultform.addresult;

import dagger.Subcomponent;

/**
 * Testing result form component class
 */

@Subcomponent(modules = TestResultAddModule.class)
public interface TestResultAddSubComponent {
    TestResultAddActivity inject(TestResultAddActivity addActivity);
}
