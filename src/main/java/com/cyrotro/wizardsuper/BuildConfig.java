package com.cyrotro.wizardsuper;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
