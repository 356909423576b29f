/*
 * Holds the app-specific JPUSH_MESSAGE permission name as a string constant.
 */
package code.hanyu.com.inaxafsapp;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="code.hanyu.com.inaxafsapp.permission.JPUSH_MESSAGE";
  }
}
