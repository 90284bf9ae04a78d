/*
 * Builds the vanilla overworld preset after registering two fixed-climate projections, then checks
 * the result end to end. Both projected and base biomes must come out of the source. Projected
 * quarts must have their blocks swapped after surface building, while every other block matches a
 * plain generator. The End island feature must be grounded on the ocean floor only under the
 * projected source. The registration in @BeforeAll must come first, because the preset's list
 * takes projections only when it is constructed.
 */
package io.github.elvitec.crimesagainstworldgen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.datafixers.util.Pair;

import io.github.elvitec.crimesagainstworldgen.api.BiomeProjection;
import io.github.elvitec.crimesagainstworldgen.api.ClimatePlacements;
import io.github.elvitec.crimesagainstworldgen.api.CrimesAgainstWorldgenApi;
import io.github.elvitec.crimesagainstworldgen.internal.VanillaDimensionBiomeSupport;
import io.github.elvitec.crimesagainstworldgen.internal.VanillaDimensionBiomeSupport.SourceDimension;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.QuartPos;
import net.minecraft.data.registries.VanillaRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.biome.MultiNoiseBiomeSource;
import net.minecraft.world.level.biome.MultiNoiseBiomeSourceParameterList;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.feature.EndIslandFeature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class OverworldProjectionTest {
    /**
     * One sampler is shared by every generator here, so projected and plain chunks read the same
     * climate noise and can be compared block for block.
     */
    private static final Climate.Sampler SAMPLER = new Climate.Sampler(7L);
    private static final MappedRegistry<Biome> BIOMES = VanillaRegistries.createBiomeLookup();
    private static MultiNoiseBiomeSource overworld;

    @BeforeAll
    static void registerAndBuildOverworld() {
        // Nether wastes takes temperature 0 to 1 and small End islands -1 to -0.01, so the two
        // boxes do not overlap.
        CrimesAgainstWorldgenApi.register(projection(Biomes.NETHER_WASTES, 0.0F, 1.0F));
        CrimesAgainstWorldgenApi.register(projection(Biomes.SMALL_END_ISLANDS, -1.0F, -0.01F));
        overworld = MultiNoiseBiomeSource.createFromPreset(
                new MultiNoiseBiomeSourceParameterList(MultiNoiseBiomeSourceParameterList.Preset.OVERWORLD, BIOMES));
    }

    private static BiomeProjection projection(ResourceKey<Biome> biome, float minTemperature, float maxTemperature) {
        var any = Climate.Parameter.span(-1.0F, 1.0F);
        // Continentalness is held to -1..0, the half where vanilla puts its oceans, which gives
        // the island test a chance of a floor below sea level. Every other axis spans its full
        // range.
        var point = Climate.parameters(Climate.Parameter.span(minTemperature, maxTemperature), any,
                Climate.Parameter.span(-1.0F, 0.0F), any, any, any, 0.0F);
        return BiomeProjection.biome(biome).weight(16).placement(ClimatePlacements.fixed(point)).build();
    }

    @Test
    void overworldPresetYieldsProjectedAndBaseBiomes() {
        assertTrue(VanillaDimensionBiomeSupport.isOverworldProjection(overworld));
        var dimensions = new HashSet<SourceDimension>();
        // These are quart coordinates, so 256 steps of 16 cover 4096 quarts, or 16,384 blocks,
        // along each axis.
        for (var x = -2048; x < 2048; x += 16) {
            for (var z = -2048; z < 2048; z += 16) {
                dimensions.add(VanillaDimensionBiomeSupport.classify(overworld.getNoiseBiome(x, 16, z, SAMPLER)));
            }
        }
        // Every SourceDimension constant must appear, so a new constant would also have to turn up
        // somewhere on this grid.
        assertEquals(EnumSet.allOf(SourceDimension.class), dimensions);
    }

    @Test
    void projectedQuartsTurnToTheirDimensionAndOthersStay() {
        // Takes the list straight from the preset's provider, bypassing the constructor the mixin
        // hooks, so this list carries no projections.
        var base = MultiNoiseBiomeSourceParameterList.Preset.OVERWORLD.provider().apply(BIOMES);
        var projected = new NoiseBasedChunkGenerator(overworld, SAMPLER);
        var plain = new NoiseBasedChunkGenerator(MultiNoiseBiomeSource.createFromList(base), SAMPLER);
        // Each entry is one transition the scan must witness, in the same dimension:before>after
        // form built per block below.
        var wanted = List.of("NETHER:stone>netherrack", "NETHER:water>lava", "END:stone>end_stone", "END:water>air",
                "NONE:stone>stone");
        Map<String, Integer> changes = new TreeMap<>();
        var cursor = new BlockPos.MutableBlockPos();

        // Steps 3 chunks from -64 to 62, at most 43 chunks, on a diagonal (z = chunkX / 2,
        // truncated toward zero), and stops once every wanted transition has been seen.
        for (var chunkX = -64; chunkX < 64 && !changes.keySet().containsAll(wanted); chunkX += 3) {
            var pos = new ChunkPos(chunkX, chunkX / 2);
            var chunk = projected.generate(pos);
            var before = plain.generate(pos);
            for (var x = pos.getMinBlockX(); x < pos.getMinBlockX() + 16; x++) {
                for (var z = pos.getMinBlockZ(); z < pos.getMinBlockZ() + 16; z++) {
                    // Uses <= because getMaxY is the top block itself.
                    for (var y = chunk.getMinY(); y <= chunk.getMaxY(); y++) {
                        cursor.set(x, y, z);
                        // QuartPos.fromBlock shifts right by 2, so block -1 falls in quart -1 and
                        // block 4 in quart 1.
                        var dimension = VanillaDimensionBiomeSupport.classify(
                                chunk.getNoiseBiome(QuartPos.fromBlock(x), QuartPos.fromBlock(y), QuartPos.fromBlock(z)));
                        var was = before.getBlockState(cursor);
                        var now = chunk.getBlockState(cursor);
                        // Holds for every block scanned, so the adapter may change nothing but
                        // stone and water, and only inside projected quarts.
                        assertEquals(expected(was, dimension), now);
                        changes.merge(dimension + ":" + was + ">" + now, 1, Integer::sum);
                    }
                }
            }
        }

        // The map is the failure message, so a miss shows which transitions were seen.
        assertTrue(changes.keySet().containsAll(wanted), changes.toString());
    }

    /**
     * The switch covers SourceDimension with no default, so a new constant will not compile here
     * until it gets a rule.
     */
    private static BlockState expected(BlockState was, SourceDimension dimension) {
        var stone = was.is(Blocks.STONE);
        var water = was.is(Blocks.WATER);
        return switch (dimension) {
            case NETHER -> stone ? Blocks.NETHERRACK.defaultBlockState() : water ? Blocks.LAVA.defaultBlockState() : was;
            case END -> stone ? Blocks.END_STONE.defaultBlockState() : water ? Blocks.AIR.defaultBlockState() : was;
            case NONE -> was;
        };
    }

    @Test
    void endIslandLandsOnTheOceanFloorOnlyInTheOverworldProjection() {
        var generator = new NoiseBasedChunkGenerator(overworld, SAMPLER);
        var placed = false;
        // Walks chunks along chunk z 3 until one meets both conditions below.
        for (var chunkX = -64; chunkX < 64 && !placed; chunkX++) {
            var chunk = generator.generate(new ChunkPos(chunkX, 3));
            var level = new WorldGenRegion(chunk);
            // x is the middle block of the chunk, and z 56 is the middle of chunk z 3 (3 * 16 +
            // 8).
            var origin = new BlockPos(chunkX * 16 + 8, 70, 56);
            var floor = level.getHeight(Heightmap.Types.OCEAN_FLOOR_WG, origin.getX(), origin.getZ());
            // Only a projected small End islands column whose ocean floor lies below y 63 can show
            // the island being moved down.
            if (level.getBiome(origin).is(Biomes.SMALL_END_ISLANDS) && floor < 63) {
                new EndIslandFeature().place(new FeaturePlaceContext<>(level, generator, origin, null));
                assertTrue(level.getBlockState(new BlockPos(origin.getX(), floor, origin.getZ())).is(Blocks.END_STONE));
                // The origin at y 70 stays air because the island was grounded lower down.
                assertTrue(level.getBlockState(origin).is(Blocks.AIR));
                placed = true;
            }
        }
        assertTrue(placed);

        var end = Climate.parameters(Climate.Parameter.point(0.0F), Climate.Parameter.point(0.0F),
                Climate.Parameter.point(0.0F), Climate.Parameter.point(0.0F), Climate.Parameter.point(0.0F),
                Climate.Parameter.point(0.0F), 0.0F);
        // A single all-zero entry makes every quart small End islands. The list comes from
        // createFromList rather than the preset constructor, so it carries no projections.
        BiomeSource theEnd = MultiNoiseBiomeSource.createFromList(new Climate.ParameterList<>(
                List.of(Pair.of(end, BIOMES.get(Biomes.SMALL_END_ISLANDS).orElseThrow()))));
        var endGenerator = new NoiseBasedChunkGenerator(theEnd, SAMPLER);
        var level = new WorldGenRegion(endGenerator.generate(new ChunkPos(0, 0)));
        var origin = new BlockPos(8, 70, 8);
        new EndIslandFeature().place(new FeaturePlaceContext<>(level, endGenerator, origin, null));
        assertFalse(VanillaDimensionBiomeSupport.isOverworldProjection(theEnd));
        // Without a projection the island is built at the origin itself, as in vanilla.
        assertTrue(level.getBlockState(origin).is(Blocks.END_STONE));
    }
}
