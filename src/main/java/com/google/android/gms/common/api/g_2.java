/*
 * Interface with one method, l(), that returns a non-null Status.
 */
package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

public interface g_2 {
	@NonNull
	Status l();
}
