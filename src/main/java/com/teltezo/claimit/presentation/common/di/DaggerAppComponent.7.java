package com.teltezo.claimit.presentation.common.di;
import com.teltezo.claimit.domain.abstraction.IAssetsRepository;
import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.presentation.appointment.AppointmentContract;
import com.teltezo.claimit.presentation.appointment.AppointmentInteractor_Factory;
import com.teltezo.claimit.presentation.appointment.AppointmentModule;
import com.teltezo.claimit.presentation.appointment.AppointmentModule_ProvidesPresenterFactory;
import com.teltezo.claimit.presentation.appointment.AppointmentSubComponent;
import com.teltezo.claimit.presentation.appointment.AppointmentView;
import com.teltezo.claimit.presentation.appointment.AppointmentView_MembersInjector;
import com.teltezo.claimit.presentation.changepassword.ChangePasswordContract;
import com.teltezo.claimit.presentation.changepassword.ChangePasswordInteractor_Factory;
import com.teltezo.claimit.presentation.changepassword.ChangePasswordModule;
import com.teltezo.claimit.presentation.changepassword.ChangePasswordModule_ProvidesPresenterFactory;
import com.teltezo.claimit.presentation.changepassword.ChangePasswordSubComponent;
import com.teltezo.claimit.presentation.changepassword.ChangePasswordView;
import com.teltezo.claimit.presentation.changepassword.ChangePasswordView_MembersInjector;
import com.teltezo.claimit.presentation.common.di.modules.AppModule_ProvideInteractorSubscriptionFactory;
import com.teltezo.claimit.presentation.common.utils.NetworkUtil;
import com.teltezo.claimit.presentation.documentsign.DocumentSignActivity;
import com.teltezo.claimit.presentation.documentsign.DocumentSignActivity_MembersInjector;
import com.teltezo.claimit.presentation.documentsign.DocumentSignContract;
import com.teltezo.claimit.presentation.documentsign.DocumentSignInteractor_Factory;
import com.teltezo.claimit.presentation.documentsign.DocumentSignModule;
import com.teltezo.claimit.presentation.documentsign.DocumentSignModule_ProvidesPresenterFactory;
import com.teltezo.claimit.presentation.documentsign.DocumentSubComponent;
import com.teltezo.claimit.presentation.drawer.DrawerContract;
import com.teltezo.claimit.presentation.drawer.DrawerInteractor_Factory;
import com.teltezo.claimit.presentation.drawer.DrawerModule;
import com.teltezo.claimit.presentation.drawer.DrawerModule_ProvidesPresenterFactory;
import com.teltezo.claimit.presentation.drawer.DrawerSubComponent;
import com.teltezo.claimit.presentation.drawer.DrawerView;
import com.teltezo.claimit.presentation.drawer.DrawerView_MembersInjector;
import com.teltezo.claimit.presentation.imageupload.ImageUploadActivity;
import com.teltezo.claimit.presentation.imageupload.ImageUploadActivity_MembersInjector;
import com.teltezo.claimit.presentation.imageupload.ImageUploadContract;
import com.teltezo.claimit.presentation.imageupload.ImageUploadInteractor_Factory;
import com.teltezo.claimit.presentation.imageupload.ImageUploadModule;
import com.teltezo.claimit.presentation.imageupload.ImageUploadModule_ProvidesPresenterFactory;
import com.teltezo.claimit.presentation.imageupload.ImageUploadSubComponent;
import com.teltezo.claimit.presentation.login.loginpasscode.LoginPassCodeActivity;
import com.teltezo.claimit.presentation.login.loginpasscode.LoginPassCodeActivity_MembersInjector;
import com.teltezo.claimit.presentation.login.loginpasscode.LoginPassCodeContract;
import com.teltezo.claimit.presentation.login.loginpasscode.LoginPassCodeInteractor_Factory;
import com.teltezo.claimit.presentation.login.loginpasscode.LoginPassCodeModule;
import com.teltezo.claimit.presentation.login.loginpasscode.LoginPassCodeModule_ProvidePresenterFactory;
import com.teltezo.claimit.presentation.login.loginpasscode.LoginPassCodeSubComponent;
import com.teltezo.claimit.presentation.out_of_service.OutOfServiceActivity;
import com.teltezo.claimit.presentation.out_of_service.OutOfServiceActivity_MembersInjector;
import com.teltezo.claimit.presentation.out_of_service.OutOfServiceContract;
import com.teltezo.claimit.presentation.out_of_service.OutOfServiceInteractor_Factory;
import com.teltezo.claimit.presentation.out_of_service.OutOfServiceModule;
import com.teltezo.claimit.presentation.out_of_service.OutOfServiceModule_ProvidesPresesenterFactory;
import com.teltezo.claimit.presentation.out_of_service.OutOfServiceSubComponent;
import com.teltezo.claimit.presentation.password_reset.PasswordResetActivity;
import com.teltezo.claimit.presentation.password_reset.PasswordResetContract;
import com.teltezo.claimit.presentation.password_reset.PasswordResetInteractor_Factory;
import com.teltezo.claimit.presentation.password_reset.PasswordResetModule;
import com.teltezo.claimit.presentation.password_reset.PasswordResetModule_ProvidesPresenterFactory;
import com.teltezo.claimit.presentation.password_reset.PasswordResetSubComponent;
import com.teltezo.claimit.presentation.profile.ProfileContract;
import com.teltezo.claimit.presentation.profile.ProfileInteractor_Factory;
import com.teltezo.claimit.presentation.profile.ProfileModule;
import com.teltezo.claimit.presentation.profile.ProfileModule_ProvidesPresenterFactory;
import com.teltezo.claimit.presentation.profile.ProfileSubComponent;
import com.teltezo.claimit.presentation.profile.ProfileView;
import com.teltezo.claimit.presentation.profile.ProfileView_MembersInjector;
import com.teltezo.claimit.presentation.settings.SettingsContract;
import com.teltezo.claimit.presentation.settings.SettingsInteractor_Factory;
import com.teltezo.claimit.presentation.settings.SettingsModule;
import com.teltezo.claimit.presentation.settings.SettingsModule_ProvidesPresenterFactory;
import com.teltezo.claimit.presentation.settings.SettingsSubComponent;
import com.teltezo.claimit.presentation.settings.SettingsView;
import com.teltezo.claimit.presentation.settings.SettingsView_MembersInjector;
import com.teltezo.claimit.presentation.tasks.TasksContract;
import com.teltezo.claimit.presentation.tasks.TasksInteractor_Factory;
import com.teltezo.claimit.presentation.tasks.TasksModule;
import com.teltezo.claimit.presentation.tasks.TasksModule_ProvidesPresenterFactory;
import com.teltezo.claimit.presentation.tasks.TasksSubComponent;
import com.teltezo.claimit.presentation.tasks.TasksView;
import com.teltezo.claimit.presentation.tasks.TasksView_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import id.zelory.compressor.Compressor;

import javax.inject.Provider;

/*
 * Holds the nested sub-component implementations that build presenters and
 * inject them into individual screens.
 */
public final class DaggerAppComponent implements AppComponent
{
    /**
     * Shared providers read by every sub-component below. Each initialize() copies the current
     * values of these fields into its factories when the sub-component is constructed. All of them
     * must therefore be assigned before any sub-component is created. A field that is still null
     * at that moment stays null inside that sub-component, even if it is set later.
     */
    private Provider<NetworkUtil> provideNetworkUtilProvider;
    private Provider<ISettingsRepository> provideSettingsRepositoryProvider;
    private Provider<ILogger> provideLoggerProvider;
    private Provider<IClaimITApi> provideClaimItApiProvider;
    /**
     * Held as the concrete factory type rather than as a Provider, but passed to every interactor
     * factory in the same position as the providers.
     */
    private AppModule_ProvideInteractorSubscriptionFactory provideInteractorSubscriptionProvider;
    private Provider<Compressor> provideCompressorProvider;
    private Provider<IAssetsRepository> provideAssetsRepositoryProvider;

    /**
     * Builds the settings screen's presenter from the shared logger, API, interactor subscription
     * and settings repository, and sets it on a SettingsView.
     */
    private final class SettingsSubComponentImpl implements SettingsSubComponent
    {

        /**
         * Not wrapped in DoubleCheck, so this factory caches nothing by itself.
         */
        private SettingsInteractor_Factory settingsInteractorProvider;
        private final SettingsModule settingsModule;
        /**
         * Wrapped in DoubleCheck. The first get() creates the presenter, and every later get() on
         * this sub-component returns that same instance. A new sub-component instance yields a new
         * presenter.
         */
        private Provider<SettingsContract.Presenter> providesPresenterProvider;

        /**
         * A null module throws NullPointerException here, before initialize() runs, so the
         * constructor never returns a partly built sub-component.
         */
        private SettingsSubComponentImpl(SettingsModule builder)
        {
            this.settingsModule = Preconditions.checkNotNull(builder);
            // Must run after the module field is set, because initialize() hands
            // this.settingsModule to the presenter factory.
            initialize();
        }


        /**
         * The suppression only silences generic conversion warnings in the factory calls and has
         * no effect at runtime.
         */
        @SuppressWarnings("unchecked")
        private void initialize()
        {
            // Assigned before the presenter factory because that factory receives this field's
            // value at creation. Swapping the two assignments would hand it null.
            this.settingsInteractorProvider =
                    SettingsInteractor_Factory.create(
                            provideLoggerProvider,
                            provideClaimItApiProvider,
                            provideInteractorSubscriptionProvider,
                            provideSettingsRepositoryProvider);

            // Every later inject on this sub-component reuses the presenter cached here.
            this.providesPresenterProvider =
                    DoubleCheck.provider(
                            SettingsModule_ProvidesPresenterFactory.create(
                                    this.settingsModule, this.settingsInteractorProvider));
        }

        /**
         * Returns the same instance it was given, with its presenter field set.
         */
        public SettingsView inject(SettingsView activity)
        {
            return injectSettingsView(activity);
        }

        private SettingsView injectSettingsView(SettingsView instance)
        {
            // The first call creates the presenter. Later calls from this sub-component, for this
            // or another SettingsView, share it.
            SettingsView_MembersInjector.injectPresenter(instance, providesPresenterProvider.get());
            return instance;
        }
    }

    /**
     * Same shape as SettingsSubComponentImpl, for the change-password screen, with the same four
     * shared dependencies.
     */
    private final class ChangePasswordSubComponentImpl implements ChangePasswordSubComponent
    {

        private ChangePasswordInteractor_Factory changePasswordInteractorProvider;
        private final ChangePasswordModule changePasswordModule;
        private Provider<ChangePasswordContract.Presenter> providesPresenterProvider;

        private ChangePasswordSubComponentImpl(ChangePasswordModule builder)
        {
            this.changePasswordModule = Preconditions.checkNotNull(builder);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize()
        {
            // Must be assigned before providesPresenterProvider below, which captures this value.
            this.changePasswordInteractorProvider =
                    ChangePasswordInteractor_Factory.create(
                            provideLoggerProvider,
                            provideClaimItApiProvider,
                            provideInteractorSubscriptionProvider,
                            provideSettingsRepositoryProvider);

            this.providesPresenterProvider =
                    DoubleCheck.provider(
                            ChangePasswordModule_ProvidesPresenterFactory.create(
                                    this.changePasswordModule, this.changePasswordInteractorProvider));
        }

        public ChangePasswordView inject(ChangePasswordView activity)
        {
            return injectChangePasswordView(activity);
        }

        private ChangePasswordView injectChangePasswordView(ChangePasswordView instance)
        {
            // One presenter is shared by every view injected through this sub-component instance.
            ChangePasswordView_MembersInjector.injectPresenter(instance, providesPresenterProvider.get());
            return instance;
        }
    }

    /**
     * Unlike the other screens, the password-reset interactor gets no settings repository. It
     * receives only the logger, API and interactor subscription.
     */
    private final class PasswordResetSubComponentImpl implements PasswordResetSubComponent
    {

        private PasswordResetInteractor_Factory passwordResetInteractorProvider;
        private final PasswordResetModule passwordResetModule;
        private Provider<PasswordResetContract.Presenter> providesPresenterProvider;

        private PasswordResetSubComponentImpl(PasswordResetModule builder)
        {
            this.passwordResetModule = Preconditions.checkNotNull(builder);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize()
        {
            // Three dependencies only; the order must match the interactor factory's create
            // parameters.
            this.passwordResetInteractorProvider =
                    PasswordResetInteractor_Factory.create(
                            provideLoggerProvider,
                            provideClaimItApiProvider,
                            provideInteractorSubscriptionProvider);

            // Captures passwordResetInteractorProvider, so it must stay after the assignment
            // above.
            this.providesPresenterProvider =
                    DoubleCheck.provider(
                            PasswordResetModule_ProvidesPresenterFactory.create(
                                    this.passwordResetModule, this.passwordResetInteractorProvider));
        }

        public PasswordResetActivity inject(PasswordResetActivity activity)
        {
            return injectPasswordResetActivity(activity);
        }

    }

    /**
     * Pass-code login is the one screen whose view receives the settings repository directly,
     * besides its presenter. Its interactor also takes the assets repository.
     */
    private final class LoginPassCodeSubComponentImpl implements LoginPassCodeSubComponent
    {

        private LoginPassCodeInteractor_Factory loginPassCodeInteractorProvider;
        private final LoginPassCodeModule loginPassCodeModule;
        private Provider<LoginPassCodeContract.Presenter> providePresenterProvider;

        private LoginPassCodeSubComponentImpl(LoginPassCodeModule builder)
        {
            this.loginPassCodeModule = Preconditions.checkNotNull(builder);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize()
        {
            // Five dependencies, with the assets repository last.
            this.loginPassCodeInteractorProvider =
                    LoginPassCodeInteractor_Factory.create(
                            provideLoggerProvider,
                            provideClaimItApiProvider,
                            provideInteractorSubscriptionProvider,
                            provideSettingsRepositoryProvider,
                            provideAssetsRepositoryProvider);

            // This field is named providePresenterProvider here, unlike the
            // providesPresenterProvider used by the other screens.
            this.providePresenterProvider =
                    DoubleCheck.provider(
                            LoginPassCodeModule_ProvidePresenterFactory.create(
                                    this.loginPassCodeModule, this.loginPassCodeInteractorProvider));
        }

        public LoginPassCodeActivity inject(LoginPassCodeActivity activity)
        {
            return injectLoginPassCodeActivity(activity);
        }

        private LoginPassCodeActivity injectLoginPassCodeActivity(LoginPassCodeActivity instance)
        {
            // Presenter first, then the repository. Both are set before the instance is returned.
            LoginPassCodeActivity_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
            // Reads the same shared settings repository provider given to the interactor. Whether
            // the view and the interactor see one instance depends on how that shared provider is
            // scoped.
            LoginPassCodeActivity_MembersInjector.injectISettingsRepository(instance, provideSettingsRepositoryProvider.get());
            return instance;
        }
    }

    /**
     * Profile screen, with the same four shared dependencies as the settings screen.
     */
    private final class ProfileSubComponentImpl implements ProfileSubComponent
    {

        private ProfileInteractor_Factory profileInteractorProvider;
        private final ProfileModule profileModule;
        private Provider<ProfileContract.Presenter> providesPresenterProvider;

        private ProfileSubComponentImpl(ProfileModule builder)
        {
            this.profileModule = Preconditions.checkNotNull(builder);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize()
        {
            // Must precede the presenter factory below, which captures this field.
            this.profileInteractorProvider =
                    ProfileInteractor_Factory.create(
                            provideLoggerProvider,
                            provideClaimItApiProvider,
                            provideInteractorSubscriptionProvider,
                            provideSettingsRepositoryProvider);

            this.providesPresenterProvider =
                    DoubleCheck.provider(
                            ProfileModule_ProvidesPresenterFactory.create(
                                    this.profileModule, this.profileInteractorProvider));
        }

        public ProfileView inject(ProfileView activity)
        {
            return injectProfileView(activity);
        }

        private ProfileView injectProfileView(ProfileView instance)
        {
            // The presenter is cached per sub-component instance, not per view.
            ProfileView_MembersInjector.injectPresenter(instance, providesPresenterProvider.get());
            return instance;
        }
    }

    /**
     * Image upload adds the shared Compressor provider to its interactor, in fourth position
     * before the settings repository.
     */
    private final class ImageUploadSubComponentImpl implements ImageUploadSubComponent
    {
        private ImageUploadInteractor_Factory imageUploadInteractorProvider;
        private final ImageUploadModule imageUploadModule;
        private Provider<ImageUploadContract.Presenter> providesPresenterProvider;

        private ImageUploadSubComponentImpl(ImageUploadModule builder)
        {
            this.imageUploadModule = Preconditions.checkNotNull(builder);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize()
        {
            // Argument order follows the interactor factory's create parameters. The compressor
            // comes before the settings repository here, unlike the five-argument calls elsewhere.
            this.imageUploadInteractorProvider =
                    ImageUploadInteractor_Factory.create(
                            provideLoggerProvider,
                            provideClaimItApiProvider,
                            provideInteractorSubscriptionProvider,
                            provideCompressorProvider,
                            provideSettingsRepositoryProvider);

            this.providesPresenterProvider =
                    DoubleCheck.provider(
                            ImageUploadModule_ProvidesPresenterFactory.create(
                                    this.imageUploadModule, this.imageUploadInteractorProvider));
        }

        public ImageUploadActivity inject(ImageUploadActivity activity)
        {
            return injectImageUploadActivity(activity);
        }

        private ImageUploadActivity injectImageUploadActivity(ImageUploadActivity instance)
        {
            ImageUploadActivity_MembersInjector.injectPresenter(instance, providesPresenterProvider.get());
            return instance;
        }
    }

    /**
     * Out-of-service screen, with the same four shared dependencies as the settings screen.
     */
    private final class OutOfServiceSubComponentImpl implements OutOfServiceSubComponent
    {

        private OutOfServiceInteractor_Factory outOfServiceInteractorProvider;
        private final OutOfServiceModule outOfServiceModule;
        private Provider<OutOfServiceContract.Presenter> providesPresesenterProvider;

        private OutOfServiceSubComponentImpl(OutOfServiceModule builder)
        {
            this.outOfServiceModule = Preconditions.checkNotNull(builder);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize()
        {
            // Must be assigned before providesPresesenterProvider below captures it.
            this.outOfServiceInteractorProvider =
                    OutOfServiceInteractor_Factory.create(
                            provideLoggerProvider,
                            provideClaimItApiProvider,
                            provideInteractorSubscriptionProvider,
                            provideSettingsRepositoryProvider);

            this.providesPresesenterProvider =
                    DoubleCheck.provider(
                            OutOfServiceModule_ProvidesPresesenterFactory.create(
                                    this.outOfServiceModule, this.outOfServiceInteractorProvider));
        }

        public OutOfServiceActivity inject(OutOfServiceActivity activity)
        {
            return injectOutOfServiceActivity(activity);
        }

        private OutOfServiceActivity injectOutOfServiceActivity(OutOfServiceActivity instance)
        {
            OutOfServiceActivity_MembersInjector.injectPresenter(instance, providesPresesenterProvider.get());
            return instance;
        }
    }

    /**
     * Drawer screen, with the same four shared dependencies as the settings screen.
     */
    private final class DrawerSubComponentImpl implements DrawerSubComponent
    {

        private DrawerInteractor_Factory drawerInteractorProvider;
        private final DrawerModule drawerModule;
        private Provider<DrawerContract.Presenter> providesPresenterProvider;

        private DrawerSubComponentImpl(DrawerModule builder)
        {
            this.drawerModule = Preconditions.checkNotNull(builder);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize()
        {
            // Must be assigned before providesPresenterProvider below captures it.
            this.drawerInteractorProvider =
                    DrawerInteractor_Factory.create(
                            provideLoggerProvider,
                            provideClaimItApiProvider,
                            provideInteractorSubscriptionProvider,
                            provideSettingsRepositoryProvider);

            this.providesPresenterProvider =
                    DoubleCheck.provider(
                            DrawerModule_ProvidesPresenterFactory.create(
                                    this.drawerModule, this.drawerInteractorProvider));
        }

        public DrawerView inject(DrawerView activity)
        {
            return injectDrawerView(activity);
        }

        private DrawerView injectDrawerView(DrawerView instance)
        {
            // Drawer views injected through one sub-component instance share one presenter.
            DrawerView_MembersInjector.injectPresenter(instance, providesPresenterProvider.get());
            return instance;
        }
    }

    /**
     * The tasks interactor adds the shared NetworkUtil provider as its fifth dependency.
     */
    private final class TasksSubComponentImpl implements TasksSubComponent
    {

        private TasksInteractor_Factory tasksInteractorProvider;
        private final TasksModule tasksModule;
        private Provider<TasksContract.Presenter> providesPresenterProvider;

        private TasksSubComponentImpl(TasksModule builder)
        {
            this.tasksModule = Preconditions.checkNotNull(builder);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize()
        {
            // NetworkUtil comes last. Like every shared provider, it must be set on the outer
            // component before this sub-component is constructed.
            this.tasksInteractorProvider =
                    TasksInteractor_Factory.create(
                            provideLoggerProvider,
                            provideClaimItApiProvider,
                            provideInteractorSubscriptionProvider,
                            provideSettingsRepositoryProvider,
                            provideNetworkUtilProvider);

            this.providesPresenterProvider =
                    DoubleCheck.provider(
                            TasksModule_ProvidesPresenterFactory.create(
                                    this.tasksModule, this.tasksInteractorProvider));
        }

        public TasksView inject(TasksView activity)
        {
            return injectTasksView(activity);
        }

        private TasksView injectTasksView(TasksView instance)
        {
            TasksView_MembersInjector.injectPresenter(instance, providesPresenterProvider.get());
            return instance;
        }
    }

    /**
     * Appointment screen, with the same four shared dependencies as the settings screen.
     */
    private final class AppointmentSubComponentImpl implements AppointmentSubComponent
    {

        private AppointmentInteractor_Factory appointmentInteractorProvider;
        private final AppointmentModule appointmentModule;
        private Provider<AppointmentContract.Presenter> providesPresenterProvider;

        private AppointmentSubComponentImpl(AppointmentModule builder)
        {
            this.appointmentModule = Preconditions.checkNotNull(builder);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize()
        {
            // Must be assigned before providesPresenterProvider below captures it.
            this.appointmentInteractorProvider =
                    AppointmentInteractor_Factory.create(
                            provideLoggerProvider,
                            provideClaimItApiProvider,
                            provideInteractorSubscriptionProvider,
                            provideSettingsRepositoryProvider);

            this.providesPresenterProvider =
                    DoubleCheck.provider(
                            AppointmentModule_ProvidesPresenterFactory.create(
                                    this.appointmentModule, this.appointmentInteractorProvider));
        }

        public AppointmentView inject(AppointmentView activity)
        {
            return injectAppointmentView(activity);
        }

        private AppointmentView injectAppointmentView(AppointmentView instance)
        {
            AppointmentView_MembersInjector.injectPresenter(instance, providesPresenterProvider.get());
            return instance;
        }
    }

    /**
     * Document signing takes the assets repository in addition to the four common dependencies, as
     * the pass-code login does, and injects a DocumentSignActivity.
     */
    private final class DocumentSubComponentImpl implements DocumentSubComponent
    {

        private DocumentSignInteractor_Factory documentSignInteractorProvider;
        private final DocumentSignModule documentSignModule;
        private Provider<DocumentSignContract.Presenter> providesPresenterProvider;

        private DocumentSubComponentImpl(DocumentSignModule builder)
        {
            this.documentSignModule = Preconditions.checkNotNull(builder);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize()
        {
            // Same five-argument order as the pass-code login interactor, with the assets
            // repository last.
            this.documentSignInteractorProvider =
                    DocumentSignInteractor_Factory.create(
                            provideLoggerProvider,
                            provideClaimItApiProvider,
                            provideInteractorSubscriptionProvider,
                            provideSettingsRepositoryProvider,
                            provideAssetsRepositoryProvider);

            this.providesPresenterProvider =
                    DoubleCheck.provider(
                            DocumentSignModule_ProvidesPresenterFactory.create(
                                    this.documentSignModule, this.documentSignInteractorProvider));
        }

        public DocumentSignActivity inject(DocumentSignActivity activity)
        {
            return injectDocumentSignActivity(activity);
        }

        private DocumentSignActivity injectDocumentSignActivity(DocumentSignActivity instance)
        {
            // Only the presenter is set. The activity gets no repository directly, unlike
            // LoginPassCodeActivity.
            DocumentSignActivity_MembersInjector.injectPresenter(instance, providesPresenterProvider.get());
            return instance;
        }
    }

}
