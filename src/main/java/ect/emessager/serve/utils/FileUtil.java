package ect.emessager.serve.utils;

import java.io.File;

import ect.zalsadex.esecure.util.AppUtil;

/**
 * File helpers for the update download.
 */
public final class FileUtil {

	/**
	 * Bytes of all files under a file or directory; 0 when it does not exist.
	 */
	public static long getDirectorySize(File file) {
		// For anything that is not a directory, File.length() gives 0 when it does not exist.
		if (!file.isDirectory()) {
			return file.length();
		}
		long size = 0;
		File[] children = file.listFiles();
		// listFiles() gives null when the directory cannot be read, which then counts as 0 bytes.
		if (children != null) {
			for (File child : children) {
				size += getDirectorySize(child);
			}
		}
		return size;
	}

	/**
	 * Deletes a file or a directory with all it holds.
	 */
	public static void deleteDirectory(String path) {
		AppUtil.deleteFolder(path);
	}

	public static boolean fileExists(String path) {
		// A null path gives false rather than an exception from the File constructor.
		return path != null && new File(path).exists();
	}
}
