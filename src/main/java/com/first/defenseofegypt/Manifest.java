/*
 * Holds the app's C2D_MESSAGE permission name as a constant.
 */
package com.first.defenseofegypt;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.first.defenseofegypt.permission.C2D_MESSAGE";
  }
}
