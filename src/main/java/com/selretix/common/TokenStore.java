/*
 * Reads and writes a Weibo Oauth2AccessToken in a private SharedPreferences file. saveToken builds
 * the token from an authorization result bundle and stores its text and absolute expiry time in
 * milliseconds; getToken rebuilds a token from those two keys and returns null if no token text
 * was saved.
 */
package com.selretix.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Keeps the Weibo access token in its own preferences file.
 */
public class TokenStore {

    private static final String PREFS = "weibo_token";

    /** The stored token, null when there is none. */
    public static Oauth2AccessToken getToken(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = sp.getString("access_token", null);
        if (token == null) {
            return null;
        }
        Oauth2AccessToken accessToken = new Oauth2AccessToken();
        accessToken.setToken(token);
        // An absent expiry reads as 0.
        accessToken.setExpiresTime(sp.getLong("expires_time", 0));
        return accessToken;
    }

    /** Stores the token of an authorization result ("access_token", "expires_in" in seconds). */
    public static Oauth2AccessToken saveToken(Context context, Bundle values) {
        Oauth2AccessToken accessToken = new Oauth2AccessToken();
        accessToken.setToken(values.getString("access_token", ""));
        long expiresIn;
        try {
            // A missing expires_in counts as 0, and text that is not a number is caught and
            // treated as 0, so the expiry becomes the current time.
            expiresIn = Long.parseLong(values.getString("expires_in", "0"));
        } catch (NumberFormatException e) {
            expiresIn = 0;
        }
        // expires_in is in seconds, hence the factor of 1000: 3600 gives an expiry one hour after
        // now, in milliseconds.
        accessToken.setExpiresTime(System.currentTimeMillis() + expiresIn * 1000);
        // commit writes synchronously, so a getToken right after this call already sees the new
        // values.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("access_token", accessToken.getToken())
                .putLong("expires_time", System.currentTimeMillis() + expiresIn * 1000).commit();
        return accessToken;
    }
}
