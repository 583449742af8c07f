/*
 * Holds the lowercase, dot-prefixed suffixes, one array per category, that DuplicateFinder tests
 * with endsWith against lowercased file names.
 */
package com.file.remover.duplicatefile.utils;

public class Extensions {

    public static String[] VideoExtension = {".mp4", ".ts", ".mkv", ".mov", ".3gp",
            ".mv2", ".mv4", ".webm", ".mpeg1", ".mpeg2", ".mts", ".omg", ".bup", ".dv",
            ".flv", ".m1v", ".m2ts", ".mpeg4", ".vlc", ".3g2", ".avi", ".mpeg", ".mpg",
            ".wmv", ".asf"};
    public static String[] PhotoExtension = {".jpeg", ".jpg", ".png"};
    /**
     * ".mpeg" is in both the video and the audio lists, so such a file is hashed under either
     * type.
     */
    public static String[] AudioExtension = {".wav", ".mp3", ".wma", ".alac",
            ".flac", ".ogg", ".aac", ".mpeg", ".aiff", ".pmc"};
    public static String[] DocumentExtension = {".doc", ".docx", ".csv", ".html", ".htm",
            ".odt", ".pdf", ".xls", ".xlsx", ".ods", ".ppt", ".pptx", ".txt"};
    public static String[] APKExtension = {".apk", ".xapk"};
}
