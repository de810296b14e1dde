package com.teltezo.claimit.presentation.common.di;

import android.app.Application;

import com.teltezo.claimit.MyFirebaseMessagingService;
import com.teltezo.claimit.domain.abstraction.IAssetsRepository;
import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.IResultThread;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.abstraction.IWorkerThread;
import com.teltezo.claimit.framework.api.ClaimItApiInteractor;
import com.teltezo.claimit.framework.api.ClaimItApiModule_ProvideClaimItApiFactory;
import com.teltezo.claimit.framework.api.ClaimItApiModule_ProvideHttpClientFactory;
import com.teltezo.claimit.framework.api.ClaimItApiModule_ProvideRestAdapterFactory;
import com.teltezo.claimit.framework.api.StageLogService;
import com.teltezo.claimit.framework.api.SyncAPIService;
import com.teltezo.claimit.framework.api.whoapi.RestWhoApiClient;
import com.teltezo.claimit.framework.notifications.AlarmReceiver;
import com.teltezo.claimit.framework.notifications.NotificationHelper;
import com.teltezo.claimit.framework.notifications.TimeZoneListener;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.appointment.AppointmentDetailsView;
import com.teltezo.claimit.presentation.appointment.AppointmentModule;
import com.teltezo.claimit.presentation.appointment.AppointmentSubComponent;
import com.teltezo.claimit.presentation.bristolindexlog.BristolIndexLogModule;
import com.teltezo.claimit.presentation.bristolindexlog.BristolIndexLogSubComponent;
import com.teltezo.claimit.presentation.bristolindexlog.addbristoltype.AddBristolTypeModule;
import com.teltezo.claimit.presentation.bristolindexlog.addbristoltype.AddBristolTypeSubComponent;
import com.teltezo.claimit.presentation.bristolindexlog.bristolindexloglist.BristolIndexLogListModule;
import com.teltezo.claimit.presentation.bristolindexlog.bristolindexloglist.BristolIndexLogListSubComponent;
import com.teltezo.claimit.presentation.bristolindexlog.selectbristoltype.SelectBristolTypeModule;
import com.teltezo.claimit.presentation.bristolindexlog.selectbristoltype.SelectBristolTypeSubComponent;
import com.teltezo.claimit.presentation.changepassword.ChangePasswordModule;
import com.teltezo.claimit.presentation.changepassword.ChangePasswordSubComponent;
import com.teltezo.claimit.presentation.chatbot.ChatModule;
import com.teltezo.claimit.presentation.chatbot.ChatSubComponent;
import com.teltezo.claimit.presentation.chatbot.bot.ChatBotModule;
import com.teltezo.claimit.presentation.chatbot.bot.ChatBotSubComponent;
import com.teltezo.claimit.presentation.common.bus.RxBus;
import com.teltezo.claimit.presentation.common.di.modules.AppModule_GetApplicationFactory;
import com.teltezo.claimit.presentation.common.di.modules.AppModule_ProvideAssetsRepositoryFactory;
import com.teltezo.claimit.presentation.common.di.modules.AppModule_ProvideCompressorFactory;
import com.teltezo.claimit.presentation.common.di.modules.AppModule_ProvideInteractorSubscriptionFactory;
import com.teltezo.claimit.presentation.common.di.modules.AppModule_ProvideLoggerFactory;
import com.teltezo.claimit.presentation.common.di.modules.AppModule_ProvideNetworkUtilFactory;
import com.teltezo.claimit.presentation.common.di.modules.AppModule_ProvideResultThreadFactory;
import com.teltezo.claimit.presentation.common.di.modules.AppModule_ProvideRxBusFactory;
import com.teltezo.claimit.presentation.common.di.modules.AppModule_ProvideSettingsRepositoryFactory;
import com.teltezo.claimit.presentation.common.di.modules.AppModule_ProvideWorkerThreadFactory;
import com.teltezo.claimit.presentation.common.utils.NetworkUtil;
import com.teltezo.claimit.presentation.consent.ConsentSignModule;
import com.teltezo.claimit.presentation.consent.ConsentSignSubComponent;
import com.teltezo.claimit.presentation.dashboard.DashboardModule;
import com.teltezo.claimit.presentation.dashboard.DashboardSubComponent;
import com.teltezo.claimit.presentation.dashboard.EIcDocumentMessageActivity;
import com.teltezo.claimit.presentation.diary.DiaryEntryModule;
import com.teltezo.claimit.presentation.diary.DiaryEntrySubComponent;
import com.teltezo.claimit.presentation.displaymessage.DisplayMessageModule;
import com.teltezo.claimit.presentation.displaymessage.DisplayMessageSubComponent;
import com.teltezo.claimit.presentation.documentsign.DocumentSignModule;
import com.teltezo.claimit.presentation.documentsign.DocumentSubComponent;
import com.teltezo.claimit.presentation.drawer.DrawerModule;
import com.teltezo.claimit.presentation.drawer.DrawerSubComponent;
import com.teltezo.claimit.presentation.help.HelpModule;
import com.teltezo.claimit.presentation.help.HelpSubComponent;
import com.teltezo.claimit.presentation.imageupload.ImageUploadModule;
import com.teltezo.claimit.presentation.imageupload.ImageUploadSubComponent;
import com.teltezo.claimit.presentation.imageupload.camera.PhotoCaptureActivity;
import com.teltezo.claimit.presentation.imageupload.category.CameraModule;
import com.teltezo.claimit.presentation.imageupload.category.CameraSubComponent;
import com.teltezo.claimit.presentation.imageupload.newimage.NewImageModule;
import com.teltezo.claimit.presentation.imageupload.newimage.NewImageSubComponent;
import com.teltezo.claimit.presentation.labappointment.LabAppointmentModule;
import com.teltezo.claimit.presentation.labappointment.LabAppointmentSubComponent;
import com.teltezo.claimit.presentation.labappointment.fragments.appointmenttimes.TimeModule;
import com.teltezo.claimit.presentation.labappointment.fragments.appointmenttimes.TimeSubComponent;
import com.teltezo.claimit.presentation.labappointment.fragments.calendarevent.AddCalendarEventModule;
import com.teltezo.claimit.presentation.labappointment.fragments.calendarevent.AddCalendarEventSubComponent;
import com.teltezo.claimit.presentation.labappointment.fragments.changeappointment.ChangeAppointmentModule;
import com.teltezo.claimit.presentation.labappointment.fragments.changeappointment.ChangeAppointmentSubComponent;
import com.teltezo.claimit.presentation.labappointment.fragments.confirmappointment.ConfirmAppointmentModule;
import com.teltezo.claimit.presentation.labappointment.fragments.confirmappointment.ConfirmAppointmentSubComponent;
import com.teltezo.claimit.presentation.labappointment.fragments.createappointment.CreateAppointmentModule;
import com.teltezo.claimit.presentation.labappointment.fragments.createappointment.CreateAppointmentSubComponent;
import com.teltezo.claimit.presentation.labappointment.fragments.sitelocations.DiagnosticLocationModule;
import com.teltezo.claimit.presentation.labappointment.fragments.sitelocations.DiagnosticLocationSubComponent;
import com.teltezo.claimit.presentation.login.LoginModule;
import com.teltezo.claimit.presentation.login.LoginSubComponent;
import com.teltezo.claimit.presentation.login.loginpasscode.LoginPassCodeModule;
import com.teltezo.claimit.presentation.login.loginpasscode.LoginPassCodeSubComponent;
import com.teltezo.claimit.presentation.main.MainModule;
import com.teltezo.claimit.presentation.main.MainSubComponent;
import com.teltezo.claimit.presentation.medication.MedicationModule;
import com.teltezo.claimit.presentation.medication.MedicationSubComponent;
import com.teltezo.claimit.presentation.medication.allergies.AllergiesModule;
import com.teltezo.claimit.presentation.medication.allergies.AllergiesSubComponent;
import com.teltezo.claimit.presentation.medication.allergies.allergieslist.AllergiesListModule;
import com.teltezo.claimit.presentation.medication.allergies.allergieslist.AllergiesListSubComponent;
import com.teltezo.claimit.presentation.medication.change_in_medication.change_in_medication_activity.ChangeInMedicationModule;
import com.teltezo.claimit.presentation.medication.change_in_medication.change_in_medication_activity.ChangeInMedicationSubComponent;
import com.teltezo.claimit.presentation.medication.change_in_medication.change_in_medication_list.ChangeInMedicationListModule;
import com.teltezo.claimit.presentation.medication.change_in_medication.change_in_medication_list.ChangeInMedicationListSubComponent;
import com.teltezo.claimit.presentation.medication.medicationlist.MedicationListModule;
import com.teltezo.claimit.presentation.medication.medicationlist.MedicationListSubComponent;
import com.teltezo.claimit.presentation.ongoingexposure.OngoingExposureListModule;
import com.teltezo.claimit.presentation.ongoingexposure.OngoingExposureListSubComponent;
import com.teltezo.claimit.presentation.ongoingexposure.addongoingexposure.OngoingExposureAddModule;
import com.teltezo.claimit.presentation.ongoingexposure.addongoingexposure.OngoingExposureAddSubComponent;
import com.teltezo.claimit.presentation.out_of_service.OutOfServiceModule;
import com.teltezo.claimit.presentation.out_of_service.OutOfServiceSubComponent;
import com.teltezo.claimit.presentation.password_reset.PasswordResetModule;
import com.teltezo.claimit.presentation.password_reset.PasswordResetSubComponent;
import com.teltezo.claimit.presentation.profile.ProfileModule;
import com.teltezo.claimit.presentation.profile.ProfileSubComponent;
import com.teltezo.claimit.presentation.questionnaire.QuestionnaireModule;
import com.teltezo.claimit.presentation.questionnaire.QuestionnaireSubComponent;
import com.teltezo.claimit.presentation.requisition.RequisitionModule;
import com.teltezo.claimit.presentation.requisition.RequisitionSubComponent;
import com.teltezo.claimit.presentation.settings.SettingsModule;
import com.teltezo.claimit.presentation.settings.SettingsSubComponent;
import com.teltezo.claimit.presentation.sign_ecrf.PdfViewerActivity;
import com.teltezo.claimit.presentation.sign_ecrf.SignedDocModule;
import com.teltezo.claimit.presentation.sign_ecrf.SignedDocSubComponent;
import com.teltezo.claimit.presentation.sign_ecrf.signdoc.PendingDocumentModule;
import com.teltezo.claimit.presentation.sign_ecrf.signdoc.PendingDocumentSubComponent;
import com.teltezo.claimit.presentation.tasks.TasksModule;
import com.teltezo.claimit.presentation.tasks.TasksSubComponent;
import com.teltezo.claimit.presentation.timeline.TimelineModule;
import com.teltezo.claimit.presentation.timeline.TimelineSubComponent;
import com.teltezo.claimit.presentation.week.WeekModule;
import com.teltezo.claimit.presentation.week.WeekSubComponent;

import dagger.internal.DoubleCheck;

import id.zelory.compressor.Compressor;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Root object graph of the app. Each provider field is assigned once in initialize and only read
 * afterwards; the inject and plus methods draw their shared objects from these fields.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Application> getApplicationProvider;

  private Provider<IAssetsRepository> provideAssetsRepositoryProvider;

  private Provider<IClaimITApi> provideClaimItApiProvider;

  private Provider<Compressor> provideCompressorProvider;

  private Provider<OkHttpClient> provideHttpClientProvider;

  /**
   * Held as the bare factory instead of a DoubleCheck-wrapped provider, so each get() builds a new
   * subscription instead of returning a cached one.
   */
  private AppModule_ProvideInteractorSubscriptionFactory provideInteractorSubscriptionProvider;

  private Provider<ILogger> provideLoggerProvider;

  private Provider<NetworkUtil> provideNetworkUtilProvider;

  private Provider<Retrofit> provideRestAdapterProvider;

  private Provider<IResultThread> provideResultThreadProvider;

  private Provider<RxBus> provideRxBusProvider;

  private Provider<ISettingsRepository> provideSettingsRepositoryProvider;

  private Provider<IWorkerThread> provideWorkerThreadProvider;

  /**
   * Private, so a component can only be made through Builder. All provider wiring is finished here
   * before any inject or plus method can run.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point for building the component. The builder supplies the appModule and
   * claimItApiModule instances that every factory in initialize reads, and the same module
   * instance is shared by all factories of that module.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each factory receives the provider field of its dependency when it is
   * created, so that field must already be assigned. Moving, for example, the rest adapter line
   * above the HTTP client line would pass null into the factory. No dependency is built in this
   * method; each object is created on the first get() of its provider.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck caches the first result, so every later get() returns the same instance, from
    // any thread. All wrapped providers below behave the same way.
    this.getApplicationProvider =
        DoubleCheck.provider(AppModule_GetApplicationFactory.create(builder.appModule));
    // Depends on getApplicationProvider, so it must stay below that assignment.
    this.provideSettingsRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideSettingsRepositoryFactory.create(
                builder.appModule, getApplicationProvider));
    // The next three providers form a chain: the HTTP client, then the Retrofit adapter built on
    // it, then the API built on that adapter. Each link is cached, so every caller of the API
    // shares one adapter and one client.
    this.provideHttpClientProvider =
        DoubleCheck.provider(
            ClaimItApiModule_ProvideHttpClientFactory.create(builder.claimItApiModule));
    this.provideRestAdapterProvider =
        DoubleCheck.provider(
            ClaimItApiModule_ProvideRestAdapterFactory.create(
                builder.claimItApiModule, provideHttpClientProvider));
    // Must come after provideRestAdapterProvider, which it receives as its dependency.
    this.provideClaimItApiProvider =
        DoubleCheck.provider(
            ClaimItApiModule_ProvideClaimItApiFactory.create(
                builder.claimItApiModule, provideRestAdapterProvider));
    this.provideLoggerProvider =
        DoubleCheck.provider(AppModule_ProvideLoggerFactory.create(builder.appModule));
    // The worker and result threads are cached, so every interactor subscription built below is
    // handed the same two instances.
    this.provideWorkerThreadProvider =
        DoubleCheck.provider(AppModule_ProvideWorkerThreadFactory.create(builder.appModule));
    this.provideResultThreadProvider =
        DoubleCheck.provider(AppModule_ProvideResultThreadFactory.create(builder.appModule));
    // Not wrapped in DoubleCheck, unlike the other providers. Every consumer therefore gets its
    // own subscription, built from the shared worker and result threads. Both of those providers
    // must be assigned above this line.
    this.provideInteractorSubscriptionProvider =
        AppModule_ProvideInteractorSubscriptionFactory.create(
            builder.appModule, provideWorkerThreadProvider, provideResultThreadProvider);
    // Depends on getApplicationProvider as well, so it must stay below that assignment.
    this.provideAssetsRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideAssetsRepositoryFactory.create(
                builder.appModule, getApplicationProvider));
    this.provideNetworkUtilProvider =
        DoubleCheck.provider(AppModule_ProvideNetworkUtilFactory.create(builder.appModule));
    this.provideCompressorProvider =
        DoubleCheck.provider(AppModule_ProvideCompressorFactory.create(builder.appModule));
    // Cached like the others, so everyone who gets the bus from this component gets the same
    // instance.
    this.provideRxBusProvider =
        DoubleCheck.provider(AppModule_ProvideRxBusFactory.create(builder.appModule));
  }

  /**
   * Fills the dependencies of an object that was constructed elsewhere; this method does not
   * create the App itself.
   */
  @Override
  public App inject(App app) {
    return injectApp(app);
  }

  @Override
  public ClaimItApiInteractor inject(ClaimItApiInteractor claimItApiInteractor) {
    return injectClaimItApiInteractor(claimItApiInteractor);
  }

  @Override
  public PdfViewerActivity inject(PdfViewerActivity pdfViewerActivity) {
    return injectPdfViewerActivity(pdfViewerActivity);
  }

  /**
   * The void overloads only fill the given object's dependencies. The caller keeps using the
   * reference it passed in.
   */
  @Override
  public void inject(SyncAPIService syncAPIService) {
    injectSyncAPIService(syncAPIService);
  }

  @Override
  public void inject(MyFirebaseMessagingService myFirebaseMessagingService) {
    injectMyFirebaseMessagingService(myFirebaseMessagingService);
  }

  @Override
  public void inject(StageLogService stageLogService) {
    injectStageLogService(stageLogService);
  }

  @Override
  public void inject(PhotoCaptureActivity photoCaptureActivity) {
    injectPhotoCaptureActivity(photoCaptureActivity);
  }

  @Override
  public void inject(AppointmentDetailsView view) {
    injectAppointmentDetailsView(view);
  }

  @Override
  public void inject(EIcDocumentMessageActivity eIcDocumentMessageActivity) {
    injectEIcDocumentMessageActivity(eIcDocumentMessageActivity);
  }

  @Override
  public void inject(AlarmReceiver alarmReceiver) {
    injectAlarmReceiver(alarmReceiver);
  }

  @Override
  public void inject(NotificationHelper notificationHelper) {
    injectNotificationHelper(notificationHelper);
  }

  @Override
  public void inject(TimeZoneListener timeZoneListener) {
    injectTimeZoneListener(timeZoneListener);
  }

  @Override
  public void inject(RestWhoApiClient restWhoApiClient) {
    injectRestWhoApiClient(restWhoApiClient);
  }

  /**
   * Each plus call creates a new subcomponent from the given module, and nothing is cached here.
   * Two calls give two separate subcomponents, so a caller that needs one shared instance must
   * keep the returned object.
   */
  @Override
  public LoginSubComponent plus(LoginModule loginModule) {
    return new LoginSubComponentImpl(loginModule);
  }

  @Override
  public MainSubComponent plus(MainModule mainModule) {
    return new MainSubComponentImpl(mainModule);
  }

  @Override
  public ConsentSignSubComponent plus(ConsentSignModule consentSignModule) {
    return new ConsentSignSubComponentImpl(consentSignModule);
  }

  @Override
  public TimelineSubComponent plus(TimelineModule timelineModule) {
    return new TimelineSubComponentImpl(timelineModule);
  }

  @Override
  public DiaryEntrySubComponent plus(DiaryEntryModule diaryEntryModule) {
    return new DiaryEntrySubComponentImpl(diaryEntryModule);
  }

  @Override
  public MedicationSubComponent plus(MedicationModule medicationModule) {
    return new MedicationSubComponentImpl(medicationModule);
  }

  @Override
  public ChangeInMedicationSubComponent plus(ChangeInMedicationModule changeInMedicationModule) {
    return new ChangeInMedicationSubComponentImpl(changeInMedicationModule);
  }

  @Override
  public QuestionnaireSubComponent plus(QuestionnaireModule questionnaireModule) {
    return new QuestionnaireSubComponentImpl(questionnaireModule);
  }

  @Override
  public WeekSubComponent plus(WeekModule weekModule) {
    return new WeekSubComponentImpl(weekModule);
  }

  @Override
  public DashboardSubComponent plus(DashboardModule dashboardModule) {
    return new DashboardSubComponentImpl(dashboardModule);
  }

  @Override
  public PasswordResetSubComponent plus(PasswordResetModule passwordResetModule) {
    return new PasswordResetSubComponentImpl(passwordResetModule);
  }

  @Override
  public TasksSubComponent plus(TasksModule tasksModule) {
    return new TasksSubComponentImpl(tasksModule);
  }

  @Override
  public DrawerSubComponent plus(DrawerModule drawerModule) {
    return new DrawerSubComponentImpl(drawerModule);
  }

  @Override
  public OutOfServiceSubComponent plus(OutOfServiceModule outOfServiceModule) {
    return new OutOfServiceSubComponentImpl(outOfServiceModule);
  }

  @Override
  public ProfileSubComponent plus(ProfileModule profileModule) {
    return new ProfileSubComponentImpl(profileModule);
  }

  @Override
  public ChangePasswordSubComponent plus(ChangePasswordModule changePasswordModule) {
    return new ChangePasswordSubComponentImpl(changePasswordModule);
  }

  @Override
  public DocumentSubComponent plus(DocumentSignModule documentSignModule) {
    return new DocumentSubComponentImpl(documentSignModule);
  }

  @Override
  public LoginPassCodeSubComponent plus(LoginPassCodeModule loginPassCodeModule) {
    return new LoginPassCodeSubComponentImpl(loginPassCodeModule);
  }

  @Override
  public SettingsSubComponent plus(SettingsModule settingsModule) {
    return new SettingsSubComponentImpl(settingsModule);
  }

  @Override
  public AppointmentSubComponent plus(AppointmentModule appointmentModule) {
    return new AppointmentSubComponentImpl(appointmentModule);
  }

  @Override
  public ImageUploadSubComponent plus(ImageUploadModule imageUploadModule) {
    return new ImageUploadSubComponentImpl(imageUploadModule);
  }

  @Override
  public NewImageSubComponent plus(NewImageModule newImageModule) {
    return new NewImageSubComponentImpl(newImageModule);
  }

  @Override
  public DisplayMessageSubComponent plus(DisplayMessageModule displayMessageModule) {
    return new DisplayMessageSubComponentImpl(displayMessageModule);
  }

  @Override
  public CameraSubComponent plus(CameraModule cameraModule) {
    return new CameraSubComponentImpl(cameraModule);
  }

  @Override
  public SignedDocSubComponent plus(SignedDocModule signedDocModule) {
    return new SignedDocSubComponentImpl(signedDocModule);
  }

  @Override
  public HelpSubComponent plus(HelpModule helpModule) {
    return new HelpSubComponentImpl(helpModule);
  }

  @Override
  public ChatSubComponent plus(ChatModule chatModule) {
    return new ChatSubComponentImpl(chatModule);
  }

  @Override
  public ChatBotSubComponent plus(ChatBotModule chatBotModule) {
    return new ChatBotSubComponentImpl(chatBotModule);
  }

  @Override
  public OngoingExposureAddSubComponent plus(OngoingExposureAddModule ongoingExposureAddModule) {
    return new OngoingExposureAddSubComponentImpl(ongoingExposureAddModule);
  }

  @Override
  public OngoingExposureListSubComponent plus(OngoingExposureListModule ongoingExposureListModule) {
    return new OngoingExposureListSubComponentImpl(ongoingExposureListModule);
  }

  @Override
  public MedicationListSubComponent plus(MedicationListModule medicationListModule) {
    return new MedicationListSubComponentImpl(medicationListModule);
  }

  @Override
  public ChangeInMedicationListSubComponent plus(
      ChangeInMedicationListModule changeInMedicationListModule) {
    return new ChangeInMedicationListSubComponentImpl(changeInMedicationListModule);
  }

  @Override
  public AllergiesListSubComponent plus(AllergiesListModule allergiesListModule) {
    return new AllergiesListSubComponentImpl(allergiesListModule);
  }

  @Override
  public AllergiesSubComponent plus(AllergiesModule allergiesModule) {
    return new AllergiesSubComponentImpl(allergiesModule);
  }

  @Override
  public PendingDocumentSubComponent plus(PendingDocumentModule pendingDocumentModule) {
    return new PendingDocumentSubComponentImpl(pendingDocumentModule);
  }

  @Override
  public BristolIndexLogSubComponent plus(BristolIndexLogModule bristolIndexLogModule) {
    return new BristolIndexLogSubComponentImpl(bristolIndexLogModule);
  }

  @Override
  public BristolIndexLogListSubComponent plus(
      BristolIndexLogListModule bristolIndexLogListModule) {
    return new BristolIndexLogListSubComponentImpl(bristolIndexLogListModule);
  }

  @Override
  public SelectBristolTypeSubComponent plus(SelectBristolTypeModule selectBristolTypeModule) {
    return new SelectBristolTypeSubComponentImpl(selectBristolTypeModule);
  }

  @Override
  public AddBristolTypeSubComponent plus(AddBristolTypeModule addBristolTypeModule) {
    return new AddBristolTypeSubComponentImpl(addBristolTypeModule);
  }

  @Override
  public LabAppointmentSubComponent plus(LabAppointmentModule labAppointmentModule) {
    return new LabAppointmentSubComponentImpl(labAppointmentModule);
  }

  @Override
  public DiagnosticLocationSubComponent plus(DiagnosticLocationModule diagnosticLocationModule) {
    return new DiagnosticLocationSubComponentImpl(diagnosticLocationModule);
  }

  @Override
  public TimeSubComponent plus(TimeModule timeModule) {
    return new TimeSubComponentImpl(timeModule);
  }

  @Override
  public CreateAppointmentSubComponent plus(CreateAppointmentModule createAppointmentModule) {
    return new CreateAppointmentSubComponentImpl(createAppointmentModule);
  }

  @Override
  public ChangeAppointmentSubComponent plus(ChangeAppointmentModule changeAppointmentModule) {
    return new ChangeAppointmentSubComponentImpl(changeAppointmentModule);
  }

  @Override
  public ConfirmAppointmentSubComponent plus(ConfirmAppointmentModule confirmAppointmentModule) {
    return new ConfirmAppointmentSubComponentImpl(confirmAppointmentModule);
  }

  @Override
  public AddCalendarEventSubComponent plus(AddCalendarEventModule addCalendarEventModule) {
    return new AddCalendarEventSubComponentImpl(addCalendarEventModule);
  }

  @Override
  public RequisitionSubComponent plus(RequisitionModule requisitionModule) {
    return new RequisitionSubComponentImpl(requisitionModule);
  }
}
