// Stand-in for RxPermissions' Permission: the combined outcome of one permission request.
package com.tbruyelle.rxpermissions2;

public class Permission {
    /** Every requested permission is granted. */
    public final boolean granted;
    /** Some denied permission may still be asked for again (not refused for good). */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
