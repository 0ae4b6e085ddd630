package com.zalnevan.feedback;

import annotations.NonNull;
import annotations.Nullable2;

/**
 * Every value lives in a static field. The getters and setters on any instance, including the
 * shared one below, read and write the same process-wide state.
 */
public final class FeedbackSettings {
    /**
     * Starts at 0 until setCount is called.
     */
    public static int count;
    @Nullable2
    public static String email;
    @NonNull
    public static final FeedbackSettings instance = new FeedbackSettings();
    @Nullable2
    public static String userId = null;
    @Nullable2
    public static String token = null;
    @Nullable2
    public static String nickname = null;
    @Nullable2
    public static String avatarUrl = null;
    @Nullable2
    public static String phone = null;
    @Nullable2
    public static String city = null;
    @Nullable2
    public static String address = null;
    /**
     * Copied from the style field once, at class initialisation, and changed afterwards only
     * through setTheme.
     */
    public static int theme = FeedbackResources.style.FeedbackBaseTheme;
    /**
     * Unlike the other strings, this one starts non-null. A null check alone cannot tell whether
     * it was ever set.
     */
    @Nullable2
    public static String language = "";

    @Nullable2
    public final String getAddress() {
        return address;
    }

    @Nullable2
    public final String getAvatarUrl() {
        return avatarUrl;
    }

    @Nullable2
    public final String getCity() {
        return city;
    }

    public final int getCount() {
        return count;
    }

    @Nullable2
    public final String getEmail() {
        return email;
    }

    @Nullable2
    public final String getLanguage() {
        return language;
    }

    @Nullable2
    public final String getNickname() {
        return nickname;
    }

    @Nullable2
    public final String getPhone() {
        return phone;
    }

    public final int getTheme() {
        return theme;
    }

    @Nullable2
    public final String getToken() {
        return token;
    }

    @Nullable2
    public final String getUserId() {
        return userId;
    }

    public final void setAddress(@Nullable2 String str) {
        address = str;
    }

    public final void setAvatarUrl(@Nullable2 String str) {
        avatarUrl = str;
    }

    public final void setCity(@Nullable2 String str) {
        city = str;
    }

    public final void setCount(int i) {
        count = i;
    }

    public final void setEmail(@Nullable2 String str) {
        email = str;
    }

    public final void setLanguage(@Nullable2 String str) {
        // Accepts null, which replaces the non-null starting value.
        language = str;
    }

    public final void setNickname(@Nullable2 String str) {
        nickname = str;
    }

    public final void setPhone(@Nullable2 String str) {
        phone = str;
    }

    public final void setTheme(int i) {
        theme = i;
    }

    public final void setToken(@Nullable2 String str) {
        token = str;
    }

    public final void setUserId(@Nullable2 String str) {
        userId = str;
    }
}
