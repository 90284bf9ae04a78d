// Stand-in for Minecraft's built-in biome registry, written for this project's build; not Mojang's code.
package net.minecraft.data.registries;

import java.util.List;

import net.minecraft.core.MappedRegistry;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;

public final class VanillaRegistries {
    private VanillaRegistries() {
    }

    /**
     * Holds only sixteen biomes and two tags, far fewer than Minecraft's biome registry.
     */
    public static MappedRegistry<Biome> createBiomeLookup() {
        var biomes = new MappedRegistry<Biome>();
        biomes.register(Biomes.PLAINS, new Biome(0.8F, true));
        biomes.register(Biomes.SNOWY_PLAINS, new Biome(0.0F, true));
        biomes.register(Biomes.DESERT, new Biome(2.0F, false));
        biomes.register(Biomes.FOREST, new Biome(0.7F, true));
        biomes.register(Biomes.OCEAN, new Biome(0.5F, true));
        biomes.register(Biomes.DEEP_OCEAN, new Biome(0.5F, true));
        var nether = List.of(Biomes.NETHER_WASTES, Biomes.SOUL_SAND_VALLEY, Biomes.CRIMSON_FOREST,
                Biomes.WARPED_FOREST, Biomes.BASALT_DELTAS);
        var end = List.of(Biomes.THE_END, Biomes.END_HIGHLANDS, Biomes.END_MIDLANDS,
                Biomes.SMALL_END_ISLANDS, Biomes.END_BARRENS);
        nether.forEach(key -> biomes.register(key, new Biome(2.0F, false)));
        end.forEach(key -> biomes.register(key, new Biome(0.5F, false)));
        biomes.bindTag(BiomeTags.IS_NETHER, nether);
        biomes.bindTag(BiomeTags.IS_END, end);
        return biomes;
    }
}
