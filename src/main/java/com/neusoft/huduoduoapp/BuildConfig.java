package com.neusoft.huduoduoapp;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
