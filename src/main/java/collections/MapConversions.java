package collections;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;

import tuple.ValuePair;

public final class MapConversions {
    /**
     * A map of each pair's first value to its second, in order; a later pair wins on a repeated key.
     */
    public static Map toMap(List pairs) {
        if (pairs.isEmpty()) {
            return Maps.EMPTY;
        }
        if (pairs.size() == 1) {
            ValuePair pair = (ValuePair) pairs.get(0);
            return Collections.singletonMap(pair.first, pair.second);
        }
        Map map = new LinkedHashMap(MapsKt.mapCapacity(pairs.size()));
        for (Object pair : pairs) {
            map.put(((ValuePair) pair).first, ((ValuePair) pair).second);
        }
        return map;
    }
}
