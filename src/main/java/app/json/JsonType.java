/*
 * Uses the CBOR type names so that JsonValue.getType can map a type across by name with valueOf.
 */
package app.json;

/**
 * Kind of a JsonValue; the names are those of the CBOR types it is read from.
 */
public enum JsonType {
    Number, Boolean, SimpleValue, ByteString, TextString, Array, Map
}
