/*
 * Declares each server call as a Retrofit POST, which ClaimItApiModule turns into a working
 * client. Each call returns a cold Observable from the RxJava2 adapter: nothing is sent until
 * subscription, the request runs on the subscribing thread, and one answer is emitted before
 * completion. A non-2xx status arrives as an HttpException through onError. BaseInteractor
 * supplies the threads. Form calls mostly carry the access token as a field, and JSON calls carry
 * either an object that Gson serializes or a ready-made String.
 */
package com.teltezo.claimit.domain.abstraction;

import com.teltezo.claimit.framework.api.LoginRequest;
import com.teltezo.claimit.framework.api.entity.Response;
import com.teltezo.claimit.framework.api.entity.Token;
import com.teltezo.claimit.framework.api.entity.User;
import com.teltezo.claimit.framework.api.entity.request.StageLogRequest;
import com.teltezo.claimit.framework.api.entity.request.Upload;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * The study server's API. Calls that answer String get the raw JSON of the answer; calls that take
 * a String body send it as it is (a JSON text).
 */
public interface IClaimITApi {

    @FormUrlEncoded
    @POST("participant/verify")
    Observable<Response<User>> verifyParticipantID(@Field("participant_pin") String participantPin);

    /**
     * LoginRequest is not a String, so Gson writes it as the JSON body.
     */
    @POST("participant/password")
    Observable<Response<Token>> setPassword(@Body LoginRequest loginRequest);

    /**
     * The answer arrives as raw text, because the scalars converter is registered before Gson and
     * takes String.
     */
    @FormUrlEncoded
    @POST("trial/data")
    Observable<String> getTrialData(@Field("access_token") String accessToken);

    @FormUrlEncoded
    @POST("eula")
    Observable<String> onEULAContent(@Field("language") String language);

    @FormUrlEncoded
    @POST("participant/logout")
    Observable<String> logout(@Field("access_token") String accessToken);

    /**
     * The int version is sent as its decimal text, and current_time is sent as given.
     */
    @FormUrlEncoded
    @POST("sync")
    Observable<String> onSync(@Field("access_token") String accessToken,
                              @Field("data_version") int dataVersion,
                              @Field("current_time") String currentTime);

    /**
     * Gson writes the Upload here and the StageLogRequest in the next call.
     */
    @POST("sync/update")
    Observable<String> onUpdateData(@Body Upload upload);

    @POST("stage/log")
    Observable<String> onStageLog(@Body StageLogRequest stageLogRequest);

    /**
     * Each map key names one part, and each RequestBody carries its own content type.
     */
    @Multipart
    @POST("file/upload")
    Observable<String> onFileUploadPart(@PartMap Map<String, RequestBody> parts);

    @FormUrlEncoded
    @POST("document/mail")
    Observable<String> onDocumentMailSent(@Field("access_token") String accessToken,
                                          @Field("email") String email,
                                          @Field("file_name") String fileName);

    @FormUrlEncoded
    @POST("document/reject")
    Observable<String> onEicDocumentReject(@Field("access_token") String accessToken);

    @FormUrlEncoded
    @POST("document/authenticate")
    Observable<String> onDocumentAuthenticate(@Field("access_token") String accessToken,
                                              @Field("password") String password);

    /**
     * Every field travels as form text. Retrofit leaves out a field whose value is null, so a null
     * file_url or signed_date is not sent at all.
     */
    @FormUrlEncoded
    @POST("document/update")
    Observable<String> documentUpdate(@Field("access_token") String accessToken,
                                      @Field("trial_documents_version_id") int trialDocumentsVersionId,
                                      @Field("file_url") String fileURL,
                                      @Field("signed_date") String signedDate);

    @FormUrlEncoded
    @POST("appointment")
    Observable<String> getAppointment(@Field("access_token") String accessToken,
                                      @Field("participant_pin") String participantPin);

    /**
     * The String is sent unchanged as a plain-text body, so callers must pass complete JSON. The
     * same holds for the other lab calls below.
     */
    @POST("lab/appointments/uuid")
    Observable<String> getAppointmentDetailsByUuid(@Body String json);

    @POST("lab/sites")
    Observable<String> getPSCByLocation(@Body String json);

    @POST("lab/slots")
    Observable<String> getAvailableAppointment(@Body String json);

    @POST("lab/appointments/create")
    Observable<String> createAppointment(@Body String json);

    @POST("lab/appointments/modify")
    Observable<String> modifyAppointment(@Body String json);

    @POST("lab/appointments/confirmation")
    Observable<String> getAppointmentDetailsByConfirmation(@Body String json);

    @POST("lab/appointments/confirm")
    Observable<String> confirmAppointment(@Body String json);

    @FormUrlEncoded
    @POST("participant/password/reset")
    Observable<String> resetPassword(@Field("email") String email);

    @FormUrlEncoded
    @POST("participant/password/change")
    Observable<String> changePassword(@Field("access_token") String accessToken,
                                      @Field("old_password") String oldPassword,
                                      @Field("new_password") String newPassword);

    @FormUrlEncoded
    @POST("chat/messages")
    Observable<String> getChatMessages(@Field("access_token") String accessToken,
                                       @Field("type") int type,
                                       @Field("last_message_id") String lastMessageId);

    /**
     * A null attachment or last_message_id is left out in the same way.
     */
    @FormUrlEncoded
    @POST("chat/send")
    Observable<String> sendChatMessage(@Field("access_token") String accessToken,
                                       @Field("type") int type,
                                       @Field("message") String message,
                                       @Field("attachment") String attachment,
                                       @Field("last_message_id") String lastMessageId);

    /**
     * type is a String here but an int in the other chat calls; form encoding sends both as text.
     */
    @FormUrlEncoded
    @POST("chat/delete")
    Observable<String> deleteChatMessage(@Field("access_token") String accessToken,
                                         @Field("type") String type,
                                         @Field("message_id") String messageId);
}
