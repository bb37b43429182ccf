/*
 * Wraps an ArrayHolder and hands back its elements by position.
 */
package codec2;

import com.google.android.gms.internal.ads.yx1;

public final class IndexedArrayView extends yx1 {
  public final ArrayHolder holder;

  public IndexedArrayView(ArrayHolder holder) {
    super(holder);
    this.holder = holder;
  }

  /**
   * Reads straight from holder.elements(), so an index outside that array throws
   * ArrayIndexOutOfBoundsException.
   */
  @Override
  public final Object a(int index) {
    Object obj = ArrayHolder.sentinel;
    return this.holder.elements()[index];
  }
}
