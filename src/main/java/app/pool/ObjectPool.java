/*
 * Base class whose storage takes one of three forms chosen at construction. Kind 1 holds a map
 * cache used by getOrCreate and compute. Other int kinds hold an ArrayDeque used by acquire,
 * create and release. The ParsedResultType constructor sets kind 2 and stores that value. Each
 * method casts storage to its own type, so callers must use only the methods that match the kind.
 */
package app.pool;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import helpers.CharTable;
import com.google.zxing.client.result.ParsedResultType;

import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

public abstract class ObjectPool {

    public final int kind;
    public final Serializable storage;

    public ObjectPool(int _kind) {
        this.kind = _kind;
        if (kind == 1) {
            this.storage = new HashMap<>();
        } else {
            // reads CharTable's static data
            char[] chars = CharTable.chars;
            this.storage = new ArrayDeque<>(20);
        }
    }

    public ObjectPool(ParsedResultType base) {
        this.kind = 2;
        this.storage = base;
    }

    public abstract String describe();

    public final String toString() {
        switch (this.kind) {
            case 2:
                return describe();
            default:
                return super.toString();
        }
    }

    public static void appendLines(String[] str, StringBuilder builder) {
        if (str != null) {
            for (String append : str) {
                appendLine(builder, append);
            }
        }
    }

    /**
     * Skips null or empty strings and puts a newline only between items; e.g. "a", "", "b" gives
     * "a\nb".
     */
    public static void appendLine(StringBuilder builder, String str) {
        if (!(str == null || str.isEmpty())) {
            if (builder.length() > 0) {
                builder.append('\n');
            }
            builder.append(str);
        }
    }

    /**
     * Locking the map means compute runs at most once per key across threads; a stored null is
     * returned as-is because containsKey, not get, decides whether a value exists.
     */
    public final Object getOrCreate(@NonNull Object obj) {
        Map map = (Map) this.storage;
        synchronized (map) {
            if (map.containsKey(obj)) {
                return map.get(obj);
            }
            Object createItemForKey = compute(obj);
            map.put(obj, createItemForKey);
            return createItemForKey;
        }
    }

    public abstract Object compute(@NonNull Object obj);

    /**
     * Reuses a pooled item when the deque has one, otherwise creates a fresh one.
     */
    @NonNull public final SceneEvent acquire() {
        @Nullable
        SceneEvent item = (SceneEvent) ((Queue) this.storage).poll();
        if (item == null) {
            return create();
        }
        return item;
    }

    @NonNull public abstract SceneEvent create();

    /**
     * Items offered once 20 are already pooled are dropped, so the pool never holds more than 20.
     */
    public final void release(@NonNull SceneEvent t) {
        Queue queue = (Queue) this.storage;
        if (queue.size() < 20) {
            queue.offer(t);
        }
    }
}
