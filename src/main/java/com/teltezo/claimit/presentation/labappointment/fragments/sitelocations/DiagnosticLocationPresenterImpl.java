/*
 * Mediates between view and interactor. getSites checks connectivity, shows progress, and forwards
 * results or errors from the interactor's listener back to the view, hiding progress in both
 * cases. getLocation only asks the view to obtain a location.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.sitelocations;

import android.location.Location;

import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.api.entity.response.LocationsModel;

import java.util.List;

public class DiagnosticLocationPresenterImpl implements DiagnosticLocationContract.Presenter {
    private final DiagnosticLocationContract.View view;
    private final DiagnosticLocationContract.Interactor interactor;

    public DiagnosticLocationPresenterImpl(DiagnosticLocationContract.View view, DiagnosticLocationContract.Interactor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void getLocation() {
        view.fetchLocation();
    }

    @Override
    public void getSites(Location location, String zipCode) {
        // Without a connection, the interactor is never called and progress is never shown.
        if (!interactor.isConnected()) {
            view.showConnectionError();
            return;
        }
        view.showProgress();
        interactor.fetchSites(location, zipCode, new Listener<List<LocationsModel>>() {
            @Override
            public void onNext(List<LocationsModel> list) {
                super.onNext(list);
                view.hideProgress();
                // A null list only hides progress, while an empty list still reaches sitesList.
                if (list != null) {
                    view.sitesList(list);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.hideProgress();
                // The view gets the Throwable's message, which is the server's respmessage or the
                // generic text set by the interactor.
                view.showError(e.getMessage());
            }

        });
    }


}
