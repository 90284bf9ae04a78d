/*
 * Lets a biome source report whether it carries projections for a given target.
 */
package io.github.elvitec.crimesagainstworldgen.internal;

import io.github.elvitec.crimesagainstworldgen.api.BiomeProjectionTarget;

public interface ProjectionAwareBiomeSource {
    boolean crimesAgainstWorldgen$hasProjectionTarget(BiomeProjectionTarget target);
}
