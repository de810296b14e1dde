package com.teltezo.claimit.framework.api.entity.response;

import com.teltezo.claimit.framework.persistance.db.StageTask;

/**
 * One row of the signed-documents list: a remote link (documentModel), a versioned document
 * (documentData) or a signed document task (mStageTaskList). Only one is set.
 */
public class DocumentContainer {

    private DocumentModel documentModel;

    private DocumentData documentData;

    private StageTask mStageTaskList;

    public DocumentModel getDocumentModel() {
        return documentModel;
    }

    public DocumentData getDocumentData() {
        return documentData;
    }

    public StageTask getmStageTaskList() {
        return mStageTaskList;
    }
}
