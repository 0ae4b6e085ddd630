package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

/**
 * Holds a {@link g_2} result in a plain field.
 */
public class b_2<T extends Result> {
	public Result w;

	public b_2() {
	}

	public b_2(@NonNull T result) {
		this.w = result;
	}

	public void setResult(@NonNull T object) {
		this.w = object;
	}

	@NonNull
	public T u() {
		// This is an unchecked cast; it returns null if no result was ever set.
		return (T) w;
	}
}
