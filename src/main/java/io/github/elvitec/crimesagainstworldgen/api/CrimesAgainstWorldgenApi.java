/*
 * Public entry point that forwards registrations to the shared registry and extends a climate
 * parameter list with the projections registered for a target. Callers register first, then call
 * appendTo or createBiomeSource while building the biome source. Projections are resolved against
 * the biome lookup at that moment, so a list already built does not see later registrations.
 */
package io.github.elvitec.crimesagainstworldgen.api;

import io.github.elvitec.crimesagainstworldgen.internal.BiomeProjectionRegistry;
import io.github.elvitec.crimesagainstworldgen.internal.ProjectionApplicator;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.biome.MultiNoiseBiomeSource;

public final class CrimesAgainstWorldgenApi {
    private CrimesAgainstWorldgenApi() {
    }

    public static boolean register(BiomeProjection projection) {
        return BiomeProjectionRegistry.register(projection);
    }

    /**
     * Shortcut that registers a single biome with every builder default: overworld target,
     * automatic placement, weight 1.
     */
    public static boolean registerOverworld(ResourceKey<Biome> biome) {
        return register(BiomeProjection.biome(biome).build());
    }

    public static boolean registerOverworld(TagKey<Biome> tag) {
        return register(BiomeProjection.tag(tag).build());
    }

    public static List<BiomeProjection> registrations(BiomeProjectionTarget target) {
        return BiomeProjectionRegistry.registrations(target);
    }

    public static Climate.ParameterList<Holder<Biome>> appendTo(
            BiomeProjectionTarget target,
            Climate.ParameterList<Holder<Biome>> base,
            HolderGetter<Biome> biomes
    ) {
        return ProjectionApplicator.append(target, base, biomes);
    }

    public static MultiNoiseBiomeSource createBiomeSource(
            BiomeProjectionTarget target,
            Climate.ParameterList<Holder<Biome>> base,
            HolderGetter<Biome> biomes
    ) {
        return MultiNoiseBiomeSource.createFromList(appendTo(target, base, biomes));
    }
}
