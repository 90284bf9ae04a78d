/*
 * Strategy that turns a biome, its key and its projection weight into the climate points where the
 * biome is placed.
 */
package io.github.elvitec.crimesagainstworldgen.api;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;

@FunctionalInterface
public interface ClimatePlacement {
    List<Climate.ParameterPoint> create(ResourceKey<Biome> biomeKey, Biome biome, int weight);
}
