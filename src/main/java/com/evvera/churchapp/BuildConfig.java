package com.evvera.churchapp;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
