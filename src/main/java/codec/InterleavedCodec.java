/*
 * Corrects a block of codewords in place with Reed-Solomon over the 64-element MaxiCode field,
 * treating either the whole block or only its even or odd positions.
 */
package codec;

import com.google.zxing.FormatException;

import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

// 常用纠错算法
public final class InterleavedCodec {
    public final ReedSolomonDecoder decoder;

    public InterleavedCodec() {
        decoder = new ReedSolomonDecoder(GenericGF.MAXICODE_FIELD_64);
    }

    public final void decode(byte[] data, int dataOffset, int dataLen, int ecLen, int interleave) throws FormatException {
        int total = dataLen + ecLen;
        // 交错模式下只处理奇数或偶数位置的码字
        int interval = 1;
        if (interleave != 0) {
            interval = 2;
        }
        int[] dataTmp = new int[total / interval];
        int j = 0;
        for (int i = 0; i < total; i++) {
            // Interleave 1 takes the even positions and 2 the odd ones. For example, dataLen 10
            // and ecLen 10 give 20 codewords, of which 10 go into dataTmp, and the last 5 of those
            // are error correction.
            if (interleave != 0 && i % 2 != interleave - 1) {
                continue;
            }
            dataTmp[i / interval] = data[i + dataOffset] & 0xFF;
        }
        try {
            decoder.decode(dataTmp, ecLen / interval);
        } catch (ReedSolomonException e) {
            // A block that cannot be corrected is reported as zxing's shared FormatException.
            throw FormatException.getFormatInstance();
        }

        // Only data codewords are written back. For dataLen 10 and interleave 1 these are
        // positions 0, 2, 4, 6 and 8, taken from dataTmp[0] to dataTmp[4].
        while (j < dataLen) {
            // 写回纠正后的数据
            if (interleave == 0 || j % 2 == interleave - 1) {
                data[j + dataOffset] = (byte) dataTmp[j / interval];
            }
            j++;
        }
    }
}
