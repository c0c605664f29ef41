/*
 * File reads and writes for the PC service.
 */
package pcservice;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

public class FileHelper {
	public static byte[] readFileEx(String dir, String name) throws IOException {
		return Files.readAllBytes(new File(dir, name).toPath());
	}

	public static byte[] readFileEx(String path) throws IOException {
		return Files.readAllBytes(new File(path).toPath());
	}

	/**
	 * Makes the file and its folders when they don't exist.
	 */
	public static File newFile(String path) throws IOException {
		File file = new File(path);
		File parent = file.getParentFile();
		if (parent != null) {
			parent.mkdirs();
		}
		file.createNewFile();
		return file;
	}

	public static void writeFile(File file, byte[] data, int offset, int length) throws IOException {
		FileOutputStream out = new FileOutputStream(file);
		try {
			out.write(data, offset, length);
		} finally {
			out.close();
		}
	}
}
