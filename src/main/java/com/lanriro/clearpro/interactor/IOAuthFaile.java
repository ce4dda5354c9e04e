package com.lanriro.clearpro.interactor;

import org.json.JSONException;

public interface IOAuthFaile {
    /**
     * 失败回调
     * @param message
     * @throws JSONException
     */
    void getIOAuthFailure(int type, String message) throws JSONException;
}
