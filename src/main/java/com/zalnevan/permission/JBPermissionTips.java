/*
 * Holds the title, description and permission names for one permission tip as a mutable
 * Serializable bean. Every field starts null, and each setter stores the given reference as is, so
 * later changes to a passed list show through getPermissions.
 */
package com.zalnevan.permission;

import org.jetbrains.annotations.Nullable;

import java.io.Serializable;
import java.util.List;

public final class JBPermissionTips implements Serializable {

    @Nullable
    private String permissionTitle;

    @Nullable
    private String permissionDesc;

    @Nullable
    private List<String> permissions;

    public final void setPermissionTitle(@Nullable String title) {
        this.permissionTitle = title;
    }

    public final void setPermissions(@Nullable List<String> permission) {
        this.permissions = permission;
    }

    @Nullable
    public final List<String> getPermissions() {
        return this.permissions;
    }

    public final void setPermissionDesc(@Nullable String desc) {
        this.permissionDesc = desc;
    }

    @Nullable
    public final String getPermissionDesc() {
        return this.permissionDesc;
    }

    @Nullable
    public final String getPermissionTitle() {
        return this.permissionTitle;
    }
}
