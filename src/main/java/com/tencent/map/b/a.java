package com.tencent.map.b;

public final class a {
    private static a instance = null;
    private a() {

    }

    // Sum of the mapped character values, mixed with the string length
    static int access$5000(a owner, String text) {
        int length = text.length();
        int sum = 0;
        for (int index = 0; index < length; index++) {
            sum += i.a(text.charAt(index));
        }
        // Shift and add bind tighter than XOR, so a length of 2 gives 258 ^ sum.
        return (length << 7) + length ^ sum;
    }

    /**
     * Lazily creates the single shared instance; synchronized so two threads cannot both create
     * one.
     */
    public static synchronized a a() {
        if (instance == null) {
            instance = new a();
        }
        return instance;
    }

    public final boolean a(String key, String stamp) {
        // Short-circuits, so the checksum runs only once the key, the stamp and the pair check all
        // pass.
        boolean result = i.a(key) && i.b(stamp) && new a$1(this, (byte) 0).a(key, stamp);
        if (result) {
            // Characters 27 and 28 of the stamp hold a checksum over the first 27 characters
            int crc = 0;
            for (int index = 0; index < 27; index++) {
                crc = i.b[(crc ^ i.a(stamp.charAt(index))) & 0xff] ^ crc >> 8 & 0xff;
            }
            // Each check character encodes five bits of the checksum: bits 0–4, then bits 5–9.
            result = stamp.charAt(27) == i.a.charAt(crc & 31) && stamp.charAt(28) == i.a.charAt(crc >> 5 & 31);
        }
        return result;
    }

}
