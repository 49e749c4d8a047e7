/*
 * Measures and clears the app's internal cache directory and, when external storage is mounted,
 * its external cache directory too. getTotalCacheSize sums both trees through the recursive
 * getFileSize and turns the byte count into a readable string with formatFileSize; clearCache
 * walks the same two directories through deleteDirectory.
 */
package com.calvevo.session;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存工具类 获取和清除缓存
 */
public class CacheUtils {
    /**
     * 获取文件夹的大小
     *
     * @return 文件总大小
     */
    public static long getFileSize(File dir) {
        long sum = 0L;
        try {
            // listFiles returns null for a null dir, a plain file or an unreadable directory; the
            // resulting NullPointerException is caught below and the sum so far, 0 in that case,
            // is returned.
            File[] files = dir.listFiles();// 获得该目录下的所有文件和目录
            for (int i = 0; i < files.length; i++) {
                // Each subdirectory is summed by its own call, which catches its own errors, so an
                // unreadable branch counts as 0 without stopping its siblings.
                if (files[i].isDirectory()) {
                    // 如果遇到的是下一级目录，再递归计算下一级目录
                    // 将下一级目录的大小继续累加
                    sum = sum + getFileSize(files[i]);
                } else {
                    // 如果遇到的是文件的话，直接累加到总大小
                    sum = sum + files[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sum;
    }

    /**
     * 字节数标准化
     *
     * @return xx.00 Byte或KB或MB或GB或TB
     */
    public static String formatFileSize(double size) {
        String val = "";
        double kb = size / 1024.0;
        if (kb < 1) {
            // Below 1024 the raw double is concatenated without rounding, so 500 gives
            // "500.0Byte".
            val = size + "Byte";
            return val;
        }
        double mb = kb / 1024.0;
        if (mb < 1) {
            // Going through Double.toString keeps the decimal form of the double before rounding
            // to two places; for example 1536 bytes gives kb 1.5 and "1.50KB".
            BigDecimal bigDecimal = new BigDecimal(Double.toString(kb));
            val = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
            return val;
        }
        double gb = mb / 1024.0;
        if (gb < 1) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(mb));
            val = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
            return val;
        }
        double tb = gb / 1024.0;
        if (tb < 1) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(gb));
            val = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
            return val;
        }
        BigDecimal bigDecimal = new BigDecimal(tb);
        val = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
        return val;
    }

    /**
     * 获取应用总缓存大小
     */
    public static String getTotalCacheSize(Context context) {
        // The long total is widened to double for formatFileSize; a null external cache dir also
        // reaches getFileSize and counts as 0 there.
        long cachesize = getFileSize(context.getCacheDir());// 获取内部缓存的大小
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 如果有sd卡，就进行sd卡缓存计算
            cachesize += getFileSize(context.getExternalCacheDir());// 内部缓存大小 +　外部缓存大小
        }
        return formatFileSize(cachesize);
    }

    /**
     * 清除目录下所有文件
     */
    public static void clearCache(Context context) {
        // Once its contents are gone the cache directory itself is deleted as well.
        deleteDirectory(context.getCacheDir());// 删除内部缓存
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 如果有sd卡，就清除sd卡缓存
            deleteDirectory(context.getExternalCacheDir());// 删除外部缓存
        }
    }

    /**
     * 递归删除目录 如果删除失败，立即返回false，后面子文件将停止删除
     */
    private static boolean deleteDirectory(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            // 递归删除目录中的子目录下
            for (int i = 0; children != null && i < children.length; i++) {
                // children holds bare names, so each is resolved against dir; a plain file fails
                // the isDirectory check on that call and is removed by the final delete.
                boolean success = deleteDirectory(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // 删除当前文件夹
        return dir != null && dir.delete();
    }
}
