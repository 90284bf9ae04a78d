// Stand-in for Minecraft's server entry point, written for this project's build; not Mojang's code. It
// starts the mods, builds the overworld from its preset, generates the chunks named as "x,z" arguments,
// places an End island at the centre of a chunk whose biome there is small End islands, and prints tallies.
package net.minecraft.server;

import java.util.Map;
import java.util.TreeMap;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.BlockPos;
import net.minecraft.core.QuartPos;
import net.minecraft.data.registries.VanillaRegistries;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.biome.MultiNoiseBiomeSource;
import net.minecraft.world.level.biome.MultiNoiseBiomeSourceParameterList;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.feature.EndIslandFeature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;

public final class Main {
    private static final long SEED = 2026L;

    private Main() {
    }

    /**
     * Minecraft's server Main parses option flags and starts a server; this one reads chunk
     * coordinates and prints tallies.
     */
    public static void main(String[] args) {
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        var biomes = VanillaRegistries.createBiomeLookup();
        var overworld = MultiNoiseBiomeSource.createFromPreset(
                new MultiNoiseBiomeSourceParameterList(MultiNoiseBiomeSourceParameterList.Preset.OVERWORLD, biomes));
        var generator = new NoiseBasedChunkGenerator(overworld, new Climate.Sampler(SEED));

        for (var argument : args) {
            var coordinates = argument.split(",");
            var pos = new ChunkPos(Integer.parseInt(coordinates[0].trim()), Integer.parseInt(coordinates[1].trim()));
            var chunk = generator.generate(pos);
            var level = new WorldGenRegion(chunk);
            var centre = new BlockPos(pos.getMinBlockX() + 8, 70, pos.getMinBlockZ() + 8);
            var island = "no End island";
            if (level.getBiome(centre).is(Biomes.SMALL_END_ISLANDS)) {
                new EndIslandFeature().place(new FeaturePlaceContext<>(level, generator, centre, null));
                island = "End island top at y=" + (level.getHeight(Heightmap.Types.OCEAN_FLOOR_WG, centre.getX(), centre.getZ()) - 1)
                        + " (placed at y=" + centre.getY() + ")";
            }

            Map<String, Integer> biomeCounts = new TreeMap<>();
            Map<String, Integer> blockCounts = new TreeMap<>();
            var cursor = new BlockPos.MutableBlockPos();
            for (var x = pos.getMinBlockX(); x < pos.getMinBlockX() + 16; x++) {
                for (var z = pos.getMinBlockZ(); z < pos.getMinBlockZ() + 16; z++) {
                    for (var y = chunk.getMinY(); y <= chunk.getMaxY(); y++) {
                        blockCounts.merge(chunk.getBlockState(cursor.set(x, y, z)).toString(), 1, Integer::sum);
                        if (((x | y | z) & 3) == 0) {
                            var biome = chunk.getNoiseBiome(QuartPos.fromBlock(x), QuartPos.fromBlock(y), QuartPos.fromBlock(z));
                            biomeCounts.merge(biome.toString(), 1, Integer::sum);
                        }
                    }
                }
            }
            System.out.println("Chunk " + pos.x() + "," + pos.z() + ": biomes " + biomeCounts);
            System.out.println("Chunk " + pos.x() + "," + pos.z() + ": blocks " + blockCounts);
            System.out.println("Chunk " + pos.x() + "," + pos.z() + ": " + island);
        }
    }
}
