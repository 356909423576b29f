/*
 * Measures and clears cached files on disk. getFolderSize walks a folder depth first and sums the
 * file lengths. getFormatSize turns that byte count into text with two decimals. deleteFolderFile
 * removes a tree from the leaves up.
 */
package code.hanyu.com.inaxafsapp.util;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小计算与清理
 */
public class CacheUtils {

    /**
     * Size in bytes of every file under the folder.
     */
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        File[] fileList = file.listFiles();
        // listFiles gives null for a plain file or for a folder it cannot read; a file then counts
        // its own length, and anything else counts as 0.
        if (fileList == null) {
            return file.isFile() ? file.length() : 0;
        }
        for (File child : fileList) {
            if (child.isDirectory()) {
                size = size + getFolderSize(child);
            } else {
                size = size + child.length();
            }
        }
        return size;
    }

    /**
     * 格式化单位, e.g. 0K, 12.50KB, 3.20MB.
     */
    public static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        // Below 1024 bytes the result is "0K". For example, 12800 bytes is 12.5 kilobytes, which
        // gives "12.50KB", rounded half up.
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

    /**
     * Deletes everything under the path; the folder itself only when deleteThisPath is true.
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        if (filePath == null || filePath.length() == 0) {
            return;
        }
        File file = new File(filePath);
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    // Children are always removed, folders included, so each folder is already
                    // empty when its own delete runs.
                    deleteFolderFile(child.getAbsolutePath(), true);
                }
            }
        }
        if (deleteThisPath) {
            file.delete();
        }
    }
}
