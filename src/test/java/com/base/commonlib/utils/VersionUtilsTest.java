/*
 * Checks that VersionComparison compares dotted versions part by part as numbers, returning 1, 0
 * or -1.
 */
package com.base.commonlib.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class VersionUtilsTest {

    @Test
    public void comparesVersionsPartByPart() {
        assertEquals(0, VersionUtils.VersionComparison("1.0", "1.0"));
        assertEquals(0, VersionUtils.VersionComparison("2.3.10", "2.3.10"));
        // "1.10" is greater than "1.9" because 10 > 9 as numbers, not as text.
        assertEquals(1, VersionUtils.VersionComparison("1.10", "1.9"));
        assertEquals(1, VersionUtils.VersionComparison("1.0.1", "1.0"));
        assertEquals(-1, VersionUtils.VersionComparison("1.2", "1.10"));
        assertEquals(-1, VersionUtils.VersionComparison("1.0", "1.0.1"));
    }
}
