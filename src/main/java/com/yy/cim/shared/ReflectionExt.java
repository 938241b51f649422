/*
 * Finds concrete classes under a package prefix that extend or implement a given type. Candidate
 * class names are gathered once and cached in SharedPreferences under the SDK version. On a dex
 * class loader the names come from the APK and from the dex files the loader holds, which are
 * reached through private framework fields by reflection; otherwise a class path scan supplies
 * them. Later calls with the same version reuse the stored names and only load and check the
 * classes.
 */
package com.yy.cim.shared;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.cim.CIM;
import com.yy.cim.shared.log.Log;
import com.yy.cim.shared.log.trace.Trace;

import dalvik.system.BaseDexClassLoader;
import dalvik.system.DexFile;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

class ReflectionExt {

    public interface Filter {
        boolean shouldAccept(String clazz);
    }

    private static final String TAG = "ReflectionExt";
    private static Set<String> allClassNames;

    /**
     * Looks up a declared, possibly private field by class name and opens it for reflective reads.
     */
    private static Field field(String clazz, String property) throws ClassNotFoundException, NoSuchFieldException {
        Field field = Class.forName(clazz).getDeclaredField(property);
        field.setAccessible(true);
        return field;
    }

    /**
     * Walks the loader's pathList, then its dexElements array, reading each element's dexFile;
     * these are private framework fields, so a missing one raises NoSuchFieldException.
     */
    private static HashSet<DexFile> getDexFiles(Context context) throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {
        BaseDexClassLoader classLoader = (BaseDexClassLoader) context.getClassLoader();
        Object pathList = field("dalvik.system.BaseDexClassLoader", "pathList").get(classLoader);
        Object[] dexElements = (Object[]) field("dalvik.system.DexPathList", "dexElements").get(pathList);
        Field dexFile = field("dalvik.system.DexPathList$Element", "dexFile");

        HashSet<DexFile> result = new HashSet<>();
        for (Object dexElement : dexElements) {
            DexFile dex = (DexFile) dexFile.get(dexElement);
            result.add(dex);
        }

        return result;
    }

    /**
     * Both the preferences file and the key inside it are named by key; when nothing is stored the
     * given default comes back, so an empty set means a scan is needed.
     */
    private static Set<String> getPackageSet(Context context, String key, Set<String> def) {
        SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        Set<String> set = sp.getStringSet(key, def);
        if (set.size() <= 0) {
            Log.i(TAG, Trace.once().info("getPackageSet", "Do not exist package, need to initialization"));
        } else {
            Log.i(TAG, Trace.once().info("getPackageSet", "exit stored package, size = " + set.size()));
        }
        return set;
    }

    static Set<Class<?>> loadClasses(Context context, String namespace, final Class<?> superClass, final Filter filter) {

        final Set<Class<?>> result = new HashSet<>();

        // Class names are cached per SDK version; scan the dex files only when nothing is stored
        allClassNames = getPackageSet(context, CIM.getVersion(), new HashSet<String>());
        if (allClassNames == null || allClassNames.size() <= 0) {
            allClassNames = new HashSet<>();

            if (!(context.getClassLoader() instanceof BaseDexClassLoader)) {
                // A plain JVM (the Robolectric host) has no dex files: the class path lists the
                // classes instead.
                for (String className : ClassPathScan.classNames(context.getClassLoader(), namespace)) {
                    if (filter.shouldAccept(className)) {
                        allClassNames.add(className);
                    }
                }
            } else {
            // The APK at the package code path is opened as its own dex file, so its classes are
            // listed even when the loader fields cannot be read.
            String codePath = context.getPackageCodePath();
            DexFile dexFileAsApk = null;
            try {
                dexFileAsApk = new DexFile(codePath);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Any reflection failure falls back to an empty set, which leaves only the APK dex
            // file to scan.
            HashSet<DexFile> dexFiles;
            try {
                dexFiles = getDexFiles(context);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                dexFiles = new HashSet<>();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                dexFiles = new HashSet<>();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                dexFiles = new HashSet<>();
            }
            // This adds null when opening the APK failed; the loop below skips null entries.
            dexFiles.add(dexFileAsApk);

            for (DexFile dexFile : dexFiles) {
                if (dexFile == null) { continue; }
                if (dexFile.entries() == null) { continue; }
                Enumeration<String> classNames = dexFile.entries();
                while (classNames.hasMoreElements()) {
                    String className = classNames.nextElement();
                    if (className.startsWith(namespace) && filter.shouldAccept(className)) {
                        allClassNames.add(className);
                    }
                }
            }
            // Only the APK dex file is closed here; the others were taken from the class loader.
            if (dexFileAsApk != null) {
                try {
                    dexFileAsApk.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            }

            // The names are stored under the version, so the next call skips the scan, even when
            // it passes a different namespace or filter.
            if (allClassNames != null) {
                putPackageSet(context, CIM.getVersion(), allClassNames);
            }
        }


        // Names are checked again because a stored set may come from a call with another namespace
        // or filter; only names that pass both checks are loaded.
        for (String className : allClassNames) {
            if (className.startsWith(namespace) && filter.shouldAccept(className)) {
                try {
                    // Class.forName also runs the class's static initializers; any failure skips
                    // that class alone.
                    Class<?> clazz = Class.forName(className);
                    // Interfaces are dropped; superClass itself also passes this test if its name
                    // is in the set.
                    if (!clazz.isInterface() && superClass.isAssignableFrom(clazz)) {
                        result.add(clazz);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    /**
     * commit writes synchronously and reports success; both outcomes are logged with the full set
     * of names.
     */
    private static void putPackageSet(Context context, String key, Set<String> set) {
        SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor commit = sp.edit();
        commit.putStringSet(key, set);
        if (commit.commit()) {
            Log.i(TAG, Trace.once("Success").info("putPackageSet", set.toString()));
        } else {
            Log.e(TAG, Trace.once("Failed").info("putPackageSet", set.toString()));
        }
    }
}
