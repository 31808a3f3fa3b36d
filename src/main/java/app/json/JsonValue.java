/*
 * Wraps one CBOR object and gives map, array and scalar access to it. Values are built with newMap
 * or newArray, filled through put and add, and read back through getField, getAt and the as-
 * methods. They are written either as binary CBOR with toBytes, which parse reads back, or as JSON
 * text with serialize. getField and getAt return new wrappers around the objects held inside.
 */
package app.json;

import com.upokecenter.cbor.CBORObject;

import java.nio.charset.StandardCharsets;

/**
 * A map, array or scalar of the game's data payloads (notification extras, level records),
 * held as a CBOR object of the served com.upokecenter:cbor library.
 */
public class JsonValue {
    private final CBORObject obj;

    private JsonValue(CBORObject obj) {
        this.obj = obj;
    }

    public static JsonValue create() {
        // Same as newMap, so a new value is always an empty map.
        return newMap();
    }

    public static JsonValue newMap() {
        return new JsonValue(CBORObject.NewMap());
    }

    public static JsonValue newArray() {
        return new JsonValue(CBORObject.NewArray());
    }

    /** Reads bytes written by toBytes. */
    public static JsonValue parse(byte[] data) {
        // Reads binary CBOR only; the JSON text from serialize is a different format.
        return new JsonValue(CBORObject.DecodeFromBytes(data));
    }

    public void put(String key, int value) {
        obj.set(key, CBORObject.FromObject(value));
    }

    public void put(String key, long value) {
        obj.set(key, CBORObject.FromObject(value));
    }

    public void put(String key, String value) {
        obj.set(key, CBORObject.FromObject(value));
    }

    public void add(JsonValue value) {
        // value's own CBOR object goes into this array.
        obj.Add(value.obj);
    }

    /** Returns null when the map has no such key. */
    public JsonValue getField(String key) {
        CBORObject v = obj.get(key);
        return v == null ? null : new JsonValue(v);
    }

    public JsonValue getAt(int index) {
        return new JsonValue(obj.get(index));
    }

    public int size() {
        return obj.size();
    }

    public JsonType getType() {
        return JsonType.valueOf(obj.getType().name());
    }

    public int asInt() {
        return obj.AsInt32();
    }

    public long asLong() {
        return obj.AsInt64();
    }

    public String asString() {
        return obj.AsString();
    }

    /** Compact binary form, read back by parse. */
    public byte[] toBytes() {
        return obj.EncodeToBytes();
    }

    /** JSON text form, as UTF-8 bytes, for files written out. */
    public byte[] serialize() {
        return obj.ToJSONString().getBytes(StandardCharsets.UTF_8);
    }
}
