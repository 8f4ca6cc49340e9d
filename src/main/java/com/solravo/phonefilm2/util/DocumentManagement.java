package com.solravo.phonefilm2.util;

import java.io.File;
import java.io.IOException;

/**
 * Folder helpers for the downloaded cut and firmware files.
 */
public class DocumentManagement {

    /**
     * Creates the folder (and its parents) if it does not exist yet.
     */
    public static void checkExist(String dirPath) throws Exception {
        File dir = new File(dirPath);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dirPath);
        }
    }
}
