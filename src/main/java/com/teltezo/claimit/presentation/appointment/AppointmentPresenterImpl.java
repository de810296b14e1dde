/*
 * Drives the appointment screen. onCreate shows progress and asks the interactor for data; when it
 * arrives, the presenter stores the model list, hands the data to the view and reports the pending
 * count. onCompleted filters that stored list, so it does nothing until a load has succeeded with
 * a non-empty list.
 */
package com.teltezo.claimit.presentation.appointment;

import android.util.Log;

import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.api.entity.response.AppointmentModel;
import com.teltezo.claimit.framework.persistance.db.Appointment;

import io.reactivex.Observable;

import java.util.List;

public class AppointmentPresenterImpl implements AppointmentContract.Presenter {

    private final AppointmentContract.View view;
    private AppointmentContract.Interactor interactor;
    /**
     * Null until the first successful load, then replaced on each onNext.
     */
    private List<AppointmentModel> modelList;



    public AppointmentPresenterImpl(AppointmentContract.View view, AppointmentContract.Interactor interactor) {
        this.view = view;
        this.interactor = interactor;

    }

    @Override
    public void onCreate() {
        view.showProgress(true);
        interactor.getAppointment(new Listener<Appointment>() {
            @Override
            public void onNext(Appointment list) {
                super.onNext(list);
                view.showProgress(false);
                modelList = list.getAppointmentsModel();
                view.setAppointmentList(list);
                view.setPendingCounts(interactor.getPendingCount(list.getAppointmentsModel()));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                // An error only hides the progress indicator and logs; the view gets no message,
                // and modelList keeps any earlier value.
                view.showProgress(false);
                Log.e(AppointmentPresenterImpl.class.getSimpleName(), Log.getStackTraceString(e));
            }
        });

    }


    @Override
    public void onViewDetails(AppointmentModel details) {
        view.onDetails(details);
    }

    @Override
    public void onCompleted(boolean checked) {
        if (modelList != null && !modelList.isEmpty()){
            if (checked) {
                // When checked, the view gets a new list of COMPLETED entries only; when
                // unchecked, it gets the full list back. For example, with two of five completed,
                // it shows two entries, then five.
                view.refreshList(Observable.fromIterable(modelList)
                        .filter(appointmentModel -> appointmentModel.getStatus().equals(AppointmentModel.AppointmentStatus.COMPLETED))
                        .toList().blockingGet());
            } else {
                view.refreshList(modelList);
            }
        }
    }
}
