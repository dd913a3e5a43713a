/*
 * Converts between raw bytes and standard Base64 text, using the alphabet A–Z, a–z, 0–9, '+' and
 * '/', with '=' padding. A static initializer fills two lookup tables once, and encode and decode
 * then only read them. encode writes four characters for each started three-byte group and pads
 * the final group. decode first strips spaces, tabs, CR and LF in place, then rebuilds bytes four
 * characters at a time. It returns null for malformed input instead of throwing.
 */
package ect.emessager.main.pay.util;

public final class Base64 {
	private static final char[] ENCODE_TABLE;
	/**
	 * Indexed by character code below 128. Entries left at 0xff read back as -1 in a byte, which
	 * isBase64Char treats as outside the alphabet.
	 */
	private static final byte[] DECODE_TABLE = new byte[128];

	static {
		// Array which used to transcoding from binary to base 64
		ENCODE_TABLE = new char[64];
		// Every ASCII slot is marked invalid first, so only the ranges set below become decodable.
		for (int i = 0; i < 128; i++) {
			DECODE_TABLE[i] = (byte) 0xff;
		}

		for (int i = 'Z'; i >= 'A'; i--) {
			DECODE_TABLE[i] = (byte) (i - 'A');
		}

		for (int i = 'z'; i >= 'a'; i--) {
			DECODE_TABLE[i] = (byte) (i - 'a' + 26);
		}

		for (int i = '9'; i >= '0'; i--) {
			DECODE_TABLE[i] = (byte) (i - '0' + 52);
		}

		DECODE_TABLE['+'] = 62;
		DECODE_TABLE['/'] = 63;

		for (int i = 0; i <= 25; i++) {
			ENCODE_TABLE[i] = (char) ('A' + i);
		}

		for (int i = 26, j = 0; i <= 51; i++, j++) {
			ENCODE_TABLE[i] = (char) ('a' + j);
		}

		for (int i = 52, j = 0; i <= 61; i++, j++) {
			ENCODE_TABLE[i] = (char) ('0' + j);
		}
		ENCODE_TABLE[62] = '+';
		ENCODE_TABLE[63] = '/';
	}

	private static boolean isPadding(char octect) {
		return octect == '=';
	}

	private static boolean isBase64Char(char octect) {
		// The < 128 test must come first, otherwise a non-ASCII char would index past the
		// 128-entry table.
		return octect < 128 && DECODE_TABLE[octect] != -1;
	}

	public static String encode(byte[] originalData) {
		if (originalData == null) {
			return null;
		}

		int originalBitLength = originalData.length * 8;
		if (originalBitLength == 0) {
			return "";
		}

		// There are four output characters per started three-byte group. For example, 4 input
		// bytes give one full triplet plus 8 leftover bits, so the result is 2 * 4 = 8 characters.
		int numberTriplets = originalBitLength / 24;
		int remainingBitLength = originalBitLength % 24;

		int characterLength;
		if (remainingBitLength != 0) {
			characterLength = (numberTriplets + 1) * 4;
		} else {
			characterLength = numberTriplets * 4;
		}

		char character[] = new char[characterLength];

		int i = 0;

		int currentTripletValu = 0;

		int dataIndex = 0;

		for (i = 0; i < numberTriplets; i++) {
			byte dataByte1 = originalData[dataIndex++];
			byte dataByte2 = originalData[dataIndex++];
			byte dataByte3 = originalData[dataIndex++];

			// b1 keeps the low four bits of the second byte and b2 the low two bits of the first
			// byte. They become the high bits of the third and second output characters.
			byte b1 = (byte) (dataByte2 & 0x0f);
			byte b2 = (byte) (dataByte1 & 0x03);

			// Java's >> copies the sign bit of a negative byte, so the XOR clears those extra top
			// bits. For 0xFF, -1 >> 2 is still -1, and ^ 0xc0 leaves 0x3F (63) once cast to byte.
			byte temp1 = (dataByte1 & 0x80) == 0 ? (byte) (dataByte1 >> 2) : (byte) ((dataByte1) >> 2 ^ 0xc0);

			byte temp2 = (dataByte2 & 0x80) == 0 ? (byte) (dataByte2 >> 4) : (byte) ((dataByte2) >> 4 ^ 0xf0);

			byte temp3 = (dataByte3 & 0x80) == 0 ? (byte) (dataByte3 >> 6) : (byte) ((dataByte3) >> 6 ^ 0xfc);

			// For "Man" (bytes 77, 97, 110) the indexes are 19, (1 << 4) | 6 = 22, (1 << 2) | 1 =
			// 5 and 110 & 0x3f = 46, giving "TWFu".
			character[currentTripletValu++] = ENCODE_TABLE[temp1];
			character[currentTripletValu++] = ENCODE_TABLE[temp2 | (b2 << 4)];
			character[currentTripletValu++] = ENCODE_TABLE[temp3 | (b1 << 2)];
			character[currentTripletValu++] = ENCODE_TABLE[dataByte3 & 0x3f];
		}

		// one just one (8) or two just two (16) bits left over.
		switch (remainingBitLength) {
		case 8: {
			byte dataByte1 = originalData[dataIndex];
			byte b2 = (byte) (dataByte1 & 0x03);
			byte temp1 = (dataByte1 & 0x80) == 0 ? (byte) (dataByte1 >> 2) : (byte) ((dataByte1) >> 2 ^ 0xc0);

			character[currentTripletValu++] = ENCODE_TABLE[temp1];
			// With one leftover byte, only its low two bits remain, shifted into the top of the
			// second character. "M" (77) gives indexes 19 and 16, so the output is "TQ==".
			character[currentTripletValu++] = ENCODE_TABLE[b2 << 4];
			character[currentTripletValu++] = '=';
			character[currentTripletValu++] = '=';
			break;
		}

		case 16: {
			byte dataByte1 = originalData[dataIndex++];
			byte dataByte2 = originalData[dataIndex];

			byte b1 = (byte) (dataByte2 & 0x0f);
			byte b2 = (byte) (dataByte1 & 0x03);
			byte temp1 = (dataByte1 & 0x80) == 0 ? (byte) (dataByte1 >> 2) : (byte) ((dataByte1) >> 2 ^ 0xc0);
			byte temp2 = (dataByte2 & 0x80) == 0 ? (byte) (dataByte2 >> 4) : (byte) ((dataByte2) >> 4 ^ 0xf0);

			character[currentTripletValu++] = ENCODE_TABLE[temp1];
			character[currentTripletValu++] = ENCODE_TABLE[temp2 | (b2 << 4)];
			// With two leftover bytes, the low four bits of the second byte fill the third
			// character, and one '=' pads the group.
			character[currentTripletValu++] = ENCODE_TABLE[b1 << 2];
			character[currentTripletValu++] = '=';
			break;
		}
		default:
			break;
		}

		return new String(character);
	}

	public static byte[] decode(String encodedString) {
		if (encodedString == null) {
			return null;
		}

		char[] base64Data = encodedString.toCharArray();
		// remove white spaces
		int len = removeWhiteSpace(base64Data);
		// Input whose length without whitespace is not a multiple of four is rejected with null.
		if (len % 4 != 0) {
			return null;
		}

		int numberQuadruple = len / 4;

		if (numberQuadruple == 0) {
			return new byte[0];
		}
		// Sized for full groups only. A padded last group returns a shorter copy instead.
		byte decodedData[] = new byte[numberQuadruple * 3];

		int i = 0;
		int datai = 0;
		int decodedIndex = 0;
		byte b1, b2, b3, b4;
		char d1, d2, d3, d4;
		// Every group except the last must hold four alphabet characters. A '=' here fails
		// isBase64Char and returns null.
		for (i = 0; i < numberQuadruple - 1; i++) {

			if (!isBase64Char((d1 = base64Data[datai++])) || !isBase64Char((d2 = base64Data[datai++]))
					|| !isBase64Char((d3 = base64Data[datai++])) || !isBase64Char((d4 = base64Data[datai++]))) {
				return null;
			}
			b1 = DECODE_TABLE[d1];
			b2 = DECODE_TABLE[d2];
			b3 = DECODE_TABLE[d3];
			b4 = DECODE_TABLE[d4];

			// Table values are 0..63, so no shift sees a negative. The cast keeps only the low
			// eight bits of each result.
			decodedData[decodedIndex++] = (byte) (b1 << 2 | b2 >> 4);
			decodedData[decodedIndex++] = (byte) ((b2 & 0xf) << 4 | (b3 >> 2) & 0xf);
			decodedData[decodedIndex++] = (byte) (b3 << 6 | b4);
		}

		// decode last 4 octets, this may be the only 4 octets, if there is only
		// one quadruple
		if (!isBase64Char((d1 = base64Data[datai++])) || !isBase64Char((d2 = base64Data[datai++]))) {
			return null;
		}
		b1 = DECODE_TABLE[d1];
		b2 = DECODE_TABLE[d2];
		d3 = base64Data[datai++];
		d4 = base64Data[datai++];
		if (!isBase64Char(d3) || !isBase64Char(d4)) {// Check if they are PAD
														// characters
			if (isPadding(d3) && isPadding(d4)) {
				if ((b2 & 0xf) != 0)// last 4 bits should be zero
				{
					return null;
				}
				// For "TQ==": b1 = 19 and b2 = 16, 16 & 0xf is 0, and the single byte is 19 << 2 |
				// 16 >> 4 = 77.
				byte[] tmp = new byte[i * 3 + 1];
				System.arraycopy(decodedData, 0, tmp, 0, i * 3);
				tmp[i * 3] = (byte) (b1 << 2 | b2 >> 4);
				return tmp;
			} else if (!isPadding(d3) && isPadding(d4)) {
				b3 = DECODE_TABLE[d3];
				if ((b3 & 0x3) != 0)// last 2 bits should be zero
				{
					return null;
				}
				byte[] tmp = new byte[i * 3 + 2];
				System.arraycopy(decodedData, 0, tmp, 0, i * 3);
				tmp[i * 3] = (byte) (b1 << 2 | b2 >> 4);
				tmp[i * 3 + 1] = (byte) ((b2 & 0xf) << 4 | (b3 >> 2) & 0xf);
				return tmp;
			} else {
				// A '=' followed by a non-padding character makes the whole input invalid.
				return null;
			}
		} else { // No PAD e.g 3cQl
			b3 = DECODE_TABLE[d3];
			b4 = DECODE_TABLE[d4];
			decodedData[decodedIndex++] = (byte) (b1 << 2 | b2 >> 4);
			decodedData[decodedIndex++] = (byte) ((b2 & 0xf) << 4 | (b3 >> 2) & 0xf);
			decodedData[decodedIndex++] = (byte) (b4 | b3 << 6);
		}

		return decodedData;
	}

	/**
	 * Moves every non-whitespace char left in place and returns the new count. Slots past that
	 * count keep stale data, and callers must ignore them.
	 */
	private static int removeWhiteSpace(char[] data) {
		if (data == null) {
			return 0;
		}

		int newSize = 0;
		int len = data.length;
		for (int i = 0; i < len; i++) {
			if (!isWhiteSpace(data[i])) {
				data[newSize++] = data[i];
			}
		}
		return newSize;
	}

	private static boolean isWhiteSpace(char octect) {
		return (octect == 0x20 || octect == 0xd || octect == 0xa || octect == 0x9);
	}

}
