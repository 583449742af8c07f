/*
 * Walks a directory tree and groups the files of one category by content hash. It fills a
 * caller-supplied map from a hex SHA-512 digest to the absolute paths that share that digest. The
 * type string picks the extension list: Image, Audio, Docs and Other hash each whole file in 8 KB
 * blocks, Video hashes only the first 1024 bytes, and Empty adds nothing. One static MessageDigest
 * serves every file, and each digest() call both returns the hash and resets it for the next file.
 * Errors are printed and the walk goes on where it can.
 */
package com.file.remover.duplicatefile.utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class DuplicateFinder {
    /**
     * Created once when the class loads and shared by every call and every file; the class holds
     * no other state.
     */
    private static final MessageDigest messageDigest;

    static {
        try {
            messageDigest = MessageDigest.getInstance("SHA-512");
        } catch (NoSuchAlgorithmException ex) {
            // The exception is wrapped as unchecked because a static initializer cannot throw a
            // checked exception; the class then fails to initialize.
            throw new RuntimeException("cannot initialize SHA-512 hash function", ex);
        }
    }

    /**
     * Adds to result instead of returning a map, so recursive calls into subdirectories collect
     * into the same map. A key's list holds every matching path; only lists with two or more
     * entries name files that share a digest. Passing a fresh map for each scan keeps scans apart.
     */
    public static void findDuplicateFiles(Map<String, List<String>> result, File dir, String type) {
        try {
            // listFiles returns null when dir cannot be listed as a directory. requireNonNull then
            // throws, and the outer catch prints the error, so the rest of that directory is
            // skipped while the caller's loop carries on.
            for (File file : Objects.requireNonNull(dir.listFiles())) {
                // A subdirectory is scanned in place, at the point where listFiles lists it, and
                // its files go into the same map.
                if (file.isDirectory())
                    findDuplicateFiles(result, file, type);
                else {
                    try {
                        if (type.equals("Image")) {
                            // The name is lowercased so that IMG.JPG matches ".jpg". No two image
                            // suffixes can end the same name, so each image is hashed at most
                            // once.
                            for (String ext : Extensions.PhotoExtension) {
                                String name = file.getName().toLowerCase();
                                if (name.endsWith(ext)) {
                                    FileInputStream fis = new FileInputStream(file);
                                    // Read in blocks, so a file larger than the heap is hashed too.
                                    byte[] array = new byte[8192];
                                    int count;
                                    while ((count = fis.read(array)) > 0)
                                        messageDigest.update(array, 0, count);
                                    fis.close();
                                    byte[] hashBytes = messageDigest.digest();
                                    // Signum 1 reads the bytes as a positive number. Leading zero
                                    // digits drop out of the hex text, so a digest starting 0x0f
                                    // gives a key starting "f" that is shorter than 128 digits,
                                    // yet equal digests still give equal keys.
                                    String hashString = new BigInteger(1, hashBytes).toString(16);
                                    // The first path for a digest starts a new list, and later
                                    // paths with the same digest are appended to it. For example,
                                    // a.jpg and copy.jpg with equal bytes give one key holding
                                    // both paths.
                                    List<String> list = result.get(hashString);
                                    if (list == null)
                                        list = new LinkedList<String>();
                                    list.add(file.getAbsolutePath());
                                    // For a new list, put stores it; for an existing list, put
                                    // just stores the same list again.
                                    result.put(hashString, list);
                                }
                            }
                        } else if (type.equals("Video")) {
                            for (String ext : Extensions.VideoExtension) {
                                String name = file.getName().toLowerCase();
                                if (name.endsWith(ext)) {
                                    FileInputStream fis = new FileInputStream(file);
                                    // only the first 1024 bytes are hashed for videos
                                    byte[] array = new byte[1024];
                                    // A single read fills at most 1024 bytes, and any part it
                                    // leaves unfilled stays zero and is hashed too. As a result,
                                    // files that agree on those bytes share a key, whatever
                                    // follows.
                                    fis.read(array);
                                    fis.close();
                                    // digest(array) hashes the whole buffer and resets in one
                                    // step, with no update calls.
                                    byte[] hashBytes = messageDigest.digest(array);
                                    String hashString = new BigInteger(1, hashBytes).toString(16);
                                    List<String> list = result.get(hashString);
                                    if (list == null)
                                        list = new LinkedList<String>();
                                    list.add(file.getAbsolutePath());
                                    Log.d("total", String.valueOf(file.getTotalSpace()));
                                    result.put(hashString, list);
                                    // extensions overlap (".ts", ".mts", ".m2ts"), so stop at the first match
                                    break;
                                }
                            }
                        } else if (type.equals("Audio")) {
                            // Audio files get the same whole-file hashing as images.
                            for (String ext : Extensions.AudioExtension) {
                                String name = file.getName().toLowerCase();
                                if (name.endsWith(ext)) {
                                    FileInputStream fis = new FileInputStream(file);
                                    byte[] array = new byte[8192];
                                    int count;
                                    while ((count = fis.read(array)) > 0)
                                        messageDigest.update(array, 0, count);
                                    fis.close();
                                    byte[] hashBytes = messageDigest.digest();
                                    String hashString = new BigInteger(1, hashBytes).toString(16);
                                    List<String> list = result.get(hashString);
                                    if (list == null)
                                        list = new LinkedList<String>();
                                    list.add(file.getAbsolutePath());
                                    Log.d("total", String.valueOf(file.getTotalSpace()));
                                    result.put(hashString, list);
                                }
                            }
                        } else if (type.equals("Docs")) {
                            // Documents get the same whole-file hashing; pairs such as ".doc" and
                            // ".docx" cannot both end one name, so no file is hashed twice.
                            for (String ext : Extensions.DocumentExtension) {
                                String name = file.getName().toLowerCase();
                                if (name.endsWith(ext)) {
                                    FileInputStream fis = new FileInputStream(file);
                                    byte[] array = new byte[8192];
                                    int count;
                                    while ((count = fis.read(array)) > 0)
                                        messageDigest.update(array, 0, count);
                                    fis.close();
                                    byte[] hashBytes = messageDigest.digest();
                                    String hashString = new BigInteger(1, hashBytes).toString(16);
                                    List<String> list = result.get(hashString);
                                    if (list == null)
                                        list = new LinkedList<String>();
                                    list.add(file.getAbsolutePath());
                                    Log.d("total", String.valueOf(file.getTotalSpace()));
                                    result.put(hashString, list);
                                }
                            }
                        } else if (type.equals("Empty")) {

                        } else if (type.equals("Other")) {
                            // Other covers the APK suffixes. The Empty branch has no body, so it
                            // adds no entries, and any type matching none of these names adds none
                            // either.
                            for (String ext : Extensions.APKExtension) {
                                String name = file.getName().toLowerCase();
                                if (name.endsWith(ext)) {
                                    FileInputStream fis = new FileInputStream(file);
                                    byte[] array = new byte[8192];
                                    int count;
                                    while ((count = fis.read(array)) > 0)
                                        messageDigest.update(array, 0, count);
                                    fis.close();
                                    byte[] hashBytes = messageDigest.digest();
                                    String hashString = new BigInteger(1, hashBytes).toString(16);
                                    List<String> list = result.get(hashString);
                                    if (list == null)
                                        list = new LinkedList<String>();
                                    list.add(file.getAbsolutePath());
                                    result.put(hashString, list);
                                }
                            }
                        }

                    } catch (IOException ex) {
                        // An unreadable file is printed and skipped; the rest of the directory is
                        // still scanned, with nothing of this file left in the digest.
                        ex.printStackTrace();
                        messageDigest.reset();
                    }
                }
            }
        } catch (Exception e) {
            // Catches the null listing and any other runtime failure at this directory level only.
            // Nested calls have their own catch, so a failing subdirectory stops only itself.
            e.printStackTrace();
        }

    }
}
