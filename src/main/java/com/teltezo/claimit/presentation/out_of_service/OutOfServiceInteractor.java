/*
 * Stores and loads out-of-service entries through DatabaseHelper and hands the resulting list to a
 * callback. An insert first calls updateTask for the task with null. It then writes the entry and,
 * once the insert emits, reloads the day's entries, so the callback gets the refreshed list.
 */
package com.teltezo.claimit.presentation.out_of_service;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.OutOfService;

import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

class OutOfServiceInteractor extends BaseInteractor implements OutOfServiceContract.Interactor {

    @Inject
    public OutOfServiceInteractor(ILogger logger, IClaimITApi api,
                                  SubscriptionBag subscriptionBag,
                                  ISettingsRepository repositary) {
        super(logger, api, subscriptionBag);
    }

    @Override
    public void insertOutOfService(long taskID, LocalDate date, String from, String to, Consumer<List<OutOfService>> callback) {
        DatabaseHelper.updateTask(taskID, null);

        // The entry records the date, the current moment as a timestamp, and the from and to
        // strings as given. The reload is chained on the insert's emission, so it sees the new
        // row.
        new OutOfService(date, DateTime.now(), from, to).insert()
                .subscribe(aLong -> getOutOfServiceEntries(date, callback));
    }

    @Override
    public void getOutOfServiceEntries(LocalDate date, Consumer<List<OutOfService>> callback) {
        DatabaseHelper.getOutOfServiceEntries(date)
                .subscribe(callback);
    }
}
