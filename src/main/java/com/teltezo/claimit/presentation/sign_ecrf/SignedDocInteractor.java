package com.teltezo.claimit.presentation.sign_ecrf;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.framework.api.entity.Token;
import com.teltezo.claimit.framework.api.entity.response.DocumentContainer;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.presentation.common.utils.Utils;

import com.itextpdf.text.Document;
import com.itextpdf.text.pdf.PdfCopy;
import com.itextpdf.text.pdf.PdfReader;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Data side of the signed-documents page. The server's document versions come with the sync
 * answer ("data.documents"), read here without changing anything; the signed document tasks are
 * the completed document_sign tasks that have a file. Signed PDFs are encrypted with the
 * participant ID, which also opens them for preview and printing.
 */
public class SignedDocInteractor extends BaseInteractor implements SignedDocContract.Interactor {

    private final ISettingsRepository repository;

    @Inject
    public SignedDocInteractor(ILogger logger, IClaimITApi claimITApi, SubscriptionBag subscriptionBag,
                               ISettingsRepository repository) {
        super(logger, claimITApi, subscriptionBag);
        this.repository = repository;
    }

    @Override
    public void getDocuments(Listener<List<DocumentContainer>> listener) {
        Token token = repository.getToken();
        Observable<List<DocumentContainer>> documents = claimITApi
                .onSync(token.getAccessToken(), repository.getSyncVersion(),
                        new DateTime().toString("yyyy-MM-dd HH:mm:ss"))
                // Offline, the page still lists the signed tasks stored here.
                .onErrorReturnItem("")
                .map(response -> {
                    List<DocumentContainer> list = new ArrayList<>();
                    Gson gson = new Gson();
                    for (JsonElement document : serverDocuments(response)) {
                        JsonObject container = new JsonObject();
                        container.add("documentData", document);
                        list.add(gson.fromJson(container, DocumentContainer.class));
                    }
                    for (StageTask stageTask : DatabaseHelper.getDocTasks()) {
                        list.add(containerOf(stageTask));
                    }
                    return list;
                });
        applyFiltersAndSubscribe(documents, listener);
    }

    private static List<JsonElement> serverDocuments(String response) {
        List<JsonElement> documents = new ArrayList<>();
        if (TextUtils.isEmpty(response)) {
            return documents;
        }
        try {
            JSONObject object = new JSONObject(response);
            // An answer for a participant on hold is refused (status false) but still lists them.
            JSONObject data = object.optJSONObject("data");
            JSONArray array = data != null ? data.optJSONArray("documents") : null;
            if (array != null) {
                Gson gson = new Gson();
                for (int i = 0; i < array.length(); i++) {
                    documents.add(gson.fromJson(array.getJSONObject(i).toString(), JsonElement.class));
                }
            }
        } catch (Exception e) {
            // An answer that is not the sync JSON lists no server document.
            documents.clear();
        }
        return documents;
    }

    /**
     * A list row holding the task: DocumentContainer is read by Gson only, so the task is handed
     * in through its deserializer.
     */
    private static DocumentContainer containerOf(StageTask stageTask) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(StageTask.class, (JsonDeserializer<StageTask>) (json, type, context) -> stageTask)
                .create();
        JsonObject container = new JsonObject();
        container.add("mStageTaskList", new JsonObject());
        return gson.fromJson(container, DocumentContainer.class);
    }

    @Override
    public String getParticipantID() {
        return repository.getParticipantIDNoFormat();
    }

    @Override
    public void decryptDocument(String path, String tempPath, Listener<String> listener) {
        String password = getParticipantID();
        applyFiltersAndSubscribe(Observable.fromCallable(() -> {
            decrypt(path, tempPath, password);
            return tempPath;
        }), listener);
    }

    /**
     * Copies every page of the PDF at path, opened with password, into an unencrypted PDF at
     * target. A PDF without encryption is copied as it is.
     */
    static void decrypt(String path, String target, String password) throws IOException {
        PdfReader reader = new PdfReader(path, password == null ? null : password.getBytes());
        Document document = new Document();
        try (FileOutputStream outputStream = new FileOutputStream(target)) {
            PdfCopy copy = new PdfCopy(document, outputStream);
            document.open();
            for (int i = 1; i <= reader.getNumberOfPages(); i++) {
                copy.addPage(copy.getImportedPage(reader, i));
            }
            document.close();
        } catch (com.itextpdf.text.DocumentException e) {
            throw new IOException(e);
        } finally {
            reader.close();
        }
    }

    @Override
    public void sendMail(String fileName, Listener<String> listener) {
        Token token = repository.getToken();
        applyFiltersAndSubscribe(claimITApi.onDocumentMailSent(token.getAccessToken(), token.getEmail(), fileName),
                listener);
    }

    @Override
    public void downloadFile(String url, StageTask stageTask, Listener<String> listener) {
        applyFiltersAndSubscribe(Observable.fromCallable(() -> {
            String path = Utils.downloadPDF(url, null);
            if (!TextUtils.isEmpty(path) && stageTask != null) {
                // The list finds a task's file through its path.
                stageTask.setPath(Uri.fromFile(new File(path)).toString());
                stageTask.update().blockingGet();
            }
            return path;
        }), listener);
    }
}
