// Stand-in for Minecraft's Biome, written for this project's build; not Mojang's code.
package net.minecraft.world.level.biome;

public final class Biome {
    private final float baseTemperature;
    private final boolean precipitation;

    public Biome(float baseTemperature, boolean precipitation) {
        this.baseTemperature = baseTemperature;
        this.precipitation = precipitation;
    }

    public float getBaseTemperature() {
        return baseTemperature;
    }

    public boolean hasPrecipitation() {
        return precipitation;
    }
}
