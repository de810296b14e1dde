/*
 * Defines the three roles of the type-selection screen. The View shows the title and the types and
 * then navigates on. The Presenter reacts to screen start and to a type tap. The Interactor reads
 * task data by task ID.
 */
package com.teltezo.claimit.presentation.bristolindexlog.selectbristoltype;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.framework.api.entity.StoolIndexModel;
import com.teltezo.claimit.framework.api.entity.StoolTypeModel;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

import java.util.List;

public interface SelectBristolTypeContract {

    interface View extends IBaseView {

        void setUpTitle(String title);

        void showTypes(List<StoolTypeModel> types);

        void navigateToConfirm(StoolIndexModel model);
    }

    interface Presenter extends IBasePresenter {

        /**
         * In SelectBristolTypePresenterImpl this must run before onTypeSelected, which updates the
         * model stored here.
         */
        void onCreate(StoolIndexModel model);

        void onTypeSelected(StoolTypeModel type);
    }

    interface Interactor extends IBaseInteractor {

        String getTitle(long taskID);

        /**
         * The types listed under "bristolTypes" in the task details, or an empty list.
         */
        List<StoolTypeModel> getTaskTypes(long taskID);
    }
}
