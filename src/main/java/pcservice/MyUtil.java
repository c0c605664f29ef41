/*
 * The 4-byte length that leads each block sent to or read from the PC editor, little-endian both
 * ways.
 */
package pcservice;

public class MyUtil {
	public static byte[] intToByte(int value) {
		return new byte[] { (byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24) };
	}

	public static int bytesToInt(byte[] bytes) {
		return (bytes[0] & 0xFF) | (bytes[1] & 0xFF) << 8 | (bytes[2] & 0xFF) << 16 | (bytes[3] & 0xFF) << 24;
	}
}
