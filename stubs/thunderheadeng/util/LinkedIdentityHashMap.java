/** Stand-in for thunderheadeng: a map keyed by identity, in insertion order. */
package thunderheadeng.util;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class LinkedIdentityHashMap<K, V> extends AbstractMap<K, V> {
    private final List<Entry<K, V>> d_entries = new ArrayList<>();

    public V get(Object key) {
        return d_entries.stream().filter(e -> e.getKey() == key).findAny().map(Entry::getValue).orElse(null);
    }

    public V put(K key, V value) {
        for (Entry<K, V> entry : d_entries) {
            if (entry.getKey() == key) {
                return entry.setValue(value);
            }
        }
        d_entries.add(new SimpleEntry<>(key, value));
        return null;
    }

    public Set<Entry<K, V>> entrySet() {
        return new AbstractSet<>() {
            public Iterator<Entry<K, V>> iterator() {
                return d_entries.iterator();
            }

            public int size() {
                return d_entries.size();
            }
        };
    }
}
