package codec2;

/**
 * Declares a final class with no fields that overrides equals and hashCode.
 */
public final class StubEqualityB {
  @Override
  public final boolean equals(Object obj) {
    throw null;
  }

  @Override
  public final int hashCode() {
    throw null;
  }
}
