/*
 * Dagger subcomponent that injects TestResultListActivity using bindings from
 * TestResultListModule.
 */
package com.teltezo.claimit.presentation.testresultform;

import dagger.Subcomponent;

@Subcomponent(modules = TestResultListModule.class)
public interface TestResultListSubComponent {

    TestResultListActivity inject(TestResultListActivity activity);
}
