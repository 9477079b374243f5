/*
 * Writes a set of files into one flat ZIP archive, copying each file through a shared buffer. Any
 * IOException stops the work, and the method reports failure by returning false.
 */
package com.selretix.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 文件压缩
 */
public class ZipUtils {

	/** Zips the files (by name, no folders) into zipFile; false on any I/O error. */
	public static boolean zipFiles(Collection<File> files, File zipFile) {
		byte[] buf = new byte[8192];
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
			for (File file : files) {
				// Each entry is named by the bare file name. Two files with the same name in
				// different folders give a duplicate entry, which ZipOutputStream rejects with an
				// exception, so the method returns false.
				out.putNextEntry(new ZipEntry(file.getName()));
				try (InputStream in = new FileInputStream(file)) {
					for (int n; (n = in.read(buf)) != -1;) {
						out.write(buf, 0, n);
					}
				}
				out.closeEntry();
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
}
