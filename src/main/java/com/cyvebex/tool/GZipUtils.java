/*
 * Compresses a byte array into one gzip stream held in memory and restores it again, so
 * decompress(compress(x)) gives back x.
 */
package com.cyvebex.tool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Gzip compression of byte arrays.
 */
public class GZipUtils {

	public static byte[] compress(byte[] data) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		GZIPOutputStream gos = new GZIPOutputStream(bos);
		gos.write(data);
		// Closing finishes the deflater and writes the gzip trailer; reading bos before this would
		// give a truncated stream.
		gos.close();
		return bos.toByteArray();
	}

	public static byte[] decompress(byte[] data) throws IOException {
		GZIPInputStream gis = new GZIPInputStream(new ByteArrayInputStream(data));
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		int len;
		// Copies up to 1024 bytes per read until -1 marks the end; input that is not gzip throws
		// IOException.
		while ((len = gis.read(buf)) != -1) {
			bos.write(buf, 0, len);
		}
		gis.close();
		return bos.toByteArray();
	}
}
