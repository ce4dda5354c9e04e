/*
 * Receives one PermissionInfo when either dialog button ends the request.
 */
package com.lanriro.clearpro.dialog;

/**
 * Result of SsqfPermissionDialog.
 */
public interface OnPermissionCallback {
    void onPermissionResult(PermissionInfo permissionInfo);
}
