/*
 * Factory for the two built-in placements: automatic, which derives points from the biome's key
 * and properties, and fixed, which returns the given points for any biome.
 */
package io.github.elvitec.crimesagainstworldgen.api;

import io.github.elvitec.crimesagainstworldgen.internal.AutomaticClimateMapper;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import net.minecraft.world.level.biome.Climate;

public final class ClimatePlacements {
    private static final ClimatePlacement AUTOMATIC = AutomaticClimateMapper::create;

    private ClimatePlacements() {
    }

    public static ClimatePlacement automatic() {
        return AUTOMATIC;
    }

    public static ClimatePlacement fixed(Climate.ParameterPoint... points) {
        Objects.requireNonNull(points, "points");

        var immutable = List.copyOf(Arrays.asList(points));

        if (immutable.isEmpty()) {
            throw new IllegalArgumentException("At least one climate point is required");
        }

        immutable.forEach(point -> Objects.requireNonNull(point, "point"));
        // Biome and weight are ignored, so a fixed placement yields the same points whatever
        // weight the projection carries.
        return (biomeKey, biome, weight) -> immutable;
    }
}
