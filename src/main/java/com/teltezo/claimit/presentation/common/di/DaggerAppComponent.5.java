package com.teltezo.claimit.presentation.common.di;
import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.presentation.bristolindexlog.BristolIndexLogActivity;
import com.teltezo.claimit.presentation.bristolindexlog.BristolIndexLogActivity_MembersInjector;
import com.teltezo.claimit.presentation.bristolindexlog.BristolIndexLogContract;
import com.teltezo.claimit.presentation.bristolindexlog.BristolIndexLogInteractor_Factory;
import com.teltezo.claimit.presentation.bristolindexlog.BristolIndexLogModule;
import com.teltezo.claimit.presentation.bristolindexlog.BristolIndexLogModule_ProvidesPresenterFactory;
import com.teltezo.claimit.presentation.bristolindexlog.BristolIndexLogSubComponent;
import com.teltezo.claimit.presentation.bristolindexlog.addbristoltype.AddBristolTypeActivity;
import com.teltezo.claimit.presentation.bristolindexlog.addbristoltype.AddBristolTypeActivity_MembersInjector;
import com.teltezo.claimit.presentation.bristolindexlog.addbristoltype.AddBristolTypeContract;
import com.teltezo.claimit.presentation.bristolindexlog.addbristoltype.AddBristolTypeInteractor_Factory;
import com.teltezo.claimit.presentation.bristolindexlog.addbristoltype.AddBristolTypeModule;
import com.teltezo.claimit.presentation.bristolindexlog.addbristoltype.AddBristolTypeModule_ProvidesPresenterFactory;
import com.teltezo.claimit.presentation.bristolindexlog.addbristoltype.AddBristolTypeSubComponent;
import com.teltezo.claimit.presentation.bristolindexlog.bristolindexloglist.BristolIndexLogListActivity;
import com.teltezo.claimit.presentation.bristolindexlog.bristolindexloglist.BristolIndexLogListActivity_MembersInjector;
import com.teltezo.claimit.presentation.bristolindexlog.bristolindexloglist.BristolIndexLogListContract;
import com.teltezo.claimit.presentation.bristolindexlog.bristolindexloglist.BristolIndexLogListInteractor_Factory;
import com.teltezo.claimit.presentation.bristolindexlog.bristolindexloglist.BristolIndexLogListModule;
import com.teltezo.claimit.presentation.bristolindexlog.bristolindexloglist.BristolIndexLogListModule_ProvidesPresenterImplFactory;
import com.teltezo.claimit.presentation.bristolindexlog.bristolindexloglist.BristolIndexLogListSubComponent;
import com.teltezo.claimit.presentation.bristolindexlog.selectbristoltype.SelectBristolTypeActivity;
import com.teltezo.claimit.presentation.bristolindexlog.selectbristoltype.SelectBristolTypeActivity_MembersInjector;
import com.teltezo.claimit.presentation.bristolindexlog.selectbristoltype.SelectBristolTypeContract;
import com.teltezo.claimit.presentation.bristolindexlog.selectbristoltype.SelectBristolTypeInteractor_Factory;
import com.teltezo.claimit.presentation.bristolindexlog.selectbristoltype.SelectBristolTypeModule;
import com.teltezo.claimit.presentation.bristolindexlog.selectbristoltype.SelectBristolTypeModule_ProvidesPresenterFactory;
import com.teltezo.claimit.presentation.bristolindexlog.selectbristoltype.SelectBristolTypeSubComponent;
import com.teltezo.claimit.presentation.common.di.modules.AppModule_ProvideInteractorSubscriptionFactory;
import com.teltezo.claimit.presentation.common.utils.NetworkUtil;
import com.teltezo.claimit.presentation.labappointment.LabAppointmentActivity;
import com.teltezo.claimit.presentation.labappointment.LabAppointmentActivity_MembersInjector;
import com.teltezo.claimit.presentation.labappointment.LabAppointmentContract;
import com.teltezo.claimit.presentation.labappointment.LabAppointmentInteractor_Factory;
import com.teltezo.claimit.presentation.labappointment.LabAppointmentModule;
import com.teltezo.claimit.presentation.labappointment.LabAppointmentModule_ProvidesPresenterFactory;
import com.teltezo.claimit.presentation.labappointment.LabAppointmentSubComponent;
import com.teltezo.claimit.presentation.labappointment.fragments.sitelocations.DiagnosticLocationInteractor_Factory;
import com.teltezo.claimit.presentation.labappointment.fragments.sitelocations.DiagnosticLocationModule;
import com.teltezo.claimit.presentation.labappointment.fragments.sitelocations.DiagnosticLocationModule_ProvidesPresenterFactory;
import com.teltezo.claimit.presentation.labappointment.fragments.sitelocations.DiagnosticLocationSubComponent;
import com.teltezo.claimit.presentation.labappointment.fragments.sitelocations.DiagnosticsLocationFragment;
import com.teltezo.claimit.presentation.labappointment.fragments.sitelocations.DiagnosticsLocationFragment_MembersInjector;
import com.teltezo.claimit.presentation.medication.allergies.AllergiesActivity;
import com.teltezo.claimit.presentation.medication.allergies.AllergiesActivity_MembersInjector;
import com.teltezo.claimit.presentation.medication.allergies.AllergiesContract;
import com.teltezo.claimit.presentation.medication.allergies.AllergiesInteractor_Factory;
import com.teltezo.claimit.presentation.medication.allergies.AllergiesModule;
import com.teltezo.claimit.presentation.medication.allergies.AllergiesModule_ProvidesPresenterFactory;
import com.teltezo.claimit.presentation.medication.allergies.AllergiesSubComponent;
import com.teltezo.claimit.presentation.medication.allergies.allergieslist.AllergiesListActivity;
import com.teltezo.claimit.presentation.medication.allergies.allergieslist.AllergiesListActivity_MembersInjector;
import com.teltezo.claimit.presentation.medication.allergies.allergieslist.AllergiesListContract;
import com.teltezo.claimit.presentation.medication.allergies.allergieslist.AllergiesListInteractor_Factory;
import com.teltezo.claimit.presentation.medication.allergies.allergieslist.AllergiesListModule;
import com.teltezo.claimit.presentation.medication.allergies.allergieslist.AllergiesListModule_ProvidesPresenterFactory;
import com.teltezo.claimit.presentation.medication.allergies.allergieslist.AllergiesListSubComponent;
import com.teltezo.claimit.presentation.medication.change_in_medication.change_in_medication_list.ChangeInMedicationListContract;
import com.teltezo.claimit.presentation.medication.change_in_medication.change_in_medication_list.ChangeInMedicationListInteractor_Factory;
import com.teltezo.claimit.presentation.medication.change_in_medication.change_in_medication_list.ChangeInMedicationListModule;
import com.teltezo.claimit.presentation.medication.change_in_medication.change_in_medication_list.ChangeInMedicationListModule_ProvidesPresenterFactory;
import com.teltezo.claimit.presentation.medication.change_in_medication.change_in_medication_list.ChangeInMedicationListSubComponent;
import com.teltezo.claimit.presentation.sign_ecrf.signdoc.PendingDocumentActivity;
import com.teltezo.claimit.presentation.sign_ecrf.signdoc.PendingDocumentActivity_MembersInjector;
import com.teltezo.claimit.presentation.sign_ecrf.signdoc.PendingDocumentContract;
import com.teltezo.claimit.presentation.sign_ecrf.signdoc.PendingDocumentInteractor_Factory;
import com.teltezo.claimit.presentation.sign_ecrf.signdoc.PendingDocumentModule;
import com.teltezo.claimit.presentation.sign_ecrf.signdoc.PendingDocumentModule_ProvidesPresenterFactory;
import com.teltezo.claimit.presentation.sign_ecrf.signdoc.PendingDocumentSubComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root container for the app-wide bindings. Each nested SubComponentImpl is an inner class because
 * it reads these provider fields directly.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * These providers are shared by every subcomponent. They must already be assigned when a
   * subcomponent is constructed, because each initialize() passes the current reference into its
   * factories and never looks again.
   */
  private Provider<NetworkUtil> provideNetworkUtilProvider;

  private Provider<IClaimITApi> provideClaimItApiProvider;

  private Provider<ISettingsRepository> provideSettingsRepositoryProvider;

  private Provider<ILogger> provideLoggerProvider;

  /**
   * Held as the concrete factory rather than a Provider, but every interactor factory below takes
   * it as a plain provider argument.
   */
  private AppModule_ProvideInteractorSubscriptionFactory
      provideInteractorSubscriptionProvider;

  /**
   * Wires the presenter for DiagnosticsLocationFragment. Its interactor is the only one here that
   * also receives NetworkUtil, so it needs five shared providers.
   */
  private final class DiagnosticLocationSubComponentImpl
      implements DiagnosticLocationSubComponent {
    private final DiagnosticLocationModule diagnosticLocationModule;

    private Provider providesPresenterProvider;

    private DiagnosticLocationInteractor_Factory
        diagnosticLocationInteractorProvider;

    /**
     * A null module fails fast with NullPointerException, before initialize() runs and before any
     * provider is built.
     */
    private DiagnosticLocationSubComponentImpl(DiagnosticLocationModule module) {

      this.diagnosticLocationModule = Preconditions.checkNotNull(module);
      initialize();
    }

    /**
     * The interactor factory must be created before the presenter provider, because the presenter
     * factory captures it as an argument. Reversing the two lines would hand it null.
     */
    private void initialize() {
      // Arguments are positional and must follow the interactor's constructor order: logger, API,
      // subscription, settings, network.
      this.diagnosticLocationInteractorProvider =
          DiagnosticLocationInteractor_Factory.create(
              provideLoggerProvider,
              provideClaimItApiProvider,
              provideInteractorSubscriptionProvider,
              provideSettingsRepositoryProvider,
              provideNetworkUtilProvider);
      // DoubleCheck memoizes the first get(), so one presenter exists per subcomponent instance
      // however many times inject is called. A new subcomponent gets a new presenter.
      this.providesPresenterProvider =
          DoubleCheck.provider(
              DiagnosticLocationModule_ProvidesPresenterFactory.create(
                  diagnosticLocationModule, diagnosticLocationInteractorProvider));
    }

    /**
     * Returns the same fragment it was given, after its presenter field is set.
     */
    @Override
    public DiagnosticsLocationFragment inject(DiagnosticsLocationFragment fragment) {
      return injectDiagnosticsLocationFragment(fragment);
    }

    /**
     * The first call here builds the presenter, which in turn builds one interactor. Later calls
     * on this subcomponent reuse that presenter.
     */
    private DiagnosticsLocationFragment injectDiagnosticsLocationFragment(
        DiagnosticsLocationFragment instance) {
      DiagnosticsLocationFragment_MembersInjector.injectPresenter(
          instance, providesPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Presenter scope for LabAppointmentActivity. Its interactor needs only logger, API and
   * subscription.
   */
  private final class LabAppointmentSubComponentImpl implements LabAppointmentSubComponent {
    private final LabAppointmentModule labAppointmentModule;

    private Provider<LabAppointmentContract.Presenter> providesPresenterProvider;

    private LabAppointmentInteractor_Factory labAppointmentInteractorProvider;

    private LabAppointmentSubComponentImpl(LabAppointmentModule module) {

      this.labAppointmentModule = Preconditions.checkNotNull(module);
      initialize();
    }

    /**
     * Same ordering rule as the other subcomponents: the interactor factory first, then the
     * memoized presenter that wraps it.
     */
    private void initialize() {
      this.labAppointmentInteractorProvider =
          LabAppointmentInteractor_Factory.create(
              provideLoggerProvider,
              provideClaimItApiProvider,
              provideInteractorSubscriptionProvider);
      this.providesPresenterProvider =
          DoubleCheck.provider(
              LabAppointmentModule_ProvidesPresenterFactory.create(
                  labAppointmentModule, labAppointmentInteractorProvider));
    }

    @Override
    public LabAppointmentActivity inject(LabAppointmentActivity activity) {
      return injectLabAppointmentActivity(activity);
    }

    private LabAppointmentActivity injectLabAppointmentActivity(LabAppointmentActivity instance) {
      LabAppointmentActivity_MembersInjector.injectPresenter(
          instance, providesPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Presenter scope for AddBristolTypeActivity. Unlike the three-argument interactors, this one
   * also takes the settings repository.
   */
  private final class AddBristolTypeSubComponentImpl implements AddBristolTypeSubComponent {
    private final AddBristolTypeModule addBristolTypeModule;

    private Provider<AddBristolTypeContract.Presenter> providesPresenterProvider;

    private AddBristolTypeInteractor_Factory addBristolTypeInteractorProvider;

    private AddBristolTypeSubComponentImpl(AddBristolTypeModule module) {

      this.addBristolTypeModule = Preconditions.checkNotNull(module);
      initialize();
    }

    /**
     * The four arguments follow the interactor constructor order, with settings last. Swapping
     * same-typed positions would not compile, but reordering the constructor requires matching
     * changes here.
     */
    private void initialize() {
      this.addBristolTypeInteractorProvider =
          AddBristolTypeInteractor_Factory.create(
              provideLoggerProvider,
              provideClaimItApiProvider,
              provideInteractorSubscriptionProvider,
              provideSettingsRepositoryProvider);
      this.providesPresenterProvider =
          DoubleCheck.provider(
              AddBristolTypeModule_ProvidesPresenterFactory.create(
                  addBristolTypeModule, addBristolTypeInteractorProvider));
    }

    @Override
    public AddBristolTypeActivity inject(AddBristolTypeActivity activity) {
      return injectAddBristolTypeActivity(activity);
    }

    /**
     * Overwrites the activity's presenter field with the cached presenter. The activity is
     * returned unchanged otherwise.
     */
    private AddBristolTypeActivity injectAddBristolTypeActivity(AddBristolTypeActivity instance) {
      AddBristolTypeActivity_MembersInjector.injectPresenter(
          instance, providesPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Presenter scope for SelectBristolTypeActivity. Its fields are declared in a different order
   * from its siblings, but initialize() still assigns the interactor first.
   */
  private final class SelectBristolTypeSubComponentImpl implements SelectBristolTypeSubComponent {
    private final SelectBristolTypeModule selectBristolTypeModule;

    private SelectBristolTypeInteractor_Factory selectBristolTypeInteractorProvider;

    private Provider<SelectBristolTypeContract.Presenter> providesPresenterProvider;

    private SelectBristolTypeSubComponentImpl(SelectBristolTypeModule module) {

      this.selectBristolTypeModule = Preconditions.checkNotNull(module);
      initialize();
    }

    private void initialize() {
      this.selectBristolTypeInteractorProvider =
          SelectBristolTypeInteractor_Factory.create(
              provideLoggerProvider,
              provideClaimItApiProvider,
              provideInteractorSubscriptionProvider);
      this.providesPresenterProvider =
          DoubleCheck.provider(
              SelectBristolTypeModule_ProvidesPresenterFactory.create(
                  selectBristolTypeModule, selectBristolTypeInteractorProvider));
    }

    @Override
    public SelectBristolTypeActivity inject(SelectBristolTypeActivity activity) {
      return injectSelectBristolTypeActivity(activity);
    }

    private SelectBristolTypeActivity injectSelectBristolTypeActivity(
        SelectBristolTypeActivity instance) {
      SelectBristolTypeActivity_MembersInjector.injectPresenter(
          instance, providesPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Presenter scope for BristolIndexLogListActivity. Its module method is providesPresenterImpl,
   * so the provider field carries that name.
   */
  private final class BristolIndexLogListSubComponentImpl
      implements BristolIndexLogListSubComponent {
    private final BristolIndexLogListModule bristolIndexLogListModule;

    private BristolIndexLogListInteractor_Factory bristolIndexLogListInteractorProvider;

    private Provider<BristolIndexLogListContract.Presenter> providesPresenterImplProvider;

    private BristolIndexLogListSubComponentImpl(BristolIndexLogListModule module) {

      this.bristolIndexLogListModule = Preconditions.checkNotNull(module);
      initialize();
    }

    private void initialize() {
      this.bristolIndexLogListInteractorProvider =
          BristolIndexLogListInteractor_Factory.create(
              provideLoggerProvider,
              provideClaimItApiProvider,
              provideInteractorSubscriptionProvider);
      // Memoized like the others, so repeated injections into this subcomponent's activity share
      // one presenter.
      this.providesPresenterImplProvider =
          DoubleCheck.provider(
              BristolIndexLogListModule_ProvidesPresenterImplFactory.create(
                  bristolIndexLogListModule, bristolIndexLogListInteractorProvider));
    }

    @Override
    public BristolIndexLogListActivity inject(BristolIndexLogListActivity activity) {
      return injectBristolIndexLogListActivity(activity);
    }

    private BristolIndexLogListActivity injectBristolIndexLogListActivity(
        BristolIndexLogListActivity instance) {
      BristolIndexLogListActivity_MembersInjector.injectPresenter(
          instance, providesPresenterImplProvider.get());
      return instance;
    }
  }

  /**
   * Presenter scope for BristolIndexLogActivity, using the three shared providers without
   * settings.
   */
  private final class BristolIndexLogSubComponentImpl implements BristolIndexLogSubComponent {
    private final BristolIndexLogModule bristolIndexLogModule;

    private BristolIndexLogInteractor_Factory bristolIndexLogInteractorProvider;

    private Provider<BristolIndexLogContract.Presenter> providesPresenterProvider;

    private BristolIndexLogSubComponentImpl(BristolIndexLogModule module) {

      this.bristolIndexLogModule = Preconditions.checkNotNull(module);
      initialize();
    }

    private void initialize() {
      this.bristolIndexLogInteractorProvider =
          BristolIndexLogInteractor_Factory.create(
              provideLoggerProvider,
              provideClaimItApiProvider,
              provideInteractorSubscriptionProvider);
      this.providesPresenterProvider =
          DoubleCheck.provider(
              BristolIndexLogModule_ProvidesPresenterFactory.create(
                  bristolIndexLogModule, bristolIndexLogInteractorProvider));
    }

    @Override
    public BristolIndexLogActivity inject(BristolIndexLogActivity activity) {
      return injectBristolIndexLogActivity(activity);
    }

    private BristolIndexLogActivity injectBristolIndexLogActivity(
        BristolIndexLogActivity instance) {
      BristolIndexLogActivity_MembersInjector.injectPresenter(
          instance, providesPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Presenter scope for PendingDocumentActivity. Its interactor receives the settings repository
   * as a fourth argument.
   */
  private final class PendingDocumentSubComponentImpl implements PendingDocumentSubComponent {
    private final PendingDocumentModule pendingDocumentModule;

    private PendingDocumentInteractor_Factory pendingDocumentInteractorProvider;

    private Provider<PendingDocumentContract.Presenter> providesPresenterProvider;

    private PendingDocumentSubComponentImpl(PendingDocumentModule module) {

      this.pendingDocumentModule = Preconditions.checkNotNull(module);
      initialize();
    }

    private void initialize() {
      this.pendingDocumentInteractorProvider =
          PendingDocumentInteractor_Factory.create(
              provideLoggerProvider,
              provideClaimItApiProvider,
              provideInteractorSubscriptionProvider,
              provideSettingsRepositoryProvider);
      this.providesPresenterProvider =
          DoubleCheck.provider(
              PendingDocumentModule_ProvidesPresenterFactory.create(
                  pendingDocumentModule, pendingDocumentInteractorProvider));
    }

    @Override
    public PendingDocumentActivity inject(PendingDocumentActivity activity) {
      return injectPendingDocumentActivity(activity);
    }

    private PendingDocumentActivity injectPendingDocumentActivity(
        PendingDocumentActivity instance) {
      PendingDocumentActivity_MembersInjector.injectPresenter(
          instance, providesPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Presenter scope for AllergiesActivity, with the three-argument interactor.
   */
  private final class AllergiesSubComponentImpl implements AllergiesSubComponent {
    private final AllergiesModule allergiesModule;

    private AllergiesInteractor_Factory allergiesInteractorProvider;

    private Provider<AllergiesContract.Presenter> providesPresenterProvider;

    private AllergiesSubComponentImpl(AllergiesModule module) {

      this.allergiesModule = Preconditions.checkNotNull(module);
      initialize();
    }

    private void initialize() {
      this.allergiesInteractorProvider =
          AllergiesInteractor_Factory.create(
              provideLoggerProvider,
              provideClaimItApiProvider,
              provideInteractorSubscriptionProvider);
      this.providesPresenterProvider =
          DoubleCheck.provider(
              AllergiesModule_ProvidesPresenterFactory.create(
                  allergiesModule, allergiesInteractorProvider));
    }

    @Override
    public AllergiesActivity inject(AllergiesActivity activity) {
      return injectAllergiesActivity(activity);
    }

    private AllergiesActivity injectAllergiesActivity(AllergiesActivity instance) {
      AllergiesActivity_MembersInjector.injectPresenter(instance, providesPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Presenter scope for AllergiesListActivity. It differs from AllergiesSubComponentImpl by also
   * passing the settings repository.
   */
  private final class AllergiesListSubComponentImpl implements AllergiesListSubComponent {
    private final AllergiesListModule allergiesListModule;

    private AllergiesListInteractor_Factory allergiesListInteractorProvider;

    private Provider<AllergiesListContract.Presenter> providesPresenterProvider;

    private AllergiesListSubComponentImpl(AllergiesListModule module) {

      this.allergiesListModule = Preconditions.checkNotNull(module);
      initialize();
    }

    private void initialize() {
      this.allergiesListInteractorProvider =
          AllergiesListInteractor_Factory.create(
              provideLoggerProvider,
              provideClaimItApiProvider,
              provideInteractorSubscriptionProvider,
              provideSettingsRepositoryProvider);
      this.providesPresenterProvider =
          DoubleCheck.provider(
              AllergiesListModule_ProvidesPresenterFactory.create(
                  allergiesListModule, allergiesListInteractorProvider));
    }

    @Override
    public AllergiesListActivity inject(AllergiesListActivity activity) {
      return injectAllergiesListActivity(activity);
    }

    private AllergiesListActivity injectAllergiesListActivity(AllergiesListActivity instance) {
      AllergiesListActivity_MembersInjector.injectPresenter(
          instance, providesPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Holds the ChangeInMedicationList presenter provider. It exposes no inject method, so that
   * presenter is only built if something calls get() on this provider.
   */
  private final class ChangeInMedicationListSubComponentImpl
      implements ChangeInMedicationListSubComponent {
    private final ChangeInMedicationListModule changeInMedicationListModule;

    private ChangeInMedicationListInteractor_Factory changeInMedicationListInteractorProvider;

    private Provider<ChangeInMedicationListContract.Presenter> providesPresenterProvider;

    private ChangeInMedicationListSubComponentImpl(ChangeInMedicationListModule module) {

      this.changeInMedicationListModule = Preconditions.checkNotNull(module);
      initialize();
    }

    /**
     * Both providers are created eagerly here, but neither the interactor nor the presenter is
     * instantiated until get() is called.
     */
    private void initialize() {
      this.changeInMedicationListInteractorProvider =
          ChangeInMedicationListInteractor_Factory.create(
              provideLoggerProvider,
              provideClaimItApiProvider,
              provideInteractorSubscriptionProvider);
      this.providesPresenterProvider =
          DoubleCheck.provider(
              ChangeInMedicationListModule_ProvidesPresenterFactory.create(
                  changeInMedicationListModule, changeInMedicationListInteractorProvider));
    }
  }
}
