/*
 * Drives the display-message screen. onCreate fills the message's placeholders through the
 * interactor. onComplete loads a queue of popups, showNextPopup walks it, and onPopupAnswer
 * resumes it after the view reports a choice; saveTask ends the flow. The queue, task id, date and
 * last answer are shared fields that each onComplete resets, so a second onComplete drops whatever
 * was still pending from the first. The flow moves on only when the view calls onPopupAnswer for
 * the popup it was shown.
 */
package com.teltezo.claimit.presentation.displaymessage;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.api.entity.stagetask.PopupModel;
import com.teltezo.claimit.framework.persistance.db.DynamicTags;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Shows a display-message task and completes it. Completing first asks the task's popups one by
 * one: a popup whose dependency state is "success" or "failure" is asked only when the popup
 * before it was answered that way. The answer to a popup with a dynamic tag is kept under that tag
 * (the text of the button chosen). Then the task is saved as done and marked for sync.
 */
public class DisplayMessagePresenterImpl implements DisplayMessageContract.Presenter {

    private final DisplayMessageContract.View view;
    private final DisplayMessageContract.Interactor interactor;

    private final List<PopupModel> pendingPopups = new ArrayList<>();
    private long taskId;
    private DateTime taskDateTime;
    /**
     * Null until a popup is answered, so a first popup with a SUCCESS or FAILURE dependency is
     * skipped.
     */
    private Boolean lastAnswer;

    public DisplayMessagePresenterImpl(DisplayMessageContract.View view, DisplayMessageContract.Interactor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void onCreate(long id, String message) {
        String text = message == null ? "" : message;
        // With id 0 the interactor is not asked, and the text (empty for a null message) is shown
        // unchanged.
        if (id == 0) {
            view.showMessage(text);
            return;
        }
        interactor.setCompletionMessage(text, id, new Listener<String>() {
            @Override
            public void onNext(String filled) {
                super.onNext(filled);
                view.showMessage(filled);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The placeholders could not be filled: the message is shown as it came.
                view.showMessage(text);
            }
        });
    }

    @Override
    public boolean isStudyCoordinatorVisible() {
        return interactor.isStudyCoordinatorVisible();
    }

    @Override
    public void onComplete(long id, DateTime dateTime, String popupJson) {
        taskId = id;
        taskDateTime = dateTime;
        lastAnswer = null;
        pendingPopups.clear();
        // parsePopups gives an empty list for missing or malformed JSON, and then showNextPopup
        // goes straight to saveTask.
        pendingPopups.addAll(parsePopups(popupJson));
        showNextPopup();
    }

    private static List<PopupModel> parsePopups(String popupJson) {
        if (TextUtils.isEmpty(popupJson)) {
            return new ArrayList<>();
        }
        try {
            // The TypeToken keeps the element type, so Gson builds PopupModel objects rather than
            // maps. A null result, such as from the JSON text null, becomes an empty list.
            List<PopupModel> popups = new Gson().fromJson(popupJson, new TypeToken<List<PopupModel>>() {
            }.getType());
            return popups == null ? new ArrayList<>() : popups;
        } catch (JsonParseException e) {
            return new ArrayList<>();
        }
    }

    private void showNextPopup() {
        // Popups whose dependency is not met are removed without being shown, and the loop stops
        // at the first one that is shown. Example: queue A (no dependency), B (SUCCESS), C
        // (FAILURE). If A is answered true, B is shown. If B is also answered true, C is dropped
        // and the task is saved.
        while (!pendingPopups.isEmpty()) {
            PopupModel popup = pendingPopups.remove(0);
            if (isDependencyMet(popup)) {
                view.showPopup(popup);
                return;
            }
        }
        saveTask();
    }

    private boolean isDependencyMet(PopupModel popup) {
        // Any state other than SUCCESS or FAILURE, null included, counts as having no dependency.
        PopupModel.dependencyStage state = popup.getDependencyState();
        if (state == PopupModel.dependencyStage.SUCCESS) {
            // Only the answer to the popup shown just before counts; skipped popups leave
            // lastAnswer unchanged.
            return Boolean.TRUE.equals(lastAnswer);
        }
        if (state == PopupModel.dependencyStage.FAILURE) {
            return Boolean.FALSE.equals(lastAnswer);
        }
        return true;
    }

    @Override
    public void onPopupAnswer(PopupModel popup, boolean success) {
        // Set first, so the next dependency check sees this answer even when a tag save comes
        // before it.
        lastAnswer = success;
        if (TextUtils.isEmpty(popup.getDynamicTag())) {
            showNextPopup();
            return;
        }
        // The value saved is the chosen button's text, or the word success or failure when that
        // button has no text. For example, a failure answer with failure button "No" saves "No".
        String button = success ? popup.getSuccessButton() : popup.getFailureButton();
        DynamicTags dynamicTags = new DynamicTags();
        dynamicTags.setDynamicVariable(popup.getDynamicTag());
        dynamicTags.setValue(TextUtils.isEmpty(button) ? (success ? "success" : "failure") : button);
        dynamicTags.setTaskID(taskId);
        dynamicTags.setTimestamp(new DateTime());
        // The queue moves on only after the tag row is saved. On error the message is shown, and
        // the remaining popups and the task save are not reached.
        interactor.saveDynamicTag(dynamicTags, new Listener<Long>() {
            @Override
            public void onNext(Long rowId) {
                super.onNext(rowId);
                showNextPopup();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showError(e.getMessage());
            }
        });
    }

    private void saveTask() {
        interactor.saveTask(taskId, taskDateTime, new Listener<Boolean>() {
            @Override
            public void onNext(Boolean saved) {
                super.onNext(saved);
                // Both flags are set only after the task save succeeds, just before the view
                // navigates away.
                interactor.needToSync(true);
                interactor.needToCallUpdateAPI(true);
                view.navigate();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showError(e.getMessage());
            }
        });
    }
}
