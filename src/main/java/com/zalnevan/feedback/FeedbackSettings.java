/*
 * Keeps the feedback module's user details, token, count, language and theme as static fields
 * shared by the whole process, read and written through instance getters and setters on the
 * singleton instance. Because the fields are static, every FeedbackSettings object and any direct
 * static access see the same values, and one setter call replaces the value for all readers.
 */
package com.zalnevan.feedback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FeedbackSettings {
    /**
     * No initializer, so it starts at 0; email likewise starts null.
     */
    public static int count;
    @Nullable
    public static String email;
    @NonNull
    public static final FeedbackSettings instance = new FeedbackSettings();
    @Nullable
    public static String userId = null;
    @Nullable
    public static String token = null;
    @Nullable
    public static String nickname = null;
    @Nullable
    public static String avatarUrl = null;
    @Nullable
    public static String phone = null;
    @Nullable
    public static String city = null;
    @Nullable
    public static String address = null;
    /**
     * Copied from FeedbackResources.style.FeedbackBaseTheme when the class loads; setTheme
     * overwrites it.
     */
    public static int theme = FeedbackResources.style.FeedbackBaseTheme;
    @Nullable
    public static String language = "";

    @Nullable
    public final String getAddress() {
        return address;
    }

    @Nullable
    public final String getAvatarUrl() {
        return avatarUrl;
    }

    @Nullable
    public final String getCity() {
        return city;
    }

    public final int getCount() {
        return count;
    }

    @Nullable
    public final String getEmail() {
        return email;
    }

    @Nullable
    public final String getLanguage() {
        return language;
    }

    @Nullable
    public final String getNickname() {
        return nickname;
    }

    @Nullable
    public final String getPhone() {
        return phone;
    }

    public final int getTheme() {
        return theme;
    }

    @Nullable
    public final String getToken() {
        return token;
    }

    @Nullable
    public final String getUserId() {
        return userId;
    }

    public final void setAddress(@Nullable String str) {
        address = str;
    }

    public final void setAvatarUrl(@Nullable String str) {
        avatarUrl = str;
    }

    public final void setCity(@Nullable String str) {
        city = str;
    }

    public final void setCount(int i) {
        count = i;
    }

    public final void setEmail(@Nullable String str) {
        email = str;
    }

    public final void setLanguage(@Nullable String str) {
        language = str;
    }

    public final void setNickname(@Nullable String str) {
        nickname = str;
    }

    public final void setPhone(@Nullable String str) {
        phone = str;
    }

    public final void setTheme(int i) {
        theme = i;
    }

    public final void setToken(@Nullable String str) {
        token = str;
    }

    public final void setUserId(@Nullable String str) {
        userId = str;
    }
}
