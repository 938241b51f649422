/*
 * Helpers for extracting zip archives, from app assets or from a file path, into a directory, plus
 * creating and recursively deleting directories. Both extractors check each entry's resolved path
 * with checkInsideDir before writing it, and they close the zip stream in finally blocks.
 * extractAssetZip returns the extracted files, while unzipFile returns how many file entries it
 * wrote.
 */
package com.fentezo.hagotv.framework.util;

import android.content.Context;

import com.yy.mobile.framework.config.BasicConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import tv.athena.klog.api.KLog;
import tv.athena.util.FP;

public class FileUtils {
    private static String logTag = "i";

    /**
     * Returns the absolute path of a subdirectory under the configured log directory, creating it
     * if missing. It returns null when no log directory is configured.
     */
    public static String getLogSubDir(String subdirName){

        File logDir = BasicConfig.getInstance().getLogDir();
        if(logDir != null){
            File sub = new File(logDir,subdirName);
            if(!sub.exists()){
                sub.mkdirs();
            }

            return sub.getAbsolutePath();
        }
        return null;
    }

    /**
     * 解压缩zip文件包
     *
     * @param context   context对象
     * @param zipName   压缩包文件名称
     * @param outputDir 解压后存放文件路径
     * @return 返回解压出来的文件
     * @throws IOException
     */

    public static File[] extractAssetZip(Context context, String zipName,
                                         String outputDir) throws IOException {

        // An empty or null output path throws an IOException with no message.
        if(FP.isEmpty(outputDir)){
            throw new IOException();
        }
        // Appending the separator lets entry names be joined to the path directly.
        if(!outputDir.endsWith(File.separator))   {
            outputDir = outputDir + File.separator;
        }
        File outputFile = new File(outputDir);
        // mkdir creates only the last path level, so the parent of outputDir must already exist.
        if (!outputFile.isDirectory() || !outputFile.exists()) {
            //创建文件夹
            outputFile.mkdir();
        }

        InputStream in = context.getAssets().open(zipName);
        ZipInputStream z = new ZipInputStream(in);

        ZipEntry ze = null;
        List<File> fileList = new ArrayList<File>();

        try {
        while ((ze = z.getNextEntry()) != null) {
            //得到解压后的文件名
            String temp = ze.getName();
            // Directory entry names end in "/", and the last character is cut off before the path
            // is built.
            if (ze.isDirectory()) {
                //去掉后面的文件分隔符
                temp = temp.substring(0, temp.length() - 1);
                //得到地址路径
                File decompressDirFile = new File(outputFile + File.separator
                        + temp);
                // Entries whose canonical path leaves the output directory, such as "../x", throw
                // an IOException and stop extraction.
                checkInsideDir(outputFile, decompressDirFile);
                decompressDirFile.mkdirs();
            } else {
                // createNewFile below needs the parent directory to exist, so nested files rely on
                // an earlier directory entry in the archive having created it.
                File tempFile = new File(outputFile + File.separator + temp);
                checkInsideDir(outputFile, tempFile);
                //创建文件
                tempFile.createNewFile();
                //解压后文件
                FileOutputStream out = new FileOutputStream(tempFile);
                try {
                byte[] buffer = new byte[1024];
                int offset;
                // For the current entry, read returns -1 at the end of that entry, not at the end
                // of the whole archive.
                while ((offset = z.read(buffer)) != -1) {
                    out.write(buffer, 0, offset);
                    out.flush();
                }
                } finally {
                    out.close();
                }
                // Only file entries are collected, so directories never appear in the returned
                // array.
                fileList.add(tempFile);
            }
        }

        } finally {
            z.close();
        }

        File[] resultFiles = new File[fileList.size()];
        fileList.toArray(resultFiles);
        return resultFiles;

    }

    /**
     * 解压到某地方
     * @param zipFile   待解压的文件名
     * @param folderPath    解压后的目录地址
     * @return 解压出来的文件个数
     * @throws Exception
     */
    public static int unzipFile(final String zipFile, String folderPath) throws Exception {
        int fileNum = 0;
        KLog.info(logTag, "unZip destPath=" + folderPath);
        //创建目标文件夹
        if(!folderPath.endsWith("/")){
            folderPath = folderPath + "/";
        }

        ensureDir(folderPath);
        //开始解压
        ZipEntry entry = null;

        byte buffer[] = new byte[4096];
        int bytes_read;
        ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFile));
        File baseDir = new File(folderPath);
        try {
        while ((entry = zis.getNextEntry()) != null) {
            //创建新文件
            String fpath = folderPath + entry.getName();
            File file = new File(fpath);
            // A path outside baseDir closes the stream and rethrows. The finally block below then
            // calls close again.
            try {
                checkInsideDir(baseDir, file);
            } catch (IOException e) {
                zis.close();
                throw e;
            }
            // mkdirs on the parent lets file entries be written even when the archive has no
            // separate directory entries.
            if (!entry.isDirectory()) {
                File parent = file.getParentFile();
                if (!parent.exists()) {
                    parent.mkdirs();
                }

                //读取ZipEntry内容写文件
                FileOutputStream fos = new FileOutputStream(file);
                try {
                while ((bytes_read = zis.read(buffer)) > 0)
                    fos.write(buffer, 0, bytes_read);
                fos.flush();
                } finally {
                    fos.close();
                }
                // fileNum counts only file entries. An archive holding just folders returns 0.
                fileNum++;

            } else {
                //不是文件，新建目录
                file.mkdirs();

            }
            zis.closeEntry();
        }
        } finally {
            zis.close();
        }
        return fileNum;
    }

    /**
     * Canonical paths resolve ".." and symlinks before the comparison. The separator added to the
     * prefix stops "/out2/a" from passing as inside "/out": it does not start with "/out/".
     */
    private static void checkInsideDir(File baseDir, File target) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix)) {
            throw new IOException("zip entry outside target dir: " + target.getPath());
        }
    }

    public static void ensureDir(String dst) {
        File file = new File(dst);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * 递归删除文件夹
     * @param rootDir
     */
    public static void deleteRecursively(File rootDir) {
        // A null argument, a missing path or a plain file returns without doing anything.
        if (null == rootDir || !rootDir.exists() || !rootDir.isDirectory())
            return;
        // Children are removed first because File.delete fails on a directory that is not empty.
        for (File file : rootDir.listFiles()) {
            if (file.isFile())
            {
                file.delete();
            } else if (file.isDirectory()) {
                deleteRecursively(file);
            }
        }
        rootDir.delete();
    }
}
