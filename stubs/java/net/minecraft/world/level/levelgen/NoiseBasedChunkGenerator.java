// Stand-in for Minecraft's NoiseBasedChunkGenerator, written for this project's build; not Mojang's code.
// Terrain height follows continentalness: stone below it, water up to sea level, air above.
package net.minecraft.world.level.levelgen;

import net.minecraft.core.BlockPos;
import net.minecraft.core.QuartPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;

/**
 * Fills each column with stone up to a height set only by continentalness, then water up to sea
 * level, unlike Minecraft, which shapes terrain with 3D density noise.
 */
public class NoiseBasedChunkGenerator extends ChunkGenerator {
    public static final int MIN_Y = -64;
    public static final int HEIGHT = 256;
    public static final int SEA_LEVEL = 63;

    private final Climate.Sampler sampler;

    public NoiseBasedChunkGenerator(BiomeSource biomeSource, Climate.Sampler sampler) {
        super(biomeSource);
        this.sampler = sampler;
    }

    /** Fills a new chunk with terrain, then its biomes, then its surface. */
    public ChunkAccess generate(ChunkPos pos) {
        var chunk = new ChunkAccess(pos, MIN_Y, HEIGHT);
        fillFromNoise(chunk);
        createBiomes(chunk);
        buildSurface(chunk);
        return chunk;
    }

    public void fillFromNoise(ChunkAccess chunk) {
        var cursor = new BlockPos.MutableBlockPos();
        for (var x = chunk.getPos().getMinBlockX(); x < chunk.getPos().getMinBlockX() + 16; x++) {
            for (var z = chunk.getPos().getMinBlockZ(); z < chunk.getPos().getMinBlockZ() + 16; z++) {
                var continentalness = sampler.sample(QuartPos.fromBlock(x), 0, QuartPos.fromBlock(z)).continentalness();
                var surface = SEA_LEVEL + (int) (continentalness * 40L / 10000L);
                for (var y = chunk.getMinY(); y <= Math.max(surface, SEA_LEVEL); y++) {
                    var block = y <= surface ? Blocks.STONE : Blocks.WATER;
                    chunk.setBlockState(cursor.set(x, y, z), block.defaultBlockState(), 0);
                }
            }
        }
    }

    public void createBiomes(ChunkAccess chunk) {
        chunk.fillBiomesFromNoise(biomeSource, sampler);
    }

    /**
     * Empty in this stub, so no surface layer is placed, unlike Minecraft, which applies biome
     * surface rules here.
     */
    public void buildSurface(ChunkAccess chunk) {
    }
}
