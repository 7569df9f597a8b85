/*
 * Returns the lowercase hex MD5 of a UTF-8 string or a whole file, and the Base64 of a file; a
 * read failure gives an empty string instead of an exception.
 */
package com.braredor.common.utils;

import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5ToolsUtil {
    public static String getMD5(String text) {
        return hex(digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
    }

    public static String getFileMD5(File file) {
        try {
            // The whole file is read into memory before hashing.
            return hex(digest(Files.readAllBytes(file.toPath())));
        } catch (IOException e) {
            return "";
        }
    }

    public static String imageToBase64(String path) {
        try {
            // NO_WRAP keeps the result on one line.
            return Base64.encodeToString(Files.readAllBytes(new File(path).toPath()), Base64.NO_WRAP);
        } catch (IOException e) {
            return "";
        }
    }

    private static byte[] digest(byte[] bytes) {
        try {
            return MessageDigest.getInstance("MD5").digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is turned into an unchecked error.
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            // Masking gives 0 to 255, so byte -1 prints as ff, and a 16-byte digest yields 32
            // characters.
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
