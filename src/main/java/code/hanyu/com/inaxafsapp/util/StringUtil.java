/*
 * Removes one field, together with one separator, from a string of fields separated by matches of
 * a regex. getString uses split to count the fields and picks a case for the first, a middle or
 * the last field. It uses calculation to find where the n-th separator starts.
 */
package code.hanyu.com.inaxafsapp.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    /**
     * @param index 第几次出现的位置
     */
    public static String getString(String sourceString, int index, String reg) {
        String sourceStr = sourceString;
        String resultStr;
        // split drops trailing empty strings, so with separators at the end this count is smaller
        // than the number of separators plus one.
        String[] linearray = sourceString.split(reg);
        System.out.println(linearray.length);
        if (index == 0) {//是否是第一次出现
            Matcher first = Pattern.compile(reg).matcher(sourceStr);
            // With no match the whole string is returned; the plus one skips a single character,
            // so this drops the first field and a one-character separator, e.g. "a,b,c" with ","
            // gives "b,c".
            resultStr = sourceStr.substring(first.find() ? first.start() + 1 : 0, sourceStr.length());
        } else if (index < linearray.length - 1) {//如果不是第一次出现,或者最后一次出现
            // Cuts from the index-th separator up to the next one, e.g. "a,b,c,d", "," and index 1
            // keep "a" and ",c,d", giving "a,c,d".
            String str1 = sourceStr.substring(0, calculation(sourceStr, index, reg));
            String str2 = sourceStr.substring(calculation(sourceStr, index + 1, reg), sourceStr.length());
            resultStr = str1 + str2;
        } else if (index == linearray.length - 1) {//如果是最后一次
            // For "a,b,c,d" and index 3 this cuts at the third comma and returns "a,b,c".
            resultStr = sourceStr.substring(0, calculation(sourceStr, index, reg));
        } else {
            // An index past the last field returns the string unchanged.
            resultStr = sourceStr;
        }
        return resultStr;
    }

    /**
     * Returns the start offset of the index-th match, counting from 1; if there are fewer matches,
     * or index is zero or below, the last find fails and start() throws IllegalStateException.
     */
    public static int calculation(String sourceString, int index, String reg) {
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(sourceString);
        int count = 0;
        while (matcher.find() && ++count != index) ;
        return matcher.start();
    }
}
