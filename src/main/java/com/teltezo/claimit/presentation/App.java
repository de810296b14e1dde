/*
 * Keeps the application object and its Dagger component in static fields, so other code can reach
 * the context, the files folder, the chat screen and the log upload without being handed a
 * reference. onCreate fills both fields, injects the settings repository, then sets up DBFlow and
 * the job manager. Every static helper reads instance, so calling one before onCreate has run
 * throws a NullPointerException.
 */
package com.teltezo.claimit.presentation;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.evernote.android.job.JobManager;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.framework.api.StageLogService;
import com.teltezo.claimit.framework.notifications.TaskNotificationCreator;
import com.teltezo.claimit.presentation.chatbot.ChatActivity;
import com.teltezo.claimit.presentation.common.di.AppComponent;
import com.teltezo.claimit.presentation.common.di.DaggerAppComponent;
import com.teltezo.claimit.presentation.common.di.modules.AppModule;

import javax.inject.Inject;

/**
 * The application: builds the dependency graph, opens the database and registers the reminder
 * jobs.
 */
public class App extends Application {

    private static App instance;
    private static AppComponent appComponent;

    /**
     * Filled by appComponent.inject in onCreate and package-visible so App_MembersInjector can
     * assign it; openChatActivity reads it through instance.
     */
    @Inject
    ISettingsRepository iSettingsRepository;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, because every static helper below dereferences it.
        instance = this;
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        // Must run before anything reads iSettingsRepository.
        appComponent.inject(this);
        FlowManager.init(this);
        // The creator registered here is what the job manager asks to build each scheduled job.
        JobManager.create(this).addJobCreator(new TaskNotificationCreator());
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /**
     * The folder of the downloaded documents.
     */
    public static String filePath() {
        return instance.getFilesDir().getAbsolutePath();
    }

    /**
     * Opens the chat with the study team, the second help-desk channel of the token.
     */
    public static void openChatActivity(Context context) {
        Intent intent = new Intent(context, ChatActivity.class);
        // Index 1 needs the token's help-desk list to hold at least two entries, or get(1) throws;
        // getToken() must also return non-null here.
        intent.putExtra("bundle", instance.iSettingsRepository.getToken().getmHelpDeskModel().get(1));
        context.startActivity(intent);
    }

    /**
     * Sends the queued stage and task logs.
     */
    public static void startStageLogService() {
        StageLogService.enqueueWork(instance, new Intent(instance, StageLogService.class));
    }
}
