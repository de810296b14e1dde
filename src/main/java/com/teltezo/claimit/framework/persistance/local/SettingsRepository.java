/*
 * Persists the app's login, trial, sync, time-zone and unread-count settings in one private
 * SharedPreferences file, each under a fixed key constant. Most getters read straight from the
 * preferences with a default chosen per key (false, 0, "" or "{}"); a few default to true, so
 * those flags read as on until cleared. Setters call apply() through small helpers, and object
 * values go through putObject and getObject, which turn them to and from JSON with one shared Gson
 * instance. Every read goes to the preferences, so instances in the same process see each other's
 * writes.
 */
package com.teltezo.claimit.framework.persistance.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.framework.api.entity.CurrentTaskModel;
import com.teltezo.claimit.framework.api.entity.Locations;
import com.teltezo.claimit.framework.api.entity.Token;
import com.teltezo.claimit.framework.api.entity.User;
import com.teltezo.claimit.framework.api.entity.request.StageLogRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The settings kept in one SharedPreferences file. Objects are stored as Gson JSON strings.
 * Storing a null String or object removes the key, so its getter returns the default again.
 */
public class SettingsRepository implements ISettingsRepository {

    /**
     * Values already stored on a device are found only under this file name and the key strings
     * below, so renaming any of them makes the old value unreadable and the getter falls back to
     * its default.
     */
    private static final String PREFS_NAME = "claimit_settings";

    private static final String KEY_DEVICE_TOKEN = "device_token";

    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER = "user";
    private static final String KEY_PARTICIPATE_PIN = "participate_pin";
    private static final String KEY_TRIAL_ID = "trial_id";
    private static final String KEY_TRIAL_NAME = "trial_name";
    private static final String KEY_LOGGED_IN = "logged_in";
    private static final String KEY_USER_FIRST_TIME = "user_first_time";
    private static final String KEY_FINGER_PRINT_LOGIN = "finger_print_login";
    private static final String KEY_SESSION_TIME_OUT = "session_time_out";
    private static final String KEY_TIMEOUT = "timeout";
    private static final String KEY_CONSENT_GIVEN = "consent_given";
    private static final String KEY_ADDRESS = "address";
    private static final String KEY_LOCATION = "location";
    private static final String KEY_LOCATIONS = "locations";
    private static final String KEY_DRUG_API = "drug_api";
    private static final String KEY_CRASH_LOG = "crash_log";
    private static final String KEY_TIME_ZONE = "time_zone";
    private static final String KEY_OLD_TIME_ZONE = "old_time_zone";
    private static final String KEY_TIMEZONE_CHANGE = "timezone_change";
    private static final String KEY_API_TIMEZONE_CHANGE = "api_timezone_change";
    private static final String KEY_SYNC_VERSION = "sync_version";
    private static final String KEY_NEED_TO_SYNC = "need_to_sync";
    private static final String KEY_NEED_TO_CALL_UPDATE_API = "need_to_call_update_api";
    private static final String KEY_NEXT_UPDATE_API_CANCELLED = "next_update_api_cancelled";
    private static final String KEY_AUTO_REFRESH = "auto_refresh";
    private static final String KEY_RETRY_ERROR = "retry_error";
    private static final String KEY_FIRST_STAGE_TASK = "first_stage_task";
    private static final String KEY_FIRST_TIME_ON_DASHBOARD = "first_time_on_dashboard";
    private static final String KEY_HOT_FLASH_ON_FIRST_SYNC = "hot_flash_on_first_sync";
    private static final String KEY_HOT_FLASH_LOGIN_DASHBOARD = "hot_flash_login_dashboard";
    private static final String KEY_CURRENT_TASK = "current_task";
    private static final String KEY_MAX_DATE = "max_date";
    private static final String KEY_HALT_OUT_TIME = "halt_out_time";
    private static final String KEY_STAGE_LOG_REQUESTS = "stage_log_requests";
    private static final String KEY_VARIABLE_DATA = "variable_data";
    private static final String KEY_TRIAL_COMPLETION_MESSAGE = "trial_completion_message";
    private static final String KEY_TRIAL_ON_HOLD = "trial_on_hold";
    private static final String KEY_TRIAL_ON_HOLD_MESSAGE = "trial_on_hold_message";
    private static final String KEY_DOCUMENT_REDIRECT = "document_redirect";
    private static final String KEY_EIC_DOCUMENT_MESSAGE = "eic_document_message";
    private static final String KEY_UNREAD_CHAT_COUNT = "unread_chat_count";
    private static final String KEY_UNREAD_IT_HELP_DESK_COUNT = "unread_it_help_desk_count";
    private static final String KEY_UNREAD_TASK_COUNT = "unread_task_count";

    private final SharedPreferences preferences;
    /**
     * One Gson instance reused for every object key. It maps by field name through reflection, so
     * renaming a field of a stored type means an old stored value reads back with that field at
     * its default.
     */
    private final Gson gson = new Gson();

    /**
     * MODE_PRIVATE limits the file to this app. Android returns the same SharedPreferences object
     * for the same name within a process, so separate repositories share one view.
     */
    public SettingsRepository(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public Map<String, ?> getAll() {
        // Object-valued keys show up here as their JSON strings. The returned map must not be
        // modified.
        return preferences.getAll();
    }

    @Override
    public Token getToken() {
        // Null when no token has been stored.
        return getObject(KEY_TOKEN, Token.class);
    }

    @Override
    public void saveToken(Token token) {
        putObject(KEY_TOKEN, token);
    }

    @Override
    public User getUser() {
        return getObject(KEY_USER, User.class);
    }

    @Override
    public void setUser(User user) {
        putObject(KEY_USER, user);
    }

    @Override
    public String getParticipatePin() {
        // "" rather than null when no pin was stored, so callers such as getParticipantIDNoFormat
        // can use it directly.
        return preferences.getString(KEY_PARTICIPATE_PIN, "");
    }

    @Override
    public void saveParticipatePin(String pin) {
        putString(KEY_PARTICIPATE_PIN, pin);
    }

    /**
     * The stored pin with its formatting taken out: only letters and digits are kept, so
     * "AB-12 34" gives "AB1234".
     */
    @Override
    public String getParticipantIDNoFormat() {
        // An empty pin gives "" back.
        return getParticipatePin().replaceAll("[^A-Za-z0-9]", "");
    }

    /**
     * The FCM token, or "" until MyFirebaseMessagingService has stored one.
     */
    @Override
    public String getDeviceToken() {
        return preferences.getString(KEY_DEVICE_TOKEN, "");
    }

    @Override
    public void saveDeviceToken(String deviceToken) {
        putString(KEY_DEVICE_TOKEN, deviceToken);
    }

    @Override
    public void saveTrialId(String trialId) {
        putString(KEY_TRIAL_ID, trialId);
    }

    @Override
    public void saveTrialName(String trialName) {
        putString(KEY_TRIAL_NAME, trialName);
    }

    @Override
    public boolean isLoggedIn() {
        // False on a fresh install until setLoggedIn(true) is called.
        return preferences.getBoolean(KEY_LOGGED_IN, false);
    }

    @Override
    public void setLoggedIn(boolean loggedIn) {
        putBoolean(KEY_LOGGED_IN, loggedIn);
    }

    @Override
    public void setUserFirstTime(boolean firstTime) {
        putBoolean(KEY_USER_FIRST_TIME, firstTime);
    }

    @Override
    public boolean isFingerPrintLogin() {
        return preferences.getBoolean(KEY_FINGER_PRINT_LOGIN, false);
    }

    @Override
    public void saveFingerPrintLogin(boolean enabled) {
        putBoolean(KEY_FINGER_PRINT_LOGIN, enabled);
    }

    @Override
    public void setSessionTimeOut(boolean timeOut) {
        putBoolean(KEY_SESSION_TIME_OUT, timeOut);
    }

    @Override
    public void saveTimeout(long time) {
        // Written with putLong because the helpers below cover only strings and booleans. The
        // value is stored as given, with no unit conversion.
        preferences.edit().putLong(KEY_TIMEOUT, time).apply();
    }

    @Override
    public void setConsentGiven(boolean consentGiven) {
        putBoolean(KEY_CONSENT_GIVEN, consentGiven);
    }

    @Override
    public void saveAddress(String address) {
        putString(KEY_ADDRESS, address);
    }

    @Override
    public void setLocation(String latLng) {
        // Stored as given; the text is not parsed or checked as a coordinate here.
        putString(KEY_LOCATION, latLng);
    }

    /**
     * Empty, never null, when no list was stored.
     */
    @Override
    public List<Locations> getLocationsList() {
        // The TypeToken keeps the element type; with a plain List.class Gson would build generic
        // maps instead of Locations objects.
        List<Locations> locations =
                getObject(KEY_LOCATIONS, new TypeToken<List<Locations>>() {}.getType());
        return locations != null ? locations : new ArrayList<>();
    }

    @Override
    public void saveLocation(List<Locations> locations) {
        // Passing null removes the key, and getLocationsList then returns an empty list.
        putObject(KEY_LOCATIONS, locations);
    }

    @Override
    public String getDrugAPI() {
        // "" when no drug API value was stored.
        return preferences.getString(KEY_DRUG_API, "");
    }

    @Override
    public void setDrugAPI(String drugAPI) {
        putString(KEY_DRUG_API, drugAPI);
    }

    /**
     * Keeps the latest crash log only.
     */
    @Override
    public void saveCrashLog(String crashLog) {
        putString(KEY_CRASH_LOG, crashLog);
    }

    /**
     * The zone id saved at login or after the last time-zone update; "" before that.
     */
    @Override
    public String getTimeZone() {
        return preferences.getString(KEY_TIME_ZONE, "");
    }

    @Override
    public void saveTimezone(String timeZone) {
        putString(KEY_TIME_ZONE, timeZone);
    }

    @Override
    public String getOldTimeZone() {
        // "" until setOldTimeZone has stored a zone.
        return preferences.getString(KEY_OLD_TIME_ZONE, "");
    }

    @Override
    public void setOldTimeZone(String timeZone) {
        putString(KEY_OLD_TIME_ZONE, timeZone);
    }

    @Override
    public boolean isTimezoneChange() {
        // Independent of isAPITimezoneChanged; each flag is stored under its own key and defaults
        // to false.
        return preferences.getBoolean(KEY_TIMEZONE_CHANGE, false);
    }

    @Override
    public void setTimezoneChange(boolean changed) {
        putBoolean(KEY_TIMEZONE_CHANGE, changed);
    }

    @Override
    public boolean isAPITimezoneChanged() {
        return preferences.getBoolean(KEY_API_TIMEZONE_CHANGE, false);
    }

    @Override
    public void setAPITimezoneChange(boolean changed) {
        putBoolean(KEY_API_TIMEZONE_CHANGE, changed);
    }

    /**
     * 0 until a sync has stored the server's data version, so the first one always applies.
     */
    @Override
    public int getSyncVersion() {
        return preferences.getInt(KEY_SYNC_VERSION, 0);
    }

    @Override
    public void setSyncVersion(int version) {
        // Written with putInt, since no int helper exists; any int is accepted, including one
        // lower than the stored version.
        preferences.edit().putInt(KEY_SYNC_VERSION, version).apply();
    }

    @Override
    public boolean isNeedToSync() {
        return preferences.getBoolean(KEY_NEED_TO_SYNC, false);
    }

    @Override
    public void setNeedToSync(boolean needToSync) {
        putBoolean(KEY_NEED_TO_SYNC, needToSync);
    }

    /**
     * True unless a screen has just asked to skip the next upload; SyncAPIService skips one run
     * when it is false and then sets it back to true.
     */
    @Override
    public boolean isNeedToCallUpdateAPI() {
        return preferences.getBoolean(KEY_NEED_TO_CALL_UPDATE_API, true);
    }

    @Override
    public void setNeedToCallUpdateAPI(boolean needToCall) {
        putBoolean(KEY_NEED_TO_CALL_UPDATE_API, needToCall);
    }

    @Override
    public boolean isNextUpdateAPICancelled() {
        // Default false; kept apart from isNeedToCallUpdateAPI, so both flags can be set at the
        // same time.
        return preferences.getBoolean(KEY_NEXT_UPDATE_API_CANCELLED, false);
    }

    @Override
    public void cancelNextUpdateAPICall(boolean cancel) {
        putBoolean(KEY_NEXT_UPDATE_API_CANCELLED, cancel);
    }

    @Override
    public boolean isAutoRefreshEnable() {
        return preferences.getBoolean(KEY_AUTO_REFRESH, false);
    }

    @Override
    public void setAutoRefresh(boolean autoRefresh) {
        putBoolean(KEY_AUTO_REFRESH, autoRefresh);
    }

    @Override
    public void showRetryError(boolean show) {
        putBoolean(KEY_RETRY_ERROR, show);
    }

    @Override
    public boolean isFirstStageTaskComplete() {
        // False until setFirstStageTask(true) is called.
        return preferences.getBoolean(KEY_FIRST_STAGE_TASK, false);
    }

    @Override
    public void setFirstStageTask(boolean complete) {
        putBoolean(KEY_FIRST_STAGE_TASK, complete);
    }

    /**
     * True until the timeline has shown its first-visit popup and cleared it.
     */
    @Override
    public boolean isFirstTimeOnDashboard() {
        return preferences.getBoolean(KEY_FIRST_TIME_ON_DASHBOARD, true);
    }

    @Override
    public void setFirstTimeOnDashboard(boolean firstTime) {
        putBoolean(KEY_FIRST_TIME_ON_DASHBOARD, firstTime);
    }

    @Override
    public boolean isCheckForHotFlashOnFirstSync() {
        // False until a caller turns the check on.
        return preferences.getBoolean(KEY_HOT_FLASH_ON_FIRST_SYNC, false);
    }

    @Override
    public void setCheckForHotFlashOnFirstSync(boolean check) {
        putBoolean(KEY_HOT_FLASH_ON_FIRST_SYNC, check);
    }

    @Override
    public void setCheckHotFlashLoginDashboard(boolean check) {
        putBoolean(KEY_HOT_FLASH_LOGIN_DASHBOARD, check);
    }

    /**
     * Null when none is stored or it was removed.
     */
    @Override
    public CurrentTaskModel getCurrentTaskModel() {
        return getObject(KEY_CURRENT_TASK, CurrentTaskModel.class);
    }

    @Override
    public void storeCurrentTask(CurrentTaskModel currentTaskModel) {
        // Passing null removes the key, with the same effect as removeCurrentTaskModel.
        putObject(KEY_CURRENT_TASK, currentTaskModel);
    }

    @Override
    public void removeCurrentTaskModel() {
        remove(KEY_CURRENT_TASK);
    }

    /**
     * "yyyy-MM-dd", or "" when none is stored or it was removed.
     */
    @Override
    public String getMaxDate() {
        return preferences.getString(KEY_MAX_DATE, "");
    }

    @Override
    public void storeMaxDate(String maxDate) {
        putString(KEY_MAX_DATE, maxDate);
    }

    @Override
    public void removeMaxDate() {
        remove(KEY_MAX_DATE);
    }

    /**
     * True while the clock is before the stored halt end (see getHaltOutTime); never true before
     * a halt was set.
     */
    @Override
    public boolean isInHalt() {
        // Reads the device clock on each call. For example, with a stored end of 1,000,000 the
        // result is true at 999,999 and false from 1,000,000 on, because the comparison is strict.
        // Moving the device clock changes the answer.
        return System.currentTimeMillis() < getHaltOutTime();
    }

    /**
     * Epoch milliseconds at which the halt ends; 0 when no halt was set.
     */
    @Override
    public long getHaltOutTime() {
        return preferences.getLong(KEY_HALT_OUT_TIME, 0L);
    }

    @Override
    public void setHaltOutTime(long time) {
        // Takes an absolute epoch-millisecond instant, not a duration: now + 600000 gives a
        // ten-minute halt.
        preferences.edit().putLong(KEY_HALT_OUT_TIME, time).apply();
    }

    /**
     * A new mutable list on each call, empty when nothing is stored; callers add to it and save
     * it back.
     */
    @Override
    public List<StageLogRequest> getStageLogRequest() {
        // Naming ArrayList in the TypeToken makes Gson build an ArrayList, which is what makes the
        // returned list mutable.
        List<StageLogRequest> requests = getObject(KEY_STAGE_LOG_REQUESTS,
                new TypeToken<ArrayList<StageLogRequest>>() {}.getType());
        return requests != null ? requests : new ArrayList<>();
    }

    @Override
    public void saveStageLogRequest(List<StageLogRequest> requests) {
        // Replaces the stored list as a whole. An empty list is stored as "[]" and reads back
        // empty, and null removes the key.
        putObject(KEY_STAGE_LOG_REQUESTS, requests);
    }

    /**
     * The JSON object of the last sync's variable_data; "{}" before any sync, so it always parses.
     */
    @Override
    public String getVariableData() {
        return preferences.getString(KEY_VARIABLE_DATA, "{}");
    }

    @Override
    public void setVariableData(String variableData) {
        putString(KEY_VARIABLE_DATA, variableData);
    }

    @Override
    public String getTrialCompletionMessage() {
        // "" when no message was stored.
        return preferences.getString(KEY_TRIAL_COMPLETION_MESSAGE, "");
    }

    @Override
    public void saveTrialCompletionMessage(String message) {
        putString(KEY_TRIAL_COMPLETION_MESSAGE, message);
    }

    @Override
    public boolean isTrialOnHold() {
        // False until setTrialOnHold(true) is called.
        return preferences.getBoolean(KEY_TRIAL_ON_HOLD, false);
    }

    @Override
    public void setTrialOnHold(boolean onHold) {
        putBoolean(KEY_TRIAL_ON_HOLD, onHold);
    }

    @Override
    public String getTrialOnHoldMessage() {
        return preferences.getString(KEY_TRIAL_ON_HOLD_MESSAGE, "");
    }

    @Override
    public void setTrialOnHoldMessage(String message) {
        putString(KEY_TRIAL_ON_HOLD_MESSAGE, message);
    }

    @Override
    public boolean isDocumentRedirect() {
        return preferences.getBoolean(KEY_DOCUMENT_REDIRECT, false);
    }

    @Override
    public void setIsDocumentRedirect(boolean redirect) {
        putBoolean(KEY_DOCUMENT_REDIRECT, redirect);
    }

    @Override
    public String getEICDocumentMessage() {
        return preferences.getString(KEY_EIC_DOCUMENT_MESSAGE, "");
    }

    @Override
    public void setEICDocumentMessage(String message) {
        putString(KEY_EIC_DOCUMENT_MESSAGE, message);
    }

    @Override
    public int getUnreadChatCount() {
        // 0 until a count has been stored.
        return preferences.getInt(KEY_UNREAD_CHAT_COUNT, 0);
    }

    @Override
    public void setUnreadChatCount(int count) {
        preferences.edit().putInt(KEY_UNREAD_CHAT_COUNT, count).apply();
    }

    @Override
    public int getUnreadITHelpDeskCount() {
        return preferences.getInt(KEY_UNREAD_IT_HELP_DESK_COUNT, 0);
    }

    @Override
    public void setUnreadITHelpDeskCount(int count) {
        preferences.edit().putInt(KEY_UNREAD_IT_HELP_DESK_COUNT, count).apply();
    }

    @Override
    public void setUnreadTaskUnreadCount(int count) {
        // Stores the count under the unread-task key with putInt.
        preferences.edit().putInt(KEY_UNREAD_TASK_COUNT, count).apply();
    }

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a
     * getter called right after sees the new value, but a process ended before the write finishes
     * can lose it.
     */
    private void putString(String key, String value) {
        // SharedPreferences removes the key for a null value.
        preferences.edit().putString(key, value).apply();
    }

    private void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Removing a key makes its getter return the default again, the same result as storing null
     * through putString.
     */
    private void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    /**
     * A null value becomes a null string, which removes the key; any other value is stored as its
     * Gson JSON.
     */
    private void putObject(String key, Object value) {
        putString(key, value != null ? gson.toJson(value) : null);
    }

    /**
     * The caller's target type fixes T, and nothing checks it against the Type argument. A stored
     * string that is not valid JSON makes fromJson throw a JsonSyntaxException instead of
     * returning null.
     */
    private <T> T getObject(String key, Type type) {
        String json = preferences.getString(key, null);
        return json != null ? gson.fromJson(json, type) : null;
    }
}
