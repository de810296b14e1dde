package com.teltezo.claimit.presentation.common.di;
import com.teltezo.claimit.domain.abstraction.IAssetsRepository;
import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.framework.api.ClaimItApiModule;
import com.teltezo.claimit.presentation.common.di.modules.AppModule;
import com.teltezo.claimit.presentation.common.di.modules.AppModule_ProvideInteractorSubscriptionFactory;
import com.teltezo.claimit.presentation.common.utils.NetworkUtil;
import com.teltezo.claimit.presentation.consent.ConsentSignActivity;
import com.teltezo.claimit.presentation.consent.ConsentSignActivity_MembersInjector;
import com.teltezo.claimit.presentation.consent.ConsentSignContract;
import com.teltezo.claimit.presentation.consent.ConsentSignInteracor_Factory;
import com.teltezo.claimit.presentation.consent.ConsentSignModule;
import com.teltezo.claimit.presentation.consent.ConsentSignModule_ProvidesPresenterFactory;
import com.teltezo.claimit.presentation.consent.ConsentSignSubComponent;
import com.teltezo.claimit.presentation.dashboard.DashboardContract;
import com.teltezo.claimit.presentation.dashboard.DashboardInteractor_Factory;
import com.teltezo.claimit.presentation.dashboard.DashboardModule;
import com.teltezo.claimit.presentation.dashboard.DashboardModule_ProvidesPresenterFactory;
import com.teltezo.claimit.presentation.dashboard.DashboardSubComponent;
import com.teltezo.claimit.presentation.dashboard.DashboardView;
import com.teltezo.claimit.presentation.dashboard.DashboardView_MembersInjector;
import com.teltezo.claimit.presentation.diary.DiaryEntryActivity;
import com.teltezo.claimit.presentation.diary.DiaryEntryActivity_MembersInjector;
import com.teltezo.claimit.presentation.diary.DiaryEntryContract;
import com.teltezo.claimit.presentation.diary.DiaryEntryInteractor_Factory;
import com.teltezo.claimit.presentation.diary.DiaryEntryModule;
import com.teltezo.claimit.presentation.diary.DiaryEntryModule_ProvidesPresesenterFactory;
import com.teltezo.claimit.presentation.diary.DiaryEntrySubComponent;
import com.teltezo.claimit.presentation.login.LoginActivity;
import com.teltezo.claimit.presentation.login.LoginActivity_MembersInjector;
import com.teltezo.claimit.presentation.login.LoginContract;
import com.teltezo.claimit.presentation.login.LoginInteractor_Factory;
import com.teltezo.claimit.presentation.login.LoginModule;
import com.teltezo.claimit.presentation.login.LoginModule_ProvidePresenterFactory;
import com.teltezo.claimit.presentation.login.LoginSubComponent;
import com.teltezo.claimit.presentation.main.MainActivity;
import com.teltezo.claimit.presentation.main.MainActivity_MembersInjector;
import com.teltezo.claimit.presentation.main.MainContract;
import com.teltezo.claimit.presentation.main.MainInteractor_Factory;
import com.teltezo.claimit.presentation.main.MainModule;
import com.teltezo.claimit.presentation.main.MainModule_ProvidePresenterFactory;
import com.teltezo.claimit.presentation.main.MainSubComponent;
import com.teltezo.claimit.presentation.medication.MedicationActivity;
import com.teltezo.claimit.presentation.medication.MedicationActivity_MembersInjector;
import com.teltezo.claimit.presentation.medication.MedicationContract;
import com.teltezo.claimit.presentation.medication.MedicationInteractor_Factory;
import com.teltezo.claimit.presentation.medication.MedicationModule;
import com.teltezo.claimit.presentation.medication.MedicationModule_ProvidesPresenterFactory;
import com.teltezo.claimit.presentation.medication.MedicationSubComponent;
import com.teltezo.claimit.presentation.medication.change_in_medication.change_in_medication_activity.ChangeInMedicationActivity;
import com.teltezo.claimit.presentation.medication.change_in_medication.change_in_medication_activity.ChangeInMedicationActivity_MembersInjector;
import com.teltezo.claimit.presentation.medication.change_in_medication.change_in_medication_activity.ChangeInMedicationContract;
import com.teltezo.claimit.presentation.medication.change_in_medication.change_in_medication_activity.ChangeInMedicationInteractor_Factory;
import com.teltezo.claimit.presentation.medication.change_in_medication.change_in_medication_activity.ChangeInMedicationModule;
import com.teltezo.claimit.presentation.medication.change_in_medication.change_in_medication_activity.ChangeInMedicationModule_ProvidesPresenterFactory;
import com.teltezo.claimit.presentation.medication.change_in_medication.change_in_medication_activity.ChangeInMedicationSubComponent;
import com.teltezo.claimit.presentation.password_reset.PasswordResetActivity;
import com.teltezo.claimit.presentation.password_reset.PasswordResetActivity_MembersInjector;
import com.teltezo.claimit.presentation.password_reset.PasswordResetContract;
import com.teltezo.claimit.presentation.password_reset.PasswordResetSubComponent;
import com.teltezo.claimit.presentation.questionnaire.QuestionnaireActivity;
import com.teltezo.claimit.presentation.questionnaire.QuestionnaireActivity_MembersInjector;
import com.teltezo.claimit.presentation.questionnaire.QuestionnaireInteractor_Factory;
import com.teltezo.claimit.presentation.questionnaire.QuestionnaireModule;
import com.teltezo.claimit.presentation.questionnaire.QuestionnaireModule_ProvidesPresenterFactory;
import com.teltezo.claimit.presentation.questionnaire.QuestionnaireSubComponent;
import com.teltezo.claimit.presentation.timeline.TimelineContract;
import com.teltezo.claimit.presentation.timeline.TimelineInteractor_Factory;
import com.teltezo.claimit.presentation.timeline.TimelineModule;
import com.teltezo.claimit.presentation.timeline.TimelineModule_ProvidesPresenterFactory;
import com.teltezo.claimit.presentation.timeline.TimelineSubComponent;
import com.teltezo.claimit.presentation.timeline.TimelineView;
import com.teltezo.claimit.presentation.timeline.TimelineView_MembersInjector;
import com.teltezo.claimit.presentation.week.WeekContract;
import com.teltezo.claimit.presentation.week.WeekInteractor_Factory;
import com.teltezo.claimit.presentation.week.WeekModule;
import com.teltezo.claimit.presentation.week.WeekModule_ProvidesPresenterFactory;
import com.teltezo.claimit.presentation.week.WeekSubComponent;
import com.teltezo.claimit.presentation.week.WeekView;
import com.teltezo.claimit.presentation.week.WeekView_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root injector. Each nested subcomponent reads the six app-level providers below when its
 * constructor runs, so they must all be assigned before any subcomponent is created. Otherwise the
 * interactor factories capture null and fail on first use.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<ILogger> provideLoggerProvider;
  private Provider<IClaimITApi> provideClaimItApiProvider;
  /**
   * Held as the bare factory rather than a DoubleCheck wrapper, so nothing is cached at this
   * level: each interactor gets whatever the module method returns when that interactor is built.
   */
  private AppModule_ProvideInteractorSubscriptionFactory provideInteractorSubscriptionProvider;
  private Provider<ISettingsRepository> provideSettingsRepositoryProvider;
  private Provider<IAssetsRepository> provideAssetsRepositoryProvider;
  private Provider<NetworkUtil> provideNetworkUtilProvider;

  /**
   * Scope for one dashboard view. The presenter is created at most once per instance of this class
   * and shared by every view injected through it.
   */
  private final class DashboardSubComponentImpl implements DashboardSubComponent {
    private final DashboardModule dashboardModule;

    private Provider<DashboardContract.Presenter> providesPresenterProvider;

    private DashboardInteractor_Factory dashboardInteractorProvider;

    /**
     * A null module throws NullPointerException here, before initialize() runs, so no half-built
     * providers are left behind.
     */
    private DashboardSubComponentImpl(DashboardModule module) {
      this.dashboardModule = Preconditions.checkNotNull(module);
      initialize();
    }

    /**
     * Silences warnings about the generic types of the factory create() calls.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      // The interactor factory is not wrapped in DoubleCheck, so every get() on it builds a fresh
      // interactor. The arguments are positional and must follow the interactor's constructor
      // parameter order.
      this.dashboardInteractorProvider =
          DashboardInteractor_Factory.create(
              provideLoggerProvider,
              provideClaimItApiProvider,
              provideInteractorSubscriptionProvider,
              provideSettingsRepositoryProvider,
              provideAssetsRepositoryProvider,
              provideNetworkUtilProvider);
      // Must come after the interactor provider is assigned, because the field's current value is
      // passed in. Swapping these two statements would hand null to the presenter factory.
      // DoubleCheck memoizes under a lock, so concurrent first calls still yield one presenter.
      this.providesPresenterProvider =
          DoubleCheck.provider(
              DashboardModule_ProvidesPresenterFactory.create(
                  dashboardModule, dashboardInteractorProvider));
    }

    /**
     * Returns the same view instance it was given, with its presenter field set.
     */
    @Override
    public DashboardView inject(DashboardView view) {
      return injectDashboardView(view);
    }

    private DashboardView injectDashboardView(DashboardView instance) {
      // The first call here creates the presenter and later calls reuse it. Injecting two views
      // through one subcomponent gives both the same presenter.
      DashboardView_MembersInjector.injectPresenter(instance, providesPresenterProvider.get());
      return instance;
    }
  }

  private final class WeekSubComponentImpl implements WeekSubComponent {
    private final WeekModule weekModule;

    private Provider<WeekContract.Presenter> providesPresenterProvider;

    private WeekInteractor_Factory weekInteractorProvider;

    private WeekSubComponentImpl(WeekModule module) {
      this.weekModule = Preconditions.checkNotNull(module);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Only logger, API and subscription are passed. Unlike the other screens, this interactor
      // gets no settings repository.
      this.weekInteractorProvider =
          WeekInteractor_Factory.create(
              provideLoggerProvider,
              provideClaimItApiProvider,
              provideInteractorSubscriptionProvider);
      // Same ordering rule as the other screens: the interactor provider must already be non-null
      // when it is passed here.
      this.providesPresenterProvider =
          DoubleCheck.provider(
              WeekModule_ProvidesPresenterFactory.create(weekModule, weekInteractorProvider));
    }

    @Override
    public WeekView inject(WeekView view) {
      return injectWeekView(view);
    }

    private WeekView injectWeekView(WeekView instance) {
      WeekView_MembersInjector.injectPresenter(instance, providesPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Scope for one questionnaire activity, with a presenter memoized per instance of this class.
   */
  private final class QuestionnaireSubComponentImpl implements QuestionnaireSubComponent {
    private final QuestionnaireModule questionnaireModule;

    private Provider providesPresenterProvider;

    private QuestionnaireInteractor_Factory questionnaireInteractorProvider;

    private QuestionnaireSubComponentImpl(QuestionnaireModule module) {
      this.questionnaireModule = Preconditions.checkNotNull(module);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Argument order is logger, API, subscription, settings. It must match the interactor's
      // constructor.
      this.questionnaireInteractorProvider =
          QuestionnaireInteractor_Factory.create(
              provideLoggerProvider,
              provideClaimItApiProvider,
              provideInteractorSubscriptionProvider,
              provideSettingsRepositoryProvider);
      // DoubleCheck makes the presenter a per-subcomponent singleton.
      this.providesPresenterProvider =
          DoubleCheck.provider(
              QuestionnaireModule_ProvidesPresenterFactory.create(
                  questionnaireModule, questionnaireInteractorProvider));
    }

    @Override
    public QuestionnaireActivity inject(QuestionnaireActivity activity) {
      return injectQuestionnaireActivity(activity);
    }

    private QuestionnaireActivity injectQuestionnaireActivity(QuestionnaireActivity instance) {
      QuestionnaireActivity_MembersInjector.injectPresenter(
          instance, providesPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Scope for one change-in-medication activity. It has the same dependency set as the medication
   * screen but its own presenter.
   */
  private final class ChangeInMedicationSubComponentImpl
      implements ChangeInMedicationSubComponent {
    private final ChangeInMedicationModule changeInMedicationModule;

    private Provider<ChangeInMedicationContract.Presenter> providesPresenterProvider;

    private ChangeInMedicationInteractor_Factory changeInMedicationInteractorProvider;

    private ChangeInMedicationSubComponentImpl(ChangeInMedicationModule module) {
      this.changeInMedicationModule = Preconditions.checkNotNull(module);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.changeInMedicationInteractorProvider =
          ChangeInMedicationInteractor_Factory.create(
              provideLoggerProvider,
              provideClaimItApiProvider,
              provideInteractorSubscriptionProvider,
              provideSettingsRepositoryProvider);
      // Presenter is memoized. A new subcomponent instance is needed to get a new presenter.
      this.providesPresenterProvider =
          DoubleCheck.provider(
              ChangeInMedicationModule_ProvidesPresenterFactory.create(
                  changeInMedicationModule, changeInMedicationInteractorProvider));
    }

    @Override
    public ChangeInMedicationActivity inject(ChangeInMedicationActivity activity) {
      return injectChangeInMedicationActivity(activity);
    }

    private ChangeInMedicationActivity injectChangeInMedicationActivity(
        ChangeInMedicationActivity instance) {
      ChangeInMedicationActivity_MembersInjector.injectPresenter(
          instance, providesPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Scope for the medication activity. Besides the presenter, this is the only screen here that
   * also receives the settings repository directly.
   */
  private final class MedicationSubComponentImpl implements MedicationSubComponent {
    private final MedicationModule medicationModule;

    private Provider<MedicationContract.Presenter> providesPresenterProvider;

    private MedicationInteractor_Factory medicationInteractorProvider;

    private MedicationSubComponentImpl(MedicationModule module) {
      this.medicationModule = Preconditions.checkNotNull(module);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.medicationInteractorProvider =
          MedicationInteractor_Factory.create(
              provideLoggerProvider,
              provideClaimItApiProvider,
              provideInteractorSubscriptionProvider,
              provideSettingsRepositoryProvider);
      this.providesPresenterProvider =
          DoubleCheck.provider(
              MedicationModule_ProvidesPresenterFactory.create(
                  medicationModule, medicationInteractorProvider));
    }

    @Override
    public MedicationActivity inject(MedicationActivity activity) {
      return injectMedicationActivity(activity);
    }

    private MedicationActivity injectMedicationActivity(MedicationActivity instance) {
      MedicationActivity_MembersInjector.injectPresenter(instance, providesPresenterProvider.get());
      // Taken straight from the app-level provider, not through MedicationModule. The activity
      // therefore sees the same repository instance the interactors get whenever that provider
      // returns one.
      MedicationActivity_MembersInjector.injectRepository(
          instance, provideSettingsRepositoryProvider.get());
      return instance;
    }
  }

  private final class DiaryEntrySubComponentImpl implements DiaryEntrySubComponent {
    private final DiaryEntryModule diaryEntryModule;

    /**
     * The field and factory names are spelled as their module method is; renaming one side alone
     * breaks the build.
     */
    private Provider<DiaryEntryContract.Presenter> providesPresesenterProvider;

    private DiaryEntryInteractor_Factory diaryEntryInteractorProvider;

    private DiaryEntrySubComponentImpl(DiaryEntryModule module) {
      this.diaryEntryModule = Preconditions.checkNotNull(module);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Argument order must match the interactor's constructor: logger, API, subscription,
      // settings.
      this.diaryEntryInteractorProvider =
          DiaryEntryInteractor_Factory.create(
              provideLoggerProvider,
              provideClaimItApiProvider,
              provideInteractorSubscriptionProvider,
              provideSettingsRepositoryProvider);
      // Assigned after the interactor provider so the real provider is passed rather than null.
      this.providesPresesenterProvider =
          DoubleCheck.provider(
              DiaryEntryModule_ProvidesPresesenterFactory.create(
                  diaryEntryModule, diaryEntryInteractorProvider));
    }

    @Override
    public DiaryEntryActivity inject(DiaryEntryActivity activity) {
      return injectDiaryEntryActivity(activity);
    }

    private DiaryEntryActivity injectDiaryEntryActivity(DiaryEntryActivity instance) {
      DiaryEntryActivity_MembersInjector.injectPresenter(
          instance, providesPresesenterProvider.get());
      return instance;
    }
  }

  /**
   * Scope for one timeline view, with the presenter created once per instance of this class.
   */
  private final class TimelineSubComponentImpl implements TimelineSubComponent {
    private final TimelineModule timelineModule;

    private Provider<TimelineContract.Presenter> providesPresenterProvider;

    private TimelineInteractor_Factory timelineInteractorProvider;

    private TimelineSubComponentImpl(TimelineModule module) {
      this.timelineModule = Preconditions.checkNotNull(module);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.timelineInteractorProvider =
          TimelineInteractor_Factory.create(
              provideLoggerProvider,
              provideClaimItApiProvider,
              provideInteractorSubscriptionProvider,
              provideSettingsRepositoryProvider);
      this.providesPresenterProvider =
          DoubleCheck.provider(
              TimelineModule_ProvidesPresenterFactory.create(
                  timelineModule, timelineInteractorProvider));
    }

    @Override
    public TimelineView inject(TimelineView view) {
      return injectTimelineView(view);
    }

    private TimelineView injectTimelineView(TimelineView instance) {
      TimelineView_MembersInjector.injectPresenter(instance, providesPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Scope for the consent-signing activity. Its interactor also needs the network utility.
   */
  private final class ConsentSignSubComponentImpl implements ConsentSignSubComponent {
    private final ConsentSignModule consentSignModule;

    private Provider<ConsentSignContract.Presenter> providesPresenterProvider;

    private ConsentSignInteracor_Factory consentSignInteracorProvider;

    private ConsentSignSubComponentImpl(ConsentSignModule module) {
      this.consentSignModule = Preconditions.checkNotNull(module);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Five dependencies, ending with the network utility. The order must match the interactor's
      // constructor.
      this.consentSignInteracorProvider =
          ConsentSignInteracor_Factory.create(
              provideLoggerProvider,
              provideClaimItApiProvider,
              provideInteractorSubscriptionProvider,
              provideSettingsRepositoryProvider,
              provideNetworkUtilProvider);
      this.providesPresenterProvider =
          DoubleCheck.provider(
              ConsentSignModule_ProvidesPresenterFactory.create(
                  consentSignModule, consentSignInteracorProvider));
    }

    @Override
    public ConsentSignActivity inject(ConsentSignActivity activity) {
      return injectConsentSignActivity(activity);
    }

    private ConsentSignActivity injectConsentSignActivity(ConsentSignActivity instance) {
      ConsentSignActivity_MembersInjector.injectPresenter(instance, providesPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Scope for the main activity. The presenter is memoized per instance of this class.
   */
  private final class MainSubComponentImpl implements MainSubComponent {
    private final MainModule mainModule;

    private Provider<MainContract.Presenter> providePresenterProvider;

    private MainInteractor_Factory mainInteractorProvider;

    private MainSubComponentImpl(MainModule module) {
      this.mainModule = Preconditions.checkNotNull(module);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Same five dependencies as the consent screen, in the same order.
      this.mainInteractorProvider =
          MainInteractor_Factory.create(
              provideLoggerProvider,
              provideClaimItApiProvider,
              provideInteractorSubscriptionProvider,
              provideSettingsRepositoryProvider,
              provideNetworkUtilProvider);
      this.providePresenterProvider =
          DoubleCheck.provider(
              MainModule_ProvidePresenterFactory.create(mainModule, mainInteractorProvider));
    }

    @Override
    public MainActivity inject(MainActivity activity) {
      return injectMainActivity(activity);
    }

    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }

  /**
   * Scope for the login activity, the only screen that takes every app-level dependency.
   */
  private final class LoginSubComponentImpl implements LoginSubComponent {
    private final LoginModule loginModule;

    private Provider<LoginContract.Presenter> providePresenterProvider;

    private LoginInteractor_Factory loginInteractorProvider;

    private LoginSubComponentImpl(LoginModule module) {
      this.loginModule = Preconditions.checkNotNull(module);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // The assets repository comes before the settings repository here, the reverse of the
      // dashboard's order. Each list follows its own interactor's constructor.
      this.loginInteractorProvider =
          LoginInteractor_Factory.create(
              provideLoggerProvider,
              provideClaimItApiProvider,
              provideInteractorSubscriptionProvider,
              provideAssetsRepositoryProvider,
              provideSettingsRepositoryProvider,
              provideNetworkUtilProvider);
      // Interactor provider is assigned first so the presenter factory receives it non-null.
      this.providePresenterProvider =
          DoubleCheck.provider(
              LoginModule_ProvidePresenterFactory.create(loginModule, loginInteractorProvider));
    }

    @Override
    public LoginActivity inject(LoginActivity activity) {
      return injectLoginActivity(activity);
    }

    private LoginActivity injectLoginActivity(LoginActivity instance) {
      LoginActivity_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }

  private final class PasswordResetSubComponentImpl implements PasswordResetSubComponent {
    private Provider<PasswordResetContract.Presenter> providesPresenterProvider;

    @Override
    public PasswordResetActivity inject(PasswordResetActivity activity) {
      return injectPasswordResetActivity(activity);
    }

    private PasswordResetActivity injectPasswordResetActivity(PasswordResetActivity instance) {
      PasswordResetActivity_MembersInjector.injectPresenter(instance, providesPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Collects the modules for the root component. The last value passed to each setter wins.
   */
  public static final class Builder {
    private AppModule appModule;

    private ClaimItApiModule claimItApiModule;

    private Builder() {}

    /**
     * AppModule has no default and must be supplied, while ClaimItApiModule falls back to a
     * no-argument instance. Calling build() twice creates two independent components that share
     * the same module objects.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (claimItApiModule == null) {
        this.claimItApiModule = new ClaimItApiModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // Null is rejected here with NullPointerException, so a module cannot be unset once given.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Optional. If it is never called, build() supplies a default instance.
     */
    public Builder claimItApiModule(ClaimItApiModule claimItApiModule) {
      this.claimItApiModule = Preconditions.checkNotNull(claimItApiModule);
      return this;
    }
  }
}
