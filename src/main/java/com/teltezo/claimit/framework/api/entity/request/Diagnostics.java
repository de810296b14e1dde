package com.teltezo.claimit.framework.api.entity.request;

/**
 * Device diagnostics sent with the login and the upload; built only by Utils.getDiagnostics.
 * No member of it is read anywhere yet.
 */
public class Diagnostics {
}
