package com.lorvalin.NJJ;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
