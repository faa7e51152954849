/*
 * Static java.io.File helpers that report success as a boolean and turn IOException into false.
 * Creation makes missing parents first. delete and getSize recurse with listFiles, which returns
 * null for plain files, so the same code handles files and directories; several methods are
 * aliases.
 */
package util;

import java.io.File;
import java.io.IOException;

/** File-system helpers: making folders and files, deleting trees, sizes. */
public final class DirectoryUtils {

    private DirectoryUtils() {
    }

    /** Makes the directory (and its parents) unless it already is one. */
    public static boolean ensureDirectory(File dir) {
        // True at once for an existing directory; mkdirs returns false when the path is a file or
        // creation fails.
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean ensureDirectory(String path) {
        return ensureDirectory(new File(path));
    }

    public static boolean ensureDir(File dir) {
        return ensureDirectory(dir);
    }

    public static boolean createDirectory(File dir) {
        return ensureDirectory(dir);
    }

    /** Makes the folder the file goes in. */
    public static boolean ensureDirExists(File file) {
        // getAbsoluteFile gives a bare name such as a.txt the working directory as its parent;
        // only a root has none, and that counts as success.
        File parent = file.getAbsoluteFile().getParentFile();
        return parent == null || ensureDirectory(parent);
    }

    /** Makes the file of the path (and its folder) unless it exists, so it can be written. */
    public static boolean checkPath(String path) {
        return create(new File(path));
    }

    /** Makes an empty file (and its folder) unless the file exists. */
    public static boolean create(File file) {
        // An existing directory at that path also counts as success.
        if (file.exists()) {
            return true;
        }
        ensureDirExists(file);
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean createFile(File file) {
        return create(file);
    }

    /** Deletes the file, or the directory with everything in it. */
    public static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // True also when the file never existed; a child that cannot be deleted leaves its
        // directory non-empty, so the directory's own delete fails.
        return file.delete() || !file.exists();
    }

    public static boolean deleteDir(String path) {
        return delete(new File(path));
    }

    public static boolean deleteFile(String path) {
        return delete(new File(path));
    }

    /** The size in bytes of the file, or of everything in the directory. */
    public static long getSize(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            // A plain file gives its length, a missing one gives 0, and an empty directory sums to
            // 0.
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getSize(child);
        }
        return size;
    }
}
