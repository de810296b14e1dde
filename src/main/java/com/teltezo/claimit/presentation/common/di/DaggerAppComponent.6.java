package com.teltezo.claimit.presentation.common.di;
import com.teltezo.claimit.domain.abstraction.IAssetsRepository;
import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.presentation.chatbot.ChatActivity;
import com.teltezo.claimit.presentation.chatbot.ChatActivity_MembersInjector;
import com.teltezo.claimit.presentation.chatbot.ChatContract;
import com.teltezo.claimit.presentation.chatbot.ChatInteractor_Factory;
import com.teltezo.claimit.presentation.chatbot.ChatModule;
import com.teltezo.claimit.presentation.chatbot.ChatModule_ProvidesPresenterFactory;
import com.teltezo.claimit.presentation.chatbot.ChatSubComponent;
import com.teltezo.claimit.presentation.chatbot.bot.ChatBotContract;
import com.teltezo.claimit.presentation.chatbot.bot.ChatBotInteractor_Factory;
import com.teltezo.claimit.presentation.chatbot.bot.ChatBotModule;
import com.teltezo.claimit.presentation.chatbot.bot.ChatBotModule_ProvidesPresenterFactory;
import com.teltezo.claimit.presentation.chatbot.bot.ChatBotSubComponent;
import com.teltezo.claimit.presentation.chatbot.bot.ChatbotActivity;
import com.teltezo.claimit.presentation.chatbot.bot.ChatbotActivity_MembersInjector;
import com.teltezo.claimit.presentation.common.bus.RxBus;
import com.teltezo.claimit.presentation.common.di.modules.AppModule_ProvideInteractorSubscriptionFactory;
import com.teltezo.claimit.presentation.displaymessage.DisplayMessageActivity;
import com.teltezo.claimit.presentation.displaymessage.DisplayMessageActivity_MembersInjector;
import com.teltezo.claimit.presentation.displaymessage.DisplayMessageContract;
import com.teltezo.claimit.presentation.displaymessage.DisplayMessageInteractor_Factory;
import com.teltezo.claimit.presentation.displaymessage.DisplayMessageModule;
import com.teltezo.claimit.presentation.displaymessage.DisplayMessageModule_ProvidesPresenterFactory;
import com.teltezo.claimit.presentation.displaymessage.DisplayMessageSubComponent;
import com.teltezo.claimit.presentation.help.HelpActivity;
import com.teltezo.claimit.presentation.help.HelpActivity_MembersInjector;
import com.teltezo.claimit.presentation.help.HelpContract;
import com.teltezo.claimit.presentation.help.HelpInteractor_Factory;
import com.teltezo.claimit.presentation.help.HelpModule;
import com.teltezo.claimit.presentation.help.HelpModule_ProvidesPresenterFactory;
import com.teltezo.claimit.presentation.help.HelpSubComponent;
import com.teltezo.claimit.presentation.imageupload.category.CameraActivity;
import com.teltezo.claimit.presentation.imageupload.category.CameraActivity_MembersInjector;
import com.teltezo.claimit.presentation.imageupload.category.CameraContract;
import com.teltezo.claimit.presentation.imageupload.category.CameraInteractor_Factory;
import com.teltezo.claimit.presentation.imageupload.category.CameraModule;
import com.teltezo.claimit.presentation.imageupload.category.CameraModule_ProvidesPresenterFactory;
import com.teltezo.claimit.presentation.imageupload.category.CameraSubComponent;
import com.teltezo.claimit.presentation.imageupload.newimage.NewImageActivity;
import com.teltezo.claimit.presentation.imageupload.newimage.NewImageActivity_MembersInjector;
import com.teltezo.claimit.presentation.imageupload.newimage.NewImageContract;
import com.teltezo.claimit.presentation.imageupload.newimage.NewImageInteractor_Factory;
import com.teltezo.claimit.presentation.imageupload.newimage.NewImageModule;
import com.teltezo.claimit.presentation.imageupload.newimage.NewImageModule_ProvidesPresenterFactory;
import com.teltezo.claimit.presentation.imageupload.newimage.NewImageSubComponent;
import com.teltezo.claimit.presentation.medication.change_in_medication.change_in_medication_list.ChangeInMedicationListActivity;
import com.teltezo.claimit.presentation.medication.change_in_medication.change_in_medication_list.ChangeInMedicationListActivity_MembersInjector;
import com.teltezo.claimit.presentation.medication.change_in_medication.change_in_medication_list.ChangeInMedicationListContract;
import com.teltezo.claimit.presentation.medication.change_in_medication.change_in_medication_list.ChangeInMedicationListSubComponent;
import com.teltezo.claimit.presentation.medication.medicationlist.MedicationListActivity;
import com.teltezo.claimit.presentation.medication.medicationlist.MedicationListActivity_MembersInjector;
import com.teltezo.claimit.presentation.medication.medicationlist.MedicationListContract;
import com.teltezo.claimit.presentation.medication.medicationlist.MedicationListInteractor_Factory;
import com.teltezo.claimit.presentation.medication.medicationlist.MedicationListModule;
import com.teltezo.claimit.presentation.medication.medicationlist.MedicationListModule_ProvidesPresenterFactory;
import com.teltezo.claimit.presentation.medication.medicationlist.MedicationListSubComponent;
import com.teltezo.claimit.presentation.ongoingexposure.OngoingExposureListActivity;
import com.teltezo.claimit.presentation.ongoingexposure.OngoingExposureListActivity_MembersInjector;
import com.teltezo.claimit.presentation.ongoingexposure.OngoingExposureListContract;
import com.teltezo.claimit.presentation.ongoingexposure.OngoingExposureListInteractor_Factory;
import com.teltezo.claimit.presentation.ongoingexposure.OngoingExposureListModule;
import com.teltezo.claimit.presentation.ongoingexposure.OngoingExposureListModule_ProvidesPresenterFactory;
import com.teltezo.claimit.presentation.ongoingexposure.OngoingExposureListSubComponent;
import com.teltezo.claimit.presentation.ongoingexposure.addongoingexposure.OngoingExposureAddActivity;
import com.teltezo.claimit.presentation.ongoingexposure.addongoingexposure.OngoingExposureAddActivity_MembersInjector;
import com.teltezo.claimit.presentation.ongoingexposure.addongoingexposure.OngoingExposureAddContract;
import com.teltezo.claimit.presentation.ongoingexposure.addongoingexposure.OngoingExposureAddInteractor_Factory;
import com.teltezo.claimit.presentation.ongoingexposure.addongoingexposure.OngoingExposureAddModule;
import com.teltezo.claimit.presentation.ongoingexposure.addongoingexposure.OngoingExposureAddModule_ProvidesPresenterFactory;
import com.teltezo.claimit.presentation.ongoingexposure.addongoingexposure.OngoingExposureAddSubComponent;
import com.teltezo.claimit.presentation.sign_ecrf.SignedDocContract;
import com.teltezo.claimit.presentation.sign_ecrf.SignedDocInteractor_Factory;
import com.teltezo.claimit.presentation.sign_ecrf.SignedDocModule;
import com.teltezo.claimit.presentation.sign_ecrf.SignedDocModule_ProvidesPresenterFactory;
import com.teltezo.claimit.presentation.sign_ecrf.SignedDocSubComponent;
import com.teltezo.claimit.presentation.sign_ecrf.SignedDocView;
import com.teltezo.claimit.presentation.sign_ecrf.SignedDocView_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import id.zelory.compressor.Compressor;

import javax.inject.Provider;

// Nested subcomponent implementations that build presenters and interactors for
// several screens from the shared application dependencies and inject them into
// each screen.
public final class DaggerAppComponent implements AppComponent {
  /**
   * The shared providers below are read by each nested subcomponent in its constructor. The
   * subcomponent keeps the reference it sees at that moment, so these fields must be assigned
   * before any subcomponent is built, or it keeps a null.
   */
  private Provider<RxBus> provideRxBusProvider;

  private Provider<Compressor> provideCompressorProvider;

  private Provider<IClaimITApi> provideClaimItApiProvider;

  private Provider<ILogger> provideLoggerProvider;

  /**
   * This is typed as the concrete factory rather than a Provider and is never wrapped in
   * DoubleCheck here, so nothing in this class caches the value it returns.
   */
  private AppModule_ProvideInteractorSubscriptionFactory provideInteractorSubscriptionProvider;

  private Provider<ISettingsRepository> provideSettingsRepositoryProvider;

  private Provider<IAssetsRepository> provideAssetsRepositoryProvider;

  /**
   * Gives SignedDocView its presenter. Each instance of this subcomponent holds one presenter, and
   * every inject call on that instance receives the same one.
   */
  private final class SignedDocSubComponentImpl implements SignedDocSubComponent {
    private final SignedDocModule signedDocModule;

    private SignedDocInteractor_Factory signedDocInteractorProvider;

    private Provider<SignedDocContract.Presenter> providesPresenterProvider;

    private SignedDocSubComponentImpl(SignedDocModule signedDocModuleParam) {
      // A null module fails here with a NullPointerException at construction, not later when the
      // presenter is first requested.
      this.signedDocModule = Preconditions.checkNotNull(signedDocModuleParam);
      initialize();
    }

    /**
     * Order matters. The presenter factory captures the interactor factory reference when it is
     * created, so the interactor must be assigned first. If the two steps were swapped, the
     * presenter factory would receive null.
     */
    private void initialize() {
      // This is not wrapped in DoubleCheck, so each get builds a new interactor. It is only asked
      // for when the cached presenter is first created, so in practice it builds one per
      // subcomponent.
      this.signedDocInteractorProvider =
          SignedDocInteractor_Factory.create(
              provideLoggerProvider,
              provideClaimItApiProvider,
              provideInteractorSubscriptionProvider,
              provideSettingsRepositoryProvider);
      // DoubleCheck memoizes: the first get() creates the presenter and later calls return that
      // same object, even across threads.
      this.providesPresenterProvider =
          DoubleCheck.provider(
              SignedDocModule_ProvidesPresenterFactory.create(
                  signedDocModule, signedDocInteractorProvider));
    }

    /**
     * Returns the same object it was given, after setting its presenter field.
     */
    @Override
    public SignedDocView inject(SignedDocView signedDocView) {
      return injectSignedDocView(signedDocView);
    }

    private SignedDocView injectSignedDocView(SignedDocView instance) {
      // The first call on this subcomponent is what actually builds the interactor and the
      // presenter.
      SignedDocView_MembersInjector.injectPresenter(instance, providesPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Gives ChatActivity its presenter and the settings repository. The presenter is cached per
   * subcomponent instance.
   */
  private final class ChatSubComponentImpl implements ChatSubComponent {
    private final ChatModule chatModule;

    private ChatInteractor_Factory chatInteractorProvider;

    private Provider<ChatContract.Presenter> providesPresenterProvider;

    private ChatSubComponentImpl(ChatModule chatModuleParam) {
      this.chatModule = Preconditions.checkNotNull(chatModuleParam);
      initialize();
    }

    private void initialize() {
      // This is the only interactor here that also takes the RxBus provider.
      this.chatInteractorProvider =
          ChatInteractor_Factory.create(
              provideLoggerProvider,
              provideClaimItApiProvider,
              provideInteractorSubscriptionProvider,
              provideSettingsRepositoryProvider,
              provideRxBusProvider);
      // This is cached, so ChatActivity instances injected by the same subcomponent share one
      // presenter.
      this.providesPresenterProvider =
          DoubleCheck.provider(
              ChatModule_ProvidesPresenterFactory.create(chatModule, chatInteractorProvider));
    }

    @Override
    public ChatActivity inject(ChatActivity chatActivity) {
      return injectChatActivity(chatActivity);
    }

    private ChatActivity injectChatActivity(ChatActivity instance) {
      ChatActivity_MembersInjector.injectMPresenter(instance, providesPresenterProvider.get());
      // The repository comes straight from the shared provider and is not cached by this
      // subcomponent. Whether it is the same object the interactor sees depends on that provider's
      // own scope.
      ChatActivity_MembersInjector.injectRepository(
          instance, provideSettingsRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Gives ChatbotActivity its presenter. This is a separate subcomponent from
   * ChatSubComponentImpl, so the two screens never share a presenter.
   */
  private final class ChatBotSubComponentImpl implements ChatBotSubComponent {
    private final ChatBotModule chatBotModule;

    private ChatBotInteractor_Factory chatBotInteractorProvider;

    private Provider<ChatBotContract.Presenter> providesPresenterProvider;

    private ChatBotSubComponentImpl(ChatBotModule chatBotModuleParam) {
      this.chatBotModule = Preconditions.checkNotNull(chatBotModuleParam);
      initialize();
    }

    private void initialize() {
      // The interactor must be assigned before the presenter factory below captures it.
      this.chatBotInteractorProvider =
          ChatBotInteractor_Factory.create(
              provideLoggerProvider,
              provideClaimItApiProvider,
              provideInteractorSubscriptionProvider,
              provideSettingsRepositoryProvider);
      this.providesPresenterProvider =
          DoubleCheck.provider(
              ChatBotModule_ProvidesPresenterFactory.create(
                  chatBotModule, chatBotInteractorProvider));
    }

    @Override
    public ChatbotActivity inject(ChatbotActivity chatbotActivity) {
      return injectChatbotActivity(chatbotActivity);
    }

    private ChatbotActivity injectChatbotActivity(ChatbotActivity instance) {
      ChatbotActivity_MembersInjector.injectPresenter(instance, providesPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Gives MedicationListActivity its presenter, cached per subcomponent instance.
   */
  private final class MedicationListSubComponentImpl implements MedicationListSubComponent {
    private final MedicationListModule medicationListModule;

    private MedicationListInteractor_Factory medicationListInteractorProvider;

    private Provider<MedicationListContract.Presenter> providesPresenterProvider;

    private MedicationListSubComponentImpl(MedicationListModule medicationListModuleParam) {
      this.medicationListModule = Preconditions.checkNotNull(medicationListModuleParam);
      initialize();
    }

    private void initialize() {
      // The interactor must be assigned before the presenter factory below captures it.
      this.medicationListInteractorProvider =
          MedicationListInteractor_Factory.create(
              provideLoggerProvider,
              provideClaimItApiProvider,
              provideInteractorSubscriptionProvider,
              provideSettingsRepositoryProvider);
      this.providesPresenterProvider =
          DoubleCheck.provider(
              MedicationListModule_ProvidesPresenterFactory.create(
                  medicationListModule, medicationListInteractorProvider));
    }

    @Override
    public MedicationListActivity inject(MedicationListActivity medicationListActivity) {
      return injectMedicationListActivity(medicationListActivity);
    }

    private MedicationListActivity injectMedicationListActivity(MedicationListActivity instance) {
      MedicationListActivity_MembersInjector.injectPresenter(
          instance, providesPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Gives OngoingExposureListActivity its presenter, cached per subcomponent instance.
   */
  private final class OngoingExposureListSubComponentImpl implements OngoingExposureListSubComponent {
    private final OngoingExposureListModule ongoingExposureListModule;

    private OngoingExposureListInteractor_Factory ongoingExposureListInteractorProvider;

    private Provider<OngoingExposureListContract.Presenter> providesPresenterProvider;

    private OngoingExposureListSubComponentImpl(
        OngoingExposureListModule ongoingExposureListModuleParam) {
      this.ongoingExposureListModule = Preconditions.checkNotNull(ongoingExposureListModuleParam);
      initialize();
    }

    private void initialize() {
      // The interactor must be assigned before the presenter factory below captures it.
      this.ongoingExposureListInteractorProvider =
          OngoingExposureListInteractor_Factory.create(
              provideLoggerProvider,
              provideClaimItApiProvider,
              provideInteractorSubscriptionProvider,
              provideSettingsRepositoryProvider);
      this.providesPresenterProvider =
          DoubleCheck.provider(
              OngoingExposureListModule_ProvidesPresenterFactory.create(
                  ongoingExposureListModule, ongoingExposureListInteractorProvider));
    }

    @Override
    public OngoingExposureListActivity inject(OngoingExposureListActivity ongoingExposureListActivity) {
      return injectOngoingExposureListActivity(ongoingExposureListActivity);
    }

    private OngoingExposureListActivity injectOngoingExposureListActivity(OngoingExposureListActivity instance) {
      OngoingExposureListActivity_MembersInjector.injectPresenter(
          instance, providesPresenterProvider.get());
      return instance;
    }
  }

  private final class ChangeInMedicationListSubComponentImpl implements ChangeInMedicationListSubComponent {
    private Provider<ChangeInMedicationListContract.Presenter> providesPresenterProvider;

    @Override
    public ChangeInMedicationListActivity inject(ChangeInMedicationListActivity changeInMedicationListActivity) {
      return injectChangeInMedicationListActivity(changeInMedicationListActivity);
    }

    private ChangeInMedicationListActivity injectChangeInMedicationListActivity(ChangeInMedicationListActivity instance) {
      ChangeInMedicationListActivity_MembersInjector.injectPresenter(
          instance, providesPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Gives OngoingExposureAddActivity its presenter, cached per subcomponent instance. It does not
   * share one with the list screen's subcomponent.
   */
  private final class OngoingExposureAddSubComponentImpl implements OngoingExposureAddSubComponent {
    private final OngoingExposureAddModule ongoingExposureAddModule;

    private OngoingExposureAddInteractor_Factory ongoingExposureAddInteractorProvider;

    private Provider<OngoingExposureAddContract.Presenter> providesPresenterProvider;

    private OngoingExposureAddSubComponentImpl(OngoingExposureAddModule ongoingExposureAddModuleParam) {
      this.ongoingExposureAddModule = Preconditions.checkNotNull(ongoingExposureAddModuleParam);
      initialize();
    }

    private void initialize() {
      // The interactor must be assigned before the presenter factory below captures it.
      this.ongoingExposureAddInteractorProvider =
          OngoingExposureAddInteractor_Factory.create(
              provideLoggerProvider,
              provideClaimItApiProvider,
              provideInteractorSubscriptionProvider,
              provideSettingsRepositoryProvider);
      this.providesPresenterProvider =
          DoubleCheck.provider(
              OngoingExposureAddModule_ProvidesPresenterFactory.create(
                  ongoingExposureAddModule, ongoingExposureAddInteractorProvider));
    }

    @Override
    public OngoingExposureAddActivity inject(OngoingExposureAddActivity ongoingExposureAddActivity) {
      return injectOngoingExposureAddActivity(ongoingExposureAddActivity);
    }

    private OngoingExposureAddActivity injectOngoingExposureAddActivity(OngoingExposureAddActivity instance) {
      OngoingExposureAddActivity_MembersInjector.injectPresenter(
          instance, providesPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Gives NewImageActivity its presenter, cached per subcomponent instance.
   */
  private final class NewImageSubComponentImpl implements NewImageSubComponent {
    private final NewImageModule newImageModule;

    private NewImageInteractor_Factory newImageInteractorProvider;

    private Provider<NewImageContract.Presenter> providesPresenterProvider;

    private NewImageSubComponentImpl(NewImageModule newImageModuleParam) {
      this.newImageModule = Preconditions.checkNotNull(newImageModuleParam);
      initialize();
    }

    private void initialize() {
      // This is the only interactor here that takes both the assets repository and the compressor.
      // The arguments go to the factory by position, so a new dependency has to be placed where
      // the factory's create expects it.
      this.newImageInteractorProvider =
          NewImageInteractor_Factory.create(
              provideLoggerProvider,
              provideClaimItApiProvider,
              provideInteractorSubscriptionProvider,
              provideAssetsRepositoryProvider,
              provideCompressorProvider,
              provideSettingsRepositoryProvider);
      // This is cached, so the compressor and assets repository are fetched for the interactor
      // only once per subcomponent.
      this.providesPresenterProvider =
          DoubleCheck.provider(
              NewImageModule_ProvidesPresenterFactory.create(
                  newImageModule, newImageInteractorProvider));
    }

    @Override
    public NewImageActivity inject(NewImageActivity newImageActivity) {
      return injectNewImageActivity(newImageActivity);
    }

    private NewImageActivity injectNewImageActivity(NewImageActivity instance) {
      NewImageActivity_MembersInjector.injectPresenter(instance, providesPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Gives CameraActivity its presenter, cached per subcomponent instance.
   */
  private final class CameraSubComponentImpl implements CameraSubComponent {
    private final CameraModule cameraModule;

    private CameraInteractor_Factory cameraInteractorProvider;

    private Provider<CameraContract.Presenter> providesPresenterProvider;

    private CameraSubComponentImpl(CameraModule cameraModuleParam) {
      this.cameraModule = Preconditions.checkNotNull(cameraModuleParam);
      initialize();
    }

    private void initialize() {
      // This takes the compressor but not the assets repository, unlike the new-image interactor.
      this.cameraInteractorProvider =
          CameraInteractor_Factory.create(
              provideLoggerProvider,
              provideClaimItApiProvider,
              provideInteractorSubscriptionProvider,
              provideCompressorProvider,
              provideSettingsRepositoryProvider);
      this.providesPresenterProvider =
          DoubleCheck.provider(
              CameraModule_ProvidesPresenterFactory.create(
                  cameraModule, cameraInteractorProvider));
    }

    @Override
    public CameraActivity inject(CameraActivity cameraActivity) {
      return injectCameraActivity(cameraActivity);
    }

    private CameraActivity injectCameraActivity(CameraActivity instance) {
      CameraActivity_MembersInjector.injectPresenter(instance, providesPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Gives DisplayMessageActivity its presenter, cached per subcomponent instance.
   */
  private final class DisplayMessageSubComponentImpl implements DisplayMessageSubComponent {
    private final DisplayMessageModule displayMessageModule;

      private DisplayMessageInteractor_Factory displayMessageInteractorProvider;

    private Provider<DisplayMessageContract.Presenter> providesPresenterProvider;

    private DisplayMessageSubComponentImpl(DisplayMessageModule displayMessageModuleParam) {
      this.displayMessageModule = Preconditions.checkNotNull(displayMessageModuleParam);
      initialize();
    }

    private void initialize() {
      // The interactor must be assigned before the presenter factory below captures it.
      this.displayMessageInteractorProvider =
              DisplayMessageInteractor_Factory.create(
              provideLoggerProvider,
              provideClaimItApiProvider,
              provideInteractorSubscriptionProvider,
              provideSettingsRepositoryProvider);
      this.providesPresenterProvider =
          DoubleCheck.provider(
              DisplayMessageModule_ProvidesPresenterFactory.create(
                  displayMessageModule, displayMessageInteractorProvider));
    }

    @Override
    public DisplayMessageActivity inject(DisplayMessageActivity displayMessageActivity) {
      return injectDisplayMessageActivity(displayMessageActivity);
    }

    private DisplayMessageActivity injectDisplayMessageActivity(DisplayMessageActivity instance) {
      DisplayMessageActivity_MembersInjector.injectPresenter(instance, providesPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Gives HelpActivity its presenter, cached per subcomponent instance.
   */
  private final class HelpSubComponentImpl implements HelpSubComponent {
      private final HelpModule helpModule;

      private HelpInteractor_Factory helpInteractorProvider;

      private Provider<HelpContract.Presenter> providesPresenterProvider;

      private HelpSubComponentImpl(HelpModule helpModuleParam) {
          // A null module fails here with a NullPointerException rather than at the first
          // injection.
          this.helpModule = Preconditions.checkNotNull(helpModuleParam);
          initialize();
      }

      private void initialize() {
          // The interactor must be assigned before the presenter factory below captures it.
          this.helpInteractorProvider =
                  HelpInteractor_Factory.create(
                          provideLoggerProvider,
                          provideClaimItApiProvider,
                          provideInteractorSubscriptionProvider,
                          provideSettingsRepositoryProvider);
          this.providesPresenterProvider =
                  DoubleCheck.provider(
                          HelpModule_ProvidesPresenterFactory.create(
                                  helpModule, helpInteractorProvider));
      }

      @Override
      public HelpActivity inject(HelpActivity helpActivity) {
          return injectHelpActivity(helpActivity);
      }

      private HelpActivity injectHelpActivity(HelpActivity instance) {
          // The first call builds the presenter, and later calls on this subcomponent reuse it.
          HelpActivity_MembersInjector.injectPresenter(instance, providesPresenterProvider.get());
          return instance;
      }
  }
}
