// Stand-in for mew's indexed hash map: a map that keeps insertion order.
package pt.uminho.ceb.biosystems.mew.utilities.datastructures.map.indexedhashmap;

import java.util.LinkedHashMap;

public class IndexedHashMap<K, V> extends LinkedHashMap<K, V> {
}
