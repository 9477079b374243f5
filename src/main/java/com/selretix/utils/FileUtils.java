/*
 * Small file helpers; delFile deletes directories recursively, children first, because File.delete
 * cannot remove a non-empty directory.
 */
package com.selretix.utils;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtils {

    public static void createDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static boolean checkFileExists(String path) {
        return new File(path).exists();
    }

    public static void delFile(File file) {
        if (file.isDirectory()) {
            // Depth-first, so each child directory is emptied before its own delete call.
            for (File child : file.listFiles()) {
                delFile(child);
            }
        }
        file.delete();
    }
}
