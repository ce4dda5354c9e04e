package com.lanriro.clearpro;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * The permission name is the push provider write permission with this package name appended.
     */
    public static final String clearpro="baidu.push.permission.WRITE_PUSHINFOPROVIDER.com.electric.clearpro";
  }
}
