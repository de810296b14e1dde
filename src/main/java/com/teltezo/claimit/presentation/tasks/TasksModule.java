/*
 * Supplies the tasks presenter by pairing the TasksView the module was created with and the
 * injected TasksInteractor.
 */
package com.teltezo.claimit.presentation.tasks;

import dagger.Module;
import dagger.Provides;

@Module
public class TasksModule {

    private TasksView view;

    public TasksModule(TasksView view) {
        this.view = view;
    }

    @Provides
    public TasksContract.Presenter providesPresenter(TasksInteractor interactor) {
        return new TasksPresenterImpl(view, interactor);
    }
}
