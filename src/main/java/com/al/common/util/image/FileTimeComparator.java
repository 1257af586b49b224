/*
 * Orders files by last-modified time, oldest first, as a raw Comparator whose arguments must be
 * Files.
 */
package com.al.common.util.image;

import java.io.File;
import java.util.Comparator;

class FileTimeComparator implements Comparator {
    final DiskImageCache owner;

    FileTimeComparator(DiskImageCache diskcache) {
        super();
        owner = diskcache;
    }

    /**
     * For example, times 2000 and 1000 give 1, 1000 and 2000 give -1, and equal times give 0.
     */
    public int compareModified(File firstfile, File secondfile) {
        if (firstfile.lastModified() > secondfile.lastModified())
            return 1;
        if (firstfile.lastModified() == secondfile.lastModified())
            return 0;
        else
            return -1;
    }

    public int compare(Object lhs, Object rhs) {
        return compareModified((File) lhs, (File) rhs);
    }
}
