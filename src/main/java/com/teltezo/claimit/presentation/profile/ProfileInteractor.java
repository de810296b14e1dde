/*
 * Supplies profile data from the settings repository. This covers the participant pin, the trial
 * name and id from the stored token, a display name built from the user record, and whether the
 * help link should show. exportDB copies the database file and a text dump of all stored settings
 * into the app's external files folder on an IO thread. It reports success or failure to a
 * listener on the main thread.
 */
package com.teltezo.claimit.presentation.profile;

import android.util.Log;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.framework.api.entity.Token;
import com.teltezo.claimit.presentation.App;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class ProfileInteractor extends BaseInteractor implements ProfileContract.Interactor {
    private final ISettingsRepository repository;

    @Inject
    public ProfileInteractor(ILogger logger, IClaimITApi api, SubscriptionBag subscriptionBag, ISettingsRepository repository) {
        super(logger, api, subscriptionBag);
        this.repository = repository;
    }

    @Override
    public void unsubscribe() {
    }

    @Override
    public String getParticipantID() {
        return repository.getParticipatePin();
    }

    @Override
    public String getName() {
        // Takes the first letters of the first and last names. An empty first or last name makes
        // substring(0, 1) throw.
        String firstNameFirstLetter = repository.getUser().getFirstName().substring(0, 1).toUpperCase();
        String lastNameFirstLetter = repository.getUser().getLastName().substring(0, 1).toUpperCase();
        String lastName = repository.getUser().getLastName().toUpperCase();
        String firstName = firstNameFirstLetter + repository.getUser().getFirstName().substring(1);
        String lastname = lastNameFirstLetter + repository.getUser().getLastName().substring(1);
        String name;
        // The format depends on the trial id. With first name "jane" and last name "doe": trial 9
        // gives "Jane Doe". Any other id, including -1 when there is no token, gives "J DOE".
        // Trial 7, with father's last name "roe", gives "J R D".
        if (getTrialID() == 7) {
            String fatherLastName_FirstLetter = repository.getToken().getFatherLastName().substring(0, 1).toUpperCase();
            name = firstNameFirstLetter + " " + fatherLastName_FirstLetter + " " + lastNameFirstLetter;
        } else if (getTrialID() == 9) {

            name = firstName + " " + lastname;

        } else {
            name = firstNameFirstLetter + " " + lastName;
        }
        return name;
    }

    @Override
    public String getTrialName() {
        return repository.getToken().getTrialName();
    }

    @Override
    public int getTrialID() {
        // A missing token yields -1. A non-numeric trial id makes parseInt throw
        // NumberFormatException.
        Token token = repository.getToken();
        if (token != null)
            return Integer.parseInt(token.getTrialID());
        return -1;
    }

    /**
     * copies the database file and the stored preferences
     * to the app's own folder on external storage
     *
     * @param db Database file location
     */
    @Override
    public void exportDB(File db, Listener<Boolean> listener) {
        Observable.just(db)
                .subscribeOn(Schedulers.io())
                .map(file -> {
                    boolean isDone;

                    try {
                        File sd = App.getAppContext().getExternalFilesDir(null);
                        // In this Joda pattern, hh is the 12-hour clock hour. The database and
                        // preference names take separate timestamps, so their seconds can differ.
                        String backupDBPath = "testClaimIt_" + (new DateTime()).toString("yyyy-MM-dd_hhmmss") + ".db";
                        // save database
                        File currentDB = new File(sd, backupDBPath);
                        // export preferences
                        File filePreference = new File(sd, "testClaimItPreference_" + (new DateTime()).toString("yyyy-MM-dd_hhmmss") + ".txt");

                        // Creates empty files if absent; the streams below overwrite them.
                        currentDB.createNewFile();
                        filePreference.createNewFile();
                        try (InputStream input = new FileInputStream(file);
                             OutputStream output = new FileOutputStream(currentDB)) {
                            // Copies in 1 KB chunks until read returns -1 at end of file. For
                            // example, a 2,500-byte database takes reads of 1024, 1024 and 452
                            // bytes.
                            byte[] buffer = new byte[1024];
                            int length;
                            while ((length = input.read(buffer)) != -1) {
                                output.write(buffer, 0, length);
                            }
                            input.close();
                            output.flush();
                            output.close();
                        }

                        Map<String, ?> prefs = repository.getAll();
                        StringBuilder prefString = new StringBuilder();
                        // Writes one "key:value" line per stored setting. A null value throws on
                        // toString, and the export then reports false.
                        for (Map.Entry<String, ?> entry : prefs.entrySet()) {
                            prefString.append(entry.getKey()).append(":").append(entry.getValue().toString()).append("\n");
                        }
                        try (FileWriter fileWriter = new FileWriter(filePreference)) {
                            fileWriter.append(prefString.toString());
                            fileWriter.flush();
                            fileWriter.close();
                        }


                        isDone = true;
                    } catch (Exception e) {
                        isDone = false;
                        Log.e("Exception", e.toString());
                    }
                    return isDone;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener);
    }

    /**
     * determine whether to show or hide study coordinator
     */

    @Override
    public boolean isStudyCoordinatorVisible() {

        // Help shows when the token has no chat settings or when chat is marked as study
        // coordinator. It is hidden only if chat exists and isStudyCoordinator is false.
        if (repository.getToken().getChat() == null || repository.getToken().getChat().isStudyCoordinator()) {
            return true;
        } else {
            return false;
        }
    }
}
