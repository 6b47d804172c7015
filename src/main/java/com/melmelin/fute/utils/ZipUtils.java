/*
 * Extracts the entries of a zip archive into a target folder, skipping any entry whose canonical
 * path falls outside that folder. upZipFileDir walks the entries, creates directory entries
 * directly and sends file entries through getRealFileName, which creates missing parent folders.
 * Each file is then copied with a 1024-byte buffer. Any I/O error is printed and ends extraction
 * early.
 */
package com.melmelin.fute.utils;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtils {
	/**
	 * 解压压缩包
	 *
	 * @param file       压缩包文件
	 * @param folderPath 解压缩的目标地址
	 */
	public static File upZipFileDir(File file, String folderPath) {
		File realFile = null;
		ZipFile zipFile = null;
		try {
			zipFile = new ZipFile(file);
		} catch (IOException e) {
			e.printStackTrace();
			return realFile;
		}
		Enumeration<?> enumeration = zipFile.entries();
		ZipEntry zipEntry;
		File existFile;
		byte[] buffer = new byte[1024];
		int length;
		while (enumeration.hasMoreElements()) {
			zipEntry = (ZipEntry) enumeration.nextElement();
			if (zipEntry.isDirectory()) {
				// folderPath is joined by plain concatenation, so it needs a trailing separator:
				// "/data/out" plus "img/" gives "/data/outimg/", which isWithinDir rejects.
				String dirPath = folderPath + zipEntry.getName();
				existFile = new File(dirPath);
				if (!isWithinDir(folderPath, existFile)) {
					continue;
				}
				existFile.mkdir();
				continue;
			}
			// File entries are checked with a parent/child File instead, so they stay inside even
			// without a trailing separator.
			if (!isWithinDir(folderPath, new File(new File(folderPath), zipEntry.getName()))) {
				continue;
			}
			realFile = getRealFileName(folderPath, zipEntry.getName());
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(realFile);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return realFile;
			}
			BufferedOutputStream bos = new BufferedOutputStream(fos);
			InputStream is = null;
			try {
				is = new BufferedInputStream(zipFile.getInputStream(zipEntry));
			} catch (IOException e) {
				e.printStackTrace();
				return realFile;
			}
			try {
				while ((length = is.read(buffer, 0, buffer.length)) != -1) {
					bos.write(buffer, 0, length);
				}
			} catch (IOException e) {
				e.printStackTrace();
				return realFile;
			}
			try {
				is.close();
				bos.close();
			} catch (IOException e) {
				e.printStackTrace();
				return realFile;
			}
		}
		try {
			zipFile.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Returns the File of the last file entry reached, or null if the archive could not be
		// opened or held only directories.
		return realFile;
	}

	private static boolean isWithinDir(String baseDir, File target) {
		try {
			String basePath = new File(baseDir).getCanonicalPath();
			String targetPath = target.getCanonicalPath();
			// Appending the separator stops a sibling such as "/data/outx" from matching the base
			// "/data/out" by prefix alone.
			String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
			return targetPath.equals(basePath) || targetPath.startsWith(prefix);
		} catch (IOException e) {
			e.printStackTrace();
			// A path that cannot be resolved counts as outside, so its entry is skipped.
			return false;
		}
	}

	public static File getRealFileName(String baseDir, String absFileName) {
		// All "/"-separated segments except the last become nested folders, so "a/b/c.txt" creates
		// baseDir/a/b and returns baseDir/a/b/c.txt.
		String[] dirs = absFileName.split("/");
		File ret = new File(baseDir);
		if (dirs.length > 1) {
			for (int i = 0; i < dirs.length - 1; i++) {
				ret = new File(ret, dirs[i]);
			}
			if (!ret.exists()) {
				ret.mkdirs();
			}
			ret = new File(ret, dirs[dirs.length - 1]);
			return ret;
		}
		// A name that splits into one segment maps straight to a file in baseDir.
		ret = new File(ret, absFileName);
		Log.i("ford", "path : " + ret.getName());
		Log.i("ford", "path parent: " + ret.getParent());
		Log.i("ford", "path : " + ret.getPath());
		return ret;
	}
}
