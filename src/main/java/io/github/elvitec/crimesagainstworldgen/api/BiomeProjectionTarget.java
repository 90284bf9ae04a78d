/*
 * Wraps the identifier that projections are registered against. Records compare by id, so two
 * targets with equal ids reach the same registry entries.
 */
package io.github.elvitec.crimesagainstworldgen.api;

import java.util.Objects;

import net.minecraft.resources.Identifier;

public record BiomeProjectionTarget(Identifier id) {
    public static final BiomeProjectionTarget OVERWORLD =
            new BiomeProjectionTarget(Identifier.withDefaultNamespace("overworld"));

    public BiomeProjectionTarget {
        id = Objects.requireNonNull(id, "id");
    }

    public static BiomeProjectionTarget of(Identifier id) {
        return new BiomeProjectionTarget(id);
    }
}
