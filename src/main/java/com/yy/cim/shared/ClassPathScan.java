/*
 * Finds the top-level class names in a package and its subpackages. It asks the loader for every
 * root holding the package path, walks "file" roots as folders and "jar" roots entry by entry, and
 * skips roots with any other protocol. Both walks add to one shared set, so a class found on two
 * roots is listed once.
 */
package com.yy.cim.shared;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Lists the class names under a namespace on a class path (folders and jars), for class loaders
 * that have no dex files (a plain JVM). Nested classes are left out.
 */
class ClassPathScan {

    static Set<String> classNames(ClassLoader loader, String namespace) {
        Set<String> result = new HashSet<>();
        String path = namespace.replace('.', '/');
        try {
            Enumeration<URL> roots = loader.getResources(path);
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if ("file".equals(root.getProtocol())) {
                    // The URL path is percent-encoded, so a folder such as "my%20libs" must be
                    // decoded to "my libs" before File can open it.
                    addFolder(new File(URLDecoder.decode(root.getPath(), "UTF-8")), namespace, result);
                } else if ("jar".equals(root.getProtocol())) {
                    addJar(root, path, result);
                }
            }
        } catch (IOException e) {
            // An I/O failure stops the scan, but the names gathered before it are still returned.
            e.printStackTrace();
        }
        return result;
    }

    private static void addFolder(File folder, String packageName, Set<String> result) {
        File[] children = folder.listFiles();
        // listFiles gives null when the path is not a readable folder, so this root adds nothing.
        if (children == null) {
            return;
        }
        for (File child : children) {
            String name = child.getName();
            if (child.isDirectory()) {
                addFolder(child, packageName + "." + name, result);
            } else if (name.endsWith(".class") && name.indexOf('$') < 0) {
                result.add(packageName + "." + name.substring(0, name.length() - ".class".length()));
            }
        }
    }

    private static void addJar(URL root, String path, Set<String> result) throws IOException {
        JarURLConnection connection = (JarURLConnection) root.openConnection();
        try (JarFile jar = connection.getJarFile()) {
            Enumeration<JarEntry> entries = jar.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                // The trailing slash keeps "com/yy/cimx/A.class" out of a scan of "com/yy/cim",
                // while entries in deeper folders still match.
                if (name.startsWith(path + "/") && name.endsWith(".class") && name.indexOf('$') < 0) {
                    // Example: entry "com/yy/cim/Foo.class" becomes "com.yy.cim.Foo".
                    result.add(name.substring(0, name.length() - ".class".length()).replace('/', '.'));
                }
            }
        }
    }
}
