package com.teltezo.claimit.presentation.common.di;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.presentation.common.di.modules.AppModule_ProvideInteractorSubscriptionFactory;
import com.teltezo.claimit.presentation.common.utils.NetworkUtil;
import com.teltezo.claimit.presentation.hotflashlog.HotFlashLogActivity;
import com.teltezo.claimit.presentation.hotflashlog.HotFlashLogActivity_MembersInjector;
import com.teltezo.claimit.presentation.hotflashlog.HotFlashLogContract;
import com.teltezo.claimit.presentation.hotflashlog.HotFlashLogInteractor_Factory;
import com.teltezo.claimit.presentation.hotflashlog.HotFlashLogModule;
import com.teltezo.claimit.presentation.hotflashlog.HotFlashLogModule_ProvidesPresenterFactory;
import com.teltezo.claimit.presentation.hotflashlog.HotFlashLogSubComponent;
import com.teltezo.claimit.presentation.labappointment.fragments.appointmenttimes.PickAppointmentTimeFragment;
import com.teltezo.claimit.presentation.labappointment.fragments.appointmenttimes.PickAppointmentTimeFragment_MembersInjector;
import com.teltezo.claimit.presentation.labappointment.fragments.appointmenttimes.TimeContract;
import com.teltezo.claimit.presentation.labappointment.fragments.appointmenttimes.TimeInteractor_Factory;
import com.teltezo.claimit.presentation.labappointment.fragments.appointmenttimes.TimeModule;
import com.teltezo.claimit.presentation.labappointment.fragments.appointmenttimes.TimeModule_ProvidesPresenterFactory;
import com.teltezo.claimit.presentation.labappointment.fragments.appointmenttimes.TimeSubComponent;
import com.teltezo.claimit.presentation.labappointment.fragments.calendarevent.AddCalendarEventContract;
import com.teltezo.claimit.presentation.labappointment.fragments.calendarevent.AddCalendarEventFragment;
import com.teltezo.claimit.presentation.labappointment.fragments.calendarevent.AddCalendarEventFragment_MembersInjector;
import com.teltezo.claimit.presentation.labappointment.fragments.calendarevent.AddCalendarEventInteractor_Factory;
import com.teltezo.claimit.presentation.labappointment.fragments.calendarevent.AddCalendarEventModule;
import com.teltezo.claimit.presentation.labappointment.fragments.calendarevent.AddCalendarEventModule_ProvidesPresenterFactory;
import com.teltezo.claimit.presentation.labappointment.fragments.calendarevent.AddCalendarEventSubComponent;
import com.teltezo.claimit.presentation.labappointment.fragments.changeappointment.ChangeAppointmentContract;
import com.teltezo.claimit.presentation.labappointment.fragments.changeappointment.ChangeAppointmentFragment;
import com.teltezo.claimit.presentation.labappointment.fragments.changeappointment.ChangeAppointmentFragment_MembersInjector;
import com.teltezo.claimit.presentation.labappointment.fragments.changeappointment.ChangeAppointmentInteractor_Factory;
import com.teltezo.claimit.presentation.labappointment.fragments.changeappointment.ChangeAppointmentModule;
import com.teltezo.claimit.presentation.labappointment.fragments.changeappointment.ChangeAppointmentModule_ProvidesPresenterFactory;
import com.teltezo.claimit.presentation.labappointment.fragments.changeappointment.ChangeAppointmentSubComponent;
import com.teltezo.claimit.presentation.labappointment.fragments.confirmappointment.ConfirmAppointmentContract;
import com.teltezo.claimit.presentation.labappointment.fragments.confirmappointment.ConfirmAppointmentFragment;
import com.teltezo.claimit.presentation.labappointment.fragments.confirmappointment.ConfirmAppointmentFragment_MembersInjector;
import com.teltezo.claimit.presentation.labappointment.fragments.confirmappointment.ConfirmAppointmentInteractor_Factory;
import com.teltezo.claimit.presentation.labappointment.fragments.confirmappointment.ConfirmAppointmentModule;
import com.teltezo.claimit.presentation.labappointment.fragments.confirmappointment.ConfirmAppointmentModule_ProvidesPresenterFactory;
import com.teltezo.claimit.presentation.labappointment.fragments.confirmappointment.ConfirmAppointmentSubComponent;
import com.teltezo.claimit.presentation.labappointment.fragments.createappointment.CreateAppointmentContract;
import com.teltezo.claimit.presentation.labappointment.fragments.createappointment.CreateAppointmentInteractor_Factory;
import com.teltezo.claimit.presentation.labappointment.fragments.createappointment.CreateAppointmentModule;
import com.teltezo.claimit.presentation.labappointment.fragments.createappointment.CreateAppointmentModule_ProvidesPresenterFactory;
import com.teltezo.claimit.presentation.labappointment.fragments.createappointment.CreateAppointmentSubComponent;
import com.teltezo.claimit.presentation.labappointment.fragments.createappointment.FinalQuestDiagnosticFragment;
import com.teltezo.claimit.presentation.labappointment.fragments.createappointment.FinalQuestDiagnosticFragment_MembersInjector;
import com.teltezo.claimit.presentation.labappointment.fragments.pickappointmentdate.PickAppointmentDateContract;
import com.teltezo.claimit.presentation.labappointment.fragments.pickappointmentdate.PickAppointmentDateFragment;
import com.teltezo.claimit.presentation.labappointment.fragments.pickappointmentdate.PickAppointmentDateFragment_MembersInjector;
import com.teltezo.claimit.presentation.labappointment.fragments.pickappointmentdate.PickAppointmentInteractor_Factory;
import com.teltezo.claimit.presentation.labappointment.fragments.pickappointmentdate.PickAppointmentModule;
import com.teltezo.claimit.presentation.labappointment.fragments.pickappointmentdate.PickAppointmentModule_ProvidesPresenterFactory;
import com.teltezo.claimit.presentation.labappointment.fragments.pickappointmentdate.PickAppointmentSubComponent;
import com.teltezo.claimit.presentation.labappointment.fragments.sitelocations.DiagnosticLocationInteractor_Factory;
import com.teltezo.claimit.presentation.labappointment.fragments.sitelocations.DiagnosticLocationModule;
import com.teltezo.claimit.presentation.labappointment.fragments.sitelocations.DiagnosticLocationSubComponent;
import com.teltezo.claimit.presentation.requisition.RequisitionContract;
import com.teltezo.claimit.presentation.requisition.RequisitionInteractor_Factory;
import com.teltezo.claimit.presentation.requisition.RequisitionModule;
import com.teltezo.claimit.presentation.requisition.RequisitionModule_ProvidesPresenterFactory;
import com.teltezo.claimit.presentation.requisition.RequisitionSubComponent;
import com.teltezo.claimit.presentation.requisition.RequisitionView;
import com.teltezo.claimit.presentation.requisition.RequisitionView_MembersInjector;
import com.teltezo.claimit.presentation.stoolcharacteristics.StoolCharacteristicsActivity;
import com.teltezo.claimit.presentation.stoolcharacteristics.StoolCharacteristicsActivity_MembersInjector;
import com.teltezo.claimit.presentation.stoolcharacteristics.StoolContract;
import com.teltezo.claimit.presentation.stoolcharacteristics.StoolInteractor_Factory;
import com.teltezo.claimit.presentation.stoolcharacteristics.StoolModule;
import com.teltezo.claimit.presentation.stoolcharacteristics.StoolModule_ProvidesPresenterFactory;
import com.teltezo.claimit.presentation.stoolcharacteristics.StoolSubComponent;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoollist.StoolListContract;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoollist.StoolListFragment;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoollist.StoolListFragment_MembersInjector;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoollist.StoolListSubComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

// Generated component: root provider fields and the private sub-component
// implementations that wire presenters and interactors for the stool, hot flash
// log, appointment and requisition screens.
public final class DaggerAppComponent implements AppComponent {
  /**
   * These root providers are shared by every sub-component below, so all screens draw from the
   * same provider objects.
   */
  private Provider<IClaimITApi> provideClaimItApiProvider;

  /**
   * This field holds the concrete generated factory type, not Provider, and is passed as is
   * wherever an interactor factory takes the subscription dependency.
   */
  private AppModule_ProvideInteractorSubscriptionFactory provideInteractorSubscriptionProvider;

  private Provider<ILogger> provideLoggerProvider;

  private Provider<NetworkUtil> provideNetworkUtilProvider;

  private Provider<ISettingsRepository> provideSettingsRepositoryProvider;

  /**
   * Sub-component for the stool characteristics screen. Its interactor takes the settings
   * repository in addition to the logger, API and subscription providers.
   */
  private final class StoolSubComponentImpl implements StoolSubComponent {
    private StoolInteractor_Factory stoolInteractorProvider;

    private Provider<StoolContract.Presenter> providesPresenterProvider;

    private final StoolModule stoolModule;

    private StoolSubComponentImpl(StoolModule stoolModule) {
      // A null module fails here with a NullPointerException when the sub-component is built, not
      // at the first injection.
      this.stoolModule = Preconditions.checkNotNull(stoolModule);
      // initialize runs only after the module field is stored, because the presenter factory built
      // there takes that field.
      initialize();
    }

    /**
     * Suppresses unchecked warnings from passing the shared providers into the generated
     * factories.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      // The root providers are read through DaggerAppComponent.this at this moment and held by the
      // factory. They must therefore be assigned before any sub-component is built, and an
      // existing sub-component never sees a later reassignment of a root field.
      this.stoolInteractorProvider =
          StoolInteractor_Factory.create(
              DaggerAppComponent.this.provideLoggerProvider,
              DaggerAppComponent.this.provideClaimItApiProvider,
              DaggerAppComponent.this.provideInteractorSubscriptionProvider,
              DaggerAppComponent.this.provideSettingsRepositoryProvider);

      // DoubleCheck caches the first presenter this sub-component builds. Every later inject call
      // on the same sub-component gets that same presenter, and a new sub-component builds a new
      // one. Without the wrapper, each get() would call the module's provides method again.
      this.providesPresenterProvider =
          DoubleCheck.provider(
              StoolModule_ProvidesPresenterFactory.create(
                  stoolModule, stoolInteractorProvider));
    }

    @Override
    public StoolCharacteristicsActivity inject(StoolCharacteristicsActivity activity) {
      return injectStoolCharacteristicsActivity(activity);
    }

    /**
     * Sets the presenter on the activity and returns the same instance that was passed in, so the
     * caller can use the result directly.
     */
    private StoolCharacteristicsActivity injectStoolCharacteristicsActivity(
        StoolCharacteristicsActivity activity) {
      // The first call here triggers presenter construction, and later calls reuse the cached
      // presenter.
      StoolCharacteristicsActivity_MembersInjector.injectPresenter(
          activity, providesPresenterProvider.get());
      return activity;
    }

  }

  /**
   * Sub-component for the stool list fragment. It takes no module and builds no interactor of its
   * own.
   */
  private final class StoolListSubComponentImpl implements StoolListSubComponent {
    private Provider<StoolListContract.Presenter> providesPresenterProvider;

    @Override
    public StoolListFragment inject(StoolListFragment fragment) {
      return injectStoolListFragment(fragment);
    }

    /**
     * Sets the presenter on the fragment and returns the same fragment.
     */
    private StoolListFragment injectStoolListFragment(StoolListFragment fragment) {
      StoolListFragment_MembersInjector.injectPresenter(fragment, providesPresenterProvider.get());
      return fragment;
    }

  }

  /**
   * Hot flash log sub-component. Its interactor needs only the logger, API and subscription
   * providers.
   */
  private final class HotFlashLogSubComponentImpl implements HotFlashLogSubComponent {
    private HotFlashLogInteractor_Factory hotFlashLogInteractorProvider;

    private Provider<HotFlashLogContract.Presenter> providesPresenterProvider;

    private final HotFlashLogModule hotFlashLogModule;

    private HotFlashLogSubComponentImpl(HotFlashLogModule hotFlashLogModule) {
      this.hotFlashLogModule = Preconditions.checkNotNull(hotFlashLogModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // The interactor factory is not wrapped in DoubleCheck, so it keeps no cache of its own.
      // Caching happens one level up, on the presenter.
      this.hotFlashLogInteractorProvider =
          HotFlashLogInteractor_Factory.create(
              DaggerAppComponent.this.provideLoggerProvider,
              DaggerAppComponent.this.provideClaimItApiProvider,
              DaggerAppComponent.this.provideInteractorSubscriptionProvider);

      this.providesPresenterProvider =
          DoubleCheck.provider(
              HotFlashLogModule_ProvidesPresenterFactory.create(
                  hotFlashLogModule, hotFlashLogInteractorProvider));
    }

    @Override
    public HotFlashLogActivity inject(HotFlashLogActivity activity) {
      return injectHotFlashLogActivity(activity);
    }

    /**
     * Returns the same activity after its presenter field is set.
     */
    private HotFlashLogActivity injectHotFlashLogActivity(HotFlashLogActivity activity) {
      HotFlashLogActivity_MembersInjector.injectPresenter(activity, providesPresenterProvider.get());
      return activity;
    }

  }

  /**
   * Sub-component for picking an appointment date, with the same three shared dependencies as the
   * hot flash log.
   */
  private final class PickAppointmentSubComponentImpl implements PickAppointmentSubComponent {
    private PickAppointmentInteractor_Factory pickAppointmentInteractorProvider;

    private Provider<PickAppointmentDateContract.Presenter> providesPresenterProvider;

    private final PickAppointmentModule pickAppointmentModule;

    private PickAppointmentSubComponentImpl(PickAppointmentModule pickAppointmentModule) {
      this.pickAppointmentModule = Preconditions.checkNotNull(pickAppointmentModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.pickAppointmentInteractorProvider =
          PickAppointmentInteractor_Factory.create(
              DaggerAppComponent.this.provideLoggerProvider,
              DaggerAppComponent.this.provideClaimItApiProvider,
              DaggerAppComponent.this.provideInteractorSubscriptionProvider);

      // Cached per sub-component, so the date fragment keeps one presenter across repeated
      // injections from the same sub-component.
      this.providesPresenterProvider =
          DoubleCheck.provider(
              PickAppointmentModule_ProvidesPresenterFactory.create(
                  pickAppointmentModule, pickAppointmentInteractorProvider));
    }

    @Override
    public PickAppointmentDateFragment inject(PickAppointmentDateFragment fragment) {
      return injectPickAppointmentDateFragment(fragment);
    }

    private PickAppointmentDateFragment injectPickAppointmentDateFragment(
        PickAppointmentDateFragment fragment) {
      PickAppointmentDateFragment_MembersInjector.injectPresenter(
          fragment, providesPresenterProvider.get());
      return fragment;
    }

  }

  /**
   * Requisition sub-component. It injects a view rather than an activity or fragment and uses the
   * three shared dependencies.
   */
  private final class RequisitionSubComponentImpl implements RequisitionSubComponent {
    private RequisitionInteractor_Factory requisitionInteractorProvider;

    private Provider<RequisitionContract.Presenter> providesPresenterProvider;

    private final RequisitionModule requisitionModule;

    private RequisitionSubComponentImpl(RequisitionModule requisitionModule) {
      this.requisitionModule = Preconditions.checkNotNull(requisitionModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.requisitionInteractorProvider =
          RequisitionInteractor_Factory.create(
              DaggerAppComponent.this.provideLoggerProvider,
              DaggerAppComponent.this.provideClaimItApiProvider,
              DaggerAppComponent.this.provideInteractorSubscriptionProvider);

      this.providesPresenterProvider =
          DoubleCheck.provider(
              RequisitionModule_ProvidesPresenterFactory.create(
                  requisitionModule, requisitionInteractorProvider));
    }

    @Override
    public RequisitionView inject(RequisitionView view) {
      return injectRequisitionView(view);
    }

    /**
     * Returns the same view after its presenter is set.
     */
    private RequisitionView injectRequisitionView(RequisitionView view) {
      RequisitionView_MembersInjector.injectPresenter(view, providesPresenterProvider.get());
      return view;
    }

  }

  /**
   * Sub-component for adding a calendar event, using the three shared dependencies.
   */
  private final class AddCalendarEventSubComponentImpl implements AddCalendarEventSubComponent {
    private AddCalendarEventInteractor_Factory addCalendarEventInteractorProvider;

    private Provider<AddCalendarEventContract.Presenter> providesPresenterProvider;

    private final AddCalendarEventModule addCalendarEventModule;

    private AddCalendarEventSubComponentImpl(AddCalendarEventModule addCalendarEventModule) {
      this.addCalendarEventModule = Preconditions.checkNotNull(addCalendarEventModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.addCalendarEventInteractorProvider =
          AddCalendarEventInteractor_Factory.create(
              DaggerAppComponent.this.provideLoggerProvider,
              DaggerAppComponent.this.provideClaimItApiProvider,
              DaggerAppComponent.this.provideInteractorSubscriptionProvider);

      this.providesPresenterProvider =
          DoubleCheck.provider(
              AddCalendarEventModule_ProvidesPresenterFactory.create(
                  addCalendarEventModule, addCalendarEventInteractorProvider));
    }

    @Override
    public AddCalendarEventFragment inject(AddCalendarEventFragment fragment) {
      return injectAddCalendarEventFragment(fragment);
    }

    private AddCalendarEventFragment injectAddCalendarEventFragment(
        AddCalendarEventFragment fragment) {
      AddCalendarEventFragment_MembersInjector.injectPresenter(
          fragment, providesPresenterProvider.get());
      return fragment;
    }

  }

  /**
   * Sub-component for confirming an appointment. It uses the widest set of dependencies in this
   * file, adding the settings repository and network util.
   */
  private final class ConfirmAppointmentSubComponentImpl implements ConfirmAppointmentSubComponent {
    private ConfirmAppointmentInteractor_Factory confirmAppointmentInteractorProvider;

    private Provider<ConfirmAppointmentContract.Presenter> providesPresenterProvider;

    private final ConfirmAppointmentModule confirmAppointmentModule;

    private ConfirmAppointmentSubComponentImpl(ConfirmAppointmentModule confirmAppointmentModule) {
      this.confirmAppointmentModule = Preconditions.checkNotNull(confirmAppointmentModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Arguments follow the order of the generated factory's create parameters. The two extra
      // providers come after the three shared ones.
      this.confirmAppointmentInteractorProvider =
          ConfirmAppointmentInteractor_Factory.create(
              DaggerAppComponent.this.provideLoggerProvider,
              DaggerAppComponent.this.provideClaimItApiProvider,
              DaggerAppComponent.this.provideInteractorSubscriptionProvider,
              DaggerAppComponent.this.provideSettingsRepositoryProvider,
              DaggerAppComponent.this.provideNetworkUtilProvider);

      this.providesPresenterProvider =
          DoubleCheck.provider(
              ConfirmAppointmentModule_ProvidesPresenterFactory.create(
                  confirmAppointmentModule, confirmAppointmentInteractorProvider));
    }

    @Override
    public ConfirmAppointmentFragment inject(ConfirmAppointmentFragment fragment) {
      return injectConfirmAppointmentFragment(fragment);
    }

    private ConfirmAppointmentFragment injectConfirmAppointmentFragment(
        ConfirmAppointmentFragment fragment) {
      ConfirmAppointmentFragment_MembersInjector.injectPresenter(
          fragment, providesPresenterProvider.get());
      return fragment;
    }

  }

  /**
   * Sub-component for changing an appointment, wired with the same five providers as appointment
   * confirmation.
   */
  private final class ChangeAppointmentSubComponentImpl implements ChangeAppointmentSubComponent {
    private ChangeAppointmentInteractor_Factory changeAppointmentInteractorProvider;

    private Provider<ChangeAppointmentContract.Presenter> providesPresenterProvider;

    private final ChangeAppointmentModule changeAppointmentModule;

    private ChangeAppointmentSubComponentImpl(ChangeAppointmentModule changeAppointmentModule) {
      this.changeAppointmentModule = Preconditions.checkNotNull(changeAppointmentModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.changeAppointmentInteractorProvider =
          ChangeAppointmentInteractor_Factory.create(
              DaggerAppComponent.this.provideLoggerProvider,
              DaggerAppComponent.this.provideClaimItApiProvider,
              DaggerAppComponent.this.provideInteractorSubscriptionProvider,
              DaggerAppComponent.this.provideSettingsRepositoryProvider,
              DaggerAppComponent.this.provideNetworkUtilProvider);

      this.providesPresenterProvider =
          DoubleCheck.provider(
              ChangeAppointmentModule_ProvidesPresenterFactory.create(
                  changeAppointmentModule, changeAppointmentInteractorProvider));
    }

    @Override
    public ChangeAppointmentFragment inject(ChangeAppointmentFragment fragment) {
      return injectChangeAppointmentFragment(fragment);
    }

    private ChangeAppointmentFragment injectChangeAppointmentFragment(
        ChangeAppointmentFragment fragment) {
      ChangeAppointmentFragment_MembersInjector.injectPresenter(
          fragment, providesPresenterProvider.get());
      return fragment;
    }

  }

  /**
   * Sub-component for creating an appointment. It injects FinalQuestDiagnosticFragment and adds
   * only the settings repository to the shared three.
   */
  private final class CreateAppointmentSubComponentImpl implements CreateAppointmentSubComponent {
    private CreateAppointmentInteractor_Factory createAppointmentInteractorProvider;

    private Provider<CreateAppointmentContract.Presenter> providesPresenterProvider;

    private final CreateAppointmentModule createAppointmentModule;

    private CreateAppointmentSubComponentImpl(CreateAppointmentModule createAppointmentModule) {
      this.createAppointmentModule = Preconditions.checkNotNull(createAppointmentModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.createAppointmentInteractorProvider =
          CreateAppointmentInteractor_Factory.create(
              DaggerAppComponent.this.provideLoggerProvider,
              DaggerAppComponent.this.provideClaimItApiProvider,
              DaggerAppComponent.this.provideInteractorSubscriptionProvider,
              DaggerAppComponent.this.provideSettingsRepositoryProvider);

      this.providesPresenterProvider =
          DoubleCheck.provider(
              CreateAppointmentModule_ProvidesPresenterFactory.create(
                  createAppointmentModule, createAppointmentInteractorProvider));
    }

    @Override
    public FinalQuestDiagnosticFragment inject(FinalQuestDiagnosticFragment fragment) {
      return injectFinalQuestDiagnosticFragment(fragment);
    }

    private FinalQuestDiagnosticFragment injectFinalQuestDiagnosticFragment(
        FinalQuestDiagnosticFragment fragment) {
      FinalQuestDiagnosticFragment_MembersInjector.injectPresenter(
          fragment, providesPresenterProvider.get());
      return fragment;
    }

  }

  /**
   * Sub-component for picking an appointment time, wired with the same five providers as
   * confirmation and change.
   */
  private final class TimeSubComponentImpl implements TimeSubComponent {
    private TimeInteractor_Factory timeInteractorProvider;

    private Provider<TimeContract.Presenter> providesPresenterProvider;

    private final TimeModule timeModule;

    private TimeSubComponentImpl(TimeModule timeModule) {
      this.timeModule = Preconditions.checkNotNull(timeModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.timeInteractorProvider =
          TimeInteractor_Factory.create(
              DaggerAppComponent.this.provideLoggerProvider,
              DaggerAppComponent.this.provideClaimItApiProvider,
              DaggerAppComponent.this.provideInteractorSubscriptionProvider,
              DaggerAppComponent.this.provideSettingsRepositoryProvider,
              DaggerAppComponent.this.provideNetworkUtilProvider);

      // Presenter is cached per sub-component, as in the other screens.
      this.providesPresenterProvider =
          DoubleCheck.provider(
              TimeModule_ProvidesPresenterFactory.create(timeModule, timeInteractorProvider));
    }

    @Override
    public PickAppointmentTimeFragment inject(PickAppointmentTimeFragment fragment) {
      return injectPickAppointmentTimeFragment(fragment);
    }

    private PickAppointmentTimeFragment injectPickAppointmentTimeFragment(
        PickAppointmentTimeFragment fragment) {
      PickAppointmentTimeFragment_MembersInjector.injectPresenter(
          fragment, providesPresenterProvider.get());
      return fragment;
    }

  }

  /**
   * Sub-component for diagnostic locations. Its constructor only null-checks and stores the
   * module.
   */
  private final class DiagnosticLocationSubComponentImpl
      implements DiagnosticLocationSubComponent {
    private DiagnosticLocationInteractor_Factory diagnosticLocationInteractorProvider;

    private Provider providesPresenterProvider;

    private final DiagnosticLocationModule diagnosticLocationModule;

    private DiagnosticLocationSubComponentImpl(DiagnosticLocationModule diagnosticLocationModule) {
      // A null module fails here with a NullPointerException.
      this.diagnosticLocationModule = Preconditions.checkNotNull(diagnosticLocationModule);
    }

  }
}
