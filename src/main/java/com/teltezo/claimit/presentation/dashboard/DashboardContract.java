/*
 * Defines the dashboard's model-view-presenter contract as three nested interfaces. The View draws
 * the calendar, the progress and error states and the stage section header, and passes user events
 * onward through a DashboardView.DashboardViewListener. The Interactor owns data access such as
 * calendar days, server sync, PDF download and stored flags for sync, halt, trial hold, document
 * redirect and timezone. The Presenter sits between them, taking calendar and lifecycle events and
 * exposing the sync, refresh and timezone decisions the view needs.
 */
package com.teltezo.claimit.presentation.dashboard;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.api.entity.CurrentTaskModel;
import com.teltezo.claimit.framework.api.entity.stagetask.SectionModel;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.presentation.common.contact.IBaseApIView;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;

import java.util.Date;
import java.util.List;

import org.joda.time.LocalDate;

public interface DashboardContract {
    /**
     * Calendar-facing operations: marking event dates, setting month titles, choosing whether
     * scrolling selects the first day of a month, and exposing the CompactCalendarView itself. It
     * also covers progress, error and retry display and the section header built from a
     * SectionModel.
     */
    interface View extends IBaseApIView {

        void showProgress();

        void setUpSectionStage(SectionModel sectionModel);

        void hideProgress();

        void showError(String message);

        void fetchNextTasks();

        void showRetryView(Throwable throwable);

        void setEvents(List<Date> dates);

        void setCurrentMonthTitle(String title);

        void changeMainTitle(LocalDate localDate);

        void setListener(DashboardView.DashboardViewListener listener);

        void getTasksByDate(Date date);

        void setCalendarPreview(String month);

        void shouldSelectFirstDayOfMonthOnScroll(boolean on);

        CompactCalendarView getCalendar();

        void setCalendarListeners();

        void setExpandableLayout();

    }

    /**
     * Results from asynchronous work such as getDays, onSync and updateData arrive through a
     * Listener; the other methods return values directly or store flags and counts.
     */
    interface Interactor extends IBaseInteractor {

        void getDays(Listener<List<Date>> listener);

        void onSync(Listener<String> listener);

        void setFirstTaskCompleted();

        String downloadPDF(String url, StageTask stageTask);

        void storeVersion(int version);

        int getVersion();

        boolean isNetworkAvailable();

        void setUnreadChatCount(int count);

        void setUnreadItHelpChatCount(int count);

        void setUnreadTaskCount(int count);

        SectionModel getSectionModel();

        boolean isAllTaskCompleted();

        boolean isNeedToSync();

        void setNeedToSync(boolean needToSync);

        boolean isInHalt();

        void initHalt();

        CurrentTaskModel getCurrentTaskModel();

        void saveCurrentTaskModel(CurrentTaskModel currentTaskModel);

        void setTrialOnHold(boolean trialOnHold, String message);

        void setNeedToCallUpdateAPI(boolean setNeedToCallUpdate);

        void setIsDocumentRedirect(boolean isDocumentRedirect);

        void setEICDocumentMessage(String message);

        boolean isDocumentRedirect();

        int getTrialID();

        boolean isAutoRefreshEnable();

        void setQuestionnaireData(String questionnaireMainData);

        void storeVariableData(String data);

        void showRetryError(boolean enable);

        boolean isTimezoneChanged();

        void updateData(Listener<Boolean> listener);

        void removeOldTimezone();

        boolean isSessionTimeout();

        void storeMaxDate(String maxDate);
    }

    /**
     * Receives day selection, month changes and creation with a starting date, and answers the
     * view's questions about sync, timezone changes, auto refresh and document redirects.
     */
    interface Presenter extends IBasePresenter {

        void daySelected(Date date);

        void monthChanged(Date date);

        void listenerSet();

        void onCreate(Date date);

        void onSync();

        SectionModel getSectionHeader();

        boolean isAllTaskCompleted();

        boolean isNeedToSync();

        void setNeedToSync(boolean needTosSync);

        void needToSync(boolean needToSync);

        void refreshAdapter();

        void updateData();

        boolean isTimezoneChanged();

        void checkForAutoRefresh();

        void showRetryError(boolean showRetryError);

        void needToCallUpdateAPI(boolean needToCall);

        boolean isDocumentRedirect();
    }
}
