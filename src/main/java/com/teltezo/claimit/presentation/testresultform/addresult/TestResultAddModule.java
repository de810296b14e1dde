package com.teltezo.claimit.presentation.testresultform.addresult;

import dagger.Module;
import dagger.Provides;

/**
 * Dependency injection module for testing result form
 */

@Module
public class TestResultAddModule {

    /**
     * This activity is handed out as the view and also given to the presenter as its view, so it
     * must implement the contract's View.
     */
    private TestResultAddActivity addActivity;

    /**
     * Constructor
     * @param activity testing result form page
     */
    public TestResultAddModule(TestResultAddActivity activity) {
        this.addActivity = activity;
    }

    /**
     * Testing result form page view
     * @return testing result form page view
     */
    @Provides
    public TestResultAddActivity providesView() {
        return addActivity;
    }

    /**
     * Testing result form page presenter
     * @param interactor testing result form page interactor
     * @return testing result form page presenter
     */
    @Provides
    public TestResultAddContract.Presenter providesPresenter(TestResultAddInteractor interactor) {
        // Not scoped, so each request builds a new presenter around the same activity.
        return new TestResultAddPresenterImpl(addActivity, interactor);
    }
}
