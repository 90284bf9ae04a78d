// Stand-in for Minecraft's MultiNoiseBiomeSourceParameterList, written for this project's build; not Mojang's
// code. The overworld preset is a small hand-made climate list over the stand-in biomes.
package net.minecraft.world.level.biome;

import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.function.Function;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class MultiNoiseBiomeSourceParameterList {
    private final Preset preset;
    private final Climate.ParameterList<Holder<Biome>> parameters;

    public MultiNoiseBiomeSourceParameterList(Preset preset, HolderGetter<Biome> biomes) {
        this.preset = preset;
        this.parameters = preset.provider().apply(biomes);
    }

    public Preset preset() {
        return preset;
    }

    public Climate.ParameterList<Holder<Biome>> parameters() {
        return parameters;
    }

    public record Preset(Identifier id, Function<HolderGetter<Biome>, Climate.ParameterList<Holder<Biome>>> provider) {
        /**
         * Only OVERWORLD exists here; Minecraft also defines a NETHER preset.
         */
        public static final Preset OVERWORLD = new Preset(Identifier.withDefaultNamespace("overworld"), biomes ->
                new Climate.ParameterList<>(List.of(
                        entry(biomes, Biomes.PLAINS, 0.2F, 0.0F, 0.3F),
                        entry(biomes, Biomes.FOREST, 0.1F, 0.6F, 0.4F),
                        entry(biomes, Biomes.DESERT, 0.8F, -0.6F, 0.4F),
                        entry(biomes, Biomes.SNOWY_PLAINS, -0.7F, 0.0F, 0.3F),
                        entry(biomes, Biomes.OCEAN, 0.0F, 0.0F, -0.4F),
                        entry(biomes, Biomes.DEEP_OCEAN, 0.0F, 0.0F, -0.8F))));

        private static Pair<Climate.ParameterPoint, Holder<Biome>> entry(
                HolderGetter<Biome> biomes, ResourceKey<Biome> key, float temperature, float humidity, float continentalness) {
            var full = Climate.Parameter.span(-1.0F, 1.0F);
            return Pair.of(Climate.parameters(Climate.Parameter.point(temperature), Climate.Parameter.point(humidity),
                    Climate.Parameter.point(continentalness), full, full, full, 0.0F), biomes.get(key).orElseThrow());
        }
    }
}
