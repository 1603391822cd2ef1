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
        V old = get(key);
        d_entries.stream().filter(e -> e.getKey() == key).findAny()
                .ifPresentOrElse(e -> e.setValue(value), () -> d_entries.add(new SimpleEntry<>(key, value)));
        return old;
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
