/*
 * Declares the first stool-log step. The view asks for permission, shows the compressed photo, and
 * takes its date bounds and time text from the presenter. The presenter opens the camera,
 * compresses images, formats a chosen time and checks a chosen moment. The interactor compresses
 * files and reports the resulting path through a listener.
 */
package com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolimage;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

import java.io.File;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public interface StoolImageContract {

    interface View extends IBaseView {

        void checkPermission();

        void onImageCompressed(String absolutePath);

        void showError(String message);

        void setMinDate(LocalDate minDate);

        void setMaxDate(DateTime maxDate);

        void setSelectedTime(String time);
    }

    interface Presenter extends IBasePresenter {

        void openCamera();

        void compressFile(File file);

        void onCreate(long taskId);

        /**
         * Gets the picker's 24-hour hour and minute plus a pattern; the formatted text is meant to
         * go back through setSelectedTime.
         */
        void timeSelected(int hour, int minute, String format);

        /**
         * The fragment continues only when both checks return true, and it asks isTimeValid first.
         */
        boolean isTimeValid(DateTime selectedDate);

        boolean isTimeLogged(DateTime selectedDate);
    }

    interface Interactor extends IBaseInteractor {

        void compressImageFile(File file, Listener<String> callback);
    }
}
