package com.garrelio.tmizuno3.slideCatPuzzle;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
    public final static boolean DEBUG = false;
}
