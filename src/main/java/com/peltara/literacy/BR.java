/*
 * Maps binding variable names to integer ids, with _all set to 0.
 */
package com.peltara.literacy;

public class BR {
  public static final int _all = 0;

  public static final int defAreaCode = 3;

  public static final int presenter = 2;

  public static final int weixinUserInfoBean = 1;
}
