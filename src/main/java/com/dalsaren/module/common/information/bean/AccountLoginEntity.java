/*
 * Pairs a token string with a username string; both are stored and returned unchanged, with no
 * checks.
 */
package com.dalsaren.module.common.information.bean;

public class AccountLoginEntity {

    private String token;
    private String username;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
