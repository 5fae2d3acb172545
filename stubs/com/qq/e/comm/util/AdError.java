/* Stand-in for the GDT ad SDK (com.qq.e): the error its listeners are given. */
package com.qq.e.comm.util;

public class AdError {
    /** What a load with no position id, or with none to fill it, is answered with. */
    public static final int NO_AD = 3001;

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
