/*
 * Validates and stores the allergy form for one task. onCreate fills the title and the month and
 * year spinners, and onEdit loads one record into the view. onSubmit and onUpdate check the name,
 * then the dates, then duplicates before handing an Allergies object to the interactor. Dates
 * arrive as strings such as "Mar, 2020", or as a string containing "Unknown" whose part after the
 * first comma is the year. checkFutureDate, isDateValid and isValidDate parse these with Joda-Time
 * and compare either whole month dates or only years, and each outcome ends in exactly one view
 * call.
 */
package com.teltezo.claimit.presentation.medication.allergies;

import android.text.TextUtils;

import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.persistance.db.Allergies;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;

import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class AllergiesPresenterImpl implements AllergiesContract.Presenter {


    private final AllergiesContract.View view;
    private final AllergiesContract.Interactor interactor;

    public AllergiesPresenterImpl(AllergiesContract.View view, AllergiesContract.Interactor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void onCreate(long taskId) {
        // Title, month list and year list are all taken from the interactor synchronously, before
        // the user can enter anything.
        view.setUpTitle(interactor.getTaskDetails(taskId).getTaskTitle());
        view.setMonthSpinner(interactor.getMonths());
        view.setYearSpinner(interactor.getYears());
    }

    @Override
    public void onEdit(long id) {
        // Loads the record by its id asynchronously; on success the form is filled, on failure the
        // error message is shown instead.
        interactor.getAllergy(id, new Listener<Allergies>() {
            @Override
            public void onNext(Allergies allergies) {
                super.onNext(allergies);
                view.setAllergiesData(allergies);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showError(e.getMessage());
            }
        });
    }

    @Override
    public void onSubmit(long taskId, String medicine, String startDate, String endDate, boolean diagnosisResolved, String comment) {
        // Existing non-deleted allergies of the task are read up front so the new entry can be
        // compared against them for duplicates.
        List<Allergies> allergiesList = DatabaseHelper.getAllergiesListWithNonDeletedRecords(taskId);
        // Checks run in a fixed order and only the first failing one is reported: empty name, then
        // end-before-start, then general date validity, then duplicate.
        if (TextUtils.isEmpty(medicine))
            view.showAllergiesNameError();
        else if (checkFutureDate(diagnosisResolved, startDate, endDate))
            view.showDateErrorFuture();
        else if (isDateValid(!diagnosisResolved, startDate, endDate)) {
            // One timestamp feeds both the DateTime and the millis arguments, so the two stay
            // consistent for a new record.
            DateTime mDateTime = new DateTime();
            Allergies allergies = new Allergies(mDateTime, medicine, startDate, endDate, diagnosisResolved, comment, taskId, mDateTime.getMillis());
            // contains relies on Allergies.equals, so what counts as a duplicate is decided by
            // that class.
            if (allergiesList.contains(allergies))
                view.showDuplicateError();
            else {
                // The save button is turned off before the asynchronous save starts, so it stays
                // inactive while the save runs.
                view.setSaveButton(false);
                interactor.saveAllergie(allergies, new Listener<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        super.onNext(aLong);
                        view.navigateToList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError(e.getMessage());
                    }
                });
            }
        } else {
            view.showDateError();
        }
    }

    @Override
    public void onUpdate(long createdAt, long taskId, String medicine, String startDate, String endDate, boolean diagnosisResolved, String comment) {
        // Same flow as onSubmit, except that validity is checked before the future-date test,
        // which here only chooses between the two date error messages.
        List<Allergies> allergiesList = DatabaseHelper.getAllergiesListWithNonDeletedRecords(taskId);
        if (TextUtils.isEmpty(medicine))
            view.showAllergiesNameError();
        else if (!isDateValid(!diagnosisResolved, startDate, endDate)) {
            if (checkFutureDate(diagnosisResolved, startDate, endDate))
                view.showDateErrorFuture();
            else
                view.showDateError();
        } else {
            // Rebuilding the record from createdAt keeps its original creation time rather than
            // the time of the edit.
            DateTime mDateTime = new DateTime(createdAt);
            Allergies allergies = new Allergies(mDateTime, medicine, startDate, endDate, diagnosisResolved, comment, taskId, mDateTime.getMillis());
            if (allergiesList.contains(allergies))
                view.showDuplicateError();
            else {
                view.setSaveButton(false);
                interactor.updateAllergy(allergies, new Listener<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        view.navigateToList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError(e.getMessage());
                    }
                });
            }
        }
    }

    /**
     * Despite its name, this reports an end date earlier than the start date, and only for
     * resolved allergies; unresolved ones always return false. Example: start "Mar, 2020", end
     * "Jan, 2020" parse to two months where end is before start, and start is not in the future,
     * so the result is true.
     */
    private boolean checkFutureDate(boolean diagnosisResolved, String startDate, String endDate) {
        // The English locale keeps month abbreviations such as "Mar" parseable whatever the device
        // language is.
        DateTimeFormatter formatter = DateTimeFormat.forPattern("MMM, YYYY").withLocale(Locale.ENGLISH);
        DateTime startDateTime;
        DateTime endDateTime;
        if (diagnosisResolved) {

            if (!startDate.contains("Unknown") && !endDate.contains("Unknown")) {
                startDateTime = DateTime.parse(startDate, formatter);
                endDateTime = DateTime.parse(endDate, formatter);
                if (startDateTime != null && endDateTime != null && endDateTime.isBefore(startDateTime)) {
                    //end date lies before a start date that is not in the future
                    return !startDateTime.isAfterNow();
                } else return false;
            } else if (startDate.contains("Unknown") && endDate.contains("Unknown")) {
                //for unknown
                formatter = DateTimeFormat.forPattern("YYYY");
                // With both months unknown, only the years after the comma are compared, e.g.
                // "Unknown, 2021" against "Unknown, 2019" gives 2021 > 2019, which is true.
                final DateTime start = DateTime.parse(startDate.split(",")[1].trim(), formatter);
                final DateTime end = DateTime.parse(endDate.split(",")[1].trim(), formatter);
                return start.getYear() > end.getYear();
            } else if (startDate.contains("Unknown") || endDate.contains("Unknown")) {
                formatter = DateTimeFormat.forPattern("YYYY");
                // The text after the comma is the year for both forms, e.g. "Mar, 2020" splits to
                // " 2020", so start can be parsed this way whether or not its month is known.
                final DateTime start = DateTime.parse(startDate.split(",")[1].trim(), formatter);
                if (endDate.contains("Unknown") && !startDate.contains("Unknown")) {
                    final DateTime end = DateTime.parse(endDate.split(",")[1].trim(), formatter);
                    return start.getYear() > end.getYear();

                } else if (!endDate.contains("Unknown") && startDate.contains("Unknown")) {
                    // Here only the start month is unknown, so the end date is parsed with its
                    // month and then reduced to its year for comparison.
                    final DateTime end = DateTime.parse(endDate, DateTimeFormat.forPattern("MMM, YYYY").withLocale(Locale.ENGLISH));
                    return start.getYear() > end.getYear();

                }
            }

        }

        return false;
    }

    /**
     * For an unresolved allergy only the start date matters: it must lie before now. A year-only
     * start parses as the first instant of that year, so "Unknown, 2020" passes as soon as that
     * year has begun.
     */
    private boolean isDateValid(boolean notResolved, String startDate, String endDate) {
        if (notResolved) {
            return startDate.contains("Unknown") ? DateTime.parse(startDate.split(",")[1].trim(), DateTimeFormat.forPattern("YYYY")).isBeforeNow() : DateTime.parse(startDate, DateTimeFormat.forPattern("MMM, YYYY").withLocale(Locale.ENGLISH)).isBeforeNow();
        } else if (!startDate.contains("Unknown") && !endDate.contains("Unknown")) {
            // Both months known: start must not be after end, and end must not be in the future,
            // e.g. start "Jan, 2020" and end "Jan, 2020" pass because the dates are equal.
            final DateTimeFormatter formatter = DateTimeFormat.forPattern("MMM, YYYY").withLocale(Locale.ENGLISH);
            DateTime startDateTime = DateTime.parse(startDate, formatter);
            DateTime endDateTime = DateTime.parse(endDate, formatter);
            //start date not after end date and end date not in future
            return (startDateTime.isEqual(endDateTime) || startDateTime.isBefore(endDateTime)) && !endDateTime.isAfterNow();
        } else {
            final DateTimeFormatter formatter = DateTimeFormat.forPattern("YYYY");
            // This branch is reached only when at least one date has an unknown month; the start
            // year is parsed from the part after the comma in either case.
            DateTime startParseDateTime = DateTime.parse(startDate.split(",")[1].trim(), formatter);
            return isValidDate(endDate, startDate, formatter, startParseDateTime);
        }
    }

    /**
     * Compares the dates when at least one month is unknown, falling back to year comparison for
     * the unknown side. startParseDateTime is the start year already parsed by the caller, and
     * formatter is the year-only pattern.
     */
    private boolean isValidDate(String endDate, String startDate, DateTimeFormatter formatter, DateTime startParseDateTime) {
        if (endDate.contains("Unknown") && !startDate.contains("Unknown")) {
            // Known start, unknown end: the start month must already be in the past, and its year
            // must not exceed the end year, e.g. "Mar, 2020" with "Unknown, 2021" gives 2020 <=
            // 2021, which is true.
            return !DateTime.parse(startDate, DateTimeFormat.forPattern("MMM, YYYY").withLocale(Locale.ENGLISH)).isAfterNow() && DateTime.parse(startDate, DateTimeFormat.forPattern("MMM, YYYY").withLocale(Locale.ENGLISH)).isBeforeNow() && startParseDateTime.getYear() <= DateTime.parse(endDate.split(",")[1].trim(), formatter).getYear();

        } else if (endDate.contains("Unknown") && startDate.contains("Unknown")) {
            // Both unknown: only the start year must not exceed the end year, so equal years are
            // allowed.
            return startParseDateTime.getYear() <= DateTime.parse(endDate.split(",")[1].trim(), formatter).getYear();
        } else if (!endDate.contains("Unknown") && startDate.contains("Unknown")) {
            // Unknown start, known end: the end month must not lie in the future, and the start
            // year must not exceed the end's year.
            return !DateTime.parse(endDate, DateTimeFormat.forPattern("MMM, YYYY").withLocale(Locale.ENGLISH)).isAfterNow() && startParseDateTime.getYear() <= DateTime.parse(endDate, DateTimeFormat.forPattern("MMM, YYYY").withLocale(Locale.ENGLISH)).getYear();

        } else {
            return (startParseDateTime.isEqual(DateTime.parse(endDate.split(",")[1].trim(), formatter)) || startParseDateTime.isBefore(DateTime.parse(endDate.split(",")[1].trim(), formatter))) && !DateTime.parse(endDate.split(",")[1].trim(), formatter).isAfterNow();
        }
    }
}
