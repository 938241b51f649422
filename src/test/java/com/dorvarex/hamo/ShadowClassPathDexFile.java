package com.dorvarex.hamo;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDexFile;

/**
 * The app's dex file under Robolectric. On a device ARouter's start lists the classes of the app's
 * dex files and loads the route tables that its annotation processor wrote into
 * com.alibaba.android.arouter.routes. Here the app's classes are not in a dex but in the class
 * folders of the class path (the build's classes and test-classes), so the list of class names a
 * dex file gives is the list of the classes in those folders. Named in robolectric.properties.
 */
@Implements(DexFile.class)
public class ShadowClassPathDexFile extends ShadowDexFile {

    @Implementation
    protected static String[] getClassNameList(Object cookie) throws IOException {
        List<String> names = new ArrayList<>();
        Enumeration<URL> roots = ShadowClassPathDexFile.class.getClassLoader().getResources("");
        while (roots.hasMoreElements()) {
            URL root = roots.nextElement();
            if (!"file".equals(root.getProtocol())) {
                continue;
            }
            try {
                File dir = new File(root.toURI());
                addClassNames(dir, dir.getPath().length() + 1, names);
            } catch (URISyntaxException e) {
                throw new IOException(e);
            }
        }
        return names.toArray(new String[0]);
    }

    private static void addClassNames(File file, int rootLength, List<String> names) {
        File[] children = file.listFiles();
        if (children == null) {
            String path = file.getPath();
            if (path.endsWith(".class")) {
                names.add(path.substring(rootLength, path.length() - ".class".length()).replace(File.separatorChar, '.'));
            }
            return;
        }
        for (File child : children) {
            addClassNames(child, rootLength, names);
        }
    }
}
