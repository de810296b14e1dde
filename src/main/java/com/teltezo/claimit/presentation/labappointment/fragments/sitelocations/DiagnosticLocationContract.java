/*
 * Groups the view, presenter and interactor interfaces for the diagnostic site list screen. The
 * presenter asks the interactor to fetch sites for a location or zip code, then drives the view's
 * progress, error and list callbacks.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.sitelocations;

import android.location.Location;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.api.entity.response.LocationsModel;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

import java.util.List;

public class DiagnosticLocationContract {
    interface View extends IBaseView {

        void sitesList(List<LocationsModel> list);

        void fetchLocation();

        void showProgress();

        void hideProgress();

        void showError(String message);

        void showConnectionError();
    }

    interface Presenter extends IBasePresenter {

        void getSites(Location location, String zipCode);

        void getLocation();
    }

    interface Interactor extends IBaseInteractor {

        boolean isConnected();

        /**
         * Results and failures come back through the listener rather than through a return value.
         */
        void fetchSites(Location location, String zipCode, Listener<List<LocationsModel>> result);
    }
}
