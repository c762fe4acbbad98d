/*
 * Callback contracts that report an outcome as a success flag plus an error message, with nested
 * single-method interfaces for specific calls.
 */
package com.mellania.opensdk.interfaces;

public interface ICallbackHelper {
    /**
     * isSuccess gives the outcome, and errMsg carries the error text that goes with it.
     */
    void getResult(boolean isSuccess, String errMsg);

    /**
     * Same shape as getResult, but it is a separate type so that it can be passed on its own.
     */
    interface getV59Version {
        void getV59Version(boolean isSuccess, String errMsg);
    }

    interface setScreenRotation {
        void setScreenRotation();
    }

    interface getScreenRotation {
        void getScreenRotation();
    }

}
