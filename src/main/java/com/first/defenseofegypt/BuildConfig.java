package com.first.defenseofegypt;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
