package com.prilario.cepin;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
