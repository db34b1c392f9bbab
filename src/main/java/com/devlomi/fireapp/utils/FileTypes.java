package com.devlomi.fireapp.utils;

import java.util.Arrays;
import java.util.List;

/**
 * The kinds of document a chat sends as a file message.
 */
public class FileTypes {
    private static final List<String> SUPPORTED = Arrays.asList("pdf", "txt", "doc", "docx", "xls", "xlsx",
            "ppt", "pptx", "odt", "ods", "odp", "rtf", "csv", "zip", "rar", "7z", "apk");

    public static boolean isSupported(String extension) {
        // The match ignores case, so "PDF" counts. The extension comes without its dot, and null
        // throws.
        return SUPPORTED.contains(extension.toLowerCase());
    }
}
