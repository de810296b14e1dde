/*
 * Reads and changes stored examination forms for the list screen. All database work runs on the
 * calling thread. getTask blocks until it has the stored task. fetchLog and onRemoveExamination
 * wrap a value in an Observable with no scheduler, so the listener is called before the method
 * returns. The settings repository is injected into a field and is used only by cancelUpdateAPI.
 */
package com.teltezo.claimit.presentation.medicalexamination.examinationformlist;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.ExaminationFormModel;
import com.teltezo.claimit.framework.persistance.db.StageTask;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class ExaminationFormListInteractor extends BaseInteractor implements ExaminationFormListContract.Interactor {
    /**
     * Set after construction, so the constructor cannot use it.
     */
    @Inject
    ISettingsRepository repository;

    @Inject
    public ExaminationFormListInteractor(ILogger logger, IClaimITApi claimITService, SubscriptionBag subscriptionBag) {
        super(logger, claimITService, subscriptionBag);
    }

    @Override
    public StageTask getTask(long id) {
        // blockingGet holds the calling thread until the lookup finishes, and an error from the
        // lookup is rethrown here.
        return DatabaseHelper.getStageTask(id).blockingGet();
    }

    @Override
    public void fetchLog(long id, Listener<List<ExaminationFormModel>> listener) {
        // The id becomes the single item, is mapped through getExaminationNonDeletedList, and the
        // resulting list is delivered once to the listener.
        Observable.just(id)
                .map(DatabaseHelper::getExaminationNonDeletedList)
                .subscribe(listener);
    }

    @Override
    public void onRemoveExamination(ExaminationFormModel model, Listener<Boolean> listener) {
        // Soft delete: the form is stamped with deletedAt and saved, not removed, so
        // getExaminationNonDeletedList no longer returns it. The next update-API call is let through
        // before the save, and the save blocks until it completes.
        Observable.just(model).map(erLogModel -> {
            erLogModel.setDeletedAt(new DateTime());
            cancelUpdateAPI(false);
            return erLogModel.update().blockingGet();
        }).subscribe(listener);
    }

    @Override
    public void cancelUpdateAPI(boolean needToUpdate) {
        // The flag is passed unchanged to the settings repository.
        repository.cancelNextUpdateAPICall(needToUpdate);
    }
}
