// Stand-in for Minecraft's MultiNoiseBiomeSource, written for this project's build; not Mojang's code.
package net.minecraft.world.level.biome;

import net.minecraft.core.Holder;

public class MultiNoiseBiomeSource extends BiomeSource {
    private final Climate.ParameterList<Holder<Biome>> parameters;

    private MultiNoiseBiomeSource(Climate.ParameterList<Holder<Biome>> parameters) {
        this.parameters = parameters;
    }

    public static MultiNoiseBiomeSource createFromList(Climate.ParameterList<Holder<Biome>> parameters) {
        return new MultiNoiseBiomeSource(parameters);
    }

    /**
     * Takes the list directly; Minecraft's createFromPreset takes a Holder of it.
     */
    public static MultiNoiseBiomeSource createFromPreset(MultiNoiseBiomeSourceParameterList preset) {
        return new MultiNoiseBiomeSource(preset.parameters());
    }

    @Override
    public Holder<Biome> getNoiseBiome(int x, int y, int z, Climate.Sampler sampler) {
        return parameters.findValue(sampler.sample(x, y, z));
    }
}
