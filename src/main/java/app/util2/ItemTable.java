/*
 * Builds a fixed table of 23 item entries and exposes it through the shared INSTANCE as parallel
 * arrays plus bit masks. Each entry's doubles are narrowed into float arrays indexed by entry
 * position, and offsets start at zero. The three flags are folded twice: into masks keyed by code,
 * and into packed ints kept per entry.
 */
package app.util2;

import java.util.ArrayList;

public final class ItemTable {
    /**
     * Built eagerly when the class loads. The constructor stays public, so further independent
     * tables can still be created.
     */
    public static final ItemTable INSTANCE = new ItemTable();
    public final int itemCount;
    public final int[] ids;
    public final float[] ratios;
    public final float[] scales;
    public final float[] weights;
    public final float[] offsets;
    public final int[] packedFlags;
    /**
     * Bit code-1 is set when the item with that code has the flag. Java masks an int shift
     * distance to its low five bits, so codes above 32 wrap. For example, code 50 shifts by 49 &
     * 31 = 17, the same bit as code 18.
     */
    public int enabledMask;
    public int visibleMask;
    public int pendingMask;

    public ItemTable() {
        ArrayList<ItemEntry> entries = new ArrayList<>();
        // In these rows, visible and enabled agree in every entry, pending only appears where both
        // are true, and codes ascend from 5 to 85.
        entries.add(new ItemEntry(5, 1.0, 5.0, 112.0, false, true, true));
        entries.add(new ItemEntry(13, 13.5, 23.0, 53.0, true, true, true));
        entries.add(new ItemEntry(14, 19.1, 6.0, 247.0, true, true, true));
        entries.add(new ItemEntry(15, 31.0, 58.0, 45.0, true, true, true));
        entries.add(new ItemEntry(18, 0.0, 52.0, 309.0, false, true, true));
        entries.add(new ItemEntry(20, 30.1, 54.0, 105.0, true, true, true));
        entries.add(new ItemEntry(21, 33.2, 56.0, 251.0, true, true, true));
        entries.add(new ItemEntry(22, 0.0, 14.0, 299.0, false, true, true));
        entries.add(new ItemEntry(24, 25.9, 57.0, 157.0, true, true, true));
        entries.add(new ItemEntry(27, 18.0, 3.0, 309.0, true, true, true));
        entries.add(new ItemEntry(28, 18.2, 3.0, 42.0, true, true, true));
        entries.add(new ItemEntry(41, 28.8, 0.0, 0.0, false, false, false));
        entries.add(new ItemEntry(50, 29.2, 0.0, 0.0, false, true, true));
        entries.add(new ItemEntry(67, 14.4, 2.0, 92.0, false, false, false));
        entries.add(new ItemEntry(68, 21.2, 45.0, 60.0, false, false, false));
        entries.add(new ItemEntry(69, 17.5, 50.0, 330.0, false, true, true));
        entries.add(new ItemEntry(70, 22.4, 7.0, 291.0, false, false, false));
        entries.add(new ItemEntry(77, 23.8, 10.0, 23.0, true, true, true));
        entries.add(new ItemEntry(78, 18.0, 47.0, 70.0, true, true, true));
        entries.add(new ItemEntry(79, 22.8, 41.0, 142.0, true, true, true));
        entries.add(new ItemEntry(83, 0.2, 9.0, 212.0, false, false, false));
        entries.add(new ItemEntry(84, 16.7, 30.0, 264.0, true, true, true));
        entries.add(new ItemEntry(85, 12.1, 20.0, 317.0, true, true, true));
        itemCount = entries.size();
        // Every array shares the entry index, so ids[i] lines up with ratios[i], scales[i],
        // weights[i], offsets[i] and packedFlags[i].
        ids = new int[entries.size()];
        for (int i = 0; i < entries.size(); i++) ids[i] = entries.get(i).code;
        ratios = new float[entries.size()];
        // The narrowing from double to float may round; for example, 19.1 is stored as the nearest
        // float value.
        for (int i = 0; i < entries.size(); i++) ratios[i] = (float) entries.get(i).ratio;
        scales = new float[entries.size()];
        for (int i = 0; i < entries.size(); i++) scales[i] = (float) entries.get(i).scale;
        weights = new float[entries.size()];
        for (int i = 0; i < entries.size(); i++) weights[i] = (float) entries.get(i).weight;
        offsets = new float[entries.size()];
        for (int i = 0; i < entries.size(); i++) offsets[i] = 0.0f;
        packedFlags = new int[entries.size()];
        // Packed layout: the code is shifted left 7 bits, bits 3 and 4 (0x18) are always set, and
        // the loops below add bit 0 for enabled, bit 1 for visible and bit 2 for pending. For code
        // 5, enabled and visible: 640 | 0x18 = 664, then | 1 | 2 = 667.
        for (int i = 0; i < entries.size(); i++) packedFlags[i] = (entries.get(i).code << 7) | 0x18;
        enabledMask = 0;
        // Each flag pass starts its mask from zero and ORs into both that mask and packedFlags, so
        // the passes can run in any order.
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).enabled) {
                enabledMask |= 1 << (entries.get(i).code - 1);
                packedFlags[i] |= 1;
            }
        }
        visibleMask = 0;
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).visible) {
                visibleMask |= 1 << (entries.get(i).code - 1);
                packedFlags[i] |= 2;
            }
        }
        pendingMask = 0;
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).pending) {
                pendingMask |= 1 << (entries.get(i).code - 1);
                packedFlags[i] |= 4;
            }
        }
    }
}
