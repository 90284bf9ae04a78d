/*
 * Closed choice of how a projection names its biomes: one biome key, or a biome tag that is
 * expanded to its members when projections are resolved. Because the interface is sealed, the
 * resolver can handle Single and treat every other selector as Tagged.
 */
package io.github.elvitec.crimesagainstworldgen.api;

import java.util.Objects;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

public sealed interface BiomeSelector permits BiomeSelector.Single, BiomeSelector.Tagged {
    static BiomeSelector biome(ResourceKey<Biome> biome) {
        return new Single(biome);
    }

    static BiomeSelector tag(TagKey<Biome> tag) {
        return new Tagged(tag);
    }

    record Single(ResourceKey<Biome> biome) implements BiomeSelector {
        public Single {
            biome = Objects.requireNonNull(biome, "biome");
        }
    }

    record Tagged(TagKey<Biome> tag) implements BiomeSelector {
        public Tagged {
            tag = Objects.requireNonNull(tag, "tag");
        }
    }
}
