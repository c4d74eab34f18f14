/*
 * Creates a directory path with mkdirs and returns a Chinese status message for success, failure,
 * or an already existing folder, not a boolean.
 */
package com.melrivel.pinyin.util;

import java.io.File;

public class FolderUtil {
    public static String createFolder(String folderPath) {
        File folder = new File(folderPath);
        if (!folder.exists()) {
            boolean success = folder.mkdirs();
            return success ? "创建文件夹成功" : "创建文件夹失败";
        } else if(folder.isFile()){
            boolean success = folder.mkdirs();
            return success ? "创建文件夹成功" : "创建文件夹失败";
        } else {
            return "文件夹已存在，无需创建";
        }
    }
}
