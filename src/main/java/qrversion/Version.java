/*
 * Describes each symbol version by its full width and height, its data width and height, and how
 * its codewords split into error-correction block groups. VERSIONS is a fixed table of 30
 * versions: 1 to 24 are square, and 25 to 30 have unequal width and height. ECBlock holds one
 * group, ECBlocks pairs one or two groups with the error-correction codewords each block adds, and
 * the Version constructor folds these into totalCodewords once, so readers get the count without
 * recomputing it.
 */
package qrversion;

/**
 * Size and error-correction data of one symbol version.
 */
public final class Version {
    /**
     * See {@link ECBlocks}
     */
    public static final class ECBlock {

        /**
         * count is how many blocks share this layout; dataCodewords is the data codewords in each
         * of them.
         */
        public final int count;
        public final int dataCodewords;

        public ECBlock(int count, int dataCodewords) {
            this.count = count;
            this.dataCodewords = dataCodewords;
        }
    }

    /**
     * Error-correction codewords per block and the block groups of a version.
     */
    public static final class ECBlocks {
        public final int ecCodewordsPerBlock;
        public final ECBlock[] ecBlockGroups;

        /**
         * Single-group form: the caller chooses the error-correction codewords per block.
         */
        public ECBlocks(int ecCodewordsPerBlock, ECBlock ecBlock) {
            this.ecCodewordsPerBlock = ecCodewordsPerBlock;
            this.ecBlockGroups = new ECBlock[]{ecBlock};
        }

        /**
         * Two-group form always sets 62 error-correction codewords per block, whatever the groups
         * hold.
         */
        public ECBlocks(ECBlock ecBlock1, ECBlock ecBlock2) {
            this.ecCodewordsPerBlock = 62;
            this.ecBlockGroups = new ECBlock[]{ecBlock1, ecBlock2};
        }
    }

    /**
     * Entries are ordered by versionNumber, so VERSIONS[n - 1] holds version n. Only version 24
     * uses the two-group form; version 23 also has 62 per block, but through the single-group
     * constructor.
     */
    public static final Version[] VERSIONS = new Version[]{new Version(1, 10, 10, 8, 8, new ECBlocks(5, new ECBlock(1, 3))), new Version(2, 12, 12, 10, 10, new ECBlocks(7, new ECBlock(1, 5))), new Version(3, 14, 14, 12, 12, new ECBlocks(10, new ECBlock(1, 8))), new Version(4, 16, 16, 14, 14, new ECBlocks(12, new ECBlock(1, 12))), new Version(5, 18, 18, 16, 16, new ECBlocks(14, new ECBlock(1, 18))), new Version(6, 20, 20, 18, 18, new ECBlocks(18, new ECBlock(1, 22))), new Version(7, 22, 22, 20, 20, new ECBlocks(20, new ECBlock(1, 30))), new Version(8, 24, 24, 22, 22, new ECBlocks(24, new ECBlock(1, 36))), new Version(9, 26, 26, 24, 24, new ECBlocks(28, new ECBlock(1, 44))), new Version(10, 32, 32, 14, 14, new ECBlocks(36, new ECBlock(1, 62))), new Version(11, 36, 36, 16, 16, new ECBlocks(42, new ECBlock(1, 86))), new Version(12, 40, 40, 18, 18, new ECBlocks(48, new ECBlock(1, 114))), new Version(13, 44, 44, 20, 20, new ECBlocks(56, new ECBlock(1, 144))), new Version(14, 48, 48, 22, 22, new ECBlocks(68, new ECBlock(1, 174))), new Version(15, 52, 52, 24, 24, new ECBlocks(42, new ECBlock(2, 102))), new Version(16, 64, 64, 14, 14, new ECBlocks(56, new ECBlock(2, 140))), new Version(17, 72, 72, 16, 16, new ECBlocks(36, new ECBlock(4, 92))), new Version(18, 80, 80, 18, 18, new ECBlocks(48, new ECBlock(4, 114))), new Version(19, 88, 88, 20, 20, new ECBlocks(56, new ECBlock(4, 144))), new Version(20, 96, 96, 22, 22, new ECBlocks(68, new ECBlock(4, 174))), new Version(21, 104, 104, 24, 24, new ECBlocks(56, new ECBlock(6, 136))), new Version(22, 120, 120, 18, 18, new ECBlocks(68, new ECBlock(6, 175))), new Version(23, 132, 132, 20, 20, new ECBlocks(62, new ECBlock(8, 163))), new Version(24, 144, 144, 22, 22, new ECBlocks(new ECBlock(8, 156), new ECBlock(2, 155))), new Version(25, 8, 18, 6, 16, new ECBlocks(7, new ECBlock(1, 5))), new Version(26, 8, 32, 6, 14, new ECBlocks(11, new ECBlock(1, 10))), new Version(27, 12, 26, 10, 24, new ECBlocks(14, new ECBlock(1, 16))), new Version(28, 12, 36, 10, 16, new ECBlocks(18, new ECBlock(1, 22))), new Version(29, 16, 36, 14, 16, new ECBlocks(24, new ECBlock(1, 32))), new Version(30, 16, 48, 14, 22, new ECBlocks(28, new ECBlock(1, 49)))};
    public final int versionNumber;
    public final int width;
    public final int height;
    public final int dataWidth;
    public final int dataHeight;
    public final ECBlocks ecBlocks;
    public final int totalCodewords;

    public Version(int versionNumber, int width, int height, int dataWidth, int dataHeight, ECBlocks ecBlocks) {
        this.versionNumber = versionNumber;
        this.width = width;
        this.height = height;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.ecBlocks = ecBlocks;
        int total = 0;
        ECBlock[] ecbArray = ecBlocks.ecBlockGroups;
        // Each group adds count × (data + error-correction codewords). Version 1: 1 × (3 + 5) = 8.
        // Version 15: 2 × (102 + 42) = 288. Version 24: 8 × (156 + 62) + 2 × (155 + 62) = 1744 +
        // 434 = 2178.
        for (ECBlock ecBlock : ecbArray) {
            total += ecBlock.count * (ecBlock.dataCodewords + ecBlocks.ecCodewordsPerBlock);
        }
        this.totalCodewords = total;
    }

    /**
     * Returns just the number as text, e.g. "24" for version 24.
     */
    @Override
    public final String toString() {
        return String.valueOf(this.versionNumber);
    }
}
