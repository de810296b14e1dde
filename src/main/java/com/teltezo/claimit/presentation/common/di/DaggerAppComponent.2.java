package com.teltezo.claimit.presentation.common.di;

import com.teltezo.claimit.MyFirebaseMessagingService;
import com.teltezo.claimit.MyFirebaseMessagingService_MembersInjector;
import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.framework.api.ClaimItApiInteractor;
import com.teltezo.claimit.framework.api.ClaimItApiInteractor_MembersInjector;
import com.teltezo.claimit.framework.api.StageLogService;
import com.teltezo.claimit.framework.api.StageLogService_MembersInjector;
import com.teltezo.claimit.framework.api.SyncAPIService;
import com.teltezo.claimit.framework.api.SyncAPIService_MembersInjector;
import com.teltezo.claimit.framework.api.TokenRequest;
import com.teltezo.claimit.framework.api.whoapi.RestWhoApiClient;
import com.teltezo.claimit.framework.api.whoapi.RestWhoApiClient_MembersInjector;
import com.teltezo.claimit.framework.notifications.AlarmReceiver;
import com.teltezo.claimit.framework.notifications.AlarmReceiver_MembersInjector;
import com.teltezo.claimit.framework.notifications.NotificationHelper;
import com.teltezo.claimit.framework.notifications.NotificationHelper_MembersInjector;
import com.teltezo.claimit.framework.notifications.TimeZoneListener;
import com.teltezo.claimit.framework.notifications.TimeZoneListener_MembersInjector;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.App_MembersInjector;
import com.teltezo.claimit.presentation.appointment.AppointmentDetailsView;
import com.teltezo.claimit.presentation.appointment.AppointmentDetailsView_MembersInjector;
import com.teltezo.claimit.presentation.common.di.modules.AppModule_ProvideInteractorSubscriptionFactory;
import com.teltezo.claimit.presentation.common.utils.NetworkUtil;
import com.teltezo.claimit.presentation.crydiary.CryDiaryListModule;
import com.teltezo.claimit.presentation.crydiary.CryDiaryListSubComponent;
import com.teltezo.claimit.presentation.crydiary.addcrylog.CryDiaryLogModule;
import com.teltezo.claimit.presentation.crydiary.addcrylog.CryDiaryLogSubComponent;
import com.teltezo.claimit.presentation.dashboard.EIcDocumentMessageActivity;
import com.teltezo.claimit.presentation.dashboard.EIcDocumentMessageActivity_MembersInjector;
import com.teltezo.claimit.presentation.feedimage.FeedImageModule;
import com.teltezo.claimit.presentation.feedimage.FeedImageSubComponent;
import com.teltezo.claimit.presentation.formulaconsumption.FormulaLogModule;
import com.teltezo.claimit.presentation.formulaconsumption.FormulaLogSubComponent;
import com.teltezo.claimit.presentation.formulaconsumption.formulaconsumptionlist.FormulaLogListModule;
import com.teltezo.claimit.presentation.formulaconsumption.formulaconsumptionlist.FormulaLogListSubComponent;
import com.teltezo.claimit.presentation.hospitalizationform.HospitalizationFormModule;
import com.teltezo.claimit.presentation.hospitalizationform.HospitalizationFormSubComponent;
import com.teltezo.claimit.presentation.hospitalizationform.hospitalizationformlist.HospitalizationFormListModule;
import com.teltezo.claimit.presentation.hospitalizationform.hospitalizationformlist.HospitalizationFormListSubComponent;
import com.teltezo.claimit.presentation.hotflashlog.HotFlashLogModule;
import com.teltezo.claimit.presentation.hotflashlog.HotFlashLogSubComponent;
import com.teltezo.claimit.presentation.imageselectionlog.ImageSelectionLogActivity;
import com.teltezo.claimit.presentation.imageselectionlog.ImageSelectionLogActivity_MembersInjector;
import com.teltezo.claimit.presentation.imageselectionlog.ImageSelectionLogContract;
import com.teltezo.claimit.presentation.imageselectionlog.ImageSelectionLogInteractor_Factory;
import com.teltezo.claimit.presentation.imageselectionlog.ImageSelectionLogModule;
import com.teltezo.claimit.presentation.imageselectionlog.ImageSelectionLogModule_ProvidesPresenterFactory;
import com.teltezo.claimit.presentation.imageselectionlog.ImageSelectionLogSubComponent;
import com.teltezo.claimit.presentation.imageupload.camera.PhotoCaptureActivity;
import com.teltezo.claimit.presentation.imageupload.camera.PhotoCaptureActivity_MembersInjector;
import com.teltezo.claimit.presentation.labappointment.fragments.pickappointmentdate.PickAppointmentModule;
import com.teltezo.claimit.presentation.labappointment.fragments.pickappointmentdate.PickAppointmentSubComponent;
import com.teltezo.claimit.presentation.medicalexamination.ExaminationFormActivity;
import com.teltezo.claimit.presentation.medicalexamination.ExaminationFormActivity_MembersInjector;
import com.teltezo.claimit.presentation.medicalexamination.ExaminationFormContract;
import com.teltezo.claimit.presentation.medicalexamination.ExaminationFormInteractor_Factory;
import com.teltezo.claimit.presentation.medicalexamination.ExaminationFormModule;
import com.teltezo.claimit.presentation.medicalexamination.ExaminationFormModule_ProvidesPresenterFactory;
import com.teltezo.claimit.presentation.medicalexamination.ExaminationFormSubComponent;
import com.teltezo.claimit.presentation.medicalexamination.examinationformlist.ExaminationFormListActivity;
import com.teltezo.claimit.presentation.medicalexamination.examinationformlist.ExaminationFormListActivity_MembersInjector;
import com.teltezo.claimit.presentation.medicalexamination.examinationformlist.ExaminationFormListContract;
import com.teltezo.claimit.presentation.medicalexamination.examinationformlist.ExaminationFormListInteractor_Factory;
import com.teltezo.claimit.presentation.medicalexamination.examinationformlist.ExaminationFormListModule;
import com.teltezo.claimit.presentation.medicalexamination.examinationformlist.ExaminationFormListModule_ProvidesPresenterImplFactory;
import com.teltezo.claimit.presentation.medicalexamination.examinationformlist.ExaminationFormListSubComponent;
import com.teltezo.claimit.presentation.sign_ecrf.PdfViewerActivity;
import com.teltezo.claimit.presentation.sign_ecrf.PdfViewerActivity_MembersInjector;
import com.teltezo.claimit.presentation.stoolcharacteristics.StoolModule;
import com.teltezo.claimit.presentation.stoolcharacteristics.StoolSubComponent;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolimage.StoolImageModule;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolimage.StoolImageSubComponent;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoollist.StoolListModule;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoollist.StoolListSubComponent;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolquestionnaire.StoolQuestionnaireModule;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolquestionnaire.StoolQuestionnaireSubComponent;
import com.teltezo.claimit.presentation.testresultform.TestResultListActivity;
import com.teltezo.claimit.presentation.testresultform.TestResultListActivity_MembersInjector;
import com.teltezo.claimit.presentation.testresultform.TestResultListContract;
import com.teltezo.claimit.presentation.testresultform.TestResultListInteractor_Factory;
import com.teltezo.claimit.presentation.testresultform.TestResultListModule;
import com.teltezo.claimit.presentation.testresultform.TestResultListModule_ProvidesPresenterFactory;
import com.teltezo.claimit.presentation.testresultform.TestResultListSubComponent;
import com.teltezo.claimit.presentation.testresultform.addresult.TestResultAddActivity;
import com.teltezo.claimit.presentation.testresultform.addresult.TestResultAddActivity_MembersInjector;
import com.teltezo.claimit.presentation.testresultform.addresult.TestResultAddContract;
import com.teltezo.claimit.presentation.testresultform.addresult.TestResultAddInteractor_Factory;
import com.teltezo.claimit.presentation.testresultform.addresult.TestResultAddModule;
import com.teltezo.claimit.presentation.testresultform.addresult.TestResultAddModule_ProvidesPresenterFactory;
import com.teltezo.claimit.presentation.testresultform.addresult.TestResultAddSubComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root injection component. Each plus(...) builds a fresh subcomponent around the module it is
 * given. Each of those subcomponents caches its own presenter, so the presenter lives exactly as
 * long as that subcomponent object.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<ILogger> provideLoggerProvider;

  /**
   * Declared as the concrete factory type rather than Provider, but the subcomponents below use it
   * only as a provider for their interactors.
   */
  private AppModule_ProvideInteractorSubscriptionFactory provideInteractorSubscriptionProvider;

  private Provider<ISettingsRepository> provideSettingsRepositoryProvider;

  private Provider<IClaimITApi> provideClaimItApiProvider;

  /**
   * A new subcomponent is built on every call and nothing is cached here. Two calls with the same
   * module therefore give two independent presenters.
   */
  @Override
  public PickAppointmentSubComponent plus(PickAppointmentModule pickAppointmentModule) {
    return new PickAppointmentSubComponentImpl(pickAppointmentModule);
  }

  @Override
  public HotFlashLogSubComponent plus(HotFlashLogModule hotFlashLogModule) {
    return new HotFlashLogSubComponentImpl(hotFlashLogModule);
  }

  @Override
  public StoolSubComponent plus(StoolModule stoolModule) {
    return new StoolSubComponentImpl(stoolModule);
  }

  @Override
  public StoolListSubComponent plus(StoolListModule stoolListModule) {
    return new StoolListSubComponentImpl(stoolListModule);
  }

  @Override
  public StoolImageSubComponent plus(StoolImageModule stoolImageModule) {
    return new StoolImageSubComponentImpl(stoolImageModule);
  }

  @Override
  public StoolQuestionnaireSubComponent plus(StoolQuestionnaireModule stoolQuestionnaireModule) {
    return new StoolQuestionnaireSubComponentImpl(stoolQuestionnaireModule);
  }

  @Override
  public FeedImageSubComponent plus(FeedImageModule feedImageModule) {
    return new FeedImageSubComponentImpl(feedImageModule);
  }

  @Override
  public FormulaLogListSubComponent plus(FormulaLogListModule formulaLogListModule) {
    return new FormulaLogListSubComponentImpl(formulaLogListModule);
  }

  @Override
  public FormulaLogSubComponent plus(FormulaLogModule formulaLogModule) {
    return new FormulaLogSubComponentImpl(formulaLogModule);
  }

  @Override
  public HospitalizationFormListSubComponent plus(
      HospitalizationFormListModule hospitalizationFormListModule) {
    return new HospitalizationFormListSubComponentImpl(hospitalizationFormListModule);
  }

  @Override
  public HospitalizationFormSubComponent plus(
      HospitalizationFormModule hospitalizationFormModule) {
    return new HospitalizationFormSubComponentImpl(hospitalizationFormModule);
  }

  @Override
  public CryDiaryListSubComponent plus(CryDiaryListModule cryDiaryListModule) {
    return new CryDiaryListSubComponentImpl(cryDiaryListModule);
  }

  @Override
  public CryDiaryLogSubComponent plus(CryDiaryLogModule cryDiaryLogModule) {
    return new CryDiaryLogSubComponentImpl(cryDiaryLogModule);
  }

  @Override
  public ImageSelectionLogSubComponent plus(ImageSelectionLogModule imageSelectionLogModule) {
    return new ImageSelectionLogSubComponentImpl(imageSelectionLogModule);
  }

  @Override
  public TestResultAddSubComponent plus(TestResultAddModule testResultAddModule) {
    return new TestResultAddSubComponentImpl(testResultAddModule);
  }

  @Override
  public TestResultListSubComponent plus(TestResultListModule testResultListModule) {
    return new TestResultListSubComponentImpl(testResultListModule);
  }

  @Override
  public ExaminationFormListSubComponent plus(
      ExaminationFormListModule examinationFormListModule) {
    return new ExaminationFormListSubComponentImpl(examinationFormListModule);
  }

  @Override
  public ExaminationFormSubComponent plus(ExaminationFormModule examinationFormModule) {
    return new ExaminationFormSubComponentImpl(examinationFormModule);
  }

  /**
   * NetworkUtil receives no members, so this call leaves the instance unchanged.
   */
  @Override
  public void inject(NetworkUtil networkUtil) {}

  /**
   * As with NetworkUtil, TokenRequest receives nothing and the call has no effect.
   */
  @Override
  public void inject(TokenRequest tokenRequest) {}

  private App injectApp(App instance) {
    App_MembersInjector.injectISettingsRepository(instance, provideSettingsRepositoryProvider.get());
    return instance;
  }

  private EIcDocumentMessageActivity injectEIcDocumentMessageActivity(
      EIcDocumentMessageActivity instance) {
    EIcDocumentMessageActivity_MembersInjector.injectRepository(
        instance, provideSettingsRepositoryProvider.get());
    return instance;
  }

  private ClaimItApiInteractor injectClaimItApiInteractor(ClaimItApiInteractor instance) {
    ClaimItApiInteractor_MembersInjector.injectAppSettings(
        instance, provideSettingsRepositoryProvider.get());
    return instance;
  }

  private PdfViewerActivity injectPdfViewerActivity(PdfViewerActivity instance) {
    PdfViewerActivity_MembersInjector.injectRepository(
        instance, provideSettingsRepositoryProvider.get());
    return instance;
  }

  /**
   * The API and the settings repository are read from separate root providers. Each get() is
   * resolved at injection time, not when this component is built.
   */
  private SyncAPIService injectSyncAPIService(SyncAPIService instance) {
    SyncAPIService_MembersInjector.injectMIClaimITApi(instance, provideClaimItApiProvider.get());
    SyncAPIService_MembersInjector.injectMISettingsRepository(
        instance, provideSettingsRepositoryProvider.get());
    return instance;
  }

  private MyFirebaseMessagingService injectMyFirebaseMessagingService(
      MyFirebaseMessagingService instance) {
    MyFirebaseMessagingService_MembersInjector.injectMISettingsRepository(
        instance, provideSettingsRepositoryProvider.get());
    return instance;
  }

  private StageLogService injectStageLogService(StageLogService instance) {
    StageLogService_MembersInjector.injectRepository(
        instance, provideSettingsRepositoryProvider.get());
    StageLogService_MembersInjector.injectIClaimITApi(instance, provideClaimItApiProvider.get());
    return instance;
  }

  private PhotoCaptureActivity injectPhotoCaptureActivity(PhotoCaptureActivity instance) {
    PhotoCaptureActivity_MembersInjector.injectRepository(
        instance, provideSettingsRepositoryProvider.get());
    return instance;
  }

  private AppointmentDetailsView injectAppointmentDetailsView(
      AppointmentDetailsView instance) {
    AppointmentDetailsView_MembersInjector.injectRepository(
        instance, provideSettingsRepositoryProvider.get());
    return instance;
  }

  private AlarmReceiver injectAlarmReceiver(AlarmReceiver instance) {
    AlarmReceiver_MembersInjector.injectRepository(
        instance, provideSettingsRepositoryProvider.get());
    return instance;
  }

  private NotificationHelper injectNotificationHelper(NotificationHelper instance) {
    NotificationHelper_MembersInjector.injectRepository(
        instance, provideSettingsRepositoryProvider.get());
    return instance;
  }

  private TimeZoneListener injectTimeZoneListener(TimeZoneListener instance) {
    TimeZoneListener_MembersInjector.injectRepository(
        instance, provideSettingsRepositoryProvider.get());
    return instance;
  }

  private RestWhoApiClient injectRestWhoApiClient(RestWhoApiClient instance) {
    RestWhoApiClient_MembersInjector.injectRepository(
        instance, provideSettingsRepositoryProvider.get());
    return instance;
  }

  /**
   * Scope of one image-selection screen. The interactor is rebuilt on demand, while the presenter
   * is held once per instance of this class.
   */
  private final class ImageSelectionLogSubComponentImpl
      implements ImageSelectionLogSubComponent {
    private final ImageSelectionLogModule imageSelectionLogModule;

    private ImageSelectionLogInteractor_Factory imageSelectionLogInteractorProvider;

    private Provider<ImageSelectionLogContract.Presenter> providesPresenterProvider;

    private ImageSelectionLogSubComponentImpl(ImageSelectionLogModule imageSelectionLogModuleParam) {
      // A null module fails here with NullPointerException at construction. Without this check it
      // would fail later inside the presenter factory, far from the caller.
      this.imageSelectionLogModule = Preconditions.checkNotNull(imageSelectionLogModuleParam);
      // This must run after the module field is assigned, because initialize() hands that field to
      // the presenter factory. Called earlier, the factory would capture null.
      initialize();
    }

    private void initialize() {
      // The four root provider fields are passed by their current reference. They must already be
      // set before any subcomponent is created, because a later reassignment on the root is not
      // seen here. The interactor factory is not wrapped, so any reuse of the interactor comes
      // only from the cached presenter.
      this.imageSelectionLogInteractorProvider =
          ImageSelectionLogInteractor_Factory.create(
              provideLoggerProvider,
              provideClaimItApiProvider,
              provideInteractorSubscriptionProvider,
              provideSettingsRepositoryProvider);
      // DoubleCheck memoizes the result. The first get() builds the presenter, and every later
      // get() on this subcomponent returns that same object, with locking so concurrent first
      // calls still build only one. For example, injecting two activities through one subcomponent
      // gives both the same presenter, while a second plus() call gives a new one.
      this.providesPresenterProvider =
          DoubleCheck.provider(
              ImageSelectionLogModule_ProvidesPresenterFactory.create(
                  imageSelectionLogModule,
                  imageSelectionLogInteractorProvider));
    }

    @Override
    public ImageSelectionLogActivity inject(ImageSelectionLogActivity activity) {
      // Returns the same activity that was passed in, now carrying its presenter, so the caller
      // can chain on it.
      return injectImageSelectionLogActivity(activity);
    }

    private ImageSelectionLogActivity injectImageSelectionLogActivity(
        ImageSelectionLogActivity instance) {
      // Reading through the memoized provider keeps the presenter shared across repeated
      // injections on this subcomponent.
      ImageSelectionLogActivity_MembersInjector.injectPresenter(
          instance, providesPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Scope of one add-test-result screen. It follows the same rule: fresh interactor factory, one
   * cached presenter per instance.
   */
  private final class TestResultAddSubComponentImpl
      implements TestResultAddSubComponent {
    private final TestResultAddModule testResultAddModule;

    private TestResultAddInteractor_Factory testResultAddInteractorProvider;

    private Provider<TestResultAddContract.Presenter> providesPresenterProvider;

    private TestResultAddSubComponentImpl(TestResultAddModule testResultAddModuleParam) {
      // A null module is rejected immediately with NullPointerException.
      this.testResultAddModule = Preconditions.checkNotNull(testResultAddModuleParam);
      // This must follow the field assignment, since the presenter factory receives
      // testResultAddModule.
      initialize();
    }

    private void initialize() {
      this.testResultAddInteractorProvider =
          TestResultAddInteractor_Factory.create(
              provideLoggerProvider,
              provideClaimItApiProvider,
              provideInteractorSubscriptionProvider,
              provideSettingsRepositoryProvider);
      // One presenter per subcomponent. Repeated get() calls return the first instance built.
      this.providesPresenterProvider =
          DoubleCheck.provider(
              TestResultAddModule_ProvidesPresenterFactory.create(
                  testResultAddModule,
                  testResultAddInteractorProvider));
    }

    @Override
    public TestResultAddActivity inject(TestResultAddActivity activity) {
      return injectTestResultAddActivity(activity);
    }

    private TestResultAddActivity injectTestResultAddActivity(TestResultAddActivity instance) {
      TestResultAddActivity_MembersInjector.injectPresenter(
          instance, providesPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Scope of one test-result list screen, with one cached presenter per instance.
   */
  private final class TestResultListSubComponentImpl implements TestResultListSubComponent {
    private final TestResultListModule testResultListModule;

    private TestResultListInteractor_Factory testResultListInteractorProvider;

    private Provider<TestResultListContract.Presenter> providesPresenterProvider;

    private TestResultListSubComponentImpl(TestResultListModule testResultListModuleParam) {
      // A null module throws here rather than at first injection.
      this.testResultListModule = Preconditions.checkNotNull(testResultListModuleParam);
      // The module must be stored before this runs, because the presenter factory captures it.
      initialize();
    }

    private void initialize() {
      this.testResultListInteractorProvider =
          TestResultListInteractor_Factory.create(
              provideLoggerProvider,
              provideClaimItApiProvider,
              provideInteractorSubscriptionProvider,
              provideSettingsRepositoryProvider);
      // Memoized, so every activity injected through this subcomponent shares one presenter.
      this.providesPresenterProvider =
          DoubleCheck.provider(
              TestResultListModule_ProvidesPresenterFactory.create(
                  testResultListModule,
                  testResultListInteractorProvider));
    }

    @Override
    public TestResultListActivity inject(TestResultListActivity activity) {
      return injectTestResultListActivity(activity);
    }

    private TestResultListActivity injectTestResultListActivity(TestResultListActivity instance) {
      TestResultListActivity_MembersInjector.injectPresenter(
          instance, providesPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Scope of one examination-form list screen. The presenter provider field carries the module's
   * providesPresenterImpl name, but it is still a single cached Contract.Presenter.
   */
  private final class ExaminationFormListSubComponentImpl
      implements ExaminationFormListSubComponent {
    private final ExaminationFormListModule examinationFormListModule;

    private ExaminationFormListInteractor_Factory examinationFormListInteractorProvider;

    private Provider<ExaminationFormListContract.Presenter> providesPresenterImplProvider;

    private ExaminationFormListSubComponentImpl(
        ExaminationFormListModule examinationFormListModuleParam) {
      // A null module throws NullPointerException at construction.
      this.examinationFormListModule = Preconditions.checkNotNull(examinationFormListModuleParam);
      // The module field must be set first, because the presenter factory receives it.
      initialize();
    }

    private void initialize() {
      this.examinationFormListInteractorProvider =
          ExaminationFormListInteractor_Factory.create(
              provideLoggerProvider,
              provideClaimItApiProvider,
              provideInteractorSubscriptionProvider,
              provideSettingsRepositoryProvider);
      // Wrapped in DoubleCheck, so the presenter is built once and reused for this subcomponent's
      // lifetime.
      this.providesPresenterImplProvider =
          DoubleCheck.provider(
              ExaminationFormListModule_ProvidesPresenterImplFactory.create(
                  examinationFormListModule,
                  examinationFormListInteractorProvider));
    }

    @Override
    public ExaminationFormListActivity inject(ExaminationFormListActivity activity) {
      return injectExaminationFormListActivity(activity);
    }

    private ExaminationFormListActivity injectExaminationFormListActivity(
        ExaminationFormListActivity instance) {
      ExaminationFormListActivity_MembersInjector.injectPresenter(
          instance, providesPresenterImplProvider.get());
      return instance;
    }
  }

  /**
   * Scope of one examination form screen. It is the only subcomponent here that also injects the
   * settings repository into its activity.
   */
  private final class ExaminationFormSubComponentImpl implements ExaminationFormSubComponent {
    private final ExaminationFormModule examinationFormModule;

    private ExaminationFormInteractor_Factory examinationFormInteractorProvider;

    private Provider<ExaminationFormContract.Presenter> providesPresenterProvider;

    private ExaminationFormSubComponentImpl(ExaminationFormModule examinationFormModuleParam) {
      // A null module throws NullPointerException immediately.
      this.examinationFormModule = Preconditions.checkNotNull(examinationFormModuleParam);
      // This must come after the module assignment, because the presenter factory captures
      // examinationFormModule.
      initialize();
    }

    private void initialize() {
      this.examinationFormInteractorProvider =
          ExaminationFormInteractor_Factory.create(
              provideLoggerProvider,
              provideClaimItApiProvider,
              provideInteractorSubscriptionProvider,
              provideSettingsRepositoryProvider);
      // Memoized, giving one presenter per subcomponent instance.
      this.providesPresenterProvider =
          DoubleCheck.provider(
              ExaminationFormModule_ProvidesPresenterFactory.create(
                  examinationFormModule,
                  examinationFormInteractorProvider));
    }

    @Override
    public ExaminationFormActivity inject(ExaminationFormActivity activity) {
      return injectExaminationFormActivity(activity);
    }

    private ExaminationFormActivity injectExaminationFormActivity(
        ExaminationFormActivity instance) {
      // The presenter comes from this subcomponent's cache.
      ExaminationFormActivity_MembersInjector.injectPresenter(
          instance, providesPresenterProvider.get());
      // The settings repository is read from the root provider on each injection, not cached in
      // this subcomponent. Whether it is shared across screens depends on the root provider.
      ExaminationFormActivity_MembersInjector.injectISettingsRepository(
          instance, provideSettingsRepositoryProvider.get());
      return instance;
    }
  }
}
