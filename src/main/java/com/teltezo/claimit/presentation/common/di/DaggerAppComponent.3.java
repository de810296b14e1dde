package com.teltezo.claimit.presentation.common.di;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.presentation.common.di.modules.AppModule_ProvideInteractorSubscriptionFactory;
import com.teltezo.claimit.presentation.crydiary.CryDiaryListActivity;
import com.teltezo.claimit.presentation.crydiary.CryDiaryListActivity_MembersInjector;
import com.teltezo.claimit.presentation.crydiary.CryDiaryListContract;
import com.teltezo.claimit.presentation.crydiary.CryDiaryListInteractor_Factory;
import com.teltezo.claimit.presentation.crydiary.CryDiaryListModule;
import com.teltezo.claimit.presentation.crydiary.CryDiaryListModule_ProvidesPresenterFactory;
import com.teltezo.claimit.presentation.crydiary.CryDiaryListSubComponent;
import com.teltezo.claimit.presentation.crydiary.addcrylog.CryDiaryLogActivity;
import com.teltezo.claimit.presentation.crydiary.addcrylog.CryDiaryLogActivity_MembersInjector;
import com.teltezo.claimit.presentation.crydiary.addcrylog.CryDiaryLogContract;
import com.teltezo.claimit.presentation.crydiary.addcrylog.CryDiaryLogInteractor_Factory;
import com.teltezo.claimit.presentation.crydiary.addcrylog.CryDiaryLogModule;
import com.teltezo.claimit.presentation.crydiary.addcrylog.CryDiaryLogModule_ProvidesPresenterFactory;
import com.teltezo.claimit.presentation.crydiary.addcrylog.CryDiaryLogSubComponent;
import com.teltezo.claimit.presentation.feedimage.FeedImageActivity;
import com.teltezo.claimit.presentation.feedimage.FeedImageActivity_MembersInjector;
import com.teltezo.claimit.presentation.feedimage.FeedImageContract;
import com.teltezo.claimit.presentation.feedimage.FeedImageInteractor_Factory;
import com.teltezo.claimit.presentation.feedimage.FeedImageModule;
import com.teltezo.claimit.presentation.feedimage.FeedImageModule_ProvidesPresenterFactory;
import com.teltezo.claimit.presentation.feedimage.FeedImageSubComponent;
import com.teltezo.claimit.presentation.formulaconsumption.FormulaLogActivity;
import com.teltezo.claimit.presentation.formulaconsumption.FormulaLogActivity_MembersInjector;
import com.teltezo.claimit.presentation.formulaconsumption.FormulaLogContract;
import com.teltezo.claimit.presentation.formulaconsumption.FormulaLogInteractor_Factory;
import com.teltezo.claimit.presentation.formulaconsumption.FormulaLogModule;
import com.teltezo.claimit.presentation.formulaconsumption.FormulaLogModule_ProvidesPresenterFactory;
import com.teltezo.claimit.presentation.formulaconsumption.FormulaLogSubComponent;
import com.teltezo.claimit.presentation.formulaconsumption.formulaconsumptionlist.FormulaLogListActivity;
import com.teltezo.claimit.presentation.formulaconsumption.formulaconsumptionlist.FormulaLogListActivity_MembersInjector;
import com.teltezo.claimit.presentation.formulaconsumption.formulaconsumptionlist.FormulaLogListContract;
import com.teltezo.claimit.presentation.formulaconsumption.formulaconsumptionlist.FormulaLogListInteractor_Factory;
import com.teltezo.claimit.presentation.formulaconsumption.formulaconsumptionlist.FormulaLogListModule;
import com.teltezo.claimit.presentation.formulaconsumption.formulaconsumptionlist.FormulaLogListModule_ProvidesPresenterImplFactory;
import com.teltezo.claimit.presentation.formulaconsumption.formulaconsumptionlist.FormulaLogListSubComponent;
import com.teltezo.claimit.presentation.hospitalizationform.HospitalizationFormActivity;
import com.teltezo.claimit.presentation.hospitalizationform.HospitalizationFormActivity_MembersInjector;
import com.teltezo.claimit.presentation.hospitalizationform.HospitalizationFormContract;
import com.teltezo.claimit.presentation.hospitalizationform.HospitalizationFormInteractor_Factory;
import com.teltezo.claimit.presentation.hospitalizationform.HospitalizationFormModule;
import com.teltezo.claimit.presentation.hospitalizationform.HospitalizationFormModule_ProvidesPresenterFactory;
import com.teltezo.claimit.presentation.hospitalizationform.HospitalizationFormSubComponent;
import com.teltezo.claimit.presentation.hospitalizationform.hospitalizationformlist.HospitalizationFormListActivity;
import com.teltezo.claimit.presentation.hospitalizationform.hospitalizationformlist.HospitalizationFormListActivity_MembersInjector;
import com.teltezo.claimit.presentation.hospitalizationform.hospitalizationformlist.HospitalizationFormListContract;
import com.teltezo.claimit.presentation.hospitalizationform.hospitalizationformlist.HospitalizationFormListInteractor_Factory;
import com.teltezo.claimit.presentation.hospitalizationform.hospitalizationformlist.HospitalizationFormListModule;
import com.teltezo.claimit.presentation.hospitalizationform.hospitalizationformlist.HospitalizationFormListModule_ProvidesPresenterImplFactory;
import com.teltezo.claimit.presentation.hospitalizationform.hospitalizationformlist.HospitalizationFormListSubComponent;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolimage.StoolImageContract;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolimage.StoolImageFragment;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolimage.StoolImageFragment_MembersInjector;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolimage.StoolImageInteractor_Factory;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolimage.StoolImageModule;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolimage.StoolImageModule_ProvidesPresenterFactory;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolimage.StoolImageSubComponent;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoollist.StoolListContract;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoollist.StoolListInteractor_Factory;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoollist.StoolListModule;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoollist.StoolListModule_ProvidesPresenterFactory;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoollist.StoolListSubComponent;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolquestionnaire.StoolQuestionnaireContract;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolquestionnaire.StoolQuestionnaireFragment;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolquestionnaire.StoolQuestionnaireFragment_MembersInjector;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolquestionnaire.StoolQuestionnaireInteractor_Factory;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolquestionnaire.StoolQuestionnaireModule;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolquestionnaire.StoolQuestionnaireModule_ProvidesPresenterFactory;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolquestionnaire.StoolQuestionnaireSubComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import id.zelory.compressor.Compressor;

import javax.inject.Provider;

/**
 * Root component that holds the app-wide providers shared by all screen subcomponents. The inner
 * subcomponents are non-static, so each one reads these fields through DaggerAppComponent.this.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Read by every subcomponent's initialize(). It must be assigned before any subcomponent is
   * constructed, or the interactor factories capture null.
   */
  private Provider<ILogger> provideLoggerProvider;

  private Provider<IClaimITApi> provideClaimItApiProvider;

  private Provider<ISettingsRepository> provideSettingsRepositoryProvider;

  private Provider<Compressor> provideCompressorProvider;

  /**
   * Held as the concrete factory type rather than a Provider, so it is never a DoubleCheck
   * wrapper.
   */
  private AppModule_ProvideInteractorSubscriptionFactory
      provideInteractorSubscriptionProvider;

  /**
   * Scope for one hospitalization form screen. It owns the module and a single memoized presenter.
   * All later subcomponents here follow this same pattern.
   */
  private final class HospitalizationFormSubComponentImpl implements HospitalizationFormSubComponent {
    private final HospitalizationFormModule hospitalizationFormModule;

    private HospitalizationFormInteractor_Factory hospitalizationFormInteractorProvider;

    private Provider<HospitalizationFormContract.Presenter> providesPresenterProvider;

    /**
     * Private: only the enclosing component can create it, which keeps the outer providers
     * reachable.
     */
    private HospitalizationFormSubComponentImpl(HospitalizationFormModule hospitalizationFormModule) {
      // This runs before initialize(), because initialize() passes the module to the presenter
      // factory. A null module throws NullPointerException here instead of failing later on the
      // first inject.
      this.hospitalizationFormModule = Preconditions.checkNotNull(hospitalizationFormModule);
      initialize();
    }

    /**
     * The order matters: the interactor provider must be assigned first because the presenter
     * factory receives it. If the two steps were swapped, the presenter factory would capture
     * null.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      // This factory is not wrapped, so every get() on it builds a new interactor. Only the
      // memoized presenter factory below calls it, so in practice each subcomponent gets one
      // interactor.
      this.hospitalizationFormInteractorProvider =
          HospitalizationFormInteractor_Factory.create(
              DaggerAppComponent.this.provideLoggerProvider,
              DaggerAppComponent.this.provideClaimItApiProvider,
              DaggerAppComponent.this.provideInteractorSubscriptionProvider,
              DaggerAppComponent.this.provideSettingsRepositoryProvider);

      // DoubleCheck memoizes, so the presenter is built on the first get() and the same instance
      // is returned for every later inject on this subcomponent. A new subcomponent gets a new
      // presenter. The wrapper also makes that first creation thread-safe.
      this.providesPresenterProvider =
          DoubleCheck.provider(
              HospitalizationFormModule_ProvidesPresenterFactory.create(
                  hospitalizationFormModule, hospitalizationFormInteractorProvider));
    }

    /**
     * Returns the same object it was given, with the presenter field set.
     */
    @Override
    public HospitalizationFormActivity inject(HospitalizationFormActivity activity) {
      return injectHospitalizationFormActivity(activity);
    }

    /**
     * Calling get() here is what first builds the presenter. Repeated injects reuse it.
     */
    private HospitalizationFormActivity injectHospitalizationFormActivity(
        HospitalizationFormActivity instance) {
      HospitalizationFormActivity_MembersInjector.injectPresenter(
          instance, providesPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Scope for the hospitalization form list screen. It follows the same wiring as the form screen.
   */
  private final class HospitalizationFormListSubComponentImpl
      implements HospitalizationFormListSubComponent {
    private final HospitalizationFormListModule hospitalizationFormListModule;

    private HospitalizationFormListInteractor_Factory hospitalizationFormListInteractorProvider;

    private Provider<HospitalizationFormListContract.Presenter> providesPresenterImplProvider;

    /**
     * A null module throws NullPointerException before any provider is created.
     */
    private HospitalizationFormListSubComponentImpl(
        HospitalizationFormListModule hospitalizationFormListModule) {
      this.hospitalizationFormListModule =
          Preconditions.checkNotNull(hospitalizationFormListModule);
      initialize();
    }

    /**
     * The interactor provider is assigned before the presenter provider, which consumes it.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      this.hospitalizationFormListInteractorProvider =
          HospitalizationFormListInteractor_Factory.create(
              DaggerAppComponent.this.provideLoggerProvider,
              DaggerAppComponent.this.provideClaimItApiProvider,
              DaggerAppComponent.this.provideInteractorSubscriptionProvider,
              DaggerAppComponent.this.provideSettingsRepositoryProvider);

      // The presenter is memoized per subcomponent.
      this.providesPresenterImplProvider =
          DoubleCheck.provider(
              HospitalizationFormListModule_ProvidesPresenterImplFactory.create(
                  hospitalizationFormListModule, hospitalizationFormListInteractorProvider));
    }

    @Override
    public HospitalizationFormListActivity inject(HospitalizationFormListActivity activity) {
      return injectHospitalizationFormListActivity(activity);
    }

    /**
     * The first call builds the presenter, and later calls reuse it.
     */
    private HospitalizationFormListActivity injectHospitalizationFormListActivity(
        HospitalizationFormListActivity instance) {
      HospitalizationFormListActivity_MembersInjector.injectPresenter(
          instance, providesPresenterImplProvider.get());
      return instance;
    }
  }

  /**
   * Scope for the formula log screen: one memoized presenter over a per-call interactor factory.
   */
  private final class FormulaLogSubComponentImpl implements FormulaLogSubComponent {
    private final FormulaLogModule formulaLogModule;

    private FormulaLogInteractor_Factory formulaLogInteractorProvider;

    private Provider<FormulaLogContract.Presenter> providesPresenterProvider;

    private FormulaLogSubComponentImpl(FormulaLogModule formulaLogModule) {
      this.formulaLogModule = Preconditions.checkNotNull(formulaLogModule);
      initialize();
    }

    /**
     * The interactor must precede the presenter, as in the other screens.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      this.formulaLogInteractorProvider =
          FormulaLogInteractor_Factory.create(
              DaggerAppComponent.this.provideLoggerProvider,
              DaggerAppComponent.this.provideClaimItApiProvider,
              DaggerAppComponent.this.provideInteractorSubscriptionProvider,
              DaggerAppComponent.this.provideSettingsRepositoryProvider);

      this.providesPresenterProvider =
          DoubleCheck.provider(
              FormulaLogModule_ProvidesPresenterFactory.create(
                  formulaLogModule, formulaLogInteractorProvider));
    }

    @Override
    public FormulaLogActivity inject(FormulaLogActivity activity) {
      return injectFormulaLogActivity(activity);
    }

    /**
     * The presenter is created lazily on the first inject.
     */
    private FormulaLogActivity injectFormulaLogActivity(FormulaLogActivity instance) {
      FormulaLogActivity_MembersInjector.injectPresenter(instance, providesPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Scope for the formula log list screen.
   */
  private final class FormulaLogListSubComponentImpl implements FormulaLogListSubComponent {
    private final FormulaLogListModule formulaLogListModule;

    private FormulaLogListInteractor_Factory formulaLogListInteractorProvider;

    private Provider<FormulaLogListContract.Presenter> providesPresenterImplProvider;

    private FormulaLogListSubComponentImpl(FormulaLogListModule formulaLogListModule) {
      this.formulaLogListModule = Preconditions.checkNotNull(formulaLogListModule);
      initialize();
    }

    /**
     * The order is fixed: the presenter factory needs the interactor provider.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      this.formulaLogListInteractorProvider =
          FormulaLogListInteractor_Factory.create(
              DaggerAppComponent.this.provideLoggerProvider,
              DaggerAppComponent.this.provideClaimItApiProvider,
              DaggerAppComponent.this.provideInteractorSubscriptionProvider,
              DaggerAppComponent.this.provideSettingsRepositoryProvider);

      this.providesPresenterImplProvider =
          DoubleCheck.provider(
              FormulaLogListModule_ProvidesPresenterImplFactory.create(
                  formulaLogListModule, formulaLogListInteractorProvider));
    }

    @Override
    public FormulaLogListActivity inject(FormulaLogListActivity activity) {
      return injectFormulaLogListActivity(activity);
    }

    /**
     * Repeated injects receive the same presenter instance.
     */
    private FormulaLogListActivity injectFormulaLogListActivity(FormulaLogListActivity instance) {
      FormulaLogListActivity_MembersInjector.injectPresenter(
          instance, providesPresenterImplProvider.get());
      return instance;
    }
  }

  /**
   * Scope for the feed image screen.
   */
  private final class FeedImageSubComponentImpl implements FeedImageSubComponent {
    private final FeedImageModule feedImageModule;

    private FeedImageInteractor_Factory feedImageInteractorProvider;

    private Provider<FeedImageContract.Presenter> providesPresenterProvider;

    private FeedImageSubComponentImpl(FeedImageModule feedImageModule) {
      this.feedImageModule = Preconditions.checkNotNull(feedImageModule);
      initialize();
    }

    /**
     * The interactor must be assigned before the memoized presenter that depends on it.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      this.feedImageInteractorProvider =
          FeedImageInteractor_Factory.create(
              DaggerAppComponent.this.provideLoggerProvider,
              DaggerAppComponent.this.provideClaimItApiProvider,
              DaggerAppComponent.this.provideInteractorSubscriptionProvider,
              DaggerAppComponent.this.provideSettingsRepositoryProvider);

      this.providesPresenterProvider =
          DoubleCheck.provider(
              FeedImageModule_ProvidesPresenterFactory.create(
                  feedImageModule, feedImageInteractorProvider));
    }

    @Override
    public FeedImageActivity inject(FeedImageActivity activity) {
      return injectFeedImageActivity(activity);
    }

    /**
     * The presenter is built on the first call and shared afterwards.
     */
    private FeedImageActivity injectFeedImageActivity(FeedImageActivity instance) {
      FeedImageActivity_MembersInjector.injectPresenter(instance, providesPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Scope for the cry diary log screen.
   */
  private final class CryDiaryLogSubComponentImpl implements CryDiaryLogSubComponent {
    private final CryDiaryLogModule cryDiaryLogModule;

    private CryDiaryLogInteractor_Factory cryDiaryLogInteractorProvider;

    private Provider<CryDiaryLogContract.Presenter> providesPresenterProvider;

    private CryDiaryLogSubComponentImpl(CryDiaryLogModule cryDiaryLogModule) {
      this.cryDiaryLogModule = Preconditions.checkNotNull(cryDiaryLogModule);
      initialize();
    }

    /**
     * The interactor provider comes first, then the memoized presenter.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      this.cryDiaryLogInteractorProvider =
          CryDiaryLogInteractor_Factory.create(
              DaggerAppComponent.this.provideLoggerProvider,
              DaggerAppComponent.this.provideClaimItApiProvider,
              DaggerAppComponent.this.provideInteractorSubscriptionProvider,
              DaggerAppComponent.this.provideSettingsRepositoryProvider);

      this.providesPresenterProvider =
          DoubleCheck.provider(
              CryDiaryLogModule_ProvidesPresenterFactory.create(
                  cryDiaryLogModule, cryDiaryLogInteractorProvider));
    }

    @Override
    public CryDiaryLogActivity inject(CryDiaryLogActivity activity) {
      return injectCryDiaryLogActivity(activity);
    }

    /**
     * The first inject creates the presenter, and later ones reuse it.
     */
    private CryDiaryLogActivity injectCryDiaryLogActivity(CryDiaryLogActivity instance) {
      CryDiaryLogActivity_MembersInjector.injectPresenter(
          instance, providesPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Scope for the cry diary list screen.
   */
  private final class CryDiaryListSubComponentImpl implements CryDiaryListSubComponent {
    private final CryDiaryListModule cryDiaryListModule;

    private CryDiaryListInteractor_Factory cryDiaryListInteractorProvider;

    private Provider<CryDiaryListContract.Presenter> providesPresenterProvider;

    private CryDiaryListSubComponentImpl(CryDiaryListModule cryDiaryListModule) {
      this.cryDiaryListModule = Preconditions.checkNotNull(cryDiaryListModule);
      initialize();
    }

    /**
     * Same ordering rule: the interactor is set before the presenter that receives it.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      this.cryDiaryListInteractorProvider =
          CryDiaryListInteractor_Factory.create(
              DaggerAppComponent.this.provideLoggerProvider,
              DaggerAppComponent.this.provideClaimItApiProvider,
              DaggerAppComponent.this.provideInteractorSubscriptionProvider,
              DaggerAppComponent.this.provideSettingsRepositoryProvider);

      this.providesPresenterProvider =
          DoubleCheck.provider(
              CryDiaryListModule_ProvidesPresenterFactory.create(
                  cryDiaryListModule, cryDiaryListInteractorProvider));
    }

    @Override
    public CryDiaryListActivity inject(CryDiaryListActivity activity) {
      return injectCryDiaryListActivity(activity);
    }

    /**
     * Every inject on this subcomponent gets the same presenter.
     */
    private CryDiaryListActivity injectCryDiaryListActivity(CryDiaryListActivity instance) {
      CryDiaryListActivity_MembersInjector.injectPresenter(
          instance, providesPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Scope for the stool questionnaire fragment. It injects a fragment rather than an activity.
   */
  private final class StoolQuestionnaireSubComponentImpl implements StoolQuestionnaireSubComponent {
    private final StoolQuestionnaireModule stoolQuestionnaireModule;

    private StoolQuestionnaireInteractor_Factory stoolQuestionnaireInteractorProvider;

    private Provider<StoolQuestionnaireContract.Presenter> providesPresenterProvider;

    private StoolQuestionnaireSubComponentImpl(StoolQuestionnaireModule stoolQuestionnaireModule) {
      this.stoolQuestionnaireModule = Preconditions.checkNotNull(stoolQuestionnaireModule);
      initialize();
    }

    /**
     * The interactor comes before the presenter, which takes it as input.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      this.stoolQuestionnaireInteractorProvider =
          StoolQuestionnaireInteractor_Factory.create(
              DaggerAppComponent.this.provideLoggerProvider,
              DaggerAppComponent.this.provideClaimItApiProvider,
              DaggerAppComponent.this.provideInteractorSubscriptionProvider,
              DaggerAppComponent.this.provideSettingsRepositoryProvider);

      this.providesPresenterProvider =
          DoubleCheck.provider(
              StoolQuestionnaireModule_ProvidesPresenterFactory.create(
                  stoolQuestionnaireModule, stoolQuestionnaireInteractorProvider));
    }

    @Override
    public StoolQuestionnaireFragment inject(StoolQuestionnaireFragment fragment) {
      return injectStoolQuestionnaireFragment(fragment);
    }

    /**
     * Re-injecting a recreated fragment through the same subcomponent hands it the existing
     * presenter.
     */
    private StoolQuestionnaireFragment injectStoolQuestionnaireFragment(
        StoolQuestionnaireFragment instance) {
      StoolQuestionnaireFragment_MembersInjector.injectPresenter(
          instance, providesPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Scope for the stool image fragment, the only screen here that uses the Compressor provider.
   */
  private final class StoolImageSubComponentImpl implements StoolImageSubComponent {
    private final StoolImageModule stoolImageModule;

    private StoolImageInteractor_Factory stoolImageInteractorProvider;

    private Provider<StoolImageContract.Presenter> providesPresenterProvider;

    private StoolImageSubComponentImpl(StoolImageModule stoolImageModule) {
      this.stoolImageModule = Preconditions.checkNotNull(stoolImageModule);
      initialize();
    }

    /**
     * Interactor first, then the memoized presenter built from it.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      // This interactor takes the Compressor provider in the fourth position, where the other
      // screens take the settings repository. Its factory signature must keep this order.
      this.stoolImageInteractorProvider =
          StoolImageInteractor_Factory.create(
              DaggerAppComponent.this.provideLoggerProvider,
              DaggerAppComponent.this.provideClaimItApiProvider,
              DaggerAppComponent.this.provideInteractorSubscriptionProvider,
              DaggerAppComponent.this.provideCompressorProvider);

      this.providesPresenterProvider =
          DoubleCheck.provider(
              StoolImageModule_ProvidesPresenterFactory.create(
                  stoolImageModule, stoolImageInteractorProvider));
    }

    @Override
    public StoolImageFragment inject(StoolImageFragment fragment) {
      return injectStoolImageFragment(fragment);
    }

    /**
     * The presenter is created lazily and shared by later injects.
     */
    private StoolImageFragment injectStoolImageFragment(StoolImageFragment instance) {
      StoolImageFragment_MembersInjector.injectPresenter(instance, providesPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Scope for the stool list. Its interactor uses three shared providers instead of four.
   */
  private final class StoolListSubComponentImpl implements StoolListSubComponent {
    private final StoolListModule stoolListModule;

    private StoolListInteractor_Factory stoolListInteractorProvider;

    private Provider<StoolListContract.Presenter> providesPresenterProvider;

    private StoolListSubComponentImpl(StoolListModule stoolListModule) {
      this.stoolListModule = Preconditions.checkNotNull(stoolListModule);
      initialize();
    }

    /**
     * The interactor must be set before the presenter factory reads it.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      // This interactor takes only logger, API and subscription providers. It receives no settings
      // repository.
      this.stoolListInteractorProvider =
          StoolListInteractor_Factory.create(
              DaggerAppComponent.this.provideLoggerProvider,
              DaggerAppComponent.this.provideClaimItApiProvider,
              DaggerAppComponent.this.provideInteractorSubscriptionProvider);

      // This is memoized like the others, so one presenter per subcomponent.
      this.providesPresenterProvider =
          DoubleCheck.provider(
              StoolListModule_ProvidesPresenterFactory.create(
                  stoolListModule, stoolListInteractorProvider));
    }
  }
}
