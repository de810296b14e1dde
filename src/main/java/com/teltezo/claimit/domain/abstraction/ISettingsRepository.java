/*
 * Declares the participant's stored state, mostly as reader and writer pairs, plus some settings
 * that can only be written through it. In the shown code, MyFirebaseMessagingService stores the
 * device token from onNewToken and reads the Token to find a chat push's help desk.
 * ClaimItApiInteractor receives the repository by injection.
 */
package com.teltezo.claimit.domain.abstraction;

import com.teltezo.claimit.framework.api.entity.CurrentTaskModel;
import com.teltezo.claimit.framework.api.entity.Locations;
import com.teltezo.claimit.framework.api.entity.Token;
import com.teltezo.claimit.framework.api.entity.User;
import com.teltezo.claimit.framework.api.entity.request.StageLogRequest;

import java.util.List;
import java.util.Map;

/**
 * The participant's session and the app's settings, kept on the device.
 */
public interface ISettingsRepository {

    /**
     * Values come back through a wildcard map, so the caller must cast each one to the type stored
     * under its key.
     */
    Map<String, ?> getAll();

    /**
     * MyFirebaseMessagingService treats a null Token, or one without help desks, as having no chat
     * channel to open.
     */
    Token getToken();

    void saveToken(Token token);

    User getUser();

    void setUser(User user);

    String getParticipatePin();

    void saveParticipatePin(String pin);

    /**
     * Read-only through this interface, as is isInHalt.
     */
    String getParticipantIDNoFormat();

    String getDeviceToken();

    /**
     * Called from onNewToken with each token Firebase issues.
     */
    void saveDeviceToken(String deviceToken);

    /**
     * saveTrialId and saveTrialName have no reader here. Other write-only members are
     * setUserFirstTime, setSessionTimeOut, saveTimeout, setConsentGiven, saveAddress, setLocation,
     * saveCrashLog, showRetryError, setCheckHotFlashLoginDashboard and setUnreadTaskUnreadCount.
     */
    void saveTrialId(String trialId);

    void saveTrialName(String trialName);

    boolean isLoggedIn();

    void setLoggedIn(boolean loggedIn);

    void setUserFirstTime(boolean firstTime);

    boolean isFingerPrintLogin();

    void saveFingerPrintLogin(boolean enabled);

    void setSessionTimeOut(boolean timeOut);

    void saveTimeout(long time);

    void setConsentGiven(boolean consentGiven);

    void saveAddress(String address);

    void setLocation(String latLng);

    List<Locations> getLocationsList();

    void saveLocation(List<Locations> locations);

    String getDrugAPI();

    void setDrugAPI(String drugAPI);

    void saveCrashLog(String crashLog);

    String getTimeZone();

    void saveTimezone(String timeZone);

    String getOldTimeZone();

    void setOldTimeZone(String timeZone);

    boolean isTimezoneChange();

    void setTimezoneChange(boolean changed);

    boolean isAPITimezoneChanged();

    void setAPITimezoneChange(boolean changed);

    int getSyncVersion();

    void setSyncVersion(int version);

    boolean isNeedToSync();

    void setNeedToSync(boolean needToSync);

    boolean isNeedToCallUpdateAPI();

    void setNeedToCallUpdateAPI(boolean needToCall);

    boolean isNextUpdateAPICancelled();

    void cancelNextUpdateAPICall(boolean cancel);

    boolean isAutoRefreshEnable();

    void setAutoRefresh(boolean autoRefresh);

    void showRetryError(boolean show);

    boolean isFirstStageTaskComplete();

    void setFirstStageTask(boolean complete);

    boolean isFirstTimeOnDashboard();

    void setFirstTimeOnDashboard(boolean firstTime);

    boolean isCheckForHotFlashOnFirstSync();

    void setCheckForHotFlashOnFirstSync(boolean check);

    void setCheckHotFlashLoginDashboard(boolean check);

    CurrentTaskModel getCurrentTaskModel();

    void storeCurrentTask(CurrentTaskModel currentTaskModel);

    void removeCurrentTaskModel();

    String getMaxDate();

    void storeMaxDate(String maxDate);

    void removeMaxDate();

    boolean isInHalt();

    long getHaltOutTime();

    void setHaltOutTime(long time);

    List<StageLogRequest> getStageLogRequest();

    void saveStageLogRequest(List<StageLogRequest> requests);

    String getVariableData();

    void setVariableData(String variableData);

    String getTrialCompletionMessage();

    void saveTrialCompletionMessage(String message);

    boolean isTrialOnHold();

    void setTrialOnHold(boolean onHold);

    String getTrialOnHoldMessage();

    void setTrialOnHoldMessage(String message);

    boolean isDocumentRedirect();

    void setIsDocumentRedirect(boolean redirect);

    String getEICDocumentMessage();

    void setEICDocumentMessage(String message);

    int getUnreadChatCount();

    void setUnreadChatCount(int count);

    int getUnreadITHelpDeskCount();

    void setUnreadITHelpDeskCount(int count);

    void setUnreadTaskUnreadCount(int count);
}
