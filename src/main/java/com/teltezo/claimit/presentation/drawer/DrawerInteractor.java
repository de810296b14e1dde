/*
 * Builds the drawer menu and header values from the settings repository's stored token and user,
 * plus the local lab-task database. Each entry gets a fixed integer id from the constants below.
 * Optional entries (appointments, eIC documents, requisition form and both chats) appear only when
 * the token or database says they apply. Every call reads the repository again, so results reflect
 * whatever token is stored at call time.
 */
package com.teltezo.claimit.presentation.drawer;

import android.content.Context;

import com.teltezo.claimit.R;
import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.framework.api.entity.Token;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.LabAppointment;
import com.teltezo.claimit.framework.persistance.local.DrawerItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DrawerInteractor extends BaseInteractor implements DrawerContract.Interactor {

    /**
     * These are item ids handed to the view and on to the selection listener, not list positions.
     * Optional items can be skipped: with no appointments, PROFILE sits at index 2 while its id is
     * 3.
     */
    private static final int DASHBOARD = 0;
    private static final int PENDING_TASKS = 1;
    private static final int APPOINTMENTS = 2;
    private static final int PROFILE = 3;
    private static final int SIGNED_ECRF = 4;
    private static final int REQUISITION_FORM = 5;
    private static final int CHAT_WITH_STUDY = 6;
    private static final int CHAT_WITH_IT_HELP = 7;
    private static final int SETTINGS = 8;
    private static final int LOGOUT = 9;

    private final ISettingsRepository repository;

    @Inject
    public DrawerInteractor(ILogger logger, IClaimITApi api, SubscriptionBag bag, ISettingsRepository repository) {
        super(logger, api, bag);
        this.repository = repository;
    }

    /**
     * Returns a new list on each call, in fixed order with optional entries inserted in place.
     * Only the dashboard entry starts selected, and only the two chat entries carry a badge count,
     * taken from the repository's unread counters.
     */
    public List<DrawerItem> provideDrawerItems(Context context) {
        List<DrawerItem> items = new ArrayList<>();
        items.add(provideDrawerItem(getResourceValue(context,R.string.drawer_dashboard),"ic_dashboard",DASHBOARD,0));
        items.add(provideDrawerItem(getResourceValue(context,R.string.drawer_pending_tasks),"ic_pending_task",PENDING_TASKS,0));

        if (repository.getToken().isTrialHasAppointments()){
            items.add(provideDrawerItem(getResourceValue(context,R.string.drawer_appointments),"ic_appointments",APPOINTMENTS,0));
        }

        items.add(provideDrawerItem(getResourceValue(context,R.string.drawer_profile),"ic_profile",PROFILE,0));

        if (repository.getToken().isHasEicDocuments()) {
            items.add(provideDrawerItem(getResourceValue(context, R.string.drawer_eic_document), "ic_my_tasks",
                    SIGNED_ECRF, 0));
        }

        if (isRequisitionForm()){
            items.add(provideDrawerItem(getResourceValue(context,R.string.drawer_requisition_form),"ic_my_tasks",REQUISITION_FORM,0));
        }

        if (repository.getToken().getChat().isStudyCoordinator()){
            items.add(provideDrawerItem(getResourceValue(context,R.string.drawer_study_team),"ic_chat_normal",CHAT_WITH_STUDY,repository.getUnreadChatCount()));
        }
        if(repository.getToken().getChat().isItHelpDesk()) {
            items.add(provideDrawerItem(getResourceValue(context, R.string.drawer_it_help), "ic_chat_normal",
                    CHAT_WITH_IT_HELP, repository.getUnreadITHelpDeskCount()));
        }
        items.add(provideDrawerItem(getResourceValue(context,R.string.drawer_settings),"ic_setting",SETTINGS,0));

        return items;
    }

    // The displayed name format depends on the trial
    public String getName() {
        // All three formats need non-empty first and last names, because each takes
        // substring(0,1); for trial 7 the token's father's last name must also be non-empty. With
        // first name "ab" and last name "cd", trial 9 gives "Ab Cd". Any other trial except 7,
        // including -1 when there is no token, gives "A CD". Trial 7 gives "A", the father's
        // last-name initial, then "C".
        String firstNameFirstChar = repository.getUser().getFirstName().substring(0,1).toUpperCase();
        String lastNameFirstChar = repository.getUser().getLastName().substring(0,1).toUpperCase();
        String lastName = repository.getUser().getLastName().toUpperCase();
        String firstName = repository.getUser().getFirstName().substring(0,1).toUpperCase() + repository.getUser().getFirstName().substring(1);
        String lastNameCapitalized = repository.getUser().getLastName().substring(0,1).toUpperCase() + repository.getUser().getLastName().substring(1);
        if(getTrialID() == 7) {
            return firstNameFirstChar + " "+repository.getToken().getFatherLastName().substring(0, 1).toUpperCase()+" "+lastNameFirstChar;
        }else   if(getTrialID() == 9) {
            return firstName + " "+lastNameCapitalized;
        }
        else {
            return firstNameFirstChar + " "+lastName;
        }
    }

    public String getEmail() {
        return repository.getUser().getEmail();
    }

    /**
     * Only the id is set, so the id is the one field that sets this item apart when it reaches the
     * same listener as menu items.
     */
    public DrawerItem getLogoutItem() {
        DrawerItem item = new DrawerItem();
        item.setId(LOGOUT);
        return item;
    }

    @Override
    public String getParticipantID() {
        return repository.getParticipatePin();
    }

    @Override
    public String getTrialName() {
        return repository.getToken().getTrialName();
    }

    @Override
    public int getTrialID() {
        // Unlike the other token getters, this one tolerates a missing token and returns -1. The
        // trial id is stored as text, and Integer.parseInt throws NumberFormatException unless it
        // is a decimal integer.
        Token token = repository.getToken();
        if(token != null) {
            return Integer.parseInt(token.getTrialID());
        }
        return -1;
    }

    @Override
    public int getScreeningID() {
        // Returns 0 whenever the trial has no appointments, whatever id the token holds.
        return repository.getToken().isTrialHasAppointments()?repository.getToken().getScreeningId(): 0;
    }

    @Override
    public boolean isTrialHaveAttachments() {
        return repository.getToken().isTrialHasAppointments();
    }

    @Override
    public boolean isTrialHasEIcDocument() {
        return repository.getToken().isHasEicDocuments();
    }

    @Override
    public boolean isRequisitionForm() {
        // Returns true as soon as any stored lab task offers a requisition form; a null or empty
        // list yields false.
        List<LabAppointment> labAppointments = DatabaseHelper.getLabTaskList();
        if (labAppointments != null && !labAppointments.isEmpty()) {
            for (LabAppointment item : labAppointments) {
                if (item.isRequisitionFormAvailable()) {
                    return true;
                }
            }
        }
        return false;
    }

    private DrawerItem provideDrawerItem(String name, String iconName, int id,int count){
        DrawerItem item = new DrawerItem();
        item.setName(name);
        item.setIcon(iconName);
        item.setId(id);
        item.setCount(count);
        // Only DASHBOARD starts highlighted; selection later moves through DrawerView.selectItem
        // or a row click.
        item.setSelected(id == DrawerInteractor.DASHBOARD);
        return item;
    }

    private String getResourceValue(Context context,int resource){
        return context.getResources().getString(resource);
    }
}
