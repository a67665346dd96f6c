/*
 * Decodes a MaxiCode symbol from an image that holds only the symbol, and requires the
 * PURE_BARCODE hint. decode finds the bounding box of the dark pixels and samples a 33-row by
 * 30-column grid from it. MaxicodeLayout.ROWS maps the sampled modules into 6-bit codewords, and
 * the shared ErrorCorrector corrects them. MaxicodeText then turns the codewords into text
 * according to the mode held in codeword 0. The corrector is the only state kept between calls.
 */
package app.barcode;

import com.google.zxing.BinaryBitmap;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import barcodecore.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import barcodecorrection.ErrorCorrector;

import java.text.DecimalFormat;
import java.util.Hashtable;

import maxicode.MaxicodeLayout;
import maxicode.MaxicodeText;

public final class BarcodeDecoder implements Reader {
	public final static ResultPoint[] EMPTY_POINTS = new ResultPoint[0];

	public final ErrorCorrector reedSolomon = new ErrorCorrector(1);

	@Override
	public final void reset() {
    }

	@Override
	public final Result decode(BinaryBitmap image, Hashtable hints) throws NotFoundException, ChecksumException, FormatException {
		// Without the hint the input is not treated as a bare symbol, so no symbol is reported.
		if (hints == null || !hints.containsKey(DecodeHintType.PURE_BARCODE)) {
			throw NotFoundException.getNotFoundInstance();
		}

		BitMatrix bits = image.getBlackMatrix();

		int[] points = null;

		// The extremes start inverted (left at the width, right at -1) so the first dark pixel
		// sets all four; if there are no dark pixels the width or height stays negative.
		int leftX = bits.getWidth();
		int topY = bits.getHeight();
		int rightX = -1;
		int bottomY = -1;

		for (int y = 0; y < bits.getHeight(); y++) {
			// getRowSize counts 32-bit words per row, so x is a word index and each word covers
			// pixels x*32 to x*32+31.
			for (int x = 0; x < bits.getRowSize(); x++) {
				int bit = bits.getRow(y, null).getBitArray()[x];
				if (bit != 0) {
					if (y < topY) {
						topY = y;
					}
					if (y > bottomY) {
						bottomY = y;
					}

					int xOffset = x * 32;
					if (xOffset < leftX) {
						int bit2 = 0;
						// Shifts left by 31-bit2 until the lowest set bit reaches the top; bit2 is
						// then that bit's position, e.g. word 0b1000 stops at bit2 = 3.
						while ((bit << 31 - bit2) == 0) {
							bit2++;
						}

						if ((xOffset + bit2) < leftX) {
							leftX = xOffset + bit2;
						}
					}

					if (xOffset + 31 > rightX) {
						int bit2 = 31;
						// Counts down from 31 until the shift leaves a set bit, which gives the
						// highest set bit's position, e.g. word 0b1000 stops at 3.
						while ((bit >>> bit2) == 0) {
							bit2--;
						}
						if ((xOffset + bit2) > rightX) {
							rightX = xOffset + bit2;
						}
					}
				}
			}
		}

		int width = rightX - leftX;
		int height = bottomY - topY;

		if (width < 0 || height < 0) {
			points = null;
		} else {
			points = new int[] { leftX, topY, width, height };
		}

		if (points == null) {
			throw NotFoundException.getNotFoundInstance();
		}

		int left = points[0];
		int top = points[1];
		int width2 = points[2];
		int height2 = points[3];

		int[] bitsMatrix = new int[33];
		for (int y = 0; y < 33; y++) {
			// Each row is sampled at its centre: with height2 = 66, row 0 reads top + (0 + 33) /
			// 33 = top + 1.
			int iy = top + (y * height2 + (height2 / 2)) / 33;
			for (int x = 0; x < 30; x++) {
				// Odd rows are shifted by half a column, which follows the staggered rows of the
				// hexagonal grid.
				int ix = left + (x * width2 + (width2 / 2) + ((y & 0x01) * width2 / 2)) / 30;
				if (bits.get(ix, iy)) {
					// With x below 30, x >> 5 is 0, so each row's samples fill bits 0 to 29 of one
					// int.
					bitsMatrix[y + (x >> 5)] |= 1 << (x & 0x1F);
				}
			}
		}

		ErrorCorrector decoder = reedSolomon;

		byte[] bytes = new byte[144];

		for (int i = 0; i < 33; i++) {
			int[] offsets = MaxicodeLayout.ROWS[i];
			for (int j = 0; j < 30; j++) {
				int offset = offsets[j];
				// Negative layout offsets mark positions that carry no data bit, and these are
				// skipped.
				if (offset >= 0 && ((bitsMatrix[i + (j >> 5)] >>> (j & 0x1F)) & 0x01) != 0) {
					// Each codeword holds 6 bits, most significant first: offset 13 sets bit value
					// 1 << 4 = 16 in codeword 2.
					bytes[offset / 6] |= (byte) (1 << (5 - (offset % 6)));
				}
			}
		}

		// The leading codewords are corrected first because the mode below is read from the low
		// four bits of codeword 0.
		decoder.correctErrors(bytes, 0, 10, 10, 0);
		int mode = bytes[0] & 0x0F;

		byte[] result;

		// Modes 2 to 4 and mode 5 split the remaining codewords differently between data and
		// correction, which fixes the result length; any other mode is a format error.
		switch (mode) {
			case 2:
			case 3:
			case 4:
				decoder.correctErrors(bytes, 20, 84, 40, 1);
				decoder.correctErrors(bytes, 20, 84, 40, 2);
				result = new byte[94];
				break;
			case 5:
				decoder.correctErrors(bytes, 20, 68, 56, 1);
				decoder.correctErrors(bytes, 20, 68, 56, 2);
				result = new byte[78];
				break;
			default:
				throw FormatException.getFormatInstance();
		}
		// The result keeps codewords 0 to 9, skips 10 to 19, and appends the data codewords from
		// index 20 onward.
		System.arraycopy(bytes, 0, result, 0, 10);
		System.arraycopy(bytes, 20, result, 10, result.length - 10);

		DecimalFormat fmt = MaxicodeText.PADDED_FORMAT;

		StringBuilder sb = new StringBuilder(144);

		String postcode;
		String country;
		String service;

		switch (mode) {
			case 2:
			case 3:
				if (mode == 2) {
					int format = MaxicodeText.readValue(result, new byte[]{33, 34, 35, 36, 25,
							   26, 27, 28, 29, 30,
							   19, 20, 21, 22, 23,
							   24, 13, 14, 15, 16,
							   17, 18, 7, 8, 9,
							   10, 11, 12, 1, 2});

					// The postcode length comes from a 6-bit field, and the zero pattern is cut to
					// that length, so length 5 and value 1234 give "01234".
					fmt = new DecimalFormat("0000000000".substring(0, MaxicodeText.readValue(result, new byte[]{39, 40, 41, 42, 31, 32})));
					postcode = fmt.format(format);
				} else {
					StringBuilder postcodeSb = new StringBuilder();
					// Mode 3 postcodes are six characters, each a 6-bit index into the first
					// character set.
					postcodeSb.append(MaxicodeText.CHAR_SETS[0].charAt(MaxicodeText.readValue(result, new byte[]{39, 40, 41, 42, 31, 32})));
					postcodeSb.append(MaxicodeText.CHAR_SETS[0].charAt(MaxicodeText.readValue(result, new byte[]{33, 34, 35, 36, 25, 26})));
					postcodeSb.append(MaxicodeText.CHAR_SETS[0].charAt(MaxicodeText.readValue(result, new byte[]{27, 28, 29, 30, 19, 20})));
					postcodeSb.append(MaxicodeText.CHAR_SETS[0].charAt(MaxicodeText.readValue(result, new byte[]{21, 22, 23, 24, 13, 14})));
					postcodeSb.append(MaxicodeText.CHAR_SETS[0].charAt(MaxicodeText.readValue(result, new byte[]{15, 16, 17, 18, 7, 8})));
					postcodeSb.append(MaxicodeText.CHAR_SETS[0].charAt(MaxicodeText.readValue(result, new byte[]{9, 10, 11, 12, 1, 2})));
					postcode = postcodeSb.toString();
				}

				country = MaxicodeText.NUMBER_FORMAT.format(MaxicodeText.readValue(result, new byte[]{53, 54, 43, 44, 45, 46, 47, 48, 37, 38}));
				service = MaxicodeText.NUMBER_FORMAT.format(MaxicodeText.readValue(result, new byte[]{55, 56, 57, 58, 59, 60, 49, 50, 51, 52}));

				sb.append(MaxicodeText.decodeText(10, result, 84));

				String postCodeStr = sb.toString();
				// When the text opens with the seven-character header prefix, the fields go in at
				// index 9, two characters past it; otherwise they go at the start. Each field is
				// followed by a 0x1D separator.
				if (postCodeStr.startsWith("[)>\u001e01\u001d")) {
					sb.insert(9, postcode + (char) 0x1D + country + (char) 0x1D + service + (char) 0x1D);
				} else {
					sb.insert(0, postcode + (char) 0x1D + country + (char) 0x1D + service + (char) 0x1D);
				}
				break;
			case 4:
				// Modes 4 and 5 carry only text, read from codeword 1 to the end of the result.
				sb.append(MaxicodeText.decodeText(1, result, 93));
				break;
			case 5:
				sb.append(MaxicodeText.decodeText(1, result, 77));
				break;
		}

		String resultStr = sb.toString();
		// The mode number is reported as the error correction level; String.valueOf never returns
		// null, so this metadata is always attached.
		String ecLevel = String.valueOf(mode);

		Result r = new Result(resultStr, result, EMPTY_POINTS, BarcodeFormat.MAXICODE);
		if (ecLevel != null) {
			r.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
		}
		return r;
	}
}
