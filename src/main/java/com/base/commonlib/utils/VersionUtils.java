/*
 * Compares two dotted version strings segment by segment as integers: VersionComparison walks both
 * strings in step, and getValue parses one segment from a given index and reports where it
 * stopped, so the caller can jump past the dot.
 */
package com.base.commonlib.utils;

/**
 * 功能：APP版本号比较
 */
public class VersionUtils {

    /**
     * 比较版本号大小
     *
     * @param version1 第一个版本号
     * @param version2 第二个版本号
     * @return 1：version1>version2；0：version1==version2；-1：version1<version2
     */

    public static int VersionComparison(String version1, String version2) {

        if (version1 == null || version1.length() == 0 || version2 == null
                || version2.length() == 0) {
            throw new IllegalArgumentException("Invalid parameter!");
        }

        int index1 = 0;
        int index2 = 0;

        // Segments are compared as numbers, not text, so "1.10" against "1.9" ties on 1, then 10 >
        // 9 and the result is 1.
        while (index1 < version1.length() && index2 < version2.length())
        {

            int[] number1 = getValue(version1, index1);
            int[] number2 = getValue(version2, index2);
            if (number1[0] < number2[0]) {
                return -1;
            } else if (number1[0] > number2[0]) {
                return 1;
            } else {
                index1 = number1[1] + 1;
                index2 = number2[1] + 1;
            }
        }
        if (index1 >= version1.length() && index2 >= version2.length()) {
            return 0;
        }
        // Only one string still has segments left, and it counts as larger: "1.2.3" against "1.2"
        // ties twice, then returns 1.
        if (index1 < version1.length()) {
            return 1;
        } else {
            return -1;
        }
    }

    public static int[] getValue(String version, int index) {

        // Slot 0 holds the parsed segment value, and slot 1 holds the index of the dot that ended
        // it, or the string length.
        int[] value_length = new int[2];
        StringBuilder value = new StringBuilder();
        int i = index;
        for (; i < version.length() && version.charAt(i) != '.'; i++) {
            value.append(version.charAt(i));
        }
        // A non-numeric or empty segment, as in "1..2", makes parseInt throw
        // NumberFormatException.
        value_length[0] = Integer.parseInt(value.toString());
        value_length[1] = i;
        return value_length;
    }


}
