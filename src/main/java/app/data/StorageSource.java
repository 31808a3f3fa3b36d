package app.data;

/** Where a DivConfig stores its data. */
public interface StorageSource {
}
