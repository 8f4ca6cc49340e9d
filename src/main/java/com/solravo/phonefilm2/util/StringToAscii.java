/*
 * Converts between text and hexadecimal. parseAscii writes each byte of a string as uppercase hex
 * digits from the recursive toHex, with no padding. toStringHex parses pairs of hex digits back
 * into bytes.
 */
package com.solravo.phonefilm2.util;

public class StringToAscii {
    /**
     * Maps 0 to 15 to one hex digit; any other value is written in decimal.
     */
    private static String toHexUtil(int num) {
        String rel = "";
        switch (num) {
            case 10:
                rel += "A";
                break;
            case 11:
                rel += "B";
                break;
            case 12:
                rel += "C";
                break;
            case 13:
                rel += "D";
                break;
            case 14:
                rel += "E";
                break;
            case 15:
                rel += "F";
                break;
            default:
                rel += num;
        }
        return rel;
    }

    public static byte[] parseAscii(String str) {
        StringBuilder rel = new StringBuilder();
        byte[] bs = str.getBytes();
        for (int i = 0; i < bs.length; i++) {
            // The mask gives 0 to 255, so "A" (65) yields "41"; values below 16 give one digit
            // with no leading zero.
            rel.append(toHex(bs[i] & 0xff));
        }
        return rel.toString().getBytes();
    }

    public static String toHex(int num) {
        String rel = "";
        int quotient = num / 16;
        int remainder = num % 16;

        // High digits come first: 255 gives quotient 15, written "F", then remainder "F", for
        // "FF".
        if (quotient == 0) {
            rel += toHexUtil(num);
        } else {
            rel = toHex(quotient);
            rel += toHexUtil(remainder);
        }
        return rel;
    }

    // Parses a hex string, with an optional "0x" prefix, into bytes.
    public static byte[] toStringHex(String str) {
        try {
            if ((str.substring(0, 2)).equals("0x")) {
                str = str.substring(2);
            }
            // An odd last digit is dropped, and a bad pair leaves its byte 0. Null or input under
            // two characters falls to the outer catch and returns {0}. For example, "0x1A2B" gives
            // {0x1A, 0x2B}.
            byte[] bytes = new byte[str.length() / 2];

            for (int i = 0; i < bytes.length; i++) {
                try {
                    bytes[i] = (byte) (0xff & Integer.parseInt(str.substring(i * 2, i * 2 + 2), 16));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return bytes;
        } catch (Exception e) {
        }
        return new byte[]{0};
    }
}
