/*
 * Receives permission names split into granted, denied and needing-rationale groups.
 */
package app.permission;

import androidx.annotation.NonNull;

public interface PermissionCallback {
    void onGranted(@NonNull String[] grantedPermissions);
    void onDenied(@NonNull String[] deniedPermissions);
    void onRationale(@NonNull String[] rationalePermissions);
}
