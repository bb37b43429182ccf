package app.matrix;

/**
 * <p>A class which wraps a 2D array of bytes. The default usage is signed. If you want to use it as a
 * unsigned container, it's up to you to do byteValue & 0xff at each location.</p>
 */
public final class ByteMatrix {

  public final byte[][] bits;
  public final int width;
  public final int height;

  public ByteMatrix(int width, int height) {
    bits = new byte[height][width];
    this.width = width;
    this.height = height;
  }


  public byte get(int x, int y) {
    return bits[y][x];
  }

  public void setBoolean(int x, int y, boolean value) {
    bits[y][x] = (byte) (value ? 1 : 0);
  }

  /**
   * The int is narrowed to a byte: 255 is stored as -1 and 256 as 0.
   */
  public void set(int x, int y, int value) {
    bits[y][x] = (byte) value;
  }

  @Override
  public String toString() {
    // Each cell prints two characters, so this is only a starting capacity, e.g. 3x2 gives 14. The
    // builder grows as needed.
    int size = (width * 2 * height) + 2;
    StringBuilder result = new StringBuilder(size);
    for (int y = 0; y < height; y++) {
      byte[] bytesY = bits[y];
      for (int x = 0; x < width; x++) {
        switch (bytesY[x]) {
          case 0:
            result.append(" 0");
            break;
          case 1:
            result.append(" 1");
            break;
          // Any value other than 0 or 1 prints as two blanks.
          default:
            result.append("  ");
            break;
        }
      }
      result.append('\n');
    }
    return result.toString();
  }
}
