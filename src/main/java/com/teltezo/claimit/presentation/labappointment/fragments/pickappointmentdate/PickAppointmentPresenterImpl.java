/*
 * Works out the days offered for an appointment from the task's start time and the details' min
 * and max values, and hands them to the view as Date objects.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.pickappointmentdate;

import com.teltezo.claimit.framework.api.entity.AppointmentDetails;
import com.teltezo.claimit.framework.persistance.db.Task;
import com.teltezo.claimit.presentation.common.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class PickAppointmentPresenterImpl implements PickAppointmentDateContract.Presenter {
    private final PickAppointmentDateContract.View view;
    private final PickAppointmentDateContract.Interactor interactor;

    public PickAppointmentPresenterImpl(PickAppointmentDateContract.View view, PickAppointmentDateContract.Interactor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void onCreate(long taskId,AppointmentDetails details) {
        // Nothing is sent when either bound is zero or the task is missing, so the fragment keeps
        // accepting any future day.
        if(details.getMinDate() != 0 && details.getMaxDate() != 0){
            Task task = interactor.getTask(taskId);
            if(task != null){
                 LocalDate fromDate = new DateTime(task.getActiveStartTime()).toLocalDate().plusDays(Utils.getDay(details.getMinDate()));
                // For example, if getDay gives 2 for the min and 5 for the difference, the loop
                // adds five consecutive days, from start plus 2 through start plus 6.
                long day = Utils.getDay(details.getMaxDate() - details.getMinDate());
                 List<Date> localDates = new ArrayList<>();
                for (int i = 0; i < day; i++) {
                    localDates.add(fromDate.plusDays(i).toDate());
                }
                view.calendarDates(localDates);
            }
        }
    }
}
