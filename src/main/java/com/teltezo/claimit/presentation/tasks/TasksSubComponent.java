/*
 * Scope that applies TasksModule, injects a TasksView and returns it.
 */
package com.teltezo.claimit.presentation.tasks;

import dagger.Subcomponent;

@Subcomponent(modules = TasksModule.class)
public interface TasksSubComponent {

    TasksView inject(TasksView view);
}
