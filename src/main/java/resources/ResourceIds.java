package resources;

/**
 * The array is public and mutable, so changing an element changes it for every reader.
 */
public final class ResourceIds {
    // Attribute resource ids
    public static final int[] attrIds = {2130968685, 2130968686};
}
