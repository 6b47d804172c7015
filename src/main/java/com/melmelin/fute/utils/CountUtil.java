/*
 * Rounds to two decimals, half-up, using the value's decimal string, so 1.005 gives 1.01.
 */
package com.melmelin.fute.utils;

import java.math.BigDecimal;

public class CountUtil {

    /**
     * 金额保留两位小数（四舍五入）
     */
    public static double getDicama(double money) {
        return BigDecimal.valueOf(money).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
