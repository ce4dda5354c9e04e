package com.lanriro.clearpro.dialog;

/**
 * A permission and whether the user granted it.
 */
public class PermissionInfo {
    public String name;
    public boolean granted;

    public PermissionInfo(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
