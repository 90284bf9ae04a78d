/*
 * Describes one request to add biomes to a projection target: a selector naming a biome or tag, a
 * climate placement that turns each biome into parameter points, a weight, and an optional mod id
 * that must be loaded. The builder starts from defaults (overworld target, automatic placement,
 * weight 1, no required mod). The record constructor checks every field, so projections built
 * directly and through the builder pass the same validation.
 */
package io.github.elvitec.crimesagainstworldgen.api;

import java.util.Objects;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

public record BiomeProjection(
        BiomeProjectionTarget target,
        BiomeSelector selector,
        ClimatePlacement placement,
        int weight,
        String requiredMod
) {
    public static final int MAX_WEIGHT = 64;

    /**
     * A null required mod becomes the empty string and surrounding whitespace is trimmed, so a
     * blank id counts as no requirement; weight must lie in 1..64.
     */
    public BiomeProjection {
        target = Objects.requireNonNull(target, "target");
        selector = Objects.requireNonNull(selector, "selector");
        placement = Objects.requireNonNull(placement, "placement");
        requiredMod = requiredMod == null ? "" : requiredMod.trim();

        if (weight < 1 || weight > MAX_WEIGHT) {
            throw new IllegalArgumentException("weight must be between 1 and " + MAX_WEIGHT);
        }
    }

    public static Builder biome(ResourceKey<Biome> biome) {
        return new Builder(BiomeSelector.biome(biome));
    }

    public static Builder tag(TagKey<Biome> tag) {
        return new Builder(BiomeSelector.tag(tag));
    }

    public boolean hasRequiredMod() {
        return !requiredMod.isEmpty();
    }

    public static final class Builder {
        private final BiomeSelector selector;
        private BiomeProjectionTarget target = BiomeProjectionTarget.OVERWORLD;
        private ClimatePlacement placement = ClimatePlacements.automatic();
        private int weight = 1;
        private String requiredMod = "";

        private Builder(BiomeSelector selector) {
            this.selector = Objects.requireNonNull(selector, "selector");
        }

        public Builder to(BiomeProjectionTarget target) {
            this.target = Objects.requireNonNull(target, "target");
            return this;
        }

        public Builder placement(ClimatePlacement placement) {
            this.placement = Objects.requireNonNull(placement, "placement");
            return this;
        }

        /**
         * Weight is not checked here; an out-of-range value fails only when build calls the record
         * constructor.
         */
        public Builder weight(int weight) {
            this.weight = weight;
            return this;
        }

        public Builder requiresMod(String modId) {
            this.requiredMod = Objects.requireNonNull(modId, "modId");
            return this;
        }

        public BiomeProjection build() {
            return new BiomeProjection(target, selector, placement, weight, requiredMod);
        }
    }
}
