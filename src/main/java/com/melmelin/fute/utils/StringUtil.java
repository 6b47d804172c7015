/*
 * Stateless string helpers: joining a list with a separator and splitting it back, regex checks
 * that a string contains only digits of a given base, formatting a byte count as a size label, and
 * pulling the first run of digits from text. Each call compiles its own pattern.
 */
package com.melmelin.fute.utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    /**
     * Description:
     * 将 {@link List}以 {@link String} 拼接起来
     **/
    public static String splitByString(List<String> list, String sign) {

        StringBuffer sb = new StringBuffer();
        if (list != null && list.size() > 0) {
            for (int i=0;i<list.size();i++) {
                sb.append(list.get(i));
                // The separator goes only between items, so ["a","b","c"] with "," gives "a,b,c";
                // a null item is appended as "null".
                if (i != list.size()-1){
                    sb.append(sign);
                }
            }
            return sb.toString();
        }
        return "";

    }

    /**
     * Description:
     * 将 以 {@link String} 拼接起来的字符串 {@link String}  变成  {@link List}
     **/
    public static List<String> getListByString(String string, String sign) {

        if (string != null&&sign!=null) {
            List<String> list = new ArrayList<String>();
            // The separator is a regular expression, so "." or "|" need escaping; trailing empty
            // pieces are dropped, so "a,b," with "," gives [a, b], while "" gives a single empty
            // string.
            String[] split = string.split(sign);
            // Length is zero for input made only of separators, such as ",," with ",".
            if (split.length > 0) {
                for (int i = 0; i < split.length; i++) {
                    list.add(split[i]);
                }
                return list;
            }
            else
               return new ArrayList<String>();
        }
        return new ArrayList<String>();

    }
    /**
     * 是否是数字
     */
    public static boolean isNumeric(String s) {
        // matches() needs the whole string to fit, so "" and "12a" are rejected; signs and decimal
        // points also fail, and a null argument throws.
        Pattern pattern = Pattern.compile("[0-9]+");
        Matcher isNum = pattern.matcher(s);
        return isNum.matches();
    }
    /**
     * 判断是否是二进制
     */
    public static boolean isBinary(String bStr) {
        Pattern pattern = Pattern.compile("[0-1]+");
        Matcher isNum = pattern.matcher(bStr);
        return isNum.matches();
    }

    /**
     * 是否是八进制
     */
    public static boolean isOctal(String oStr) {
        Pattern pattern = Pattern.compile("[0-7]+");
        Matcher isNum = pattern.matcher(oStr);
        return isNum.matches();
    }
    /**
     * 是否是十六进制
     */
    public static boolean isHex(String hStr) {
        // Either letter case is accepted, but a "0x" prefix is not.
        Pattern pattern = Pattern.compile("[a-f0-9A-F]+");
        Matcher isNum = pattern.matcher(hStr);
        return isNum.matches();
    }

    /**
     * 返回大小
     *
     * @return 返回文件大小
     */
    public static String getNetFileSizeDescription(long filesize) {
        StringBuffer bytes = new StringBuffer();
        // The pattern always prints one decimal, so 1536 becomes 1536/1024 = 1.5 and "1.5KB", and
        // 1048576 gives "1.0MB".
        DecimalFormat format = new DecimalFormat("###.0");
        if (filesize >= 1024 * 1024 * 1024) {
            double i = (filesize / (1024.0 * 1024.0 * 1024.0));
            bytes.append(format.format(i)).append("GB");
        } else if (filesize >= 1024 * 1024) {
            double i = (filesize / (1024.0 * 1024.0));
            bytes.append(format.format(i)).append("MB");
        } else if (filesize >= 1024) {
            double i = (filesize / (1024.0));
            bytes.append(format.format(i)).append("KB");
        } else if (filesize < 1024) {
            // Zero and negative sizes both report "0B".
            if (filesize <= 0) {
                bytes.append("0B");
            } else {
                // The cast cannot lose value here because the size is below 1024.
                bytes.append((int) filesize).append("B");
            }
        }
        return bytes.toString();
    }
    public static String getNumbers(String content) {
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(content);
        // Returns on the first match, so "abc123de45" gives "123"; text with no digits gives "0".
        while (matcher.find()) {
            return matcher.group(0);
        }
        return "0";
    }
}
