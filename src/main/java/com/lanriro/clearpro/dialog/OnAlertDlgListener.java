package com.lanriro.clearpro.dialog;

/**
 * Button callbacks of AlertPrivacyAgreementDialog. Both do nothing here; callers override the ones
 * they need.
 */
public class OnAlertDlgListener {

    /**
     * "同意" was pressed.
     */
    public void onConfirm() {
    }

    /**
     * "不同意" was pressed.
     */
    public void onCancel() {
    }
}
