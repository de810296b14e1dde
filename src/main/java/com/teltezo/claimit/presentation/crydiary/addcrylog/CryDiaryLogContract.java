/*
 * Contract for the add cry diary screen. The presenter receives the task id on create and on each
 * save, the interactor offers the title, date bounds and list data for a task id, and the view
 * exposes setters and error callbacks for the answers. getMinDate, getTitle and getMaxDate return
 * their values directly, while getData and saveDiary deliver through a Listener.
 */
package com.teltezo.claimit.presentation.crydiary.addcrylog;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.persistance.db.CryDiaryLog;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;
import com.teltezo.claimit.presentation.crydiary.models.ChildModel;
import com.teltezo.claimit.presentation.crydiary.models.ParentModel;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public interface CryDiaryLogContract {

    interface View extends IBaseView {

        void setDisplayTitle(String displayTitle);

        void setUpView(List<ParentModel> parentList);

        void showError(String message);

        void navigateToList();

        void setMinDate(LocalDate minDate);

        void showTimeError();

        void showOverlapTimeError();

        void setMaxDate(DateTime endDate);
    }

    interface Interactor extends IBaseInteractor {
        DateTime getMinDate(long taskID);

        String getTitle(long taskID);

        void getData(long taskID, Listener<List<ParentModel>> listener);

        void saveDiary(CryDiaryLog item, Listener<Long> listener);

        DateTime getMaxDate(long taskID);
    }

    interface Presenter extends IBasePresenter {
        void onCreate(long taskID);

        /**
         * dateString and initialText are the date field and initials text as the activity reads
         * them, and parent is the group that holds childModel.
         */
        void onSave(long taskID, ChildModel childModel, ExpandableGroup parent, String dateString, String initialText);
    }
}
