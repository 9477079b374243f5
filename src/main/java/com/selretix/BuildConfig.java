package com.selretix;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
