// Stand-in for Minecraft's ChunkAccess, written for this project's build; not Mojang's code. One 16-wide
// column of block states from minY up, with one noise biome per 4x4x4 quart.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.QuartPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public class ChunkAccess {
    private final ChunkPos pos;
    private final int minY;
    private final int height;
    private final BlockState[] states;
    private final Holder<Biome>[] biomes;

    @SuppressWarnings("unchecked")
    public ChunkAccess(ChunkPos pos, int minY, int height) {
        this.pos = pos;
        this.minY = minY;
        this.height = height;
        this.states = new BlockState[16 * 16 * height];
        this.biomes = new Holder[4 * 4 * (height >> 2)];
        java.util.Arrays.fill(states, Blocks.AIR.defaultBlockState());
    }

    public ChunkPos getPos() {
        return pos;
    }

    public int getMinY() {
        return minY;
    }

    /** The highest block Y inside the chunk, inclusive. */
    public int getMaxY() {
        return minY + height - 1;
    }

    public BlockState getBlockState(BlockPos blockPos) {
        return states[index(blockPos.getX(), blockPos.getY(), blockPos.getZ())];
    }

    public BlockState setBlockState(BlockPos blockPos, BlockState state, int flags) {
        var index = index(blockPos.getX(), blockPos.getY(), blockPos.getZ());
        var previous = states[index];
        states[index] = state;
        return previous;
    }

    public Holder<Biome> getNoiseBiome(int quartX, int quartY, int quartZ) {
        var y = Math.max(0, Math.min((height >> 2) - 1, quartY - QuartPos.fromBlock(minY)));
        return biomes[(y * 4 + (quartZ & 3)) * 4 + (quartX & 3)];
    }

    public void fillBiomesFromNoise(BiomeSource source, Climate.Sampler sampler) {
        var minQuartX = QuartPos.fromBlock(pos.getMinBlockX());
        var minQuartY = QuartPos.fromBlock(minY);
        var minQuartZ = QuartPos.fromBlock(pos.getMinBlockZ());
        for (var y = 0; y < height >> 2; y++) {
            for (var z = 0; z < 4; z++) {
                for (var x = 0; x < 4; x++) {
                    biomes[(y * 4 + z) * 4 + x] = source.getNoiseBiome(minQuartX + x, minQuartY + y, minQuartZ + z, sampler);
                }
            }
        }
    }

    /** The Y just above the highest block the heightmap counts in the column at block x, z. */
    public int getHeight(Heightmap.Types type, int x, int z) {
        // Scans the column on every call; Minecraft's chunks read a stored Heightmap kept up to
        // date as blocks change.
        for (var y = getMaxY(); y >= minY; y--) {
            if (type.isOpaque(states[index(x, y, z)])) {
                return y + 1;
            }
        }
        return minY;
    }

    private int index(int x, int y, int z) {
        // Out-of-range y throws here; Minecraft's chunks return an air state for it instead.
        if (y < minY || y > getMaxY()) {
            throw new IllegalArgumentException("y " + y + " outside " + minY + ".." + getMaxY());
        }
        return ((y - minY) * 16 + (z & 15)) * 16 + (x & 15);
    }
}
