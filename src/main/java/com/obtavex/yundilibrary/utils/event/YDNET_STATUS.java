/*
 * Maps server result codes to their wire integers; getValue returns that integer, e.g.
 * TOKEN_OVERDUE gives 11 and MISSING_PARAMETERS gives 20.
 */
package com.obtavex.yundilibrary.utils.event;

/**
 * Result codes the server puts in a reply's "code". OK (0) is success; NO_MORE_DATA (40) and
 * SERVER_ERROR (300) match the app's C.CODE.
 */
public enum YDNET_STATUS {
    OK(0),
    JSONPARSE_FAIL(1),
    YD_UNKOWN_ERROR(2),
    NO_CODE(3),
    TOKEN_VERIFY_FAILED(10),
    TOKEN_OVERDUE(11),
    ACCOUNT_LOGINED(12),
    MISSING_PARAMETERS(20),
    NO_MORE_DATA(40),
    SERVER_ERROR(300);

    /**
     * Fixed per constant and distinct from the ordinal, e.g. NO_MORE_DATA has ordinal 8 but value
     * 40.
     */
    private final int value;

    YDNET_STATUS(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
