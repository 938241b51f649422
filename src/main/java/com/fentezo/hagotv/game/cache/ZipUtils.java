/*
 * Extracts zip archives into folders and removes game folders from disk. To delete, it first
 * clears any leftover ".temp" sibling, then renames the folder to that name and deletes it
 * recursively. Extraction skips entries whose canonical path falls outside the target and creates
 * parent folders as needed. It copies each file in 4 KB chunks and returns the number of files
 * written, or 0 on any failure.
 */
package com.fentezo.hagotv.game.cache;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import tv.athena.klog.api.KLog;

public class ZipUtils {
    public static String ZIP_FILE_FLAG = "ZipFileFlag";
    private static String TAG = "b";
    private static String TEMP_SUFFIX = ".temp";

    /**
     * The stale ".temp" folder is removed first so the rename has a free target. If the rename
     * fails, the second delete finds nothing, and the original folder stays in place.
     */
    public static void deleteGameDir(String sharedPath) {

        deleteTempFile(sharedPath + TEMP_SUFFIX);
        renameToTemp(sharedPath);
        deleteTempFile(sharedPath + TEMP_SUFFIX);
    }

    /**
     * Delegates directly to unzipEntries, so it has the same count-or-0 result.
     */
    public static int unzipFile(String zipFilePath, String toFolder) {
        int count = unzipEntries(zipFilePath, toFolder);
        return count;
    }

    private static void renameToTemp(String sharedPath) {
        try {
            if (!TextUtils.isEmpty(sharedPath)) {
                File oldFile = new File(sharedPath);
                File targetFile = new File(sharedPath + TEMP_SUFFIX);
                if (oldFile.exists()) {
                    boolean b = oldFile.renameTo(targetFile);
                    if (b) {
                        KLog.info(TAG, "file  renameTo tempFile = " + targetFile);
                    }
                }
            }
        } catch (Throwable e) {
            //异常删除
            KLog.info(TAG, "deleteFile e =" + e.toString());
        }
    }

    private static void deleteTempFile(String sharedPath) {
        try {
            if (!TextUtils.isEmpty(sharedPath)) {
                File sharedFile = new File(sharedPath);
                if (sharedFile.exists()) {
                    deleteRecursively(sharedFile);
                }
            }
        } catch (Throwable e) {
            KLog.info(TAG, "deleteTempFile");
        }
    }

    /**
     * Only directories get removed; a plain file passed in is left alone. Children go first, then
     * the folder itself. Failed deletes are ignored, so a folder that still has content after the
     * loop stays.
     */
    public static void deleteRecursively(File folder) {
        if (null == folder || !folder.exists()) {
            return;
        }
        if (folder.isFile()) {
            return;
        }

        if (!folder.isDirectory()) {
            return;
        }

        File[] children = folder.listFiles();
        for (File f : children) {
            if (f.isFile()) {
                f.delete();
            } else {
                if (f.isDirectory()) {
                    deleteRecursively(f);
                }
            }
        }
        folder.delete();
    }

    /**
     * Differs from ensureDirectory only in that it logs when mkdirs fails.
     */
    public static void createDirectory(String path) {
        File directory = new File(path);
        if (!directory.exists()) {
            if (!directory.mkdirs()) {
                KLog.info(TAG, "Create (" + path + ") failed!");
            }
        }
    }

    public static int unzipEntries(String zipFilePath, String toFolder) {
        KLog.info(TAG, "unZip destPath=" + toFolder);
        // The trailing slash makes toFolder plus the entry name form a path inside the folder.
        if (!toFolder.endsWith("/")) {
            toFolder += "/";
        }
        ensureDirectory(toFolder);
        int count = 0;
        byte[] buf = new byte[1024 * 4];
        ZipInputStream zis = null;
        try {
            zis = new ZipInputStream(new FileInputStream(zipFilePath));
            // Adding the separator keeps a sibling such as "/d/game2" from passing as being under
            // "/d/game". An entry named "../x" resolves outside destRoot and is skipped.
            String destRoot = new File(toFolder).getCanonicalPath() + File.separator;
            ZipEntry ze;
            while ((ze = zis.getNextEntry()) != null) {
                File f = new File(toFolder + ze.getName());
                // 跳过解压到目标目录之外的条目
                if (!f.getCanonicalPath().startsWith(destRoot)) {
                    zis.closeEntry();
                    continue;
                }
                if (ze.isDirectory()) {
                    f.mkdirs();
                } else {
                    // 确保全部是文件都被提前创建
                    File parent = f.getParentFile();
                    // Archives can list a file before any entry for its folder, so the parent
                    // folder is created here when it is missing.
                    if (!parent.exists()) {
                        parent.mkdirs();
                    }

                    FileOutputStream fos = new FileOutputStream(f);
                    try {
                        int len = 0;
                        // Each read returns bytes of the current entry only and stops at that
                        // entry's end, so the loop copies exactly one file.
                        while ((len = zis.read(buf)) > 0) {
                            fos.write(buf, 0, len);
                        }
                        fos.flush();
                    } finally {
                        fos.close();
                    }

                    // Only written files are counted; directories and skipped entries are not.
                    count++;
                }
                zis.closeEntry();
            }

            zis.close();
            return count;

        } catch (IOException e) {
            KLog.info(TAG, ": unzip ioe =", e);
        } catch (Throwable e) {
            KLog.info(TAG, ": unzip exception =", e);
        } finally {
            if (zis != null) {
                try {
                    zis.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Reached only after an exception. Files extracted before the failure stay on disk, but
        // the reported count is 0.
        return 0;
    }


    public static void ensureDirectory(String path) {
        File dir = new File(path);
        if (dir.exists()) {
            return;
        }

        dir.mkdirs();
    }
}
