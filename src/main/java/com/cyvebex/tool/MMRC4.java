/*
 * RC4 over byte arrays, keyed by a string's bytes in the platform default charset; running the
 * output through again with the same key gives back the input.
 */
package com.cyvebex.tool;

/**
 * RC4 stream cipher; the same call encrypts and decrypts.
 */
public class MMRC4 {

	public static byte[] encry_RC4_byte(String data, String key) {
		return RC4Base(data.getBytes(), key);
	}

	public static byte[] RC4Base(byte[] input, String key) {
		byte[] keyBytes = key.getBytes();
		int[] s = new int[256];
		for (int i = 0; i < 256; i++) {
			s[i] = i;
		}
		// Key scheduling repeats the key bytes over 256 steps; an empty key makes the modulo throw
		// ArithmeticException.
		for (int i = 0, j = 0; i < 256; i++) {
			j = (j + s[i] + (keyBytes[i % keyBytes.length] & 0xff)) & 0xff;
			int tmp = s[i];
			s[i] = s[j];
			s[j] = tmp;
		}
		byte[] output = new byte[input.length];
		// Each output byte is the input byte XORed with the next keystream byte, so the output is
		// as long as the input.
		for (int n = 0, i = 0, j = 0; n < input.length; n++) {
			i = (i + 1) & 0xff;
			j = (j + s[i]) & 0xff;
			int tmp = s[i];
			s[i] = s[j];
			s[j] = tmp;
			output[n] = (byte) (input[n] ^ s[(s[i] + s[j]) & 0xff]);
		}
		return output;
	}
}
