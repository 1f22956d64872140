package com.selraren.nature.main.gratis;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
