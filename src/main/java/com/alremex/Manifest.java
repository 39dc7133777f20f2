/*
 * Holds the custom permission string this app declares for cloud messaging.
 */
package com.alremex;

public final class Manifest {

  public static final class permission {
    public static final String C2D_MESSAGE = "com.alremex.thebackpaincoach.permission.C2D_MESSAGE";
  }
}
