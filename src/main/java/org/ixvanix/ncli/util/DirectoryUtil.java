/*
 * Recursively empties or removes directory trees, and creates uniquely named scratch directories
 * under the system temp directory.
 */
package org.ixvanix.ncli.util;

import java.io.File;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DirectoryUtil {

	protected static Logger log = LoggerFactory.getLogger(CommandUtil.class);

	/**
	 * Returns false for a missing path. Otherwise it returns whether path itself was removed
	 * (deleteDir true), or true when only contents are cleared. Child failures never change the
	 * result.
	 */
	public static boolean deleteDirectory(File path, boolean deleteDir) {
		if (!path.exists())
			return false;

		File[] files = path.listFiles();
		if (files != null) {
			for (File file : files) {
				// Nested directories are removed whole, whatever deleteDir is.
				if (file.isDirectory())
					deleteDirectory(file, true);
				else
					try {
						file.delete();
					} catch (Exception e) {
						log.error("Unable to delete file");
					}
			}
		}

		if (deleteDir) {
			return path.delete();
		}

		return true;
	}

	public static boolean deleteDirectory(File path) {
		return DirectoryUtil.deleteDirectory(path, true);
	}

	public static File createTempDirectory() throws IOException {
		String sysTempDir = System.getProperty("java.io.tmpdir");
		File tempPath = new File(sysTempDir, "tizen_temp_" + Long.toString(System.nanoTime()));

		// mkdirs also returns false if the path already exists, so a name collision fails too.
		if (!tempPath.mkdirs())
			throw new IOException("Could not create temp directory: " + tempPath.getAbsolutePath());

		return tempPath;
	}

}
