package com.google.android.gms.common.api;

import nullness.NonNull;

/**
 * Holds a {@link g_2} result in a plain field.
 */
public class b_2<T extends g_2> {
	public g_2 w;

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
