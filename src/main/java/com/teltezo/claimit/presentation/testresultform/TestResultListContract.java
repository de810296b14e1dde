/*
 * Declares the three roles of the test-result list screen. The Interactor loads and deletes forms
 * and reports through Listener callbacks. The View renders text and rows and asks for
 * confirmation. The Presenter sits between them and is driven by the activity's lifecycle and row
 * taps.
 */
package com.teltezo.claimit.presentation.testresultform;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.persistance.db.TestResultForm;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

import java.util.List;

import org.json.JSONObject;

public interface TestResultListContract {

    interface Interactor extends IBaseInteractor {

        /**
         * The implementation reads the forms for taskId from the database off the main thread and
         * delivers the list on the main thread.
         */
        void getTestResultList(long taskId,Listener<List<TestResultForm>> listener);

        /**
         * The implementation sets the deletion time and reports the Boolean result of saving the
         * form.
         */
        void onRemoveTestResult(TestResultForm model, Listener<Boolean> booleanListener);

        /**
         * Forwarded to the settings repository; onRemoveTestResult calls it with false before
         * saving a deletion.
         */
        void cancelNextUpdateAPICall(boolean value);

    }

    interface View extends IBaseView {
        void setDate(JSONObject jsonObject);

        void setUpTitle(String title);

        void setUpList(List<TestResultForm> testResultFormList);

        void showError(String msg);

        void onEdiTestResultList(TestResultForm model);

        void onRemoved(TestResultForm model);

        void updateList(TestResultForm model);
    }

    interface Presenter extends IBasePresenter {
        /**
         * Called from the activity's onResume, so it runs again each time the screen returns to
         * the foreground.
         */
        void fetchList(long taskId);

        void onCreate(long taskId);

        void onEdiTestResultList(TestResultForm model);

        void onRemoved(TestResultForm model);

        void onDelete(TestResultForm model);
    }
}
