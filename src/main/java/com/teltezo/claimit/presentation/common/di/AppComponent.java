/*
 * Declares the root dependency graph, from which Dagger generates an implementation using the
 * bindings in AppModule and ClaimItApiModule. Screens get their own child graphs through the plus
 * factory methods. Each method takes that screen's module and returns a subcomponent that can also
 * resolve every binding of this root. Objects created outside the graph, such as App and the
 * activities listed here, have their @Inject members filled through the inject methods, and those
 * members stay unset until the matching call runs.
 */
package com.teltezo.claimit.presentation.common.di;

import com.teltezo.claimit.MyFirebaseMessagingService;
import com.teltezo.claimit.framework.api.ClaimItApiInteractor;
import com.teltezo.claimit.framework.api.ClaimItApiModule;
import com.teltezo.claimit.framework.api.StageLogService;
import com.teltezo.claimit.framework.api.SyncAPIService;
import com.teltezo.claimit.framework.api.TokenRequest;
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
import com.teltezo.claimit.presentation.common.di.modules.AppModule;
import com.teltezo.claimit.presentation.common.utils.NetworkUtil;
import com.teltezo.claimit.presentation.consent.ConsentSignModule;
import com.teltezo.claimit.presentation.consent.ConsentSignSubComponent;
import com.teltezo.claimit.presentation.crydiary.CryDiaryListModule;
import com.teltezo.claimit.presentation.crydiary.CryDiaryListSubComponent;
import com.teltezo.claimit.presentation.crydiary.addcrylog.CryDiaryLogModule;
import com.teltezo.claimit.presentation.crydiary.addcrylog.CryDiaryLogSubComponent;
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
import com.teltezo.claimit.presentation.feedimage.FeedImageModule;
import com.teltezo.claimit.presentation.feedimage.FeedImageSubComponent;
import com.teltezo.claimit.presentation.formulaconsumption.FormulaLogModule;
import com.teltezo.claimit.presentation.formulaconsumption.FormulaLogSubComponent;
import com.teltezo.claimit.presentation.formulaconsumption.formulaconsumptionlist.FormulaLogListModule;
import com.teltezo.claimit.presentation.formulaconsumption.formulaconsumptionlist.FormulaLogListSubComponent;
import com.teltezo.claimit.presentation.help.HelpModule;
import com.teltezo.claimit.presentation.help.HelpSubComponent;
import com.teltezo.claimit.presentation.hospitalizationform.HospitalizationFormModule;
import com.teltezo.claimit.presentation.hospitalizationform.HospitalizationFormSubComponent;
import com.teltezo.claimit.presentation.hospitalizationform.hospitalizationformlist.HospitalizationFormListModule;
import com.teltezo.claimit.presentation.hospitalizationform.hospitalizationformlist.HospitalizationFormListSubComponent;
import com.teltezo.claimit.presentation.hotflashlog.HotFlashLogModule;
import com.teltezo.claimit.presentation.hotflashlog.HotFlashLogSubComponent;
import com.teltezo.claimit.presentation.imageselectionlog.ImageSelectionLogModule;
import com.teltezo.claimit.presentation.imageselectionlog.ImageSelectionLogSubComponent;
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
import com.teltezo.claimit.presentation.labappointment.fragments.pickappointmentdate.PickAppointmentModule;
import com.teltezo.claimit.presentation.labappointment.fragments.pickappointmentdate.PickAppointmentSubComponent;
import com.teltezo.claimit.presentation.labappointment.fragments.sitelocations.DiagnosticLocationModule;
import com.teltezo.claimit.presentation.labappointment.fragments.sitelocations.DiagnosticLocationSubComponent;
import com.teltezo.claimit.presentation.login.LoginModule;
import com.teltezo.claimit.presentation.login.LoginSubComponent;
import com.teltezo.claimit.presentation.login.loginpasscode.LoginPassCodeModule;
import com.teltezo.claimit.presentation.login.loginpasscode.LoginPassCodeSubComponent;
import com.teltezo.claimit.presentation.main.MainModule;
import com.teltezo.claimit.presentation.main.MainSubComponent;
import com.teltezo.claimit.presentation.medicalexamination.ExaminationFormModule;
import com.teltezo.claimit.presentation.medicalexamination.ExaminationFormSubComponent;
import com.teltezo.claimit.presentation.medicalexamination.examinationformlist.ExaminationFormListModule;
import com.teltezo.claimit.presentation.medicalexamination.examinationformlist.ExaminationFormListSubComponent;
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
import com.teltezo.claimit.presentation.stoolcharacteristics.StoolModule;
import com.teltezo.claimit.presentation.stoolcharacteristics.StoolSubComponent;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolimage.StoolImageModule;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolimage.StoolImageSubComponent;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoollist.StoolListModule;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoollist.StoolListSubComponent;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolquestionnaire.StoolQuestionnaireModule;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolquestionnaire.StoolQuestionnaireSubComponent;
import com.teltezo.claimit.presentation.tasks.TasksModule;
import com.teltezo.claimit.presentation.tasks.TasksSubComponent;
import com.teltezo.claimit.presentation.testresultform.TestResultListModule;
import com.teltezo.claimit.presentation.testresultform.TestResultListSubComponent;
import com.teltezo.claimit.presentation.testresultform.addresult.TestResultAddModule;
import com.teltezo.claimit.presentation.testresultform.addresult.TestResultAddSubComponent;
import com.teltezo.claimit.presentation.timeline.TimelineModule;
import com.teltezo.claimit.presentation.timeline.TimelineSubComponent;
import com.teltezo.claimit.presentation.week.WeekModule;
import com.teltezo.claimit.presentation.week.WeekSubComponent;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, ClaimItApiModule.class})
public interface AppComponent {
  // Add one plus method for each module
  ChangePasswordSubComponent plus(ChangePasswordModule module);

  // Each call creates a new subcomponent from the module passed in. Nothing is cached here, so
  // calling plus again yields new instances of any bindings scoped to that subcomponent.
  SettingsSubComponent plus(SettingsModule module);

  // A subcomponent's scope must differ from @Singleton, because Dagger rejects a child that reuses
  // an ancestor's scope annotation.
  MainSubComponent plus(MainModule module);

  HelpSubComponent plus(HelpModule module);

  // A subcomponent can request any root binding, but bindings declared only in its own module stay
  // invisible to this root and to sibling subcomponents.
  ProfileSubComponent plus(ProfileModule module);

  PendingDocumentSubComponent plus(PendingDocumentModule module);

  FeedImageSubComponent plus(FeedImageModule module);

  RequisitionSubComponent plus(RequisitionModule module);

  QuestionnaireSubComponent plus(QuestionnaireModule module);

  // LoginSubComponent and LoginPassCodeSubComponent are siblings, not parent and child, so objects
  // scoped in one are not shared with the other. Anything both need has to come from a root
  // binding.
  LoginSubComponent plus(LoginModule module);

  LoginPassCodeSubComponent plus(LoginPassCodeModule module);

  TasksSubComponent plus(TasksModule module);

  // The names break the usual Module/SubComponent pairing here: DocumentSignModule yields
  // DocumentSubComponent.
  DocumentSubComponent plus(DocumentSignModule module);

  SignedDocSubComponent plus(SignedDocModule module);

  ConsentSignSubComponent plus(ConsentSignModule module);

  TimelineSubComponent plus(TimelineModule module);

  DrawerSubComponent plus(DrawerModule module);

  OutOfServiceSubComponent plus(OutOfServiceModule module);

  DashboardSubComponent plus(DashboardModule module);

  OngoingExposureListSubComponent plus(OngoingExposureListModule module);

  AppointmentSubComponent plus(AppointmentModule module);

  OngoingExposureAddSubComponent plus(OngoingExposureAddModule module);

  // ChatSubComponent and ChatBotSubComponent are both direct children of this root even though
  // their packages nest. Package nesting never makes one subcomponent the parent of another in
  // this graph.
  ChatSubComponent plus(ChatModule module);

  ChatBotSubComponent plus(ChatBotModule module);

  MedicationSubComponent plus(MedicationModule module);

  // Declaration order has no effect on the generated graph, so entries can be grouped or reordered
  // freely.
  StoolSubComponent plus(StoolModule module);

  StoolListSubComponent plus(StoolListModule module);

  ImageSelectionLogSubComponent plus(ImageSelectionLogModule module);

  CryDiaryListSubComponent plus(CryDiaryListModule module);

  CryDiaryLogSubComponent plus(CryDiaryLogModule module);

  HotFlashLogSubComponent plus(HotFlashLogModule module);

  FormulaLogListSubComponent plus(FormulaLogListModule module);

  FormulaLogSubComponent plus(FormulaLogModule module);

  // Every factory method is named plus, so Java overloading requires each one to take a different
  // module type. Two methods taking the same module type would not compile.
  BristolIndexLogListSubComponent plus(BristolIndexLogListModule module);

  BristolIndexLogSubComponent plus(BristolIndexLogModule module);

  AddBristolTypeSubComponent plus(AddBristolTypeModule module);

  SelectBristolTypeSubComponent plus(SelectBristolTypeModule module);

  // A screen module that binds a type already bound at the root causes a duplicate-binding error,
  // so screen modules can only add new types.
  HospitalizationFormSubComponent plus(HospitalizationFormModule module);

  HospitalizationFormListSubComponent plus(HospitalizationFormListModule module);

  DisplayMessageSubComponent plus(DisplayMessageModule module);

  MedicationListSubComponent plus(MedicationListModule module);

  StoolQuestionnaireSubComponent plus(StoolQuestionnaireModule module);

  TestResultListSubComponent plus(TestResultListModule module);

  TestResultAddSubComponent plus(TestResultAddModule module);

  StoolImageSubComponent plus(StoolImageModule module);

  AllergiesListSubComponent plus(AllergiesListModule module);

  AllergiesSubComponent plus(AllergiesModule module);

  ImageUploadSubComponent plus(ImageUploadModule module);

  NewImageSubComponent plus(NewImageModule module);

  ExaminationFormSubComponent plus(ExaminationFormModule module);

  ExaminationFormListSubComponent plus(ExaminationFormListModule module);

  // The lab-appointment fragment graphs (locations, date, time, create, confirm, change, calendar
  // event) hang directly off this root beside LabAppointmentSubComponent. They cannot see that
  // subcomponent's module bindings, so shared objects must come from root bindings or be passed
  // in.
  DiagnosticLocationSubComponent plus(DiagnosticLocationModule module);

  PickAppointmentSubComponent plus(PickAppointmentModule module);

  TimeSubComponent plus(TimeModule module);

  CreateAppointmentSubComponent plus(CreateAppointmentModule module);

  LabAppointmentSubComponent plus(LabAppointmentModule module);

  WeekSubComponent plus(WeekModule module);

  ConfirmAppointmentSubComponent plus(ConfirmAppointmentModule module);

  DiaryEntrySubComponent plus(DiaryEntryModule module);

  AddCalendarEventSubComponent plus(AddCalendarEventModule module);

  ChangeInMedicationSubComponent plus(ChangeInMedicationModule module);

  ChangeInMedicationListSubComponent plus(ChangeInMedicationListModule module);

  CameraSubComponent plus(CameraModule module);

  ChangeAppointmentSubComponent plus(ChangeAppointmentModule module);

  PasswordResetSubComponent plus(PasswordResetModule module);

  // Returns the same App object it was given, after its @Inject members are set, so call it before
  // reading any of them.
  App inject(App app);

  // Fills the @Inject fields and methods of an object this graph did not construct. The caller
  // creates the instance, and its injected members stay unset until this call runs.
  void inject(StageLogService phstageLogService);

  // The argument is written to in place, and nothing is returned, so callers keep using their own
  // reference.
  void inject(RestWhoApiClient restWhoApiclient);

  // Returns its argument after injection, so creating the object and injecting it can be chained
  // in one expression.
  ClaimItApiInteractor inject(ClaimItApiInteractor claimItApiInteractor);

  // Only members declared on the parameter type and its supertypes are injected. A subclass passed
  // here keeps its own @Inject fields null.
  void inject(MyFirebaseMessagingService myFirebaseMessagingService);

  // Members injection sets fields and calls @Inject methods only. It never runs a constructor, so
  // constructor parameters are not supplied this way.
  void inject(SyncAPIService syncAPIService);

  // Injection may run more than once on the same object. Each call overwrites the injected fields:
  // @Singleton bindings yield the same instance again, and unscoped bindings yield new ones.
  void inject(AlarmReceiver alarmReceiver);

  // A @Singleton binding injected here is the same object held by App and by every screen
  // subcomponent, so any state on it is shared app-wide.
  void inject(NotificationHelper notificationHelper);

  void inject(TimeZoneListener timeZoneListener);

  // Members injection works for any class with @Inject members, not only framework types, but this
  // object must be passed in explicitly during its own setup.
  void inject(AppointmentDetailsView appointmentDetailsView);

  void inject(NetworkUtil networkUtil);

  // Activities are created by the platform, not by Dagger, which is why they appear as
  // members-injection targets rather than as bindings.
  void inject(EIcDocumentMessageActivity eIcDocumentMessageActivity);

  void inject(PhotoCaptureActivity photoCaptureActivity);

  // Returns the passed activity for chaining, like the App and ClaimItApiInteractor variants. The
  // returning and void forms inject identically.
  PdfViewerActivity inject(PdfViewerActivity pdfViewerActivity);
  // Members injection here resolves every member from this root graph only, so a TokenRequest
  // cannot receive bindings that exist only in screen subcomponents.
  void inject(TokenRequest tokenRequest);
}
