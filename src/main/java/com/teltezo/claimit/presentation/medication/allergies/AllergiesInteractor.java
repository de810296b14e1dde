/*
 * Data access for the allergy screen. Month and year lists come from Utils, and records and tasks
 * are read through DatabaseHelper. Inserts and updates go through the Allergies entity's own
 * methods. Every call runs on the calling thread, blocking on database results and invoking the
 * listener before it returns.
 */
package com.teltezo.claimit.presentation.medication.allergies;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.framework.persistance.db.Allergies;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.presentation.common.utils.Utils;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class AllergiesInteractor extends BaseInteractor implements AllergiesContract.Interactor {
    @Inject
    public AllergiesInteractor(ILogger logger, IClaimITApi api, SubscriptionBag subscriptionBag) {
        super(logger, api, subscriptionBag);
    }

    @Override
    public List<String> getMonths() {
        return Utils.getMonths(12);
    }

    @Override
    public List<String> getYears() {
        return Utils.getYears();
    }

    @Override
    public void saveAllergie(Allergies allergies, Listener<Long> listener) {
        // No scheduler is applied, so subscribe runs the insert on the caller's thread. The
        // listener gets the Long that insert yields through onNext, and a failing insert reaches
        // it through onError.
        Observable.just(allergies)
                .map(allergies1 -> allergies.insert().blockingGet())
                .subscribe(listener);
    }

    @Override
    public void getAllergy(long allergiesId, Listener<Allergies> listener) {
        Allergies allergies = DatabaseHelper.getAllergies(allergiesId);
        // A missing record is reported through onError rather than as a null, so the listener must
        // handle both paths.
        if(allergies != null){
            listener.onNext(allergies);
        }
        else{
            listener.onError(new Throwable("Couldn't find the allergies data."));
        }
    }

    @Override
    public StageTask getTaskDetails(long taskId) {
        // Blocks the calling thread until the task row is loaded.
        return DatabaseHelper.getStageTask(taskId).blockingGet();
    }

    @Override
    public void updateAllergy(Allergies allergies, Listener<Boolean> listener) {
        Allergies oldAllergies = DatabaseHelper.getAllergies(allergies.getIdentifier());
        // The update goes ahead only when a record with this identifier is already stored, and
        // otherwise the listener gets onError.
        if(oldAllergies != null){
            oldAllergies.setMedicineName(oldAllergies.getMedicineName());
            oldAllergies.setDiagnosisResolved(oldAllergies.isDiagnosisResolved());
            oldAllergies.setStartDate(oldAllergies.getStartDate());
            oldAllergies.setComment(oldAllergies.getComment());
            oldAllergies.setTaskID(oldAllergies.getTaskID());
            oldAllergies.setEndDate(oldAllergies.getEndDate());
            // Saves the passed-in entity, blocking until the write completes, then reports true.
            allergies.update().blockingGet();
            listener.onNext(true);
        }
        else{
            listener.onError(new Throwable("Couldn't update the allergies data."));
        }
    }
}
