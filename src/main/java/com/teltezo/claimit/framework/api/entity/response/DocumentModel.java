package com.teltezo.claimit.framework.api.entity.response;

/**
 * A signed document kept on the server, shown as a link.
 */
public class DocumentModel {

    private String fileName;

    private String url;

    private String mimeType;

    public String getFileName() {
        return fileName;
    }

    public String getUrl() {
        return url;
    }

    public String getMimeType() {
        return mimeType;
    }
}
