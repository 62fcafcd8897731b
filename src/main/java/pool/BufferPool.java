package pool;

import java.util.ArrayList;
import java.util.List;

/**
 * Byte arrays kept for reuse.
 */
public final class BufferPool {
    public final List<byte[]> arrays = new ArrayList<>();

    /**
     * A pooled byte array of at least size bytes, taken out of the pool, or a new one.
     */
    public synchronized Object get(int size, Class type) {
        for (int i = 0; i < arrays.size(); i++) {
            if (arrays.get(i).length >= size) {
                return arrays.remove(i);
            }
        }
        return new byte[size];
    }

    public synchronized void put(Object array) {
        arrays.add((byte[]) array);
    }
}
