// Stands in for Minecraft's CompoundTag so the mod runs here: bytes, ints, strings and nested compounds,
// written to and read from a data stream.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public boolean m_128441_(String key) { return values.containsKey(key); }
    public Set<String> m_128431_() { return values.keySet(); }
    public boolean m_128456_() { return values.isEmpty(); }

    public void m_128344_(String key, byte value) { values.put(key, value); }
    public void m_128379_(String key, boolean value) { m_128344_(key, (byte) (value ? 1 : 0)); }
    public void m_128405_(String key, int value) { values.put(key, value); }
    public void m_128359_(String key, String value) { values.put(key, value); }

    public Tag m_128365_(String key, Tag value) {
        Object old = values.put(key, value);
        return old instanceof Tag t ? t : null;
    }

    public byte m_128445_(String key) { return values.get(key) instanceof Number n ? n.byteValue() : 0; }
    public boolean m_128471_(String key) { return m_128445_(key) != 0; }
    public int m_128451_(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }
    public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }
    public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        values.forEach((k, v) -> copy.values.put(k, v instanceof Tag t ? t.m_6426_() : v));
        return copy;
    }

    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Object> e : values.entrySet()) {
            Object v = e.getValue();
            out.writeByte(v instanceof Byte ? 1 : v instanceof Integer ? 3 : v instanceof String ? 8 : 10);
            out.writeUTF(e.getKey());
            if (v instanceof Byte b) out.writeByte(b);
            else if (v instanceof Integer i) out.writeInt(i);
            else if (v instanceof String s) out.writeUTF(s);
            else ((CompoundTag) v).write(out);
        }
        out.writeByte(0);
    }

    /**
     * There is no depth limit here, while Minecraft's reader throws once compounds nest beyond 512
     * levels.
     */
    public static CompoundTag read(DataInput in) throws IOException {
        CompoundTag tag = new CompoundTag();
        for (byte type = in.readByte(); type != 0; type = in.readByte()) {
            String key = in.readUTF();
            tag.values.put(key, switch (type) {
                case 1 -> in.readByte();
                case 3 -> in.readInt();
                case 8 -> in.readUTF();
                case 10 -> read(in);
                default -> throw new IOException("Unknown tag type " + type);
            });
        }
        return tag;
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.values.equals(values); }
    @Override public int hashCode() { return values.hashCode(); }
    /**
     * This prints Java's map form, such as {count=3}, not Minecraft's SNBT, such as {count:3}.
     */
    @Override public String toString() { return values.toString(); }
}
