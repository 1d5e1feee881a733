package com.bravevio.nickatzootopgames;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
