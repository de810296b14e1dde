// Stand-in for the Permission class of the library RxPermissions, written from the app's calls.
package com.tbruyelle.rxpermissions2;

/**
 * The outcome of a permission request. For a combined request, name lists every permission asked
 * for, granted is true only when all are granted, and shouldShowRequestPermissionRationale is true
 * when at least one denied permission may still be asked for again.
 */
public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted
                + ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale + '}';
    }
}
