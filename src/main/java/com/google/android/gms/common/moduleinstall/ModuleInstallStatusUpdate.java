/*
 * Describes one progress report for a module install session: session id, install state, optional
 * downloaded and total byte counts, and an error code. The constructor stores the five parcelled
 * values. It also derives a ProgressInfo from the two byte counts when both are present and the
 * total is nonzero. That derived object is not written to the parcel and is rebuilt whenever the
 * constructor runs. writeToParcel emits the five fields under ids 1 to 5 and leaves out absent
 * byte counts.
 */
package com.google.android.gms.common.moduleinstall;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

/**
 * Represents a status update on an individual module's installation progress.
 */
@SafeParcelable.Class(creator = "ModuleInstallStatusUpdateCreator")
public class ModuleInstallStatusUpdate extends AbstractSafeParcelable {

    @Retention(RetentionPolicy.CLASS)
    public @interface InstallState {
        /**
         * installState is annotated with these codes, from 0 (unknown) to 7 (canceled), but the
         * constructor stores whatever int it is given.
         */
        int STATE_UNKNOWN = 0;
        int STATE_PENDING = 1;
        int STATE_DOWNLOADING = 2;
        int STATE_DOWNLOADED = 3;
        int STATE_INSTALLING = 4;
        int STATE_INSTALLED = 5;
        int STATE_FAILED = 6;
        int STATE_CANCELED = 7;
    }

    /**
     * Represents the progress that a module has downloaded by providing downloaded bytes and total
     * size information.
     */
    public static class ProgressInfo {

        public final long bytesDownloaded;
        public final long totalBytes;

        public ProgressInfo(long bytesDownloaded, long totalBytes) {
            // A total of zero or less fails this check and throws IllegalArgumentException, so
            // every ProgressInfo has a positive total; bytesDownloaded is not checked against the
            // total.
            Preconditions.checkArgument(totalBytes > 0);
            this.bytesDownloaded = bytesDownloaded;
            this.totalBytes = totalBytes;
        }

        public long getBytesDownloaded() {
            return bytesDownloaded;
        }

        public long getTotalBytes() {
            return totalBytes;
        }

        // Name of the served library's accessor.
        public long getTotalBytesToDownload() {
            return getTotalBytes();
        }

    }

    @NonNull
    public static final Parcelable.Creator<ModuleInstallStatusUpdate> CREATOR = new zad();

    /** The current install session id. */
    @SafeParcelable.Field(getter = "getSessionId", id = 1)
    public final int sessionId;

    /** The current install state. */
    @SafeParcelable.Field(getter = "getInstallState", id = 2)
    @InstallState
    public final int installState;

    /** The current number of bytes downloaded. */
    @SafeParcelable.Field(getter = "getBytesDownloaded", id = 3)
    @Nullable
    public final Long bytesDownloaded;

    /** The total number of bytes to download. */
    @SafeParcelable.Field(getter = "getTotalBytesToDownload", id = 4)
    @Nullable
    public final Long totalBytesToDownload;

    /** The error code associated with the installation. */
    @SafeParcelable.Field(getter = "getErrorCode", id = 5)
    public final int errorCode;

    @Nullable
    public final ProgressInfo progress;

    @KeepForSdk
    @SafeParcelable.Constructor
    public ModuleInstallStatusUpdate(
            @SafeParcelable.Param(id = 1) int sessionId,
            @SafeParcelable.Param(id = 2) @InstallState int installState,
            @Nullable @SafeParcelable.Param(id = 3) Long bytesDownloaded,
            @Nullable @SafeParcelable.Param(id = 4) Long totalBytesToDownload,
            @SafeParcelable.Param(id = 5) int errorCode) {
        this.sessionId = sessionId;
        this.installState = installState;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.errorCode = errorCode;

        // Both counts must be non-null and the total nonzero. For example, (512, 2048) yields a
        // ProgressInfo of 512 out of 2048 bytes. (512, null) or (512, 0) leaves progress null
        // rather than reaching ProgressInfo's positive-total check.
        boolean validProgress =
                bytesDownloaded != null
                        && totalBytesToDownload != null
                        && totalBytesToDownload != 0;
        progress =
                validProgress
                        ? new ProgressInfo(bytesDownloaded.longValue(),
                        totalBytesToDownload.longValue())
                        : null;
    }

    @InstallState
    public int getInstallState() {
        return installState;
    }

    /**
     * Get the current install session id.
     */
    public int getSessionId() {
        return sessionId;
    }

    /**
     * Get the install error code.
     */
    public int getErrorCode() {
        return errorCode;
    }

    @Nullable
    public ProgressInfo getProgress() {
        return progress;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        int size = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, getSessionId());
        SafeParcelWriter.writeInt(dest, 2, getInstallState());
        // With the last argument false, a null Long writes nothing for its id, so that field is
        // simply left out of the parcel.
        SafeParcelWriter.writeLongObject(dest, 3, bytesDownloaded, false);
        SafeParcelWriter.writeLongObject(dest, 4, totalBytesToDownload, false);
        SafeParcelWriter.writeInt(dest, 5, getErrorCode());
        SafeParcelWriter.finishObjectHeader(dest, size);
    }


    // Name of the served library's accessor (this copy replaces the library's class).
    @Nullable
    public ProgressInfo getProgressInfo() {
        // Returns the same object as getProgress: null when a byte count was missing or the total
        // was zero.
        return getProgress();
    }
}
