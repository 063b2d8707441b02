/*
 * Holds the permission name string for the push receiver.
 */
package com.neusoft.huduoduoapp;

public final class Manifest {
  public final static class permission {
    public final static String PushDemoReceiver="getui.permission.GetuiService.com.neusoft.huduoduoapp.receiver.PushDemoReceiver";
  }
}
