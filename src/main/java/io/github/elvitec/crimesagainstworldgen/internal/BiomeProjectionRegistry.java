/*
 * Stores projections per target in concurrent maps of copy-on-write lists, with a per-target
 * counter that rises each time a new projection is accepted. Registering an equal duplicate is
 * ignored. Readers get snapshot copies, so later registrations do not change a list already
 * returned.
 */
package io.github.elvitec.crimesagainstworldgen.internal;

import io.github.elvitec.crimesagainstworldgen.api.BiomeProjection;
import io.github.elvitec.crimesagainstworldgen.api.BiomeProjectionTarget;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class BiomeProjectionRegistry {
    private static final ConcurrentHashMap<BiomeProjectionTarget, CopyOnWriteArrayList<BiomeProjection>>
            REGISTRATIONS = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<BiomeProjectionTarget, AtomicLong> REVISIONS =
            new ConcurrentHashMap<>();

    private BiomeProjectionRegistry() {
    }

    public static boolean register(BiomeProjection projection) {
        var values = REGISTRATIONS.computeIfAbsent(
                projection.target(),
                ignored -> new CopyOnWriteArrayList<>()
        );

        // Records compare by all their fields, so registering an equal projection again returns
        // false and leaves the revision unchanged.
        var added = values.addIfAbsent(projection);

        if (added) {
            REVISIONS.computeIfAbsent(projection.target(), ignored -> new AtomicLong()).incrementAndGet();
        }

        return added;
    }

    public static List<BiomeProjection> registrations(BiomeProjectionTarget target) {
        var values = REGISTRATIONS.get(target);
        // A target with no registrations yields an empty list rather than null.
        return values == null ? List.of() : List.copyOf(values);
    }

    public static long revision(BiomeProjectionTarget target) {
        var revision = REVISIONS.get(target);
        return revision == null ? 0L : revision.get();
    }
}
