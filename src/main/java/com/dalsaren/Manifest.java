package com.dalsaren;

/**
 * Automatically generated file. DO NOT MODIFY
 *
 * This file contains references to all the permissions required by your application.
 * Since Android M you have to request permissions at runtime, only then they are granted.
 * In order to easily access permissions use this class.
 *
 * Usage:
 *
 * PackageManager pm = ...;
 * String packageName = getPackageName();
 * int hasSmsPermission = pm.checkPermission( Manifest.permission.SEND_SMS, packageName );
 */
public final class Manifest {
  public static final class permission {
    /**
     * Permission name prefixed with the application id "com.dalsaren", so it has to change together
     * with APPLICATION_ID in BuildConfig.
     */
    public static final String JPUSH_MESSAGE = "com.dalsaren.permission.JPUSH_MESSAGE";
  }
}
