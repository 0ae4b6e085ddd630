package com.zalnevan.elvolia.module.remote.objects;

import hZ.s_2;

import java.io.Serializable;

import pu.f_2;

public final class ElvoLiaAccessToken implements Serializable {
    @f_2("access_token")
    @s_2
    private String accessToken;
    /**
     * Stays 0 when absent; this class never turns it into a deadline.
     */
    @f_2("expires_in")
    private int expiresIn;

    public final void setAccessToken(@s_2 String accessToken) {
        this.accessToken = accessToken;
    }

    public final void setExpiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
    }

    @s_2
    public final String getAccessToken() {
        return accessToken;
    }

    public final int getExpiresIn() {
        return expiresIn;
    }
}
